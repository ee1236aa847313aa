package tibetan.t3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tibetan.t3.Ui.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * One test a job of the main window, each through T3.main as a user would use it.
 */
public class JobsTest {

	@Before
	public void freshDictionary() {
		// A new process has a new singleton: closed, with both options on.
		Dictionary.getInstance().close();
		Dictionary.getInstance().isShowParticleModified = true;
		Dictionary.getInstance().isShowPaBaModified = true;
	}

	@After
	public void closeWindows() throws Exception {
		edt(new Runnable() {
			public void run() {
				Window[] w = Window.getWindows();
				for (int i = 0; i < w.length; i++)
					w[i].dispose();
			}
		});
	}

	private T3 tool() {
		return frame.getTool();
	}

	private String translate(String text, String button) throws Exception {
		setText(source(), text, 0, text.length());
		clickWait(Ui.button(button));
		return translation().getText();
	}

	@Test
	public void startOpensTheDefaultDictionaryWithTheChosenFilter() throws Exception {
		startOpen("[JV] entries");
		assertTrue(tool().isDictionaryOpen());
		// rin, che, lta and sang carry [JV]; the line without a separator is filtered out first.
		assertEquals(4, tool().getDictionary().getEntryCount());
		assertEquals(0, tool().getDictionary().getInvalidEntryCount());
		assertTrue(Ui.button("Close Dictionary").isEnabled());
	}

	@Test
	public void firstStartWritesDefaultsAndCancelOpensNothing() throws Exception {
		new File("properties/t3.properties").delete();
		start(null);
		answer("Open this dictionary now?", Integer.valueOf(JOptionPane.CANCEL_OPTION));
		sync();
		String stored = read(new File("properties/t3.properties"));
		assertTrue(stored.indexOf("DefaultDictionaryFilePath=dictionary/ry-dic2003.txt") >= 0);
		// The export chooser reads "Last" + "Translation" + "Directory".
		assertEquals("/documents", tool().getProperty("LastTranslationDirectory"));
		assertFalse(tool().isDictionaryOpen());
		assertFalse(Ui.button("Close Dictionary").isEnabled());
	}

	@Test
	public void missingDictionaryShowsErrorThenChooser() throws Exception {
		File d = write("dic/test.txt", DICTIONARY);
		start("DefaultDictionaryFilePath=dic/missing.txt\n");
		answer("Open this dictionary now?", "( All Entries )");
		answer("Unable to open dictionary", null);
		choose(d);
		answer("Open this dictionary now?", "( All Entries )");
		answer("Dictionary opened", null);
		assertEquals(18, tool().getDictionary().getEntryCount());
		assertEquals(1, tool().getDictionary().getInvalidEntryCount());
		assertEquals(d.getPath(), tool().getProperty("DefaultDictionaryFilePath"));
		assertEquals(d.getParent(), tool().getProperty("LastDictionaryDirectory"));
	}

	@Test
	public void openDictionaryConfirmsAndRemembersTheFile() throws Exception {
		startOpen("( All Entries )");
		File other = write("dic2/other.txt", "ka - first letter [RY]\nkha - mouth [RY]\n");
		click(Ui.button("Open Dictionary"));
		answer("A dictionary is already open", Integer.valueOf(JOptionPane.YES_OPTION));
		assertEquals(new File("dic/test.txt").getAbsoluteFile(), chooser().getSelectedFile());
		choose(other);
		answer("Open this dictionary now?", "( All Entries )");
		answer("Dictionary opened", null);
		assertEquals(2, tool().getDictionary().getEntryCount());
		String stored = read(new File("properties/t3.properties"));
		assertTrue(stored.indexOf("LastDictionaryDirectory=" + other.getParent()) >= 0);
		assertTrue(stored.indexOf("DefaultDictionaryFilePath=" + other.getPath()) >= 0);
	}

	@Test
	public void closeDictionaryThenTranslateReportsNoDictionary() throws Exception {
		startOpen("( All Entries )");
		clickWait(Ui.button("Close Dictionary"));
		assertFalse(tool().isDictionaryOpen());
		assertFalse(Ui.button("Close Dictionary").isEnabled());
		setText(source(), "rin po che", 0, 0);
		click(Ui.button("Translate All"));
		answer("There is no open dictionary", null);
		assertEquals("", translation().getText());
	}

	@Test
	public void translateWordExtendsLeftAndRightFromTheCaret() throws Exception {
		startOpen("( All Entries )");
		// The caret stands in "po", the middle syllable of "rin po che'i".
		setText(source(), "mgon po rin po che'i", 12, 12);
		clickWait(Ui.button("Translate Word"));
		String out = translation().getText();
		assertTrue(out, out.startsWith("[rin po che] - precious"));
		assertTrue(out, out.indexOf("[kyi] - Genitive") > 0);
		assertFalse(out, out.indexOf("mgon po") >= 0);
	}

