package tibetan.t3.visual;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import tibetan.t3.T3;
import tibetan.t3.Toolkit;

/**
 * A collection of methods used by multiple GUI windows.
 */

public class VisualToolkit
{
	public final static int LOCATION_CENTER     = 0;
	public final static int LOCATION_RIGHT      = 1;

	public final static int EXPORT_NOTEPAD      = 0;
	public final static int EXPORT_PLAIN        = 1;
	public final static int EXPORT_HTML         = 2;
	public final static int OPEN_DICTIONARY     = 3;
	public final static int OPEN_NOTEPAD        = 4;

	public final static String NAME_DICTIONARY = "Dictionary";
	public final static String NAME_NOTEPAD    = "Notepad";

	private VisualToolkit()
	{
	}
    /**
     * Sets the location <code>dialog</code> with given <code>LOCATION</code> and relative to given <code>frame</code>.
     *
     * @param dialog dialog to set location of
     * @param frame  frame which the location is relative to
     * @param LOCATION   one of <code>LOCATION_*<code>
     */
	public static void setLocation(Component dialog, Frame frame, int LOCATION)
	{
		Rectangle bounds = frame.getBounds();
		Dimension d = dialog.getSize();
		int x = 0, y = 0;
		// Any other value leaves x and y at 0, placing the dialog at the screen's top-left corner.
		switch (LOCATION) {
			case LOCATION_CENTER:
				// Example: frame at x 100 with width 800 and dialog width 200 gives x = 100 + 400
				// - 100 = 400.
				x = bounds.x + bounds.width / 2 - (d.width / 2);
				y = bounds.y + bounds.height / 2 - (d.height / 2);
				break;
			case LOCATION_RIGHT:
				// Right edges line up: frame x 100, width 800, dialog width 200 gives x 700.
				x = bounds.x + bounds.width - d.width;
				y = bounds.y + bounds.height / 2 - (d.height / 2);
				break;
		}
		dialog.setLocation(x, y);
	}

    /**
     * Returns <code>true</code> if <code>KeyEvent.getKeyCode()</code> returns <code>KeyEvent.VK_ESCAPE</code>.
     *
     * @param e e
     * @return boolean
     */
	public static boolean isKeyEscape(KeyEvent e)
	{
		return e.getKeyCode() == KeyEvent.VK_ESCAPE;
	}

    /**
     * Sets bounds of <code>T3Frame</code> frame using properties of
     * <code>T3</code> t3 instance, and sets the frame's divider location
     * from the "T3FrameDivider" property.
     *
     * @param t3  t3 instance
     * @param component component to set bounds of
     * @param propertyPrefix property to use for bounds of dialog
     * @param frame frame to set divider location of
     * @return <code>true</code> if bounds are successfully set
     */
	public static boolean initBoundsT3Frame(T3 t3, Component component, String propertyPrefix, T3Frame frame) {
		boolean isBoundsInitialized = initBounds(t3, component, propertyPrefix);
		// A negative parsed value leaves the divider where it is.
		int pos = Toolkit.parseInt(t3.getProperty("T3FrameDivider"));
		if (pos >= 0)
			frame.setDividerLocation(pos);
		return isBoundsInitialized;
	}
    /**
     * Sets bounds of given <code>component</code>
     * using properties of <code>T3</code> t3 instance.
     * Four properties used: x, y, height and width.
     *
     * @param t3  t3 instance
     * @param component component to set bounds of
     * @param propertyPrefix property to use for bounds of dialog
     * @return <code>true</code> if bounds are successfully set
     */
	public static boolean initBounds(T3 t3, Component component, String propertyPrefix)
	{
		int x = Toolkit.parseInt(t3.getProperty(propertyPrefix + "Bounds.x"));
		int y = Toolkit.parseInt(t3.getProperty(propertyPrefix + "Bounds.y"));
		int height = Toolkit.parseInt(t3.getProperty(propertyPrefix + "Bounds.height"));
		int width = Toolkit.parseInt(t3.getProperty(propertyPrefix + "Bounds.width"));
		// All four values must be non-negative, or the component keeps its current bounds; a zero
		// width or height is still applied.
		boolean isSizeSet = (x >= 0 && y >= 0 && height >= 0 && width >= 0);
		if (isSizeSet)
			component.setBounds(x, y, width, height);
		return isSizeSet;
	}

