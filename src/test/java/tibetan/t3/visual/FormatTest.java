/*
 * Drives the running program's frame with no dictionary open: the class starts it once, and every
 * test shares that frame through Ui. It checks how formatLine marks up HTML and plain export
 * lines, the source excerpt formatHeader writes, and how the export buttons name files and confirm
 * a replacement. Tests change the source and translation text, so each sets what it needs.
 */
package tibetan.t3.visual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tibetan.t3.Ui.*;

import java.io.File;

import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tibetan.t3.Ui;

/**
 * How T3Frame formats an export and how VisualToolkit names and replaces its file.
 */
public class FormatTest {

	@BeforeClass
	public static void startWithoutDictionary() throws Exception {
		// Cancelling the prompt leaves no dictionary open, which the header test expects as "[No
		// open dictionary.]".
		start("DefaultDictionaryFilePath=dic/none.txt\n");
		answer("Open this dictionary now?", Integer.valueOf(JOptionPane.CANCEL_OPTION));
	}

	@AfterClass
	public static void close() throws Exception {
		frame.dispose();
	}

	private String html(String line) {
		// Embeds the line between two others and passes the range from its first character through
		// its newline: for "ka - a" the text is "x\nka - a\ny" and the range 2 to 9 covers "ka -
		// a\n".
		return frame.formatLine("x\n" + line + "\ny", 2, 2 + line.length() + 1, VisualToolkit.EXPORT_HTML);
	}

	@Test
	public void htmlLineGetsClassIdAndReferenceSpans() {
		assertEquals("<p class=\"one\"><span class=\"word\">ka</span> - a <span class=\"ref\">"
			+ "{kha}</span> b</p>\n", html("ka - a {kha} b"));
		assertEquals("<p class=\"two\"><span class=\"word\">(ka)</span> - a</p>\n", html("(ka) - a"));
		assertEquals("<p class=\"one\" id=\"prt\"><span class=\"word\">[ka]</span> - a</p>\n",
			html("[ka] - a"));
		assertEquals("<p class=\"two\" id=\"paba\"><span class=\"word\">{(ka)}</span> - a</p>\n",
			html("{(ka)} - a"));
		// A '}' before any '{' closes a reference that began before the line.
		assertEquals("<p class=\"one\"><span class=\"word\">ka</span> - <span class=\"ref\">a}"
			+ "</span> b</p>\n", html("ka - a} b"));
		// An empty line becomes a rule, and a line without " - " is copied unchanged.
		assertEquals("<hr>\n", html(""));
		assertEquals("no separator\n", html("no separator"));
		assertEquals("ka - a\n", frame.formatLine("ka - a\n", 0, 7, VisualToolkit.EXPORT_PLAIN));
	}

	@Test
	public void headerCutsTheSourceAt512Characters() throws Exception {
		StringBuffer text = new StringBuffer();
		// The first 512 characters are 'a' and the rest 'b', so finding "ab" would show that the
		// excerpt ran past the cut.
		for (int i = 0; i < 600; i++)
			text.append(i < 512 ? 'a' : 'b');
		setText(source(), text.toString(), 0, 0);
		String cut = text.substring(0, 512) + " ...";
		String plain = frame.formatHeader("t.txt", VisualToolkit.EXPORT_PLAIN);
		assertTrue(plain.startsWith("Tibetan Translation Tool v1.2\n(t.txt)\n[No open dictionary.]\n"));
		assertTrue(plain.indexOf(cut) > 0 && plain.indexOf("ab") < 0);
		String html = frame.formatHeader("t.html", VisualToolkit.EXPORT_HTML);
		assertTrue(html.indexOf("<pre>\n" + cut + "</pre>") > 0);
		setText(source(), "", 0, 0);
		assertFalse(frame.formatHeader("t.html", VisualToolkit.EXPORT_HTML).indexOf("<pre>") >= 0);
	}

	@Test
	public void exportKeepsKnownSuffixesAndAsksBeforeReplacing() throws Exception {
		setText(source(), "ka", 0, 0);
		setText(translation(), "ka - a\n", 0, 0);
		File dir = new File("suffix").getAbsoluteFile();
		dir.mkdirs();
		// Deleting the file first means no replace prompt appears, and reading page.htm back shows
		// that the .htm suffix is kept as chosen.
		new File(dir, "page.htm").delete();
		click(Ui.button("Translation to HTML"));
		choose(new File(dir, "page.htm"));
		sync();
		assertTrue(read(new File(dir, "page.htm")).endsWith("</html>"));
		File notes = write("suffix/notes.TXT", "old");
		click(Ui.button("Translation to Plain Text"));
		choose(notes);
		// Answering No must leave the old contents; the upper-case .TXT suffix is kept, since the
		// same file is read back.
		answer("Replace file", Integer.valueOf(JOptionPane.NO_OPTION));
		sync();
		assertEquals("old", read(notes));
		click(Ui.button("Translation to Plain Text"));
		choose(notes);
		answer("Replace file", Integer.valueOf(JOptionPane.YES_OPTION));
		sync();
		assertTrue(read(notes).endsWith("\nka - a\n"));
	}
}
