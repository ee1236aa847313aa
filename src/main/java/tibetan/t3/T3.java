/*
 * Starts the translation tool and connects its window, its dictionary and its settings file. main
 * builds one instance whose go method does four things in order: load the properties file, build
 * the entry filter option arrays from it, show the frame, then offer to open the default
 * dictionary. The order matters because each step reads what the one before set up. The frame
 * calls back into the public methods to search, translate, open and close dictionaries and save
 * window bounds, and translations run later on the Swing event thread through TranslationRunnable.
 * Settings live in one Properties object that is written back to properties/t3.properties,
 * relative to the working directory printed at startup.
 */
package tibetan.t3;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import tibetan.t3.visual.ProgressDialog;
import tibetan.t3.visual.T3Frame;
import tibetan.t3.visual.VisualToolkit;

public class T3 {

	public static final int EXPORT_PLAIN = 0;
	public static final int EXPORT_HTML = 1;
	/**
	 * Display labels for the open-dictionary choice, index-aligned with ENTRY_FILTER; both are
	 * rebuilt by initEntryProperties, and index 0 is the all-entries choice.
	 */
	public static String[] ENTRY_OPTIONS;
	/**
	 * Filter value handed to the dictionary for each option; the null at index 0 selects no
	 * filter.
	 */
	private static String[] ENTRY_FILTER;
	/**
	 * Used when the DictionaryOptions property is absent; each comma-separated token becomes one
	 * filter option.
	 */
	public static final String DEFAULT_DICTIONARY_OPTIONS =
		"[RY],[JV],[IW],[RB],[THD],[TSD],[GD]";

	private T3Frame frame;
	private Dictionary dictionary;
	private Properties properties;

	private static final String PROPERTIES_PATH 
		= "properties";
	private static final String PROPERTIES_FILEPATH 
		= PROPERTIES_PATH + "/t3.properties";
	private static final String PROPERTIES_HEADER 
		= "Tibetan Translation Tool v0.2 properties";

	// ===============================================================
	// Initialization
	// ===============================================================

	private T3() {}

	public static void main(String[] args) {
		System.out.println("user.dir="+System.getProperty("user.dir"));
		new T3().go();
	}

	/**
	 * Properties must be loaded before DictionaryOptions is read, and ENTRY_OPTIONS must exist
	 * before the open dialog lists them.
	 */
	private void go() {
		initProperties();
		initEntryProperties();
		frame = new T3Frame(this);
		frame.show();
		// A missing DefaultDictionaryFilePath gives null here, which openDictionary reports before
		// falling back to a file chooser.
		openDictionary(getProperty("DefaultDictionaryFilePath"));
	}

	/**
	 * Splits the option list on commas, with one extra slot for all entries; for example
	 * "[RY],[JV]" gives size 3, labels "( All Entries )", "[RY] entries", "[JV] entries" and
	 * filters null, "[RY]", "[JV]".
	 */
	private void initEntryProperties() {
		String dictionaryOptions = getProperty("DictionaryOptions");
		if (dictionaryOptions == null)
			dictionaryOptions = DEFAULT_DICTIONARY_OPTIONS;
		StringTokenizer st = new StringTokenizer(dictionaryOptions, ",");
		int size = st.countTokens() + 1;
		ENTRY_OPTIONS = new String[size];
		ENTRY_FILTER = new String[size];
		ENTRY_OPTIONS[0] = "( All Entries )";
		ENTRY_FILTER[0] = null;
		for (int i = 1; i < size; i++) { 
			String dicName = st.nextToken();
			ENTRY_OPTIONS[i] = dicName + " entries";
			ENTRY_FILTER[i] = dicName;
		}		
		// Writing the list back puts a defaulted list into the properties, so the next
		// storeProperties call saves it.
		setProperty("DictionaryOptions", dictionaryOptions);
	}

	// ===============================================================
	// Set up T3Frame
	// ===============================================================

	// Read a stored property
	public String getProperty(String propertyName) {
		return properties.getProperty(propertyName);
	}

	// Delegate method for T3Frame
	public TranslationWriter getTranslationWriter() {
		return frame.getTranslationWriter();
	}
	
	// Get the Dictionary
	public Dictionary getDictionary() {
		return dictionary;
	}

	// Delegate method for T3Frame
	public void setStatus(String status) {
		frame.setStatus(status);
	}

	/**
	 * True only when a dictionary object exists and reports itself open.
	 */
	public boolean isDictionaryOpen() {
		if (dictionary != null && dictionary.isOpen())
			return true;
		else
			return false;
	}
	
