package tibetan.t3;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import tibetan.t3.visual.T3Frame;

/**
 * Test helper: starts the program with T3.main as a user would, answers its modal panes and file
 * choosers, and clicks its menu items and buttons on the event thread.
 */
public class Ui {

	/**
	 * The last line has no " - " separator, so tests can see how the loader treats such a line.
	 */
	public static final String DICTIONARY =
		"rin po che - precious, jewel, see {nor bu} [RY]\n"
		+ "rin - price [JV]\n"
		+ "che - big [JV]\n"
		+ "po - masculine suffix [GD]\n"
		+ "mgon po - protector [RY]\n"
		+ "phreng ba - garland [RY]\n"
		+ "sgrub pa - to accomplish [RY]\n"
		+ "klu sgrub - Nagarjuna [TSD]\n"
		+ "klu - naga [RY]\n"
		+ "lta - to look [JV]\n"
		+ "lta bu - like [RY]\n"
		+ "ji ltar - how [RY]\n"
		+ "sangs rgyas - Buddha [RY]\n"
		+ "sang - tomorrow [JV]\n"
		+ "lag - hand [RY]\n"
		+ "lags so - yes [RY]\n"
		+ "dge - virtue [RY]\n"
		+ "dge'o - it is virtuous [IW]\n"
		+ "a line without a separator\n";

	/**
	 * Set by start(); button, owned, source and translation search this frame.
	 */
	public static T3Frame frame;

	public static File write(String name, String text) throws IOException {
		File f = new File(name).getAbsoluteFile();
		// The tests write under dic/, properties/ and suffix/, which may not exist yet. The file
		// is absolute, so it always has a parent.
		f.getParentFile().mkdirs();
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f;
	}

	public static String read(File f) throws IOException {
		// Decoded with the platform's default charset, the same one FileWriter wrote with.
		return new String(Files.readAllBytes(f.toPath()));
	}

	/**
	 * Writes the properties file (null keeps the one there), starts the program on a
	 * thread of its own and waits for its frame. Earlier frames are disposed.
	 */
	public static T3Frame start(String properties) throws Exception {
		// Disposed frames stop showing, so the wait below can only return the new frame.
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			frames[i].dispose();
		if (properties != null)
			write("properties/t3.properties", properties);
		// T3.main may wait on a modal pane, such as "Open this dictionary now?". On the test
		// thread, that wait would block the answer.
		new Thread() {
			public void run() {
				T3.main(new String[0]);
			}
		}.start();
		// 500 tries of 20 ms each, about 10 s, before failing.
		for (int i = 0; i < 500; i++) {
			frames = Frame.getFrames();
			for (int j = 0; j < frames.length; j++)
				if (frames[j] instanceof T3Frame && frames[j].isShowing())
					return frame = (T3Frame) frames[j];
			Thread.sleep(20);
		}
		throw new AssertionError("no frame");
	}

	/** Starts with the test dictionary and opens it with the given filter option. */
	public static T3Frame startOpen(String option) throws Exception {
		File d = write("dic/test.txt", DICTIONARY);
		start("DefaultDictionaryFilePath=" + path(d) + "\n");
		answer("Open this dictionary now?", option);
		answer("Dictionary opened", null);
		return frame;
	}

	public static String path(File f) {
		// Forward slashes, because in a properties file a backslash starts an escape.
		return f.getPath().replace('\\', '/');
	}

