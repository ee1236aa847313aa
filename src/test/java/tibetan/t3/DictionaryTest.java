/*
 * Exercises Dictionary directly against small dictionary files written for each test: counting
 * valid and invalid lines under a filter, splitting particles off word endings, offering pa/ba
 * entries, marking secondary and indented words in a full translation, and combining search
 * criteria. Every test reuses the instance from getInstance and reopens it over the file written
 * for it, after fresh() has turned both modifier options on. describe() flattens a result vector
 * into one string, so each expected result is checked with a single assertEquals.
 */
package tibetan.t3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.Test;

import tibetan.t3.visual.ProgressDialog;

/**
 * The rules of Dictionary that open, translation and search rest on.
 */
public class DictionaryTest {

	private Dictionary d;

	@Before
	public void fresh() {
		// getInstance returns one shared object, so options set in one test would otherwise still
		// be in force in the next; both are switched on here before every test.
		d = Dictionary.getInstance();
		d.isShowParticleModified = true;
		d.isShowPaBaModified = true;
	}

	private void open(String text, String filter) throws Exception {
		// Every call writes the text to the same file, dic/rules.txt, and opens it with a progress
		// dialog on a throwaway frame, replacing whatever the dictionary held before.
		d.open(Ui.write("dic/rules.txt", text).getPath(), filter, new ProgressDialog(new JFrame()));
	}