	// Describe the current dictionary
	public String getDictionaryInfo() {
		String info = "";
		Dictionary d = dictionary;
		if (!isDictionaryOpen())
			info = "No Open Dictionary\n\n";
		else {
			// Counts use the default locale's number format, so 12345 shows as 12,345 in an
			// English locale.
			NumberFormat nf = NumberFormat.getInstance();
			String entries = nf.format(d.getEntryCount());
			String syllables = nf.format(d.getSyllableCount());
			String filesize = nf.format(d.getFilesize());
			String numInvalid = nf.format(d.getInvalidEntryCount());
			String filter = getFilterOption(d.filter);
			info = "Dictionary Name :"
				+ "\n[" + d.getName() + "]"
				+ "\n\nFilter : " + filter
				+ "\nEntries : " + entries
				+ "\nInvalid Entries : " + numInvalid
				+ "\nUnique Syllables : " + syllables
				+ "\nFile Size : " + filesize
				+ "\n\n";
		}
		return info;
	}

	/**
	 * Maps a filter back to its label by scanning ENTRY_FILTER with ==, that is by reference
	 * rather than content; a null filter matches slot 0 and gives "( All Entries )", and no match
	 * gives "No Filter.".
	 */
	private String getFilterOption(String filter) {
		String filterOption = "No Filter.";
		for (int i = 0; i < ENTRY_FILTER.length; i++) {
			if (filter == ENTRY_FILTER[i]) {
				filterOption = T3.ENTRY_OPTIONS[i];
				break;
			}
		}
		return filterOption;
	}

	// ===============================================================
	// Translation (delegate methods for the Dictionary)
	// ===============================================================

	public void searchDictionary(
		String[] searchStrings,
		int[] flags,
		boolean bMatchAll, 
		boolean bMatchCase, 
		boolean bWholeWordsOnly, 
		boolean bPhoneticMode)
	{
		// Runs the search on the calling thread and prints straight away, unlike the translate
		// methods, which defer their work.
		Vector translation = dictionary.searchForEntries(
			searchStrings, flags, 
			bMatchAll, bMatchCase, bWholeWordsOnly, bPhoneticMode);
		frame.getTranslationWriter().printTranslation(translation);
	}

	// ===============================================================
	// Open/Close Dictionary
	// ===============================================================