	/** Waits for a showing modal pane whose message holds the text. */
	public static JOptionPane pane(String text) throws Exception {
		for (int i = 0; i < 500; i++) {
			Window[] w = Window.getWindows();
			for (int j = 0; j < w.length; j++) {
				if (!w[j].isShowing())
					continue;
				// find also returns hidden components, so the window's isShowing check above does
				// the filtering.
				JOptionPane p = (JOptionPane) find(w[j], JOptionPane.class, null);
				// The message can be any object, including null, which gives "null".
				if (p != null && String.valueOf(p.getMessage()).indexOf(text) >= 0)
					return (JOptionPane) settled(p);
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no pane: " + text);
	}

	/**
	 * A modal dialog hidden before its show() has entered its loop blocks its caller for good, and
	 * a pane answered before it is shown forgets the answer: give it time to settle.
	 */
	private static Component settled(Component c) throws Exception {
		Thread.sleep(200);
		sync();
		return c;
	}

	/** Gives the component the keyboard focus, as a user's click in it would. */
	public static void focus(final Component c) throws Exception {
		edt(new Runnable() {
			public void run() {
				c.requestFocus();
			}
		});
		// Up to 2 s. The helper does not fail if the focus never arrives.
		for (int i = 0; i < 100 && !c.isFocusOwner(); i++)
			Thread.sleep(20);
	}

	/**
	 * Answers the pane holding the text: a String picks that option of an input pane, an Integer
	 * is the button (YES_OPTION ...), null is OK.
	 */
	public static void answer(String text, final Object value) throws Exception {
		final JOptionPane p = pane(text);
		edt(new Runnable() {
			public void run() {
				if (value instanceof String) {
					// Set the input value before the value. Setting the value closes the pane, and
					// its caller then reads the input value.
					p.setInputValue(value);
					p.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
				} else
					p.setValue(value == null ? Integer.valueOf(JOptionPane.OK_OPTION) : value);
			}
		});
	}

	public static JFileChooser chooser() throws Exception {
		for (int i = 0; i < 500; i++) {
			Window[] w = Window.getWindows();
			for (int j = 0; j < w.length; j++) {
				JFileChooser c = (JFileChooser) find(w[j], JFileChooser.class, null);
				// A chooser built earlier can still sit in a hidden window, so only a showing one
				// counts.
				if (c != null && w[j].isShowing())
					return (JFileChooser) settled(c);
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no file chooser");
	}

	/** Sets the file in the showing chooser and approves it; null cancels. */
	public static void choose(final File f) throws Exception {
		final JFileChooser c = chooser();
		edt(new Runnable() {
			public void run() {
				if (f == null) {
					c.cancelSelection();
				} else {
					c.setSelectedFile(f);
					c.approveSelection();
				}
			}
		});
	}

	/** Finds a showing-or-not component of the type under root, by its text or tool tip. */
	public static Component find(Component root, Class type, String text) {
		// With a text, a component of a non-JComponent type that fails the text match would fail
		// this cast.
		if (type.isInstance(root) && (text == null || text.equals(textOf(root))
			|| text.equals(((JComponent) root).getToolTipText())))
			return root;
		Component[] children = new Component[0];
		// A JMenu keeps its items in its popup, not among its children.
		if (root instanceof JMenu)
			children = ((JMenu) root).getMenuComponents();
		else if (root instanceof Container)
			children = ((Container) root).getComponents();
		for (int i = 0; i < children.length; i++) {
			Component c = find(children[i], type, text);
			if (c != null)
				return c;
		}
		return null;
	}

	private static String textOf(Component c) {
		if (c instanceof AbstractButton)
			return ((AbstractButton) c).getText().trim();
		if (c instanceof JLabel)
			return ((JLabel) c).getText();
		return null;
	}

	/** The showing popup menu. */
	public static JPopupMenu popup() throws Exception {
		// 250 tries of 20 ms each, about 5 s.
		for (int i = 0; i < 250; i++) {
			Window[] w = Window.getWindows();
			for (int j = 0; j < w.length; j++) {
				JPopupMenu p = (JPopupMenu) find(w[j], JPopupMenu.class, null);
				if (p != null && p.isShowing())
					return p;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no popup");
	}

	/** Sends the mouse event that a right button release (or a click, for BUTTON1) makes. */
	public static void mouse(final Component c, final int id, final int button) throws Exception {
		edt(new Runnable() {
			public void run() {
				// No modifiers, one click at (5,5), popupTrigger false: only the id and the button
				// tell the events apart.
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 5, 5, 1,
					false, button));
			}
		});
	}

	/** The frame's menu item or toolbar button with this text or tool tip. */
	public static AbstractButton button(String text) {
		// Menu items are searched first, then the toolbar in the content pane.
		AbstractButton b = (AbstractButton) find(frame.getJMenuBar(), AbstractButton.class, text);
		if (b == null)
			b = (AbstractButton) find(frame.getContentPane(), AbstractButton.class, text);
		if (b == null)
			throw new AssertionError("no button: " + text);
		return b;
	}

	/** The frame's dialog of this class. */
	public static Window owned(Class type) {
		// Only windows owned by the frame are searched, not stray ones left from earlier tests.
		Window[] w = frame.getOwnedWindows();
		for (int i = 0; i < w.length; i++)
			if (type.isInstance(w[i]))
				return w[i];
		throw new AssertionError("no " + type);
	}

	/** Clicks the button with this text or tool tip in a window other than the frame. */
	public static void click(Window w, String text) throws Exception {
		click((AbstractButton) find(w, AbstractButton.class, text));
		sync();
	}

	/** Clicks later on the event thread, so a modal pane it opens does not block the test. */
	public static void click(final AbstractButton b) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/** Clicks and waits until the click and what it queued have run. */
	public static void clickWait(AbstractButton b) throws Exception {
		click(b);
		// The first sync runs the click queued by invokeLater. The second runs what the click
		// itself queued.
		sync();
		sync();
	}

	public static void edt(Runnable r) throws Exception {
		// invokeAndWait throws if it is called on the event thread, so call this only from the
		// test thread.
		SwingUtilities.invokeAndWait(r);
	}

	public static void sync() throws Exception {
		// Returns once every event queued before it has run.
		edt(new Runnable() {
			public void run() {
			}
		});
	}

	public static JTextArea source() {
		// The first text area in the content pane is taken as the source, and the first text pane
		// as the translation.
		return (JTextArea) find(frame.getContentPane(), JTextArea.class, null);
	}

	public static JTextPane translation() {
		return (JTextPane) find(frame.getContentPane(), JTextPane.class, null);
	}

	public static void setText(final JTextComponent c, final String text, final int start,
		final int end) throws Exception {
		edt(new Runnable() {
			public void run() {
				c.setText(text);
				// Selects after setting the text, so start and end index the new text.
				c.select(start, end);
			}
		});
	}
}
