/*
 * Holds one dictionary entry placed in a translation result, along with the text span it covers,
 * display flags and a kind from the TYPE_ constants. Search results also carry the strings to
 * highlight. TranslationWriter reads these fields to decide what to print and how.
 */
package tibetan.t3;

public class TranslationElement {

	public Entry word;
	/**
	 * Span of the matched text; -1 for search results.
	 */
	public int leftpos, rightpos;
	public boolean isPrimary;
	public boolean isIndent;
	public int type;

	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_FROM_PARTICLE = 1;
	public static final int TYPE_PLUS_PABA = 2;
	public static final int TYPE_SEARCH = 3;

	/**
	 * TranslationWriter clears this when a nearby element repeats this one.
	 */
	public boolean isPrinted;
	public String printedDefinition;

	public String[] text;

	// ===============================================================
	// Constructors
	// ===============================================================

	public TranslationElement(Entry word, int leftpos, int rightpos) {
		isPrinted = true;
		printedDefinition = null;
		this.word = word;
		this.leftpos = leftpos;
		this.rightpos = rightpos;
		isPrimary = true;
		isIndent = false;
		type = TYPE_NORMAL;
	}

	public TranslationElement(Entry word, int left, int right, int type) {
		this(word, left, right);
		this.type = type;
	}

	/**
	 * No position, TYPE_SEARCH, and text holding the strings to highlight.
	 */
	public TranslationElement(Entry word, String[] text) {
		this(word, -1, -1, TYPE_SEARCH);
		this.text = text;
	}

	// ===============================================================
	// Output
	// ===============================================================
	public void setPrintedDefinition(String definition) {
		printedDefinition = definition;
	}
	/**
	 * The override, such as "[See above]", wins over the entry's definition.
	 */
	public String getPrintedDefinition() {
		if (printedDefinition == null)
			return word.getDefinition();
		else
			return printedDefinition;
	}

}