    /**
     * Uses <code>JFileChooser</code> in swing package to prompt user for file name.
     *
     * @param component  component to open dialog relative to
     * @return user specified file, or <code>null</code> if user cancels
     */
	public static String selectFilepath(Component component, String contextName, T3 t3, int exportType)
	{
		// Only the two OPEN_* types show an open dialog; every other type shows a save dialog and
		// gets a suffix check.
		boolean useDialogOpen = false;
		switch (exportType) {
			case OPEN_NOTEPAD:
			case OPEN_DICTIONARY:
				useDialogOpen = true;
				break;
		}
		String lastdir = t3.getProperty("Last" + contextName + "Directory");
		JFileChooser filechooser = new JFileChooser(lastdir);
		String defaultFilepath = null;
		// Only the dictionary remembers a default file; other contexts start in the last directory
		// with no file selected.
		if (contextName.equals(NAME_DICTIONARY)) {
			defaultFilepath = t3.getProperty(
				"Default" + contextName + "FilePath");
		}
		String selectedFilepath;
		String filenameDefault = null;
		if (defaultFilepath != null)
			filechooser.setSelectedFile(new File(defaultFilepath));
		String dialogTitle;
		if (useDialogOpen)
			dialogTitle = "Select " + contextName.toLowerCase() +
						  " file to open";
		else
			dialogTitle = "Save " + contextName;
		filechooser.setDialogTitle(dialogTitle);
		int status;
		if (useDialogOpen)
			status = filechooser.showOpenDialog(component);
		else
			status = filechooser.showSaveDialog(component);
		if (status != JFileChooser.APPROVE_OPTION)
			return null;
		File f = filechooser.getSelectedFile();
		if (f == null)
			return null;
		selectedFilepath = f.getAbsolutePath();
		// Suffixes are added only when saving; opened paths are returned as chosen.
		if (useDialogOpen == false)
			selectedFilepath = toValidFileSuffix(selectedFilepath, exportType);
		if (contextName.equals(NAME_DICTIONARY))
			t3.setProperty("Default" + contextName + "FilePath",
						   selectedFilepath);
		// The directory and default path are stored and saved only after the user approves, so a
		// cancel leaves them unchanged.
		String lastDirectory = f.getParent();
		t3.setProperty("Last" + contextName + "Directory", lastDirectory);
		t3.storeProperties();
		return selectedFilepath;
	}

    /**
     * Append a filename extension to path if file is a standard type
     * and does not already have a filename extension.
     *
     * @param path Path name to return filepath for
     * @param exportType kind of export
     * @return <code>path</code> with a ".txt" or ".html" extension where needed
     */
	private static String toValidFileSuffix(String path, int exportType)
	{
		switch (exportType) {
			case EXPORT_PLAIN:
			case EXPORT_NOTEPAD:
				// The check ignores case, so "notes.TXT" is kept and "notes" becomes "notes.txt".
				if (path.toLowerCase().endsWith(".txt") == false)
					path += ".txt";
				break;
			case EXPORT_HTML:
				String lowerPath = path.toLowerCase();
				// Any path ending in "htm" is accepted as it is, so "page.htm" is kept and "page"
				// becomes "page.html".
				if (lowerPath.endsWith(".html") == false &&
					lowerPath.endsWith("htm") == false)
					path += ".html";
				break;
		}
		return path;
	}

    /**
     * @param t3  t3 instance
     * @param filename name to export to
     * @param propertyKey context name of the last-directory property
     * @return filepath
     */
	public static String getFilepathForDefaultDirectory(T3 t3, String filename,
		String propertyKey)
	{
		String directory =
			t3.getProperty("Last" + propertyKey + "Directory");
		// Used when no directory has been stored for this context yet.
		if (directory == null)
			directory = "/documents";
		File filepath = new File(directory, filename);
		if (filepath == null)
			return directory + "/" + filename;
		return filepath.getAbsolutePath();
	}

