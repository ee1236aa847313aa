/*
 * Renders translation results into a JTextPane by appending styled text at the end of its
 * document. printTranslation makes three passes over the vector. The first marks later repeats of
 * an entry index with "[See above]", and the second hides an element when the next or the one
 * after has the same name and printed text. The third prints the rest as name and definition
 * lines. printSearchHilights splits each string into plain, search-hit and brace-reference runs,
 * toggling attributes on one mutable Style per element through startStyle and endStyle. Paragraph
 * styles and the separator come from a StyleContext shared by all instances.
 */
package tibetan.t3;

import java.awt.Color;
import java.awt.Font;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class TranslationWriter {

	/**
	 * Private ids read by startStyle and endStyle, not Swing constants; each sets one attribute on
	 * the element's Style.
	 */
	private static final int STYLE_ITALICS = 0;
	private static final int STYLE_FONT_ENTRYNAME = 1;
	private static final int STYLE_FONT_HILIGHT = 2;
	private static final int STYLE_FONT_REFERENCE = 3;
	private static final int STYLE_BLUE = 4;
	private static final int STYLE_BLUE_SECONDARY = 5;

	private static final Style STYLE_NONE;
	private static final Style STYLE_PRIMARY;
	private static final Style STYLE_SECONDARY;
	private static final Style STYLE_SEPARATOR;

	private static final Color COLOR_HILIGHT = new Color(255, 255, 51);
	private static final Color COLOR_SECONDARY = new Color(102, 102, 102);
	private static final Color COLOR_REFERENCE = new Color(204, 229, 255);
	private static final Color COLOR_BLUE = new Color(0, 0, 153);
	private static final Color COLOR_BLUE_SECONDARY = new Color(51, 51, 204);

	private static final StyleContext STYLES = new StyleContext();

	private static final boolean isJava140;

	static {
		STYLE_NONE = STYLES.addStyle(null, null);

		// The named styles below inherit from the context's default style and add font, size,
		// indent or color.
		Style defaultStyle = STYLES.getStyle("default");

		Style separatorStyle = STYLES.addStyle("separator", defaultStyle);
		StyleConstants.setFontSize(separatorStyle, 12);
		STYLE_SEPARATOR  = separatorStyle;

		Style primaryStyle = STYLES.addStyle("primary", defaultStyle);
		// Only primary lines get the 80-point first-line indent; secondary lines instead take
		// COLOR_SECONDARY.
		StyleConstants.setFirstLineIndent(primaryStyle, 80f);
		StyleConstants.setFontFamily(primaryStyle, Font.SANS_SERIF);
		StyleConstants.setFontSize(primaryStyle, 12);
		STYLE_PRIMARY = primaryStyle;

		Style secondaryStyle = STYLES.addStyle("secondary", defaultStyle);
		StyleConstants.setFontFamily(secondaryStyle, Font.SANS_SERIF);
		StyleConstants.setFontSize(secondaryStyle, 12);
		StyleConstants.setForeground(secondaryStyle, COLOR_SECONDARY);
		STYLE_SECONDARY = secondaryStyle;

		// Checked once by string comparison of java.version; println attaches a JSeparator only
		// when this is true.
		isJava140 = (System.getProperty("java.version").compareTo("1.4.0") >= 0);
	}

	private JTextPane textPane;

	private TranslationWriter() {
	}

	// ===============================================================
	// Creation
	// ===============================================================

	public TranslationWriter(JTextPane textPane) {
		this.textPane = textPane;
	}

	// ===============================================================
	// Print Translation
	// ===============================================================

	public void printTranslation(Vector translation) {
		// A null vector prints nothing, not even the separator.
		if (translation == null)
			return;
		textPane.setCaretPosition(textPane.getDocument().getLength());
		// Pass one: the first element with a given entry index keeps its definition, and later
		// ones print "[See above]"; indexes 5, 7, 5 mark the third. A negative index is never
		// looked up, so such entries are never marked.
		TreeMap alreadyPrintedWords = new TreeMap(); 
		// Only key presence matters; every key maps to this one marker.
		Object occurred = new Object();
		for (int i = 0; i < translation.size(); i++) {
			TranslationElement translationElement = 
				(TranslationElement) translation.elementAt(i);
			Entry word = translationElement.word;
			int index = word.getIndex();  
			Object is = (index < 0) ? null : alreadyPrintedWords.get(new Integer(index));
			if (is != null) 
   				translationElement.setPrintedDefinition("[See above]");
			else
				alreadyPrintedWords.put(new Integer(word.getIndex()), occurred);
		} 
		// if a following element is equal, do not print this--remember only the last
		for (int i = 0; i < translation.size(); i++) {
			TranslationElement translationElement = 
				(TranslationElement) translation.elementAt(i);
			Entry word = translationElement.word;
			// next 2 elements are checked
			if (i+1 < translation.size()) {
				TranslationElement nextTranslationElement = 
					(TranslationElement) translation.elementAt(i+1);
				Entry nextWord = nextTranslationElement.word;
				// Pass two: an element is hidden when the next, or failing that the one after, has
				// the same name and printed text. For names A, B, A with equal definitions only
				// the last A prints. Since pass one ran first, a later repeat of the same index
				// reads "[See above]" and usually differs.
				if (word.getName(false).equals(nextWord.getName(false))
					&& translationElement.getPrintedDefinition().equals(
						nextTranslationElement.getPrintedDefinition())) 
				{
					translationElement.isPrinted = false;
				} else if (i+2 < translation.size()) {
					TranslationElement nn =
						(TranslationElement) translation.elementAt(i+2);
					Entry nextNextWord = nn.word;
					if (word.getName(false).equals(nextNextWord.getName(false))) {
						if (translationElement.getPrintedDefinition().equals(
							nn.getPrintedDefinition())) 
						{
							translationElement.isPrinted = false;
						}
					}
				}
			}
		}
		for (int i = 0; i < translation.size(); i++) {
			TranslationElement translationElement = 
				(TranslationElement) translation.elementAt(i);
			Entry word = translationElement.word;
			if (!translationElement.isPrinted)
				continue;
			// A fresh Style per element, so italics or blue switched on for the prefix last
			// through this element's whole line and no further.
			Style style = STYLES.addStyle(null, null);
			// flag this word if it is the primary search word
			boolean isPrimary = (translationElement.isPrimary && !translationElement.isIndent);
			//
			// Prefix
			//
			if (translationElement.type == TranslationElement.TYPE_FROM_PARTICLE) {
				// Particle-derived elements print in italics inside square brackets;
				// TYPE_PLUS_PABA ones go inside braces in one of two blues chosen by isPrimary.
				startStyle(style, STYLE_ITALICS);
				append("[", style);
			} else if (translationElement.type == TranslationElement.TYPE_PLUS_PABA) {
				if (isPrimary)
					startStyle(style, STYLE_BLUE);
				else
					startStyle(style, STYLE_BLUE_SECONDARY);
				append("{", style);
			}
			// Indented elements count as non-primary even when flagged primary; non-primary names
			// go in parentheses and get the secondary paragraph style.
			if (!isPrimary)
				append("(", style);
			//
			// Entry Name
			//
			startStyle(style, STYLE_FONT_ENTRYNAME);
			// The name prints at 14-point bold with search strings highlighted; endStyle drops
			// back to 12 point for the definition.
			printSearchHilights(word.getName(false), translationElement.text, style);
			endStyle(style, STYLE_FONT_ENTRYNAME);
			if (!isPrimary)
				append(")", style);
			//
			// Suffix
			//
			if (translationElement.type == TranslationElement.TYPE_FROM_PARTICLE) {
				append("]", style);
			} else if (translationElement.type == TranslationElement.TYPE_PLUS_PABA) {
				append("}", style);
			}
			//
			// Printout
			// 
			append(" - ", style);
			printSearchHilights(
				translationElement.getPrintedDefinition(),
				translationElement.text, 
				style);
			append("\n", style); 
			// Setting the logical style on the newline just appended styles the whole paragraph
			// that newline ends.
			if (!isPrimary) {
				appendLogicalStyle(STYLE_SECONDARY);
			} else {
				appendLogicalStyle(STYLE_PRIMARY);
			}
		} 
		// One separator line follows each printed batch.
		println();
	}

	// Prints the text, hilighting the search strings and {...} references
	private void printSearchHilights(String definition, String[] hilights, Style s) {
		//
		// Deal with there not being any Hilights
		//
		if (hilights == null)
			hilights = new String[0];
		// Matching uses lowercased text so case is ignored, while output takes substrings of the
		// original definition so its case is kept; the loop below lowercases the hilights array in
		// place, which is the element's own text array.
		String lowdef = definition.toLowerCase();
		//
		// lowercase the substrings
		//
		for (int i = 0; i < hilights.length; i++)
			hilights[i] = hilights[i].toLowerCase();
		// 
		// make left stop at the right
		// copy strings to the left until you reach a flag
		// copy the flag string and record how long it is
		// update left to now be after the end of the flag substring
		// loop
		//
		int left = 0;
		int right = 0; 
		// Each pass prints plain text up to the earliest hit, then the hit. Example: "see {abc}
		// dog" with hilight "dog": the hit is at 10, but '{' at 4 comes first. So "see " prints
		// plain, "{abc}" (4 to 9) gets the reference background, and left becomes 9. The next pass
		// prints " " then "dog" highlighted, and left reaches 13, the length, ending the loop.
		while (left < lowdef.length()) {
			right = lowdef.length(); // maximum value of right
			int hilightRight = -1; // -1 indicates no flag substring
			int style = STYLE_FONT_HILIGHT;
			//
			// determine the earliest occuring Hilight pattern
			//
		    for (int scan = 0; scan < hilights.length; scan++) {
		    	// make sure blank strings are not interpreted incorrectly!
		    	// An empty search string always matches at the start position.
		    	if (hilights[scan].length() == 0) continue;
		    	// Keeps the earliest start across all hilights; on a tie the first in the array
		    	// wins, since only a strictly smaller start replaces it.
		    	int hilightLeft = lowdef.indexOf(hilights[scan], left);
		    	if (hilightLeft < 0) continue; // cannot find any
		    	//
		    	// only interested in finding the first hilight part
    			//
		    	if (hilightLeft < right) {
		    		right = hilightLeft;
		    		// have the hilight last exactely for the length of the hilight substring
		    		hilightRight = right + hilights[scan].length();
		    	}
		    }
			//
			// Other Style Options.
			//
			int oleft = lowdef.indexOf('{', left);
			int oright = lowdef.indexOf('}', left);
			// A '}' with no '{' before it means a reference opened before left, so the run starts
			// at left. A reference starting before the first search hit takes precedence and ends
			// just after '}', or at the hit if the '}' lies beyond it.
			if (oright >= 0) {
				if (oleft < 0 || oright < oleft)
					oleft = left;
				if (oleft < right) {
					hilightRight = (oright < right) ? oright + 1 : right;
					right = oleft;
					style = STYLE_FONT_REFERENCE;
				}
			}
			//
			// Print the current substring
			//
			try {
				append(definition.substring(left, right), s);
			} catch (StringIndexOutOfBoundsException e) {
				System.out.println("left="+left
					+", right= "+right
					+", definition = "+lowdef);
			}
			//
			// Read and print the Hilight substring
			//
			if (hilightRight > 0) {
				// Prints the run from right to hilightRight in its style and resumes after it;
				// when hilightRight stayed -1, right is the length, so setting left to it ends the
				// loop.
				startStyle(s, style);
				append(definition.substring(right, hilightRight), s);
				left = hilightRight;
				endStyle(s, style);
			} else {
				//
				// There are no Hilight substrings left to process.
				// Continue from the end of the printed text.
				//
				left = right;
			}
		}
	}

	// ===============================================================
	// Low Level Styles
	// ===============================================================

	private void startStyle(Style style, int styleID) {
		// Ids without a case leave the style unchanged.
		switch (styleID) {
			case STYLE_ITALICS : 
				StyleConstants.setItalic(style, true);
				break;
			case STYLE_FONT_ENTRYNAME : 
				StyleConstants.setFontSize(style, 14);
				StyleConstants.setBold(style, true);
				break;
			case STYLE_FONT_HILIGHT : 
				StyleConstants.setBackground(style, COLOR_HILIGHT);
				break;
			case STYLE_FONT_REFERENCE : 
				StyleConstants.setBackground(style, COLOR_REFERENCE);
				break;
			case STYLE_BLUE : 
				StyleConstants.setForeground(style, COLOR_BLUE);
				break;
			case STYLE_BLUE_SECONDARY : 
				StyleConstants.setForeground(style, COLOR_BLUE_SECONDARY);
				break;
		}
	}

	/**
	 * Restores fixed values (12 point, white background) rather than earlier ones; the two blue
	 * ids have no case here, so blue lasts until a new Style is made.
	 */
	private void endStyle(Style style, int styleID) {
		switch (styleID) {
			case STYLE_ITALICS : 
				StyleConstants.setItalic(style, false);
				break;
			case STYLE_FONT_ENTRYNAME : 
				StyleConstants.setBold(style, false);
				StyleConstants.setFontSize(style, 12);
				break;
			case STYLE_FONT_HILIGHT : 
				StyleConstants.setBackground(style, Color.white);
				break;
			case STYLE_FONT_REFERENCE : 
				StyleConstants.setBackground(style, Color.white);
				break;
		}
	}

	// ===============================================================
	// Text Output 
	// ===============================================================

	public void println() {
		// The JSeparator goes on the shared static style, so every writer uses it; the newline
		// carries the component attribute, which the pane shows in place of that character.
		Style s = STYLE_SEPARATOR;
		if (isJava140)
			StyleConstants.setComponent(s, new JSeparator());
		append("\n", STYLE_SEPARATOR);
	}

	/**
	 * All output goes to the current end of the document; a BadLocationException is only printed.
	 */
	private void append(String s, AttributeSet styleSet) {
		Document doc = textPane.getDocument();
		try {
			doc.insertString(doc.getLength(), s, styleSet);
		} catch (BadLocationException e) {
        	e.printStackTrace();
		}
    }

	private void appendLogicalStyle(Style s) {
		StyledDocument doc = textPane.getStyledDocument();
		// Targets the last character, the newline just appended, so the style covers that line's
		// paragraph.
		doc.setLogicalStyle(doc.getLength()-1, s);
    }
	 

}
