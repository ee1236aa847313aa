/*
 * Prints arrays of TranslationElement through TranslationWriter into one shared JTextPane, then
 * checks the resulting text and the background colour of single characters. Each test's print
 * replaces the pane's content, so background reads what the latest print left there.
 */
package tibetan.t3;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;

import org.junit.Test;

/**
 * The rules by which TranslationWriter prints a translation.
 */
public class TranslationWriterTest {

	private JTextPane pane = new JTextPane();

	/**
	 * Copies the elements into a raw Vector in array order, as printTranslation takes them, and
	 * returns the whole pane text after printing.
	 */
	private String print(TranslationElement[] elements) {
		Vector v = new Vector();
		for (int i = 0; i < elements.length; i++)
			v.addElement(elements[i]);
		new TranslationWriter(pane).printTranslation(v);
		return pane.getText();
	}

	@Test
	public void repeatedEntryIsSeeAboveAndRepeatedNeighbourIsDropped() {
		Entry ka = new Entry("ka", "first letter", 0);
		Entry kyi = new Entry("kyi", "Genitive particle.", -6);
		Entry kha = new Entry("kha", "mouth", 1);
		// Seven elements give five lines: the second ka and kha print "[See above]" in place of
		// their definition, and the text ends with an empty line.
		assertEquals("ka - first letter\nkha - mouth\nka - [See above]\nkha - [See above]\n"
			+ "kyi - Genitive particle.\n\n", print(new TranslationElement[] {
				new TranslationElement(ka, 0, 2), new TranslationElement(kha, 3, 6),
				new TranslationElement(ka, 7, 9),
				// Negative indexes never repeat, but the same line next or next but one prints once.
				new TranslationElement(kyi, 10, 13), new TranslationElement(kyi, 10, 13),
				new TranslationElement(kha, 14, 17), new TranslationElement(kyi, 18, 21)}));
	}

	@Test
	public void searchTermsAndReferencesAreHighlighted() {
		Entry ka = new Entry("ka", "First letter, see {kha} and {ga}", 0);
		String out = print(new TranslationElement[] {
			new TranslationElement(ka, new String[] {"LETTER", ""})});
		assertEquals("ka - First letter, see {kha} and {ga}\n\n", out);
		// The search term is upper case, yet the lower-case "letter" is highlighted, while the
		// empty second term leaves " and" white.
		assertEquals(new Color(255, 255, 51), background(out.indexOf("letter")));
		assertEquals(new Color(204, 229, 255), background(out.indexOf("{kha}")));
		assertEquals(new Color(204, 229, 255), background(out.indexOf("ga}")));
		assertEquals(Color.white, background(out.indexOf(" and")));
	}

	private Color background(int at) {
		return StyleConstants.getBackground(
			pane.getStyledDocument().getCharacterElement(at).getAttributes());
	}
}
