package tibetan.t3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tibetan.t3.Ui.*;

import java.awt.Window;

import javax.swing.JOptionPane;

import org.junit.Test;

/**
 * Job 19 through T3.main. A class of its own, so that surefire runs it in a JVM where no frame of
 * another test is left to store its bounds when finalized.
 */
public class CloseAndBoundsTest {

	@Test
	public void closeCancelledKeepsRunningAndBoundsComeBack() throws Exception {
		startOpen("( All Entries )");
		// Text typed into the notepad and left unsaved while it is hidden.
		final Window notepad = owned(tibetan.t3.visual.NotepadDialog.class);
		// Unsaved notepad text makes closing the frame ask to save first.
		setText((javax.swing.JTextArea) find(notepad, javax.swing.JTextArea.class, null), "x", 0, 0);
		// Posted without waiting: the close brings up the save prompt, which blocks until it is
		// answered below.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frame.dispatchEvent(new java.awt.event.WindowEvent(frame,
					java.awt.event.WindowEvent.WINDOW_CLOSING));
			}
		});
		answer("Save changes", Integer.valueOf(JOptionPane.CANCEL_OPTION));
		sync();
		// Cancel at the prompt must leave the frame open and usable.
		assertTrue(frame.isDisplayable());
		edt(new Runnable() {
			public void run() {
				frame.setBounds(30, 40, 700, 500);
				frame.setDividerLocation(150);
				notepad.setBounds(50, 60, 300, 200);
				// Bounds are stored explicitly here, then read back by the new start.
				frame.storePropertiesBounds();
			}
		});
		// A second start in the same JVM reads the stored bounds and divider.
		start(null);
		answer("Open this dictionary now?", Integer.valueOf(JOptionPane.CANCEL_OPTION));
		sync();
		assertEquals(new java.awt.Rectangle(30, 40, 700, 500), frame.getBounds());
		assertEquals(150, frame.getDividerLocation());
		// Only the size: under X11 the hidden notepad's place may be reset by the server.
		assertEquals(new java.awt.Dimension(300, 200),
			owned(tibetan.t3.visual.NotepadDialog.class).getSize());
	}
}