	public void selectDictionary() {
		// Asks for confirmation only when a dictionary is already open; declining leaves it
		// untouched.
		if (dictionary != null && dictionary.isOpen()) {
			String message = 
				"A dictionary is already open.\n"
				+"\n(You can start another instance of the"
				+"\n application to keep more than one"
				+"\n dictionary open at a time.)"
				+"\n\nDo you want to open a new dictionary?        "
				+"\n\n";
			int result = JOptionPane.showConfirmDialog(frame, 
				message, " Warning", 
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (result != JOptionPane.YES_OPTION)
				return; 
		}
		String path = VisualToolkit.selectFilepath(
			frame, 
			"Dictionary", this, VisualToolkit.OPEN_DICTIONARY);
		// A null path means the chooser was cancelled, so nothing changes.
		if (path == null)
			return;
		openDictionary(path); // set Menu options
		frame.requestFocusText1();
	}

	// Dereference the Dictionary
	public void closeDictionary() {
		// After this, isDictionaryOpen returns false until another open succeeds; a second call
		// finds null and returns.
		if (dictionary == null)
			return;
		dictionary.close(); // make sure the Dictionary can be closed.
		dictionary = null;
	}

	// ===============================================================
	// Translation
	// ===============================================================

	public void translateAll(String text) {
		// The status is set first, then invokeLater queues the work on the event dispatch thread,
		// so this call returns before translating; the runnable sets the status back to Ready. pos
		// is -1 because the whole text is translated.
		frame.setStatus("Translating ...");
		SwingUtilities.invokeLater(
			new TranslationRunnable(
				this, text, -1, TranslationRunnable.TRANSLATE_ALL));
	}

	/**
	 * pos is the position in text of the word to translate; the runnable passes it on with
	 * DIRECTION_BOTH.
	 */
	public void translateWord(String text, int pos) {
		frame.setStatus("Translating ...");
		SwingUtilities.invokeLater(
			new TranslationRunnable(
				this, text, pos, TranslationRunnable.TRANSLATE_WORD));
	}

	// ===============================================================
	// Alerts
	// ===============================================================

	public void alert(String message, String title, int type) {
		JOptionPane.showMessageDialog(frame, message, title, type);
	}

	public void alert(String message, String title) {
		alert(message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	// ===============================================================
	// Open/Close Dictionary
	// ===============================================================

	public void alertUnableToOpenDictionary(String s) {
		// A null argument comes from openDictionary when no default path property exists, so the
		// message names the missing property instead of a file.
		String m;
		if (s != null)
			m = "Unable to open dictionary :"
				+"\n["+s+"]"
				+"\n\n";
		else
			m = "Missing default dictionary property.\n\n";
		JOptionPane.showMessageDialog(frame, m, " Error", JOptionPane.ERROR_MESSAGE);
	}

	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	/**
	 * Saves the divider and both window rectangles as separate string properties, e.g. a frame at
	 * x=10 stores T3FrameBounds.x=10, then writes the whole file once.
	 */
	public void storePropertiesBounds(Rectangle bft, Rectangle bn) {
		setProperty("T3FrameDivider", String.valueOf(frame.getDividerLocation()));
		setProperty("T3FrameBounds.x", String.valueOf(bft.x));
		setProperty("T3FrameBounds.y", String.valueOf(bft.y));
		setProperty("T3FrameBounds.width", String.valueOf(bft.width));
		setProperty("T3FrameBounds.height", String.valueOf(bft.height));
		setProperty("NotepadBounds.x", String.valueOf(bn.x));
		setProperty("NotepadBounds.y", String.valueOf(bn.y));
		setProperty("NotepadBounds.width", String.valueOf(bn.width));
		setProperty("NotepadBounds.height", String.valueOf(bn.height));
		storeProperties();	
	}

	/**
	 * A null path or a failed open shows an error and falls back to selectDictionary, which may
	 * call back here with the newly chosen path, so the two can alternate until the user cancels
	 * or an open succeeds.
	 */
	private void openDictionary(String dictionaryFilepath) {
		if (dictionaryFilepath == null) {
			alertUnableToOpenDictionary(dictionaryFilepath);
			selectDictionary();
			return;
		}
		String message =
			"Open this dictionary now?"
			+"\n["+dictionaryFilepath+"]"
			+"\n\n";
			// The user picks a filter label from ENTRY_OPTIONS; a null result means the dialog was
			// cancelled, and nothing is opened.
			String option = (String) JOptionPane.showInputDialog(
				frame,
				message, 
				" Open Dictionary",
				JOptionPane.QUESTION_MESSAGE,
				null, // default icon  
				ENTRY_OPTIONS,  
				ENTRY_OPTIONS[0]);  
			//If a string was returned, check the filter options
			if (option == null)
				return;
		String filter = null;
		// Maps the chosen label back to its filter by position; slot 0 leaves the filter null.
		for (int i = 0; i < ENTRY_OPTIONS.length; i++) { 
			if (option.equals(ENTRY_OPTIONS[i])) {
				filter = ENTRY_FILTER[i];
				break;
			}
		}
		frame.setMenuCloseDictionaryEnabled(true);
		dictionary = Dictionary.getInstance();
		try {
			// Progress shows in a new ProgressDialog owned by the frame; an IOException leads to
			// the error alert and the chooser.
			dictionary.open(dictionaryFilepath, filter, new ProgressDialog(frame));
		} catch (IOException e) {
			alertUnableToOpenDictionary(dictionaryFilepath);
			selectDictionary();
			return;
		}
		alert("Dictionary opened :"
			+"\n["+dictionaryFilepath+"]"
			+"\n\n", 
			" Message");
	}

	public String getDictionaryName() {
		if (!isDictionaryOpen())
			return "[No open dictionary.]";
		// With a null filter and a dictionary named N this gives "[N, ( All Entries )]".
		return "["+dictionary.getName() + ", " + getFilterOption(dictionary.filter)+"]";
	} 

	// ===============================================================
	// Properties
	// ===============================================================

	private void initProperties() {
		// A missing or unreadable file is replaced by the defaults, which are written out so the
		// next start finds a file; a file that loads keeps only its own keys, and absent ones read
		// as null.
		properties = new Properties();
		try {
			FileInputStream fis = new FileInputStream(PROPERTIES_FILEPATH);
			try {
				properties.load(fis);
			} finally {
				// Closed in finally so the stream is released even when load throws.
				fis.close();
			}
		} catch (FileNotFoundException fnfe) {
			// create a default set of properties
			storeDefaultProperties();
		} catch (IOException ioe) {
			storeDefaultProperties();
		}
	}
 
	/**
	 * Sets only these three keys; DictionaryOptions is added by initEntryProperties and the window
	 * bounds by storePropertiesBounds.
	 */
	private void storeDefaultProperties() {
		properties.setProperty(
			"DefaultDictionaryFilePath", "dictionary/ry-dic2003.txt");
		properties.setProperty(
			"LastDictionaryDirectory", "dictionary");
		properties.setProperty(
			"LastTranslationDirectory", "/documents");
		storeProperties();
	}

	public void storeProperties() {
		// mkdir creates the directory under the working directory if it is missing and does
		// nothing if it exists; a write failure is only printed, so callers never see it.
		new File(PROPERTIES_PATH).mkdir(); // check directory exists
		try {
			FileOutputStream fos = new FileOutputStream(PROPERTIES_FILEPATH);
			try {
				properties.store(fos, PROPERTIES_HEADER);
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the flag on the singleton that openDictionary uses, so it holds while no dictionary is
	 * open and for the next one opened.
	 */
	public void setShowParticleModified(boolean b) {
		Dictionary.getInstance().isShowParticleModified = b;
	}

	/**
	 * Like the particle setter, writes isShowPaBaModified on the object getInstance returns,
	 * whether or not a dictionary is open.
	 */
	public void setShowPaBaModified(boolean b) {
		Dictionary.getInstance().isShowPaBaModified = b;
	}

}
