/*
 * Drives the whole program through T3.main, one test for each job a user can do in the main
 * window: starting with or without stored properties, opening, closing and searching the
 * dictionary, the translate buttons, pulling and clearing text, exporting, find, the edit menu,
 * the notepad, the About boxes, toolbar stacking and the right-click popups. Helpers from Ui start
 * the program, click buttons, answer option panes by their message, pick files in choosers and
 * read back texts and files. Before each test the dictionary singleton is closed and its options
 * turned back on, and after it every window is disposed, so no test sees state left by another in
 * the same JVM.
 */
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
		// Disposal runs on the event thread; Window.getWindows also returns hidden windows such as
		// the notepad and dialogs, so those are released as well.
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

	/**
	 * Puts the text in the source pane with all of it selected, clicks the named button, waits for
	 * the job, and returns what the translation pane then holds.
	 */
	private String translate(String text, String button) throws Exception {
		setText(source(), text, 0, text.length());
		clickWait(Ui.button(button));
		return translation().getText();
	}

	@Test
	public void startOpensTheDefaultDictionaryWithTheChosenFilter() throws Exception {
		// The filter is picked from the choices offered at start; choosing [JV] entries restricts
		// what is loaded.
		startOpen("[JV] entries");
		assertTrue(tool().isDictionaryOpen());
		// rin, che, lta and sang carry [JV]; the line without a separator is filtered out first.
		assertEquals(4, tool().getDictionary().getEntryCount());
		// No invalid lines, because the line without a separator carries no [JV] tag and is
		// dropped by the filter before it is checked.
		assertEquals(0, tool().getDictionary().getInvalidEntryCount());
		assertTrue(Ui.button("Close Dictionary").isEnabled());
	}

	@Test
	public void firstStartWritesDefaultsAndCancelOpensNothing() throws Exception {
		// With the properties file gone, start-up writes the defaults itself.
		new File("properties/t3.properties").delete();
		start(null);
		answer("Open this dictionary now?", Integer.valueOf(JOptionPane.CANCEL_OPTION));
		sync();
		String stored = read(new File("properties/t3.properties"));
		// The default dictionary path is stored even though the user cancelled opening it.
		assertTrue(stored.indexOf("DefaultDictionaryFilePath=dictionary/ry-dic2003.txt") >= 0);
		// The export chooser reads "Last" + "Translation" + "Directory".
		assertEquals("/documents", tool().getProperty("LastTranslationDirectory"));
		assertFalse(tool().isDictionaryOpen());
		assertFalse(Ui.button("Close Dictionary").isEnabled());
	}

	@Test
	public void missingDictionaryShowsErrorThenChooser() throws Exception {
		// The real file the chooser will be given once the missing default has failed.
		File d = write("dic/test.txt", DICTIONARY);
		start("DefaultDictionaryFilePath=dic/missing.txt\n");
		// A filter is asked for first; only then does opening the missing file fail, an error is
		// shown, and a chooser follows.
		answer("Open this dictionary now?", "( All Entries )");
		answer("Unable to open dictionary", null);
		choose(d);
		answer("Open this dictionary now?", "( All Entries )");
		answer("Dictionary opened", null);
		// The shared test dictionary holds 18 entries and one invalid line.
		assertEquals(18, tool().getDictionary().getEntryCount());
		assertEquals(1, tool().getDictionary().getInvalidEntryCount());
		// Opening through the chooser makes the chosen file the new default and its folder the
		// last dictionary directory.
		assertEquals(d.getPath(), tool().getProperty("DefaultDictionaryFilePath"));
		assertEquals(d.getParent(), tool().getProperty("LastDictionaryDirectory"));
	}

	@Test
	public void openDictionaryConfirmsAndRemembersTheFile() throws Exception {
		startOpen("( All Entries )");
		File other = write("dic2/other.txt", "ka - first letter [RY]\nkha - mouth [RY]\n");
		click(Ui.button("Open Dictionary"));
		// With a dictionary already open, Open Dictionary asks before going on; after Yes the
		// chooser starts on the file that is open.
		answer("A dictionary is already open", Integer.valueOf(JOptionPane.YES_OPTION));
		assertEquals(new File("dic/test.txt").getAbsoluteFile(), chooser().getSelectedFile());
		choose(other);
		answer("Open this dictionary now?", "( All Entries )");
		answer("Dictionary opened", null);
		assertEquals(2, tool().getDictionary().getEntryCount());
		String stored = read(new File("properties/t3.properties"));
		// Both properties are already in the file on disk when the open finishes, not only in
		// memory.
		assertTrue(stored.indexOf("LastDictionaryDirectory=" + other.getParent()) >= 0);
		assertTrue(stored.indexOf("DefaultDictionaryFilePath=" + other.getPath()) >= 0);
	}

	@Test
	public void closeDictionaryThenTranslateReportsNoDictionary() throws Exception {
		startOpen("( All Entries )");
		// Closing also disables the Close Dictionary button, checked below.
		clickWait(Ui.button("Close Dictionary"));
		assertFalse(tool().isDictionaryOpen());
		assertFalse(Ui.button("Close Dictionary").isEnabled());
		setText(source(), "rin po che", 0, 0);
		// A plain click rather than clickWait, because the message about the missing dictionary
		// blocks until it is answered.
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
		// The caret's phrase is printed first in square brackets with its particle after it; mgon
		// po, to the left, is never reached.
		assertTrue(out, out.startsWith("[rin po che] - precious"));
		assertTrue(out, out.indexOf("[kyi] - Genitive") > 0);
		assertFalse(out, out.indexOf("mgon po") >= 0);
	}

	@Test
	public void translateSelectedTranslatesOnlyTheSelection() throws Exception {
		startOpen("( All Entries )");
		// Offsets 10 to 19 select exactly phreng ba.
		setText(source(), "klu sgrub phreng ba mgon po", 10, 19);
		clickWait(Ui.button("Translate Selected"));
		String out = translation().getText();
		assertTrue(out, out.startsWith("phreng ba - garland"));
		assertFalse(out, out.indexOf("klu") >= 0 || out.indexOf("mgon") >= 0);
		// With an empty selection the second click changes nothing, so the translation stays as
		// before.
		setText(source(), "klu sgrub", 0, 0);
		clickWait(Ui.button("Translate Selected"));
		assertEquals(out, translation().getText());
	}

	@Test
	public void translateAllPrintsEveryKindOfEntry() throws Exception {
		startOpen("( All Entries )");
		// Busy is set beforehand so the last check can show that the job puts Ready back in the
		// status bar.
		frame.setStatus("Busy");
		String out = translate("rin po che'i klu sgrub, rin po che", "Translate All");
		// A particle-modified phrase appears in square brackets, its particle on the next line,
		// and the secondary reading rin in parentheses.
		assertTrue(out, out.startsWith("[rin po che] - precious, jewel, see {nor bu} [RY]\n"
			+ "[kyi] - Genitive particle.  See {kyi}\n(rin) - price [JV]\n"));
		// The pa/ba entry offered for the bare sgrub is printed in braces around parentheses.
		assertTrue(out, out.indexOf("{(sgrub pa)} - to accomplish") > 0);
		// The second rin po che points back to its first printing instead of repeating the
		// definition.
		assertTrue(out, out.indexOf("\nrin po che - [See above]\n") > 0);
		// The translation ends with che in parentheses and a blank line.
		assertTrue(out, out.endsWith("(che) - big [JV]\n\n"));
		assertTrue(find(frame, javax.swing.JLabel.class, "Ready") != null);
	}

	@Test
	public void optionsSwitchParticleAndPaBaEntriesEvenWithoutDictionary() throws Exception {
		File d = write("dic/test.txt", DICTIONARY);
		// The default file exists but opening it is cancelled, so both options are switched below
		// with no dictionary open.
		start("DefaultDictionaryFilePath=" + path(d) + "\n");
		answer("Open this dictionary now?", Integer.valueOf(JOptionPane.CANCEL_OPTION));
		// Each click turns an option off; the setting must still hold for the dictionary opened
		// afterwards.
		clickWait(Ui.button("Particle Modified Entries"));
		clickWait(Ui.button("PA/BA Modified Entries"));
		click(Ui.button("Open Dictionary"));
		choose(d);
		answer("Open this dictionary now?", "( All Entries )");
		answer("Dictionary opened", null);
		String out = translate("rin po che'i klu sgrub, rin", "Translate All");
		// With both options off there are no square-bracket particle entries and no braces at all.
		assertFalse(out, out.indexOf("[kyi]") >= 0 || out.indexOf("{") >= 0);
		clickWait(Ui.button("Particle Modified Entries"));
		clickWait(Ui.button("PA/BA Modified Entries"));
		// Turned back on, both kinds of entry return for the same text.
		out = translate("rin po che'i klu sgrub, rin", "Translate All");
		assertTrue(out, out.indexOf("[kyi]") > 0 && out.indexOf("{(sgrub pa)}") > 0);
	}

	@Test
	public void searchDictionaryPrintsMatchesWithCriteriaHighlighted() throws Exception {
		startOpen("( All Entries )");
		clickWait(Ui.button("Search Dictionary"));
		Window dialog = owned(tibetan.t3.visual.DictionarySearch.class);
		assertTrue(dialog.isShowing());
		java.awt.Container fields = find(dialog, javax.swing.JTextField.class, null).getParent();
		// The criteria panel is a grid of field and combo pairs, so components 0 and 2 are the
		// first two fields and 1 is the first combo.
		setText((javax.swing.JTextField) fields.getComponent(0), "rin", 0, 0);
		setText((javax.swing.JTextField) fields.getComponent(2), "JEWEL", 0, 0);
		click(dialog, "Match all criteria");
		click(dialog, "Search");
		String out = translation().getText();
		// Only rin po che holds both criteria; the output ends with a blank line.
		assertEquals("rin po che - precious, jewel, see {nor bu} [RY]\n\n", out);
		JTextPane pane = translation();
		// Matched criteria get this background, checked at jewel and at offset 0, where rin begins
		// the name.
		java.awt.Color hilight = new java.awt.Color(255, 255, 51);
		assertEquals(hilight, StyleConstants.getBackground(
			pane.getStyledDocument().getCharacterElement(out.indexOf("jewel")).getAttributes()));
		assertEquals(hilight, StyleConstants.getBackground(
			pane.getStyledDocument().getCharacterElement(0).getAttributes()));
		// Tibetan names only: "jewel" is in no name, so nothing matches all criteria.
		click(dialog, "Tibetan names only");
		click(dialog, "Search");
		// A search that matches nothing only appends a newline to what was printed before.
		assertEquals(out + "\n", translation().getText());
	}

	@Test
	public void pullAppendsTheSelectedTranslationToTheSource() throws Exception {
		startOpen("( All Entries )");
		String out = translate("phreng ba", "Translate All");
		// Offsets 0 to 11 select phreng ba - at the start of the first output line.
		setText(translation(), out, 0, 11);
		clickWait(Ui.button("Pull Selected Text"));
		// The pulled text is appended on a new line after the source and left selected there.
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
		// The caret goes inside [rin po che]; a click selects the name without its brackets.
		setText(pane, out, 3, 3);
		mouse(pane, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1);
		assertEquals("rin po che", pane.getSelectedText());
		// Two characters into nor bu within its braces; the click selects the reference without
		// the braces.
		int ref = out.indexOf("nor bu") + 2;
		setText(pane, out, ref, ref);
		mouse(pane, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1);
		assertEquals("nor bu", pane.getSelectedText());
	}

	@Test
	public void exportWritesHtmlAndPlainTextFiles() throws Exception {
		startOpen("( All Entries )");
		String out = translate("rin po che'i klu sgrub, rin", "Translate All");
		new File("export").mkdirs();
		new File("export/out.html").delete();
		new File("export/out.txt").delete();
		click(Ui.button("Translation to HTML"));
		// The chooser is given a name without an extension, and the export adds .html.
		choose(new File("export/out").getAbsoluteFile());
		sync();
		String html = read(new File("export/out.html"));
		assertTrue(html, html.startsWith("<html>\n<head>"));
		// The header names the exported file, then the dictionary's absolute path and filter.
		assertTrue(html, html.indexOf("(out.html)<br>[" + new File("dic/test.txt").getAbsolutePath()
			+ ", ( All Entries )]<br><br>") > 0);
		assertTrue(html, html.indexOf("<pre>\nrin po che'i klu sgrub, rin</pre>") > 0);
		// Particle-modified entries get class one and id prt, with the name and the reference in
		// their own spans.
		assertTrue(html, html.indexOf("<p class=\"one\" id=\"prt\"><span class=\"word\">[rin po che]"
			+ "</span> - precious, jewel, see <span class=\"ref\">{nor bu}</span> [RY]</p>\n") > 0);
		// The pa/ba entry gets class two and id paba, and the next entry opens a class one
		// paragraph.
		assertTrue(html, html.indexOf("<p class=\"two\" id=\"paba\"><span class=\"word\">{(sgrub pa)}"
			+ "</span> - to accomplish [RY]</p>\n<p class=\"one\">") > 0);
		assertTrue(html, html.endsWith("<hr>\n</td></tr></table>\n</body>\n</html>"));
		click(Ui.button("Translation to Plain Text"));
		choose(new File("export/out").getAbsoluteFile());
		sync();
		// The plain text file is a title line, the file name, the dictionary name, the source text
		// between rules, and then the translation exactly as in the pane.
		assertEquals("Tibetan Translation Tool v1.2\n(out.txt)\n" + tool().getDictionaryName()
			+ "\n\n\n_______________________________\n\nrin po che'i klu sgrub, rin"
			+ "\n_______________________________\n\n\n" + out, read(new File("export/out.txt")));
	}

	@Test
	public void findSearchesOnAndOffersToWrap() throws Exception {
		startOpen("( All Entries )");
		// Matches for ka ignoring case are at 0, at 7 (KA) and at 10; kha does not contain ka.
		setText(source(), "ka kha KA ka", 0, 0);
		clickWait(Ui.button("Find"));
		Window dialog = owned(tibetan.t3.visual.FindDialog.class);
		setText((javax.swing.JTextField) find(dialog, javax.swing.JTextField.class, null), "ka", 0, 0);
		// The first search starts from the dialog; the frame's own Find Next then goes on with the
		// dialog's settings.
		click(dialog, "Find Next");
		assertEquals(0, source().getSelectionStart());
		clickWait(Ui.button("Find Next"));
		assertEquals(7, source().getSelectionStart());
		clickWait(Ui.button("Find Next"));
		assertEquals(10, source().getSelectionStart());
		// Past the last match the user is asked whether to start over; Yes finds the match at 0
		// again.
		click(Ui.button("Find Next"));
		answer("Start from beginning", Integer.valueOf(JOptionPane.YES_OPTION));
		sync();
		assertEquals(0, source().getSelectionStart());
		// With case matched, the next match after 0 skips KA at 7 and lands on 10.
		click(dialog, "Match case");
		click(dialog, "Find Next");
		assertEquals(10, source().getSelectionStart());
		// No translation has been made, so the translation pane holds no match: after the wrap
		// question comes a not-found message.
		click(dialog, "Find in translation");
		click(dialog, "Find Next");
		answer("Start from beginning", Integer.valueOf(JOptionPane.YES_OPTION));
		answer("not found in entire document", null);
	}

	@Test
	public void editMenuDeletesUndoesAndRedoes() throws Exception {
		startOpen("( All Entries )");
		// Delete acts on the text component that last had focus when the menu is the source, so
		// the source pane is focused first.
		focus(source());
		setText(source(), "abc def", 0, 3);
		clickWait(Ui.button("Delete"));
		assertEquals(" def", source().getText());
		assertTrue(Ui.button("Undo").isEnabled());
		clickWait(Ui.button("Undo"));
		assertEquals("abc def", source().getText());
		assertTrue(Ui.button("Redo").isEnabled());
		clickWait(Ui.button("Redo"));
		assertEquals(" def", source().getText());
		clickWait(Ui.button("Select All"));
		assertEquals(" def", source().getSelectedText());
		clickWait(Ui.button("Cut"));
		assertEquals("", source().getText());
		clickWait(Ui.button("Paste"));
		// Two pastes of the cut text give the cut text twice.
		clickWait(Ui.button("Paste"));
		assertEquals(" def def", source().getText());
	}

	@Test
	public void notepadSavesAsTxtAndRefusesLargeFiles() throws Exception {
		startOpen("( All Entries )");
		clickWait(Ui.button("Toggle Notepad"));
		Window notepad = owned(tibetan.t3.visual.NotepadDialog.class);
		assertTrue(notepad.isShowing());
		javax.swing.JTextArea text = (javax.swing.JTextArea) find(notepad,
			javax.swing.JTextArea.class, null);
		// Typing marks the title with an asterisk after the default name Untitled.txt.
		setText(text, "om mani", 0, 0);
		assertTrue(((java.awt.Dialog) notepad).getTitle().endsWith("Untitled.txt *"));
		new File("notes").mkdirs();
		new File("notes/mantra.txt").delete();
		click(notepad, "Save As ...");
		// Saving appends .txt to the chosen name, and the title then shows that name with no
		// asterisk.
		choose(new File("notes/mantra").getAbsoluteFile());
		sync();
		assertEquals("om mani", read(new File("notes/mantra.txt")));
		assertEquals("Notepad - mantra.txt", ((java.awt.Dialog) notepad).getTitle());
		StringBuffer big = new StringBuffer();
		// 33 times 1024 characters, enough for the notepad to refuse the file and keep its text.
		for (int i = 0; i < 33 * 1024; i++)
			big.append('a');
		File bigFile = write("notes/big.txt", big.toString());
		click(notepad, "Open ...");
		choose(bigFile);
		answer("File is too large", null);
		sync();
		assertEquals("om mani", text.getText());
	}

	@Test
	public void aboutAndAboutDictionary() throws Exception {
		startOpen("( All Entries )");
		click(Ui.button("About"));
		Window about = owned(tibetan.t3.visual.AboutDialog.class);
		// The modal About dialog is shown from a click that does not wait, so this polls up to 100
		// times 20 milliseconds for it to appear.
		for (int i = 0; i < 100 && !about.isShowing(); i++)
			Thread.sleep(20);
		click(about, "OK");
		assertFalse(about.isShowing());
		click(Ui.button("About Dictionary"));
		// The message is read before the pane is dismissed.
		String info = String.valueOf(pane("Dictionary Name").getMessage());
		answer("Dictionary Name", null);
		// The 18 entries hold 21 unique syllables.
		assertTrue(info, info.indexOf("Filter : ( All Entries )\nEntries : 18\nInvalid Entries : 1"
			+ "\nUnique Syllables : 21\n") > 0);
		// A failed open after Close leaves the closed singleton in place: still no dictionary.
		clickWait(Ui.button("Close Dictionary"));
		click(Ui.button("Open Dictionary"));
		choose(new File("dic/missing.txt").getAbsoluteFile());
		answer("Open this dictionary now?", "( All Entries )");
		answer("Unable to open dictionary", null);
		// Giving the chooser no file after the error ends the open with nothing opened.
		choose(null);
		sync();
		click(Ui.button("About Dictionary"));
		answer("No Open Dictionary", null);
	}

	@Test
	public void toolbarStackKeepsMenuAndPopupInStep() throws Exception {
		startOpen("( All Entries )");
		javax.swing.JToolBar bar = (javax.swing.JToolBar) find(frame.getContentPane(),
			javax.swing.JToolBar.class, null);
		// Horizontal stacking gives the toolbar's parent a BoxLayout and vertical stacking a
		// GridLayout.
		clickWait(Ui.button("Stack Horizontal"));
		assertTrue(bar.getParent().getLayout() instanceof javax.swing.BoxLayout);
		// A right-button release on the toolbar opens its popup, whose stacking choice mirrors the
		// menu's.
		mouse(bar, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3);
		javax.swing.JPopupMenu popup = popup();
		assertTrue(((javax.swing.AbstractButton) find(popup, javax.swing.AbstractButton.class,
			"Stack Horizontal")).isSelected());
		// Choosing in the popup changes the layout and also selects the matching menu item.
		clickWait((javax.swing.AbstractButton) find(popup, javax.swing.AbstractButton.class,
			"Stack Vertical"));
		assertTrue(bar.getParent().getLayout() instanceof java.awt.GridLayout);
		assertTrue(Ui.button("Stack Vertical").isSelected());
	}

	@Test
	public void rightClickOpensEditAndTranslationPopups() throws Exception {
		startOpen("( All Entries )");
		translate("klu", "Translate All");
		// The source pane's popup carries the edit actions, including Delete.
		mouse(source(), MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3);
		javax.swing.JPopupMenu popup = popup();
		assertTrue(find(popup, javax.swing.JMenuItem.class, "Delete") != null);
		popup.setVisible(false);
		mouse(translation(), MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3);
		popup = popup();
		assertTrue(find(popup, javax.swing.JMenuItem.class, "Pull") != null);
		// The translation pane's popup has its own actions; Clear empties the pane as the button
		// does.
		clickWait((javax.swing.AbstractButton) find(popup, javax.swing.JMenuItem.class, "Clear"));
		assertEquals("", translation().getText());
	}
}