	@Test
	public void translateSelectedTranslatesOnlyTheSelection() throws Exception {
		startOpen("( All Entries )");
		setText(source(), "klu sgrub phreng ba mgon po", 10, 19);
		clickWait(Ui.button("Translate Selected"));
		String out = translation().getText();
		assertTrue(out, out.startsWith("phreng ba - garland"));
		assertFalse(out, out.indexOf("klu") >= 0 || out.indexOf("mgon") >= 0);
		setText(source(), "klu sgrub", 0, 0);
		clickWait(Ui.button("Translate Selected"));
		assertEquals(out, translation().getText());
	}

	@Test
	public void translateAllPrintsEveryKindOfEntry() throws Exception {
		startOpen("( All Entries )");
		frame.setStatus("Busy");
		String out = translate("rin po che'i klu sgrub, rin po che", "Translate All");
		assertTrue(out, out.startsWith("[rin po che] - precious, jewel, see {nor bu} [RY]\n"
			+ "[kyi] - Genitive particle.  See {kyi}\n(rin) - price [JV]\n"));
		assertTrue(out, out.indexOf("{(sgrub pa)} - to accomplish") > 0);
		assertTrue(out, out.indexOf("\nrin po che - [See above]\n") > 0);
		assertTrue(out, out.endsWith("(che) - big [JV]\n\n"));
		assertTrue(find(frame, javax.swing.JLabel.class, "Ready") != null);
	}

	@Test
	public void optionsSwitchParticleAndPaBaEntriesEvenWithoutDictionary() throws Exception {
		File d = write("dic/test.txt", DICTIONARY);
		start("DefaultDictionaryFilePath=" + path(d) + "\n");
		answer("Open this dictionary now?", Integer.valueOf(JOptionPane.CANCEL_OPTION));
		clickWait(Ui.button("Particle Modified Entries"));
		clickWait(Ui.button("PA/BA Modified Entries"));
		click(Ui.button("Open Dictionary"));
		choose(d);
		answer("Open this dictionary now?", "( All Entries )");
		answer("Dictionary opened", null);
		String out = translate("rin po che'i klu sgrub, rin", "Translate All");
		assertFalse(out, out.indexOf("[kyi]") >= 0 || out.indexOf("{") >= 0);
		clickWait(Ui.button("Particle Modified Entries"));
		clickWait(Ui.button("PA/BA Modified Entries"));
		out = translate("rin po che'i klu sgrub, rin", "Translate All");
		assertTrue(out, out.indexOf("[kyi]") > 0 && out.indexOf("{(sgrub pa)}") > 0);
	}

	@Test
	public void searchDictionaryPrintsMatchesWithCriteriaHighlighted() throws Exception {
		startOpen("( All Entries )");
		clickWait(Ui.button("Search Dictionary"));
		Window dialog = frame.getOwnedWindows()[2];
		assertTrue(dialog.isShowing());
		javax.swing.JTextField jewel = (javax.swing.JTextField) find(dialog,
			javax.swing.JTextField.class, null);
		setText(jewel, "JEWEL", 0, 0);
		clickWait((javax.swing.AbstractButton) find(dialog, javax.swing.JButton.class, "Search"));
		String out = translation().getText();
		assertEquals("rin po che - precious, jewel, see {nor bu} [RY]\n\n", out);
		JTextPane pane = translation();
		int at = out.indexOf("jewel");
		assertEquals(new java.awt.Color(255, 255, 51), StyleConstants.getBackground(
			pane.getStyledDocument().getCharacterElement(at).getAttributes()));
	}

	@Test
	public void pullAppendsTheSelectedTranslationToTheSource() throws Exception {
		startOpen("( All Entries )");
		String out = translate("phreng ba", "Translate All");
		setText(translation(), out, 0, 11);
		clickWait(Ui.button("Pull Selected Text"));
		assertEquals("phreng ba\nphreng ba -\n", source().getText());
		assertEquals("phreng ba -", source().getSelectedText());
	}

	@Test
	public void clearEmptiesTheTranslation() throws Exception {
		startOpen("( All Entries )");
		translate("phreng ba klu", "Translate All");
		clickWait(Ui.button("Clear Translation"));
		assertEquals("", translation().getText());
	}

	@Test
	public void clickInTranslationSelectsNameOrReference() throws Exception {
		startOpen("( All Entries )");
		String out = translate("rin po che'i", "Translate All");
		JTextPane pane = translation();
		setText(pane, out, 3, 3);
		mouse(pane, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1);
		assertEquals("rin po che", pane.getSelectedText());
		int ref = out.indexOf("nor bu") + 2;
		setText(pane, out, ref, ref);
		mouse(pane, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1);
		assertEquals("nor bu", pane.getSelectedText());
	}
}
