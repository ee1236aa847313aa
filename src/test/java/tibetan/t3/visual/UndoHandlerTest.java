/*
 * Feeds twelve single-letter inserts into a PlainDocument that an UndoHandler listens to. It
 * checks that only the last ten can be undone and that each menu item is enabled or disabled
 * together with its button.
 */
package tibetan.t3.visual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.text.PlainDocument;

import org.junit.Test;

public class UndoHandlerTest {

	@Test
	public void keepsTenStepsAndEnablesItemAndButtonTogether() throws Exception {
		JMenuItem undo = new JMenuItem();
		JMenuItem redo = new JMenuItem();
		JButton undoButton = new JButton();
		JButton redoButton = new JButton();
		UndoHandler handler = new UndoHandler(undo, redo, undoButton, redoButton);
		PlainDocument doc = new PlainDocument();
		doc.addUndoableEditListener(handler);
		for (int i = 0; i < 12; i++)
			doc.insertString(doc.getLength(), String.valueOf((char) ('a' + i)), null);
		assertTrue(undo.isEnabled() && undoButton.isEnabled());
		assertFalse(redo.isEnabled() || redoButton.isEnabled());
		// Ten undos remove "l" back to "c", leaving "ab"; with no steps left, undo turns off and
		// redo turns on.
		for (int i = 0; i < 10; i++)
			handler.undo();
		assertEquals("ab", doc.getText(0, doc.getLength()));
		assertFalse(undo.isEnabled() || undoButton.isEnabled());
		assertTrue(redo.isEnabled() && redoButton.isEnabled());
		handler.redo();
		assertEquals("abc", doc.getText(0, doc.getLength()));
		assertTrue(undo.isEnabled() && undoButton.isEnabled());
	}
}
