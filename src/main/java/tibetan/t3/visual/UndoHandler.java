package tibetan.t3.visual;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.UndoManager;

/**
 * This class listens for edits that can be undone and
 * updates the appropriate menu item and button.
 */

class UndoHandler extends UndoManager
{
	JMenuItem menuUndo, menuRedo;
	JButton buttonUndo, buttonRedo;
	/**
	 * Private so an instance is only made with all four controls, which update dereferences.
	 */
	private UndoHandler()
	{
	}
	public UndoHandler(JMenuItem undoItem, JMenuItem redoItem, JButton undoButton, JButton redoButton)
	{
		// Keeps at most ten edits; older ones are dropped from the undo history.
		setLimit (10);
		menuUndo = undoItem;
		menuRedo = redoItem;
		buttonUndo = undoButton;
		buttonRedo = redoButton;
	}

	public void undo()
	{
		// The controls are refreshed only after the undo succeeds; a failing undo throws before
		// update runs.
		super.undo();
		update();
	}

	public void redo()
	{
		super.redo();
		update();
	}

	/**
	 * Enable or disable menu item and button depending on whether action can be done.
	 */
	public void undoableEditHappened(UndoableEditEvent e)
	{
		addEdit(e.getEdit());
		update();
	}

	/**
	 * A menu item and its button are always enabled or disabled together.
	 */
	private void update()
	{
		if (canUndo())
		{
			setEnabledMenuUndo(true);
		}
		else
		{
			setEnabledMenuUndo(false);
		}
		if (canRedo())
			setEnabledMenuRedo(true);
		else
			setEnabledMenuRedo(false);
	}

	private void setEnabledMenuUndo(boolean isEnabled)
	{
		menuUndo.setEnabled(isEnabled);
		buttonUndo.setEnabled(isEnabled);
	}
	private void setEnabledMenuRedo(boolean isEnabled)
	{
		menuRedo.setEnabled(isEnabled);
		buttonRedo.setEnabled(isEnabled);
	}
}
