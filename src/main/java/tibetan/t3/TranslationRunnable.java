/*
 * Carries one translation request from T3 to the dictionary and back to the screen. T3 queues it
 * with invokeLater; run fetches the current dictionary at that moment, stores the result vector,
 * hands it to the frame's TranslationWriter and sets the status back to Ready.
 */
package tibetan.t3;

import java.util.Vector;

class TranslationRunnable implements Runnable {
	
	private T3 tool;
	private Dictionary dictionary;
	private String text;
	private int pos;
	private int command;

	private Vector results;

	public static final int TRANSLATE_ALL = 0;
	public static final int TRANSLATE_WORD= 1;

	// ===============================================================
	// Constructors
	// ===============================================================

	public TranslationRunnable(T3 tool, String text, int pos, int command) {
		this.tool = tool;
		this.text = text;
		this.pos = pos;
		this.command = command;
	}

	// ===============================================================
	// Run it
	// ===============================================================

	public void run() {
		// The dictionary is read from T3 when run executes, not when the request was queued.
		Dictionary dictionary = tool.getDictionary();
		if (command == TRANSLATE_ALL) {
			translateAll(dictionary);
		} 
		// A command other than the two constants leaves results null; printTranslation ignores
		// null, but the status still becomes Ready.
		if (command == TRANSLATE_WORD) {
			translateWord(dictionary);
		}
		print();
	}
		
	private void translateAll(Dictionary dictionary) {
		results = dictionary.translateAll(text);
	}

	private void translateWord(Dictionary dictionary) {
		results = dictionary.translateWord(text, pos, Dictionary.DIRECTION_BOTH);
	}

	private void print() {
		tool.getTranslationWriter().printTranslation(results);
		tool.setStatus("Ready");
	}

	// ===============================================================
	// Read results
	// ===============================================================

	public Vector getResults() {
		// Null until run has executed.
		return results;
	}

}
