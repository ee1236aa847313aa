/*
 * Marks the notepad as changed on the first text insert or removal after a reset, so
 * setChanged(true) runs once per run of edits; reset clears the flag and the notepad state
 * together.
 */
package tibetan.t3.visual;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class UndoableDocumentListener implements DocumentListener
{
	NotepadDialog notepad;
	boolean isChanged = false;
	public UndoableDocumentListener(NotepadDialog notepad)
	{
		this.notepad = notepad;
	}
	/**
	 * Attribute-only changes are ignored, so they never mark the notepad changed.
	 */
	public void changedUpdate(DocumentEvent e)
	{
	}

	public void insertUpdate(DocumentEvent e)
	{
		update();
	}

	public void removeUpdate(DocumentEvent e)
	{
		update();
	}
	public void reset()
	{
		isChanged = false;
		notepad.setChanged(false);
	}
	private void update()
	{
		if (isChanged)
			return;
		isChanged = true;
		notepad.setChanged(true);
	}
}