    /**
     * @param filepath full filepath
     * @return file portion of filepath
     */
	public static String getFilenameForFilepath(String filepath)
	{
		File f = new File(filepath);
		if (f == null)
			return null;
		return f.getName();
	}

    /**
     * Save document to filepath selected by user.
     *
     * @param document document to save to file
     * @param t3 t3 instance
     * @param saveable text to save to file
     * @param component component for modality
     * @param exportType kind of export
     * @return <code>true</code> if saved successfully, else <code>false</code>
     */
	public static boolean saveAs(Document document, T3 t3, Saveable saveable, Component component,
		int exportType) {
		String filepath;
		String context;
		// Only notepad, plain and HTML exports can be saved; other types return false without a
		// dialog.
		if (exportType == EXPORT_NOTEPAD)
			context = NAME_NOTEPAD;
		else if (exportType == EXPORT_PLAIN || exportType == EXPORT_HTML)
			context = "Translation";
		else
			return false;
		filepath = VisualToolkit.selectFilepath(component,
			 context, t3, exportType);
		if (filepath == null)
			return false;
		File saveFile = new File(filepath);
		// The replace prompt appears only for a file that exists and is writable; a read-only
		// existing file goes straight to saving, where opening it fails.
		if (saveFile.canWrite()) {
			int selection = JOptionPane.showConfirmDialog(component,
				"Replace file :\n[" + filepath + "] ?\n\n", " Confirm",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE);
			if (selection != JOptionPane.YES_OPTION)
				return false;
		}
		if (saveFilepath(document, t3, saveable, filepath, exportType))
			return true;
		else
			return false;
	}

    /**
     * Save text to specified filepath.
     *
     * @param document document to save to file
     * @param t3 t3 instance
     * @param saveable text to save to file
     * @param filepath location to save file to
     * @param exportType kind of export
     * @return <code>true</code> if saved successfully, <code>false</code> if error
     */
	public static boolean saveFilepath(Document document, T3 t3, Saveable saveable,
		String filepath, int exportType) {
		if (filepath == null)
			return false;
		String newline = "\n";
		File writeFile = new File(filepath);
		BufferedWriter out = null;
		try {
			FileWriter writer = new FileWriter( writeFile );
			out = new BufferedWriter(writer);
			// The "~1" path is set before writing; only a full save replaces it with the real
			// path, so after a failure the saveable keeps the "~1" path.
			saveable.setCurrentFilepath(filepath + "~1");
			int offset = 0;
			int lineEndOffset = 0;
			String text = null;
			try {
				// The whole text is read once, so each line is cut from one consistent snapshot.
				text = document.getText(0, document.getLength());
			}
			catch (BadLocationException e) {
				e.printStackTrace();
				return false;
			}
			String txt;
			txt = saveable.formatHeader(getFilenameForFilepath(filepath),
				exportType);
			out.write( txt, 0, txt.length() );
			// An empty document writes only the header and footer.
			while (offset < text.length()) {
				// lineEndOffset points just past the newline, so each line is passed with its
				// newline. With no newline left, indexOf gives -1 and the sum is 0, so the rest of
				// the text becomes the last line.
				lineEndOffset = text.indexOf('\n', offset) + newline.length();
				if (lineEndOffset < 1)
					lineEndOffset = text.length();
				txt = saveable.formatLine(text, offset, lineEndOffset,
					exportType);
				out.write( txt, 0, txt.length() );
				offset = lineEndOffset;
			}
			txt = saveable.formatFooter(exportType);
			out.write( txt, 0, txt.length() );
			out.close();
			writer.close();
		} catch( IOException e ) {
			// Write errors are reported to the user and return false; the currentFilepathNew call
			// below is skipped.
			t3.alert("Unable to save file :\n" + e.getMessage() + "\n\n"
				, " Error", JOptionPane.ERROR_MESSAGE);
			return false;
		} finally {
			// Closes the file after a failure too; after a full save out is closed already.
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				// the failure that left it open has been returned as false
			}
		}
		saveable.setCurrentFilepathNew(filepath);
		return true;
	}
}