	/** Each element as name, then "/type" for particle and pa/ba types, "/2nd" when not primary, "/indent". */
	private static String describe(Vector v) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < v.size(); i++) {
			TranslationElement e = (TranslationElement) v.elementAt(i);
			b.append(e.word.getName(false));
			// Normal and search elements get no suffix, so only particle elements (type 1, as in
			// dge/1) and pa/ba elements (type 2) show their type.
			if (e.type != TranslationElement.TYPE_NORMAL && e.type != TranslationElement.TYPE_SEARCH)
				b.append("/" + e.type);
			if (!e.isPrimary)
				b.append("/2nd");
			if (e.isIndent)
				b.append("/indent");
			b.append("|");
		}
		return b.toString();
	}

	@Test
	public void openKeepsFilteredLinesAndCountsInvalidOnes() throws Exception {
		// Six lines: three tagged entries with separators, one tagged line with no separator, an
		// empty line, and an untagged entry d - w.
		String text = "a - x [RY]\nb - y [ry]\nc - z [JV]\nno separator [RY]\n\nd - w\n";
		open(text, "[RY]");
		// Two entries means the filter matched both [RY] and [ry] and dropped [JV] and the
		// untagged line; the line without a separator passed the filter and was counted invalid.
		assertEquals(2, d.getEntryCount());
		assertEquals(1, d.getInvalidEntryCount());
		open(text, null);
		// The empty line is skipped without being counted.
		assertEquals(4, d.getEntryCount());
		assertEquals(1, d.getInvalidEntryCount());
		// Four syllables, one for each single-syllable name a, b, c and d.
		assertEquals(4, d.getSyllableCount());
	}

	@Test
	public void particleEndingsSplitIntoBaseWordAndParticle() throws Exception {
		open(Ui.DICTIONARY, null);
		// dge'o yields the base word dge and the particle 'o, both type 1, followed by the whole
		// form as a plain word.
		assertEquals("dge/1|'o/1|dge'o|",
			describe(d.translateWord("dge'o", 0, Dictionary.DIRECTION_RIGHT)));
		// lags is read as lag followed by a particle that is shown as kyis, with no plain lags
		// after it.
		assertEquals("lag/1|kyis/1|",
			describe(d.translateWord("lags", 0, Dictionary.DIRECTION_RIGHT)));
		// ltar is read as lta followed by a particle shown as tu.
		assertEquals("lta/1|tu/1|", describe(d.translateWord("ltar", 0, Dictionary.DIRECTION_RIGHT)));
		// A phrase is split against the entry being followed, not against single syllables.
		assertEquals("rin po che/1|kyi/1|rin/2nd|",
			describe(d.translateWord("rin po che'i", 0, Dictionary.DIRECTION_RIGHT)));
		// A final s after a vowel or ng stays part of the word: "sangs" is not "sang" + s.
		assertEquals("sangs rgyas|",
			describe(d.translateWord("sangs rgyas", 0, Dictionary.DIRECTION_RIGHT)));
	}

	@Test
	public void paBaEntryIsOfferedStrippedUnlessPaOrBaFollows() throws Exception {
		open(Ui.DICTIONARY, null);
		String stripped = describe(d.translateWord("sgrub, rin", 0, Dictionary.DIRECTION_RIGHT));
		// A bare sgrub followed by a comma is offered the entry sgrub pa as a pa/ba element of
		// type 2.
		assertTrue(stripped, stripped.indexOf("sgrub pa/2") >= 0);
		// When pa really follows, sgrub pa is found whole as a plain entry and no pa/ba element is
		// added.
		assertEquals("sgrub pa|", describe(d.translateWord("sgrub pa", 0, Dictionary.DIRECTION_RIGHT)));
		// Text ending right after the stripped word offers nothing either.
		assertFalse(describe(d.translateWord("klu sgrub", 4, Dictionary.DIRECTION_BOTH))
			.indexOf("/2|") >= 0);
	}

	@Test
	public void translateAllMarksSecondaryAndIndentedWords() throws Exception {
		open(Ui.DICTIONARY, null);
		// The phrase comes with its particle, then rin as a secondary reading; po and che'i are
		// indented because the phrase already covers them, while klu stands on its own.
		assertEquals("rin po che/1|kyi/1|rin/2nd|po/indent|che'i/indent|klu|",
			describe(d.translateAll("rin po che'i klu")));
	}

	/**
	 * Names that differ only in case (rin and Rin), and po both alone and inside spo, so that the
	 * case and whole-word options each change the result.
	 */
	private static final String SEARCHED =
		"rin po che - precious jewel [RY]\nRin - Price [JV]\npo - suffix [GD]\n"
		+ "che - big, great [JV]\nspo - summit [RY]\n";

	private String search(String a, String b, int type, boolean all, boolean matchCase,
		boolean whole, boolean phonetic) {
		return describe(d.searchForEntries(new String[] {a, b}, new int[] {type, type}, all,
			matchCase, whole, phonetic));
	}

	@Test
	public void searchCombinesCriteriaCaseAndWholeWords() throws Exception {
		open(SEARCHED, null);
		// With any criterion enough, JEWEL matches jewel regardless of case and summit matches
		// separately, giving two entries in file order.
		assertEquals("rin po che|spo|", search("JEWEL", "summit", 0, false, false, false, false));
		// Requiring all criteria keeps only the entry that holds both rin and jewel.
		assertEquals("rin po che|", search("rin", "jewel", 0, true, false, false, false));
		// The empty second criterion adds no matches, so only the two entries containing rin in
		// any case are returned.
		assertEquals("rin po che|Rin|", search("rin", "", 0, false, false, false, false));
		// With case matched only Rin fits; rin po che has it in lower case.
		assertEquals("Rin|", search("Rin", "", 0, false, true, false, false));
		// Without whole words, po matches inside spo as well as the two entries that contain it as
		// a word.
		assertEquals("rin po che|po|spo|", search("po", "", 0, false, false, false, false));
		// Whole words drops spo, where po is only part of a longer word.
		assertEquals("rin po che|po|", search(" po ", "", 0, false, false, true, false));
	}

	@Test
	public void phoneticSearchMatchesNamesByMatchType() throws Exception {
		open(SEARCHED, null);
		// In phonetic mode only names are searched, so price, which appears only in Rin's
		// definition, finds nothing.
		assertEquals("", search("price", "", 0, false, false, false, true));
		assertEquals("rin po che|po|spo|", search("po", "", 0, false, false, false, true));
		// Match type 1, whole name, keeps only the entry named exactly po.
		assertEquals("po|", search("po", "", 1, false, false, false, true));
		// Type 2, beginning, matches rin po che and Rin, case ignored; type 3, end, below matches
		// rin po che and che.
		assertEquals("rin po che|Rin|", search("rin", "", 2, false, false, false, true));
		assertEquals("rin po che|che|", search("che", "", 3, false, false, false, true));
	}

	@Test
	public void searchStopsAt500WithMarker() throws Exception {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < 600; i++)
			b.append("ka" + i + " - letter\n");
		open(b.toString(), null);
		Vector found = d.searchForEntries(new String[] {"letter"}, new int[] {0}, false, false,
			false, false);
		// 600 entries match, but the result is cut at 500 and one marker element is appended,
		// giving 501.
		assertEquals(501, found.size());
		assertEquals("[Search returned more than 500 matches]",
			((TranslationElement) found.lastElement()).word.getName(false));
	}
}
