/*
 * Builds the main window: an editable source text area above a read-only translation pane in a
 * vertical split, plus a status label, menus, two toolbars and three popup menus. Each menu item,
 * button and mouse listener created in initComponents forwards to a small handler. That handler
 * either calls the tool object passed to the constructor, opens one of the dialogs, or fires one
 * of the shared static edit actions. The constructor must run initComponents first, because every
 * later step uses the component fields it creates. The isFirstSearch flag carries state from one
 * find call to the next. Export goes through VisualToolkit.saveAs, and the Saveable methods here
 * build the header, each line and the footer of the plain-text or HTML output.
 */
package tibetan.t3.visual;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import tibetan.t3.T3;
import tibetan.t3.TranslationWriter;

/**
 * The main frame and the Saveable target for translation export; it keeps no file path, so only
 * the three format methods do any work.
 */
public class T3Frame extends JFrame implements Saveable {
    private JToolBar jToolBar1 = new javax.swing.JToolBar();

    /**
     * Popup ids for showPopup: POPUP_TOOLBAR selects the toolbar popup, POPUP_TRANSLATION the
     * translation popup, and any other value, including POPUP_EDIT, falls back to the edit popup.
     */
    public static final int POPUP_EDIT = 0;
    public static final int POPUP_TOOLBAR = 1;
    public static final int POPUP_TRANSLATION = 2;

    /**
     * The DefaultEditorKit actions are TextActions, so when a menu item or button fires them they
     * act on the text component that last had focus, and one static instance serves both text
     * areas.
     */
    public static final Action ACTION_COPY = new DefaultEditorKit.CopyAction();
    public static final Action ACTION_CUT = new DefaultEditorKit.CutAction();
    public static final Action ACTION_PASTE = new DefaultEditorKit.PasteAction();
    public static final Action ACTION_DELETE = new DeleteAction();
    /**
     * Not final: initActions fills this from the source area's action list, and each new frame
     * overwrites it; it stays null if no action named "select-all" is found.
     */
    public static Action ACTION_SELECTALL;

    /**
     * The dialogs are created in the constructor after initComponents, with this frame as their
     * owner.
     */
    private AboutDialog aboutDialog;
    private FindDialog findDialog;
    private DictionarySearch searchDialog;
    private NotepadDialog notepad;
    /**
     * Created last in the constructor because it takes the undo and redo menu items and buttons
     * that initComponents builds.
     */
    private UndoHandler undoHandler;

    private T3 tool;
    /**
     * True means the next miss in find offers to wrap to the start; false means a wrapped search
     * is under way, so a second miss reports the text as missing from the whole document.
     */
    private boolean isFirstSearch = true;

    /**
     * A relative path, so ImageIcon resolves it against the process's working directory, as it
     * does the toolbar icon paths in initComponents.
     */
    private static final String AHLOGO_FILEPATH = "images/ah.gif";

    /**
     * Blocks construction without a tool, since nearly every action handler dereferences the tool
     * field.
     */
    private T3Frame() {}

    /**
     * Construct T3Frame with T3 tool
     */
    public T3Frame(T3 tool) {
        // construct T3Frame
        this.tool = tool;
        // Must run before anything below, because every component field is null until
        // initComponents assigns it.
        initComponents();

        // set additional properties
        ImageIcon imgAhLogo = new ImageIcon(AHLOGO_FILEPATH);
        setIconImage(imgAhLogo.getImage());

        // initialize text area with a romanized verse
        jTextArea1.setText("Tibetan Translation Tool v1.2\n\nbrda sprod pa dag ji lta bur \\ yi ge phyi mo klog 'jug ltar \\"
                + "\nte bzhin sangs rgyas gdul bya la \\ ji tsam bzod pa'i chos ston do \\\\"
                + "\n(mgon po klu sgrub, rin po che'i phreng ba)");
        // Selecting the sample text lets the first keystroke replace it.
        jTextArea1.selectAll();
        jTextArea1.requestFocus();

        // initialize actions and set bounds of this frame
        initActions();
        // initActions reads jTextArea1's actions, so it needs the components built. initBounds
        // restores saved bounds or falls back to a default size and position.
        initBounds();

        // initiate Dialog objects
        aboutDialog = new AboutDialog(this, AHLOGO_FILEPATH);
        findDialog = new FindDialog(this);
        searchDialog = new DictionarySearch(this);
        notepad = new NotepadDialog(this);

        // initialize undo management
        undoHandler = new UndoHandler(jMenuItem3, jMenuItem6, jButton11, jButton12);
        // The listener is registered after setText on the text area, so the sample text is not
        // recorded as an undoable edit. Clearing the translation pane is not recorded either,
        // because only the source document is watched.
        jTextArea1.getDocument().addUndoableEditListener(undoHandler);
    }

    /**
     * Get the T3 main tool object.
     */
    public T3 getTool() {
        return tool;
    }
    
    /**
     * Get a translation writer for the translation text pane.
     */
    public TranslationWriter getTranslationWriter() {
        // Builds a new writer around the translation pane on every call; callers get no shared
        // writer instance.
        return new TranslationWriter(jTextPane1);
    }

    /**
     * Output status mesage to status bar.
     */
    public void setStatus(String s) {
        jLabel2.setText(s);
        // Revalidating lets the label resize to fit the new text inside the FlowLayout status
        // panel before it repaints.
        jLabel2.revalidate();
        jLabel2.repaint();
    }

    /**
     * Return true if a dictionary is chosen and opened.  Return false and pop
     * up an error message dialog.  Message will be appended with a note that
     * there is no open dictionary.
     */
    public boolean assertDictionaryIsOpen(String message) {
        // The check is delegated to tool.isDictionaryOpen. On failure, the error dialog shows the
        // caller's message followed by the fixed note, then false is returned.
        if (tool.isDictionaryOpen()) {
            return true;
        } else {
            JOptionPane.showMessageDialog(this, message+"\n\n"+"There is no open dictionary."+"\n\n", " Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Set enabled "close dictionary" menu item and button on toolbar according to argument
     */
    public void setMenuCloseDictionaryEnabled(boolean enabled) {
        // Keeps the File menu item and the toolbar button in step; both start disabled in
        // initComponents.
        jMenuItem22.setEnabled(enabled);
        jButton17.setEnabled(enabled);
    }

    /**
     * Find as directed by find dialog
     */
    public void find() {
        String toFind = findDialog.getText();
        // An empty search string returns at once and leaves isFirstSearch unchanged.
        if (toFind.length() == 0) return;

        boolean matchCase = findDialog.isMatchCase();
        JTextComponent jc;
        // The find dialog picks the source area; otherwise the translation pane is searched.
        if (findDialog.isFindInText1()) jc = jTextArea1;
        else jc = jTextPane1;

        jc.requestFocus();
        // The search starts at the caret. After a hit the caret sits at the end of the match, so
        // the next call continues past it. Example: content "abcabc", search "bc", caret 0 finds 1
        // and selects 1..3; the next call searches from 3 and finds 4.
        int caretPos = jc.getCaretPosition();
        Document doc = jc.getDocument();
        String content;
        try {
            // The whole document is read as one string so indexOf can scan it. A read failure
            // prints the trace and hides the find dialog.
            content = doc.getText(0,doc.getLength());
        } catch (BadLocationException e) {
            e.printStackTrace();
            findDialog.setVisible(false);
            return;
        }

        // Case-insensitive search lowercases both the needle and the content, so indices in the
        // lowercased copy are used directly as document positions.
        if ( ! matchCase) {
            toFind = toFind.toLowerCase();
            content = content.toLowerCase();
        }
        int resultPos = content.indexOf(toFind,caretPos);
        // On a miss with isFirstSearch true, the user is asked whether to wrap. On yes, the caret
        // moves to 0, the flag is cleared and find recurses once. That nested call either finds
        // the text and resets the flag, or takes the else branch, reports the miss and resets the
        // flag. At most one nested call happens. Answering no leaves the flag true.
        if (resultPos < 0) {
            if (isFirstSearch) {
                if (JOptionPane.showConfirmDialog(this, "Search text not found from cursor." + "\n\n" + "Start from beginning of document?    " + "\n\n", " Not Found", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                    jc.setCaretPosition(0);
                    isFirstSearch = false;
                    find();
                }
            } else {
                JOptionPane.showMessageDialog(this, "Search text not found in entire document." + "    " + "\n\n", " Not Found", JOptionPane.PLAIN_MESSAGE);
                isFirstSearch = true;
            }
        } else {
            isFirstSearch = true;
            // setCaretPosition then moveCaretPosition leaves the mark at the match start and the
            // caret at its end, which selects the match.
            jc.setCaretPosition(resultPos);
            jc.moveCaretPosition(resultPos+toFind.length());
        }
    }

    /**
     * Store main frame bounds to property for next rerun
     */
    public void storePropertiesBounds() {
        // Hands both this frame's bounds and the notepad dialog's bounds to the tool in one call;
        // exit and finalize both use it.
        tool.storePropertiesBounds(getBounds(), notepad.getBounds());
    }

    /**
     * Get location of divider line
     */
    public int getDividerLocation() {
        // Pixel position of the split pane divider, which starts at 120 in initComponents.
        return jSplitPane1.getDividerLocation();
    }

    /**
     * Set location of divider line
     */
    public void setDividerLocation(int i) {
        jSplitPane1.setDividerLocation(i);
    }

    /**
     * Set text area 1 to be focused
     */
    public void requestFocusText1() {
        jTextArea1.requestFocus();
    }

    //-----------------   ACTION METHODS   -------------------------------------

    /**
     * Translate word at cursor position
     */
    private void translateWord() {
        // Each translate action first checks that a dictionary is open and returns early after the
        // error dialog if not.
        if ( ! assertDictionaryIsOpen("Unable to translate.")) return;

        String text = jTextArea1.getText();
        // The selection start is passed as the cursor position, together with the full source
        // text, so with no selection it is simply the caret offset.
        int cursorPos = jTextArea1.getSelectionStart();
        tool.translateWord(text, cursorPos);
    }

    /**
     * Translate all text
     */
    private void translateAll() {
        if ( ! assertDictionaryIsOpen("Unable to translate.")) return;

        // Passes the entire source text to tool.translateAll.
        tool.translateAll(jTextArea1.getText());
    }

    /**
     * Translate selected text
     */
    private void translateSelected() {
        if ( ! assertDictionaryIsOpen("Unable to translate.")) return;

        // Only the selected source text is passed, through the same tool.translateAll path as
        // Translate All; with no selection, getSelectedText yields null and that value is passed
        // as it stands.
        tool.translateAll(jTextArea1.getSelectedText());
    }

    /*
     * Pull selected text from translation text area and append it to the
     * source text area, selecting the appended text.
     */
    private void pull() {
        String pullText = jTextPane1.getSelectedText();
        // Pulling needs a selection in the translation pane; with none the method returns and the
        // source area is untouched.
        if (pullText == null) return;
        pullText = pullText.trim();

        // get insert position
        int insertPos = jTextArea1.getDocument().getLength();
        if (insertPos<0) insertPos = 0;

        // append text
        jTextArea1.requestFocus();
        // Moving the caret to the end first clears any selection, so replaceSelection inserts
        // instead of overwriting. Example: source length 10, pulled "ka": "\nka\n" is inserted at
        // 10 and characters 11..13, just "ka", end up selected.
        jTextArea1.setCaretPosition(insertPos);
        jTextArea1.replaceSelection("\n"+pullText+"\n");
        jTextArea1.setCaretPosition(insertPos+1);
        jTextArea1.moveCaretPosition(insertPos+pullText.length()+1);
    }

    /**
     * Close open dictionary.
     */
    private void closeDictionary() {
        tool.closeDictionary();
        // Disables the close controls after the tool has closed the dictionary.
        setMenuCloseDictionaryEnabled(false);
    }

    /**
     * Select the phrase at cursor position in translation pane where the format
     * is <source> - <translation>.
     */
    private void selectPhraseInTranslation() {
        // Runs on every click in the translation pane. If the click lies left of the first " - "
        // on its line, it selects that key part, narrowed inside brackets. Otherwise it selects
        // the contents of the {...} pair around the click on the same line. If neither applies,
        // the caret stays where the click put it.
        int entryPos = jTextPane1.getCaretPosition();
        int cursorPos = entryPos;
        String sep = " - ";
        int length = jTextPane1.getDocument().getLength();
        String text;
        try {
            text = jTextPane1.getDocument().getText(0,length);
        } catch (BadLocationException e) {
            return;
        }

        // find the nearest following separators
        int nextEqual = text.indexOf(sep,cursorPos);
        int nextNewline = text.indexOf('\n',cursorPos);
        int nextRcurlyBracket = text.indexOf('}',cursorPos);
        // A missing marker is treated as the end of the text, so the comparisons below still order
        // correctly.
        if (nextEqual < 0) nextEqual = text.length();
        if (nextNewline < 0) nextNewline = text.length();
        if (nextRcurlyBracket < 0) nextRcurlyBracket = text.length();

        boolean isMatch = false;
        // True when a " - " appears before the next newline, so the caret lies on a line that
        // still has a separator to its right.
        boolean nearestSep = nextEqual < nextNewline;
        if (nearestSep) {
            // check if separator lies before the last newline from cursor
            int lastNewline = text.lastIndexOf('\n', cursorPos);
            int lastEqual = text.lastIndexOf(sep, cursorPos);
            if (lastEqual <= lastNewline) isMatch = true;
        }

        int matchBegin = 0;
        int matchEnd = 0;

        // select to the nearest separator
        if (nearestSep && isMatch) {
            // The selection starts at the preceding newline index itself, or 0 on the first line,
            // and ends just before " - ".
            matchBegin = text.lastIndexOf('\n', cursorPos);
            if (matchBegin < 0) matchBegin = 0;

            matchEnd = nextEqual;
            System.out.println("test");

            // try to land on word delimiters inside this first line
            int pos = text.indexOf('(', matchBegin)+1;
            if (pos > matchBegin && pos < matchEnd) matchBegin = pos;
            pos = text.indexOf('[', matchBegin)+1;
            if (pos > matchBegin && pos < matchEnd) matchBegin = pos;
            pos = text.indexOf('{', matchBegin)+1;
            if (pos > matchBegin && pos < matchEnd) matchBegin = pos;

            // The closing brackets pull the end back to the last ')', ']' or '}' before it. The
            // pos > matchBegin test rejects brackets found before the start or on earlier lines.
            pos = text.lastIndexOf(')', matchEnd);
            if (pos < matchEnd && pos > matchBegin) matchEnd = pos;
            pos = text.lastIndexOf(']', matchEnd);
            if (pos < matchEnd && pos > matchBegin) matchEnd = pos;
            pos = text.lastIndexOf('}', matchEnd);
            if (pos < matchEnd && pos > matchBegin) matchEnd = pos;

            isMatch = true;

        } else {
            // try matching to boundaries of last curly brackes
            matchEnd = text.indexOf('}', cursorPos);
            if (matchEnd >= 0 && matchEnd < nextNewline) {
                matchBegin = text.lastIndexOf('{', cursorPos)+1;

                // check for prior newline in text before matchBegin
                int lastNewline = text.lastIndexOf('\n', matchBegin);
                // matchBegin > 0 requires that a '{' was found. Requiring that the first '}' after
                // it equals matchEnd ensures the caret is inside that same pair. Example: "ka - of
                // {x} y" clicked at 9 gives '{' at 8, so the start is 9, and '}' at 10, so "x" is
                // selected.
                if (matchBegin > 0 && matchBegin > lastNewline && matchEnd == text.indexOf('}', matchBegin)) isMatch = true;
            }
        }

        if (isMatch) {
            // The mark goes to matchBegin and the caret to matchEnd, so the selected range is
            // [matchBegin, matchEnd).
            jTextPane1.setCaretPosition(matchBegin);
            jTextPane1.moveCaretPosition(matchEnd);
        }
    }

    /**
     * T3Frame writable export to plain text
     */
    private void saveTranslationPlainText() {
        // Both exports pass the translation document, the tool and this frame in two argument
        // positions, differing only in the export kind constant.
        VisualToolkit.saveAs(jTextPane1.getDocument(),getTool(),this,this,VisualToolkit.EXPORT_PLAIN);
    }

    /**
     * T3Frame writable export to HTML
     */
    private void saveTranslationHTML() {
        VisualToolkit.saveAs(jTextPane1.getDocument(),getTool(),this,this,VisualToolkit.EXPORT_HTML);
    }

    /**
     * Initialize Actions with associated text area
     */
    private void initActions() {
        // Finds the text area's own action by its Action.NAME "select-all" and stops at the first
        // match.
        Action[] actions = jTextArea1.getActions();
        String selName = "select-all";
        for (int i=0; i<actions.length; i++) {
            if (actions[i].getValue(Action.NAME).equals(selName)) {
                ACTION_SELECTALL = actions[i];
                break;
            }
        }
    }

    /**
     * Initialize component sizes to system defaults or to user settings
     */
    private void initBounds() {
        // When VisualToolkit reports that it did not apply stored bounds, the frame falls back to
        // 640x480. It is centred horizontally on its screen and placed a quarter of the spare
        // height down. Example: a 1920x1080 screen at the origin gives x = 960 - 320 = 640 and y =
        // 270 - 120 = 150.
        if ( ! VisualToolkit.initBoundsT3Frame(getTool(),this,"T3Frame",this)) {
            setSize(640,480);
            Rectangle rc = getGraphicsConfiguration().getBounds();
            int x = rc.x+rc.width/2-getSize().width/2;
            int y = rc.y+rc.height/4-getSize().height/4;
            // A y above the screen's top edge is clamped to 0.
            if (y<0) y = 0;
            setLocation(x,y);
        }
    }

    /**
     * Show popup menu at mouse location with associated menu indicated by id
     *
     * @param event  the triggering event
     * @param pop   indicates popup menu by present/predefined constants
     */
    public void showPopup(MouseEvent event, int pop) {
        JPopupMenu popup;
        // Selects the popup that matches the id; see the constants for the mapping.
        if (pop == POPUP_TOOLBAR) popup = jPopupMenu2;
        else if (pop == POPUP_TRANSLATION) popup = jPopupMenu3;
        else popup = jPopupMenu1;

        // show
        Component comp = (Component) event.getSource();
        // X11 reports the popup trigger on the press, not on this release, so a right button
        // release shows the menu too.
        if (event.isPopupTrigger() || SwingUtilities.isRightMouseButton(event)) {

            // update selection
            if (comp instanceof JTextComponent) {
                // Focus moves to the clicked text component so the shared edit actions apply to
                // it. With no selection, the caret jumps to the click point so paste or pull works
                // there. An existing selection is kept for copy and cut.
                JTextComponent jc = (JTextComponent) comp;
                jc.requestFocus();
                if (jc.getSelectionEnd() - jc.getSelectionStart() == 0) jc.setCaretPosition(jc.viewToModel(event.getPoint()));
            }

            // The popup is placed at the event's coordinates, which are relative to the source
            // component.
            popup.show(comp, event.getX(), event.getY());
            popup.setVisible(true);
        }
    }

    /**
     * Toggle button toolbar group between horizontal and vertical orientations.
     */
    private void toggleToolbarStack(ActionEvent event) {
        // The layout is chosen from the clicked item's label: any label without "Vertical" lays
        // the two toolbars in a row, otherwise in a 2x1 grid.
        String cmd = ((JRadioButtonMenuItem)event.getSource()).getText();
        if (cmd.indexOf("Vertical") < 0) {
            jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.X_AXIS));
            // Both radio groups, the popup's and the Options menu's, are set together, so the two
            // menus always show the same orientation.
            jRadioButtonMenuItem1.setSelected(true);
            jRadioButtonMenuItem3.setSelected(true);
        } else {
            jPanel3.setLayout(new GridLayout(2,1,0,0));
            jRadioButtonMenuItem2.setSelected(true);
            jRadioButtonMenuItem4.setSelected(true);
        }
        // Changing a layout manager needs revalidate so the panel re-lays out its toolbars, then
        // repaint.
        jPanel3.revalidate();
        jPanel3.repaint();
    }

    /**
     * Exit application
     */
    private void exit() {
        // When notepad.confirmAndSaveChangesOK returns false, the application keeps running.
        // Otherwise the bounds are stored before System.exit, which ends the process.
        if ( ! notepad.confirmAndSaveChangesOK()) return;
        storePropertiesBounds();
        System.exit(0);
    }

    /**
     * Override finalize method to store window size to properties
     */
    protected void finalize() throws Throwable {
        // Stores the bounds the same way exit does, then delegates to the superclass finalizer.
        storePropertiesBounds();
        super.finalize();
    }

    //---------- implement Saveable ---------------------------------------------------
    
    public void setCurrentFilepath(String filepath) {
        // do nothing
    }
    /**
     * Both path setters ignore their argument; this frame keeps no current file path.
     */
    public void setCurrentFilepathNew(String filepath) {
        // do nothing
    }
    /**
     * EXPORT_HTML is HTML (saveTranslationHTML). Any other value, such as EXPORT_PLAIN from
     * saveTranslationPlainText, produces plain text. The source text is included only up to 512
     * characters, with " ..." added when it is longer.
     */
    public String formatHeader(String filename, int exportType) {
        StringBuffer b = new StringBuffer();
        // The header quotes the source text area, not the translation pane that is being exported.
        String bodyText = jTextArea1.getText();
        if (exportType != VisualToolkit.EXPORT_HTML) {
            b.append("Tibetan Translation Tool v1.2"+"\n"+"("+filename+")"+"\n");
            b.append(tool.getDictionaryName()+"\n\n");
            // In plain text, non-empty source text is framed between two rules. For example, a
            // 600-character source is cut to 512 characters plus " ...", giving 516. Empty source
            // adds a single extra newline instead.
            if (bodyText.length() > 0) {
                b.append("\n_______________________________\n\n");
                if (bodyText.length() > 512) bodyText = bodyText.substring(0,512)+" ...";
                b.append(bodyText);
                b.append("\n_______________________________\n\n\n");
            } else {
                b.append("\n");
            }

        } else {
            // The header declares an ISO-8859-1 charset and defines the P.one, P.two, #prt, #paba,
            // SPAN.word and SPAN.ref styles that formatLine emits.
            b.append("<html>\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\">\n");
            b.append("<title>Tibetan Translation Tool - "+filename+"</title>");
            b.append("<style type=\"text/css\"><!--\nP {margin: 0; margin-left: 40; text-indent: -40}\nP.one {}\nP.two {color: #666666}\nP.two#paba {color: #3333cc}\n#prt {font-style: italic}\n#paba {color: #000099}\n");
            b.append("SPAN.word {font-weight: bold}\nSPAN.ref {background-color: #cce5ff}\nHR {margin: 0}\n//--></style>\n</head>\n<body style=\"font-family: sans-serif\">\n");
            // Opens an outer table and cell that stay open until formatFooter closes them.
            b.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"20\"><tr><td>\n"+
            "<font style=\"font-weight: bold; font-size: 14pt\">Tibetan Translation Tool v1.2</font><br>("+
            filename+")<br>");
            b.append(tool.getDictionaryName()+"<br><br>");
            if (bodyText.length() > 0) {
                // Two nested tables, the outer black with 2px spacing, draw a thin black frame
                // round a white box; the source text goes inside a pre block.
                b.append("<table border=\"0\" cellspacing=\"2\" cellpadding=\"0\" bgcolor=\"#000000\"><tr><td>"+
                "<table border=\"0\" cellspacing=\"0\" cellpadding=\"10\" bgcolor=\"#ffffff\"><tr><td><pre>\n");
                if (bodyText.length() > 512) bodyText = bodyText.substring(0,512)+" ...";
                b.append(bodyText);
                b.append("</pre></td></tr></table></td></tr></table><br>");
            }
        }
        return b.toString();
    }

    public String formatFooter(int exportType) {
        // Plain text needs no closing text; HTML closes the outer table opened in formatHeader,
        // then the body and the html element.
        if (exportType != VisualToolkit.EXPORT_HTML) {
            return "";
        } else {
            return "</td></tr></table>\n</body>\n</html>";
        }
    }

    /**
     * Plain-text export (any exportType other than EXPORT_HTML) copies the range start..end unchanged. For HTML,
     * a line of the form "key - entry" becomes one paragraph. For example, with body "ka - of
     * {x}\n", start 0 and end 12, the key is "ka", the entry is "of {x}", and the result is <p
     * class="one"><span class="word">ka</span> - of <span class="ref">{x}</span></p>.
     */
    public String formatLine(String body, int start, int end, int exportType) {
        // Plain export returns the range unchanged, including its line ending.
        if (exportType != VisualToolkit.EXPORT_HTML) return body.substring(start,end);

        // Ranges shorter than two characters, such as a lone newline, become a horizontal rule.
        if (end - start < 2) {
            return "<hr>\n";
        }

        // find separator
        int separator = body.indexOf(" - ",start);
        // Without a " - " inside the range, the line is returned as raw text with no paragraph
        // wrapper.
        if (separator < 0 || separator >= end) return body.substring(start,end);

        // get string key and string value
        String key = body.substring(start,separator);
        StringBuffer line = new StringBuffer();


        // form and return paragraph
        line.append("<p class=\"");
        // '(' in the key selects class "two", otherwise "one". '[' adds id "prt", else '{' adds id
        // "paba". A key with both '(' and '{' therefore matches the P.two#paba style.
        if (key.indexOf('(') >= 0) {
            line.append("two\"");
        } else {
            line.append("one\"");
        }
        if (key.indexOf('[') >= 0) {
            line.append(" id=\"prt\"");
        } else if (key.indexOf('{') >= 0) {
            line.append(" id=\"paba\"");
        }
        line.append("><span class=\"word\">"+key+"</span> - ");
        String entry;
        try {
            // The entry runs from just after " - " to end - 1, which drops the range's last
            // character, the newline in the example above. A range ending within three characters
            // of the separator, such as "ka - " with end 5, makes substring throw, and the method
            // returns null.
            entry = body.substring(separator+3,end-1);
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }

        // print all found curly tags
        int next;
        // Splits the entry into plain runs and "{...}" runs, with each brace run wrapped in a ref
        // span and the braces kept. Every pass sets next past i, so the loop always ends.
        for (int i=0; i<entry.length(); i=next) {
            int braceIdxLeft = entry.indexOf('{',i);
            if (braceIdxLeft < 0) braceIdxLeft = entry.length();
            int braceIdxRight = entry.indexOf('}',i);
            if (braceIdxRight >= 0) {
                // When a '}' comes before the next '{', the run from i up to and including that
                // '}' is wrapped instead. Example: entry "a}b{c}" gives a ref span "a}", then
                // plain "b", then a ref span "{c}".
                if (braceIdxRight < braceIdxLeft) braceIdxLeft = i;
                braceIdxRight++;
            } else {
                // With no '}' left, the rest of the entry from any unclosed '{' on is wrapped in a
                // ref span.
                braceIdxRight = entry.length();
            }

            // Plain text before the brace run is copied as is; an empty run is skipped.
            if (braceIdxLeft > i) line.append(entry.substring(i,braceIdxLeft));
            if (braceIdxLeft < braceIdxRight) line.append("<span class=\"ref\">"+entry.substring(braceIdxLeft,braceIdxRight)+"</span>");
            next = braceIdxRight;
        }

        // Each HTML paragraph ends with its own newline, so the output keeps one line per entry.
        line.append("</p>\n");
        return line.toString();
    }

//Variables declaration
    private JMenuBar jMenuBar1;
    private JMenu jMenu1;
    private JMenuItem jMenuItem1;
    /**
     * Close Dictionary menu item, enabled and disabled together with jButton17 by
     * setMenuCloseDictionaryEnabled.
     */
    private JMenuItem jMenuItem22;
    private JSeparator jSeparator2;
    private JMenu jMenu5;
    private JMenuItem jMenuItem14;
    private JMenuItem jMenuItem15;
    private JSeparator jSeparator5;
    private JMenuItem jMenuItem11;
    private JMenu jMenu2;
    /**
     * The Undo and Redo menu items; UndoHandler receives these with jButton11 and jButton12 and
     * owns their enabled state.
     */
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem6;
    private JSeparator jSeparator3;
    private JMenuItem jMenuItem8;
    private JMenuItem jMenuItem9;
    private JMenuItem jMenuItem10;
    private JMenuItem jMenuItem12;
    private JSeparator jSeparator4;
    private JMenuItem jMenuItem13;
    private JSeparator jSeparator1;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenu jMenu4;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem23;
    private JMenuItem jMenuItem24;
    private JSeparator jSeparator6;
    private JMenuItem jMenuItem26;
    private JMenuItem jMenuItem27;
    private JMenuItem jMenuItem25;
    private JSeparator jSeparator7;
    private JMenu jMenu6;
    private JCheckBoxMenuItem jCheckBoxMenuItem1;
    private JCheckBoxMenuItem jCheckBoxMenuItem2;
    private JMenu jMenu7;
    private JRadioButtonMenuItem jRadioButtonMenuItem3;
    private JRadioButtonMenuItem jRadioButtonMenuItem4;
    private JMenu jMenu3;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem21;
    /**
     * Edit popup for the source area, holding cut, copy, paste and delete.
     */
    private JPopupMenu jPopupMenu1;
    private JMenuItem jMenuItem17;
    private JMenuItem jMenuItem18;
    private JMenuItem jMenuItem19;
    private JMenuItem jMenuItem20;
    /**
     * Toolbar popup with the two stacking radio items.
     */
    private JPopupMenu jPopupMenu2;
    private JRadioButtonMenuItem jRadioButtonMenuItem1;
    private JRadioButtonMenuItem jRadioButtonMenuItem2;
    /**
     * Groups the toolbar popup's radio items; buttonGroup2 groups the Options menu pair, and
     * toggleToolbarStack keeps the two in step.
     */
    private ButtonGroup buttonGroup1;
    /**
     * Translation pane popup with copy, pull and clear.
     */
    private JPopupMenu jPopupMenu3;
    private JMenuItem jMenuItem16;
    private JSeparator jSeparator8;
    private JMenuItem jMenuItem28;
    private JSeparator jSeparator9;
    private JMenuItem jMenuItem29;
    private ButtonGroup buttonGroup2;
    private JPanel jPanel1;
    /**
     * Vertical split whose top holds the source area and whose bottom holds the translation pane.
     */
    private JSplitPane jSplitPane1;
    private JScrollPane jScrollPane1;
    /**
     * Editable source text; translate, pull, header export and undo all work on this area.
     */
    private JTextArea jTextArea1;
    private JScrollPane jScrollPane2;
    /**
     * Read-only translation output; find, phrase selection, pull and export read from it.
     */
    private JTextPane jTextPane1;
    private JPanel jPanel2;
    /**
     * Status bar label written by setStatus.
     */
    private JLabel jLabel2;
    /**
     * Holds both toolbars; toggleToolbarStack swaps its layout between a row and a two-row grid.
     */
    private JPanel jPanel3;
    private JToolBar jToolBar4;
    private JPanel jPanel5;
    private JToolBar jToolBar2;
    private JButton jButton1;
    private JButton jButton4;
    private JButton jButton2;
    private JLabel jLabel6;
    private JButton jButton7;
    private JButton jButton3;
    private JLabel jLabel5;
    private JToolBar jToolBar6;
    private JButton jButton6;
    private JLabel jLabel3;
    private JButton jButton18;
    /**
     * Close Dictionary toolbar button, paired with jMenuItem22.
     */
    private JButton jButton17;
    private JLabel jLabel4;
    private JButton jButton5;
    private JLabel jLabel10;
    private JToolBar jToolBar7;
    private JPanel jPanel7;
    private JToolBar jToolBar3;
    private JButton jButton8;
    private JButton jButton9;
    private JButton jButton10;
    private JButton jButton13;
    private JLabel jLabel9;
    private JButton jButton14;
    private JLabel jLabel8;
    private JButton jButton11;
    private JButton jButton12;
    private JLabel jLabel7;
    private JToolBar jToolBar5;
    private JButton jButton15;
    private JButton jButton16;
    private JLabel jLabel11;
//End of variables declaration

    private void initComponents() {
//Construct components
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenuItem22 = new JMenuItem();
        jSeparator2 = new JSeparator();
        jMenu5 = new JMenu();
        jMenuItem14 = new JMenuItem();
        jMenuItem15 = new JMenuItem();
        jSeparator5 = new JSeparator();
        jMenuItem11 = new JMenuItem();
        jMenu2 = new JMenu();
        jMenuItem3 = new JMenuItem();
        jMenuItem6 = new JMenuItem();
        jSeparator3 = new JSeparator();
        jMenuItem8 = new JMenuItem();
        jMenuItem9 = new JMenuItem();
        jMenuItem10 = new JMenuItem();
        jMenuItem12 = new JMenuItem();
        jSeparator4 = new JSeparator();
        jMenuItem13 = new JMenuItem();
        jSeparator1 = new JSeparator();
        jMenuItem4 = new JMenuItem();
        jMenuItem5 = new JMenuItem();
        jMenu4 = new JMenu();
        jMenuItem7 = new JMenuItem();
        jMenuItem23 = new JMenuItem();
        jMenuItem24 = new JMenuItem();
        jSeparator6 = new JSeparator();
        jMenuItem26 = new JMenuItem();
        jMenuItem27 = new JMenuItem();
        jMenuItem25 = new JMenuItem();
        jSeparator7 = new JSeparator();
        jMenu6 = new JMenu();
        jCheckBoxMenuItem1 = new JCheckBoxMenuItem();
        jCheckBoxMenuItem2 = new JCheckBoxMenuItem();
        jMenu7 = new JMenu();
        jRadioButtonMenuItem3 = new JRadioButtonMenuItem();
        jRadioButtonMenuItem4 = new JRadioButtonMenuItem();
        jMenu3 = new JMenu();
        jMenuItem2 = new JMenuItem();
        jMenuItem21 = new JMenuItem();
        jPopupMenu1 = new JPopupMenu();
        jMenuItem17 = new JMenuItem();
        jMenuItem18 = new JMenuItem();
        jMenuItem19 = new JMenuItem();
        jMenuItem20 = new JMenuItem();
        jPopupMenu2 = new JPopupMenu();
        jRadioButtonMenuItem1 = new JRadioButtonMenuItem();
        jRadioButtonMenuItem2 = new JRadioButtonMenuItem();
        buttonGroup1 = new ButtonGroup();
        jPopupMenu3 = new JPopupMenu();
        jMenuItem16 = new JMenuItem();
        jSeparator8 = new JSeparator();
        jMenuItem28 = new JMenuItem();
        jSeparator9 = new JSeparator();
        jMenuItem29 = new JMenuItem();
        buttonGroup2 = new ButtonGroup();
        jPanel1 = new JPanel();
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jScrollPane2 = new JScrollPane();
        jTextPane1 = new JTextPane();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        jPanel3 = new JPanel();
        jToolBar4 = new JToolBar();
        jPanel5 = new JPanel();
        jToolBar2 = new JToolBar();
        jButton1 = new JButton();
        jButton4 = new JButton();
        jButton2 = new JButton();
        jLabel6 = new JLabel();
        jButton7 = new JButton();
        jButton3 = new JButton();
        jLabel5 = new JLabel();
        jToolBar6 = new JToolBar();
        jButton6 = new JButton();
        jLabel3 = new JLabel();
        jButton18 = new JButton();
        jButton17 = new JButton();
        jLabel4 = new JLabel();
        jButton5 = new JButton();
        jLabel10 = new JLabel();
        jToolBar7 = new JToolBar();
        jPanel7 = new JPanel();
        jToolBar3 = new JToolBar();
        jButton8 = new JButton();
        jButton9 = new JButton();
        jButton10 = new JButton();
        jButton13 = new JButton();
        jLabel9 = new JLabel();
        jButton14 = new JButton();
        jLabel8 = new JLabel();
        jButton11 = new JButton();
        jButton12 = new JButton();
        jLabel7 = new JLabel();
        jToolBar5 = new JToolBar();
        jButton15 = new JButton();
        jButton16 = new JButton();
        jLabel11 = new JLabel();

        jMenu1.setMnemonic('F');
        jMenu1.setText("File");
        jMenuItem1.setAccelerator(javax.swing.KeyStroke.getKeyStroke('D', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem1.setMnemonic('D');
        jMenuItem1.setText("  Open Dictionary ..    ");
        jMenuItem1.setActionCommand("OpenDictionary");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem1ActionPerformed(e);
            }
        });

        jMenu1.add(jMenuItem1);
        jMenuItem22.setMnemonic('C');
        jMenuItem22.setText("  Close Dictionary");
        // Close Dictionary starts disabled and stays so until setMenuCloseDictionaryEnabled is
        // called.
        jMenuItem22.setEnabled(false);
        jMenuItem22.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem22ActionPerformed(e);
            }
        });

        jMenu1.add(jMenuItem22);
        jMenu1.add(jSeparator2);
        jMenu5.setText("  Export ...  ");
        jMenuItem14.setText("  Translation to HTML");
        jMenuItem14.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem14ActionPerformed(e);
            }
        });

        jMenu5.add(jMenuItem14);
        jMenuItem15.setText("  Translation to Plain Text");
        jMenuItem15.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem15ActionPerformed(e);
            }
        });

        jMenu5.add(jMenuItem15);
        jMenu1.add(jMenu5);
        jMenu1.add(jSeparator5);
        jMenuItem11.setMnemonic('X');
        jMenuItem11.setText("  Exit");
        jMenuItem11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem11ActionPerformed(e);
            }
        });

        jMenu1.add(jMenuItem11);
        jMenuBar1.add(jMenu1);
        jMenu2.setMnemonic('E');
        jMenu2.setText("Edit");
        jMenuItem3.setAccelerator(javax.swing.KeyStroke.getKeyStroke('Z', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem3.setMnemonic('U');
        jMenuItem3.setText("  Undo");
        // Undo and Redo start disabled; UndoHandler changes them after that.
        jMenuItem3.setEnabled(false);
        jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem3ActionPerformed(e);
            }
        });

        jMenu2.add(jMenuItem3);
        jMenuItem6.setAccelerator(javax.swing.KeyStroke.getKeyStroke('Y', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem6.setMnemonic('R');
        jMenuItem6.setText("  Redo");
        jMenuItem6.setEnabled(false);
        jMenuItem6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem6ActionPerformed(e);
            }
        });

        jMenu2.add(jMenuItem6);
        jMenu2.add(jSeparator3);
        jMenuItem8.setAccelerator(javax.swing.KeyStroke.getKeyStroke('X', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem8.setMnemonic(116);
        jMenuItem8.setText("  Cut");
        jMenuItem8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem8ActionPerformed(e);
            }
        });

        jMenu2.add(jMenuItem8);
        jMenuItem9.setAccelerator(javax.swing.KeyStroke.getKeyStroke('C', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem9.setMnemonic('C');
        jMenuItem9.setText("  Copy");
        jMenuItem9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem9ActionPerformed(e);
            }
        });

        jMenu2.add(jMenuItem9);
        jMenuItem10.setAccelerator(javax.swing.KeyStroke.getKeyStroke('V', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem10.setMnemonic('P');
        jMenuItem10.setText("  Paste");
        jMenuItem10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem10ActionPerformed(e);
            }
        });

        jMenu2.add(jMenuItem10);
        // The Delete key with no modifier is the accelerator here, unlike the Ctrl shortcuts on
        // the other edit items.
        jMenuItem12.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        jMenuItem12.setMnemonic('D');
        jMenuItem12.setText("  Delete              ");
        jMenuItem12.setName("");
        jMenuItem12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem12ActionPerformed(e);
            }
        });

        jMenu2.add(jMenuItem12);
        jMenu2.add(jSeparator4);
        jMenuItem13.setAccelerator(javax.swing.KeyStroke.getKeyStroke('A', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem13.setMnemonic('S');
        jMenuItem13.setText("  Select All");
        jMenuItem13.setActionCommand("SelectAll");
        jMenuItem13.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem13ActionPerformed(e);
            }
        });

        jMenu2.add(jMenuItem13);
        jMenu2.add(jSeparator1);
        jMenuItem4.setAccelerator(javax.swing.KeyStroke.getKeyStroke('F', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem4.setMnemonic('F');
        jMenuItem4.setText("  Find ...");
        jMenuItem4.setActionCommand("Find");
        jMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem4ActionPerformed(e);
            }
        });

        jMenu2.add(jMenuItem4);
        jMenuItem5.setAccelerator(javax.swing.KeyStroke.getKeyStroke('G', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem5.setMnemonic('N');
        jMenuItem5.setText("  Find Next");
        jMenuItem5.setActionCommand("FindNext");
        jMenuItem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem5ActionPerformed(e);
            }
        });

        jMenu2.add(jMenuItem5);
        jMenuBar1.add(jMenu2);
        jMenu4.setMnemonic('T');
        jMenu4.setText("Tools");
        jMenuItem7.setAccelerator(javax.swing.KeyStroke.getKeyStroke('W', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem7.setMnemonic('W');
        jMenuItem7.setText("  Translate Word");
        jMenuItem7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem7ActionPerformed(e);
            }
        });

        jMenu4.add(jMenuItem7);
        jMenuItem23.setAccelerator(javax.swing.KeyStroke.getKeyStroke('S', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem23.setMnemonic('S');
        jMenuItem23.setText("  Translate Selected    ");
        jMenuItem23.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem23ActionPerformed(e);
            }
        });

        jMenu4.add(jMenuItem23);
        jMenuItem24.setAccelerator(javax.swing.KeyStroke.getKeyStroke('T', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem24.setMnemonic('T');
        jMenuItem24.setText("  Translate All");
        jMenuItem24.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem24ActionPerformed(e);
            }
        });

        jMenu4.add(jMenuItem24);
        jMenu4.add(jSeparator6);
        jMenuItem26.setAccelerator(javax.swing.KeyStroke.getKeyStroke('E', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem26.setMnemonic('E');
        jMenuItem26.setText("  Search Dictionary ..    ");
        jMenuItem26.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem26ActionPerformed(e);
            }
        });

        jMenu4.add(jMenuItem26);
        jMenuItem27.setAccelerator(javax.swing.KeyStroke.getKeyStroke('L', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem27.setMnemonic('L');
        jMenuItem27.setText("  Pull Selected");
        jMenuItem27.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem27ActionPerformed(e);
            }
        });

        jMenu4.add(jMenuItem27);
        jMenuItem25.setMnemonic('N');
        jMenuItem25.setText("  Notepad");
        jMenuItem25.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem25ActionPerformed(e);
            }
        });

        jMenu4.add(jMenuItem25);
        jMenu4.add(jSeparator7);
        jMenuBar1.add(jMenu4);
        jMenu6.setMnemonic('O');
        jMenu6.setText("Options");
        // Both option checkboxes start selected; their handlers pass the new state to the tool on
        // each toggle.
        jCheckBoxMenuItem1.setSelected(true);
        jCheckBoxMenuItem1.setText(" Particle Modified Entries");
        jCheckBoxMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem1ActionPerformed(e);
            }
        });

        jMenu6.add(jCheckBoxMenuItem1);
        jCheckBoxMenuItem2.setSelected(true);
        jCheckBoxMenuItem2.setText(" PA/BA Modified Entries");
        jCheckBoxMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem2ActionPerformed(e);
            }
        });

        jMenu6.add(jCheckBoxMenuItem2);
        jMenu7.setText("Toolbar");
        jRadioButtonMenuItem3.setText("Stack Horizontal");
        // Grouping makes the two Options menu radio items mutually exclusive.
        buttonGroup2.add(jRadioButtonMenuItem3);
        jRadioButtonMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jRadioButtonMenuItem3ActionPerformed(e);
            }
        });

        jMenu7.add(jRadioButtonMenuItem3);
        // Vertical is preselected to match the initial GridLayout(2,1) of jPanel3.
        jRadioButtonMenuItem4.setSelected(true);
        jRadioButtonMenuItem4.setText("Stack Vertical");
        buttonGroup2.add(jRadioButtonMenuItem4);
        jRadioButtonMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jRadioButtonMenuItem4ActionPerformed(e);
            }
        });

        jMenu7.add(jRadioButtonMenuItem4);
        jMenu6.add(jMenu7);
        jMenuBar1.add(jMenu6);
        jMenu3.setMnemonic('H');
        jMenu3.setText("Help");
        jMenuItem2.setMnemonic('A');
        jMenuItem2.setText("  About  ");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem2ActionPerformed(e);
            }
        });

        jMenu3.add(jMenuItem2);
        jMenuItem21.setMnemonic('D');
        jMenuItem21.setText("  About Dictionary");
        jMenuItem21.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem21ActionPerformed(e);
            }
        });

        jMenu3.add(jMenuItem21);
        jMenuBar1.add(jMenu3);
        // The edit popup repeats the Edit menu's accelerators and routes to the same shared
        // actions.
        jMenuItem17.setAccelerator(javax.swing.KeyStroke.getKeyStroke('X', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem17.setMnemonic(116);
        jMenuItem17.setText("  Cut");
        jMenuItem17.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem17ActionPerformed(e);
            }
        });

        jPopupMenu1.add(jMenuItem17);
        jMenuItem18.setAccelerator(javax.swing.KeyStroke.getKeyStroke('C', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem18.setMnemonic('C');
        jMenuItem18.setText("  Copy");
        jMenuItem18.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem18ActionPerformed(e);
            }
        });

        jPopupMenu1.add(jMenuItem18);
        jMenuItem19.setAccelerator(javax.swing.KeyStroke.getKeyStroke('V', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem19.setMnemonic('P');
        jMenuItem19.setText("  Paste");
        jMenuItem19.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem19ActionPerformed(e);
            }
        });

        jPopupMenu1.add(jMenuItem19);
        jMenuItem20.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        jMenuItem20.setMnemonic('D');
        jMenuItem20.setText("  Delete              ");
        jMenuItem20.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem20ActionPerformed(e);
            }
        });

        jPopupMenu1.add(jMenuItem20);
        jRadioButtonMenuItem1.setText("Stack Horizontal");
        buttonGroup1.add(jRadioButtonMenuItem1);
        jRadioButtonMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jRadioButtonMenuItem1ActionPerformed(e);
            }
        });

        jPopupMenu2.add(jRadioButtonMenuItem1);
        // Vertical is preselected here too, matching jRadioButtonMenuItem4 and the initial layout.
        jRadioButtonMenuItem2.setSelected(true);
        jRadioButtonMenuItem2.setText("Stack Vertical");
        buttonGroup1.add(jRadioButtonMenuItem2);
        jRadioButtonMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jRadioButtonMenuItem2ActionPerformed(e);
            }
        });

        jPopupMenu2.add(jRadioButtonMenuItem2);
        jMenuItem16.setAccelerator(javax.swing.KeyStroke.getKeyStroke('C', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem16.setMnemonic('C');
        jMenuItem16.setText(" Copy");
        jMenuItem16.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem16ActionPerformed(e);
            }
        });

        jPopupMenu3.add(jMenuItem16);
        jPopupMenu3.add(jSeparator8);
        // The Pull popup item shows the same Ctrl+L accelerator as Pull Selected in the Tools
        // menu.
        jMenuItem28.setAccelerator(javax.swing.KeyStroke.getKeyStroke('L', java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem28.setMnemonic('P');
        jMenuItem28.setText(" Pull");
        jMenuItem28.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem28ActionPerformed(e);
            }
        });

        jPopupMenu3.add(jMenuItem28);
        jPopupMenu3.add(jSeparator9);
        jMenuItem29.setText(" Clear");
        jMenuItem29.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem29ActionPerformed(e);
            }
        });

        jPopupMenu3.add(jMenuItem29);
        // Closing the window does nothing by default; windowClosing routes to exit so the notepad
        // check can cancel the close.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setTitle("Tibetan Translation Tool");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exitForm(e);
            }
        });

        jPanel1.setLayout(new BorderLayout());
        // With vertical orientation, the left component is the top pane and the right component is
        // the bottom pane.
        jSplitPane1.setDividerLocation(120);
        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // Wraps long lines at word boundaries instead of scrolling horizontally.
        jTextArea1.setLineWrap(true);
        jTextArea1.setTabSize(4);
        jTextArea1.setToolTipText("");
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setMargin(new Insets(8,8,8,8));
        // Popups are opened on release, where showPopup also accepts a right-button release.
        jTextArea1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                jTextArea1MouseReleased(e);
            }
        });

        jScrollPane1.setViewportView(jTextArea1);

        jSplitPane1.setLeftComponent(jScrollPane1);


        // Not editable by the user; its text comes from TranslationWriter and is cleared by the
        // Clear actions.
        jTextPane1.setEditable(false);
        jTextPane1.setToolTipText("");
        jTextPane1.setMargin(new Insets(8,8,8,8));
        // A click runs phrase selection; a release opens the translation popup.
        jTextPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jTextPane1MouseClicked(e);
            }

            public void mouseReleased(MouseEvent e) {
                jTextPane1MouseReleased(e);
            }
        });

        jScrollPane2.setViewportView(jTextPane1);

        jSplitPane1.setRightComponent(jScrollPane2);

        jPanel1.add(jSplitPane1, BorderLayout.CENTER);


        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanel2.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jLabel2.setForeground(new Color(1, 1, 1));
        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText("Ready");
        jPanel2.add(jLabel2);

        jPanel1.add(jPanel2, BorderLayout.SOUTH);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Two rows, one per toolbar, match the preselected vertical stacking items.
        jPanel3.setLayout(new GridLayout(2,1));
        // Releases on the panel and on either toolbar all open the toolbar popup.
        jPanel3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                jPanel3MouseReleased(e);
            }
        });

        jToolBar4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                jToolBar4MouseReleased(e);
            }
        });

        jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.X_AXIS));
        jPanel5.setBorder(new LineBorder(Color.gray));
        jButton1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        // Icons load from a relative images directory, like the frame icon.
        jButton1.setIcon(new ImageIcon("images/icon_t_word.gif"));
        jButton1.setToolTipText("Translate Word at Cursor");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1ActionPerformed(e);
            }
        });

        jToolBar2.add(jButton1);
        jButton4.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        jButton4.setIcon(new ImageIcon("images/icon_t_sel.gif"));
        jButton4.setToolTipText("Translate Selected");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton4ActionPerformed(e);
            }
        });

        jToolBar2.add(jButton4);
        jButton2.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        jButton2.setIcon(new ImageIcon("images/icon_t_all.gif"));
        jButton2.setToolTipText("Translate All");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2ActionPerformed(e);
            }
        });

        jToolBar2.add(jButton2);
        // Labels of four spaces act as gaps between button groups inside a toolbar.
        jLabel6.setText("    ");
        jToolBar2.add(jLabel6);
        jToolBar1.addSeparator();
        jButton7.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        jButton7.setIcon(new ImageIcon("images/icon_pull.gif"));
        jButton7.setToolTipText("Pull Selected Text");
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton7ActionPerformed(e);
            }
        });

        jToolBar2.add(jButton7);
        jButton3.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        jButton3.setIcon(new ImageIcon("images/icon_clear.gif"));
        jButton3.setToolTipText("Clear Translation");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton3ActionPerformed(e);
            }
        });

        jToolBar2.add(jButton3);
        jLabel5.setText("    ");
        jToolBar2.add(jLabel5);
        jPanel5.add(jToolBar2);

        jButton6.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        jButton6.setIcon(new ImageIcon("images/icon_search.gif"));
        jButton6.setToolTipText("Search Dictionary");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton6ActionPerformed(e);
            }
        });

        jToolBar6.add(jButton6);
        jLabel3.setText("    ");
        jToolBar6.add(jLabel3);
        jButton18.setIcon(new ImageIcon("images/icon_dic_open.gif"));
        jButton18.setToolTipText("Open Dictionary");
        jButton18.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton18ActionPerformed(e);
            }
        });

        jToolBar6.add(jButton18);
        jButton17.setIcon(new ImageIcon("images/icon_dic_close.gif"));
        jButton17.setToolTipText("Close Dictionary");
        // The close button starts disabled, matching jMenuItem22.
        jButton17.setEnabled(false);
        jButton17.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton17ActionPerformed(e);
            }
        });

        jToolBar6.add(jButton17);
        jLabel4.setText("    ");
        jToolBar6.add(jLabel4);
        jToolBar1.addSeparator();
        jButton5.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
        jButton5.setIcon(new ImageIcon("images/icon_note.gif"));
        jButton5.setToolTipText("Toggle Notepad");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton5ActionPerformed(e);
            }
        });

        jToolBar6.add(jButton5);
        jLabel10.setText("    ");
        jToolBar6.add(jLabel10);
        jPanel5.add(jToolBar6);

        jToolBar4.add(jPanel5);

        jPanel3.add(jToolBar4);

        jToolBar7.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                jToolBar7MouseReleased(e);
            }
        });

        jPanel7.setLayout(new BoxLayout(jPanel7, BoxLayout.X_AXIS));
        jPanel7.setBorder(new LineBorder(Color.gray));
        jButton8.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
        jButton8.setIcon(new ImageIcon("images/icon_cut.gif"));
        jButton8.setToolTipText("Cut");
        jButton8.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton8ActionPerformed(e);
            }
        });

        jToolBar3.add(jButton8);
        jButton9.setIcon(new ImageIcon("images/icon_copy.gif"));
        jButton9.setToolTipText("Copy");
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton9ActionPerformed(e);
            }
        });

        jToolBar3.add(jButton9);
        jButton10.setIcon(new ImageIcon("images/icon_paste.gif"));
        jButton10.setToolTipText("Paste");
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton10ActionPerformed(e);
            }
        });

        jToolBar3.add(jButton10);
        jButton13.setIcon(new ImageIcon("images/icon_del.gif"));
        jButton13.setToolTipText("Delete");
        jButton13.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton13ActionPerformed(e);
            }
        });

        jToolBar3.add(jButton13);
        jLabel9.setText("    ");
        jToolBar3.add(jLabel9);
        jButton14.setIcon(new ImageIcon("images/icon_sel_all.gif"));
        jButton14.setToolTipText("Select All");
        jButton14.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton14ActionPerformed(e);
            }
        });

        jToolBar3.add(jButton14);
        jLabel8.setText("    ");
        jToolBar3.add(jLabel8);
        jButton11.setIcon(new ImageIcon("images/icon_undo.gif"));
        jButton11.setToolTipText("Undo");
        // Undo and Redo buttons start disabled and are then handled by UndoHandler, like the
        // matching menu items.
        jButton11.setEnabled(false);
        jButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton11ActionPerformed(e);
            }
        });

        jToolBar3.add(jButton11);
        jButton12.setIcon(new ImageIcon("images/icon_redo.gif"));
        jButton12.setToolTipText("Redo");
        jButton12.setEnabled(false);
        jButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton12ActionPerformed(e);
            }
        });

        jToolBar3.add(jButton12);
        jLabel7.setText("    ");
        jToolBar3.add(jLabel7);
        jPanel7.add(jToolBar3);

        jButton15.setIcon(new ImageIcon("images/icon_find.gif"));
        jButton15.setToolTipText("Find");
        jButton15.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton15ActionPerformed(e);
            }
        });

        jToolBar5.add(jButton15);
        jButton16.setIcon(new ImageIcon("images/icon_find_next.gif"));
        jButton16.setToolTipText("Find Next");
        jButton16.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton16ActionPerformed(e);
            }
        });

        jToolBar5.add(jButton16);
        jLabel11.setText("    ");
        jToolBar5.add(jLabel11);
        jPanel7.add(jToolBar5);

        jToolBar7.add(jPanel7);

        jPanel3.add(jToolBar7);

        // The toolbar panel goes above the split pane and status bar panel.
        getContentPane().add(jPanel3, BorderLayout.NORTH);

        setJMenuBar(jMenuBar1);
        // pack gives a preferred size first; initBounds may then replace it with stored or default
        // bounds.
        pack();
    }

    /**
     * All four stacking radio items share toggleToolbarStack, which decides the layout from the
     * clicked item's label.
     */
    private void jRadioButtonMenuItem2ActionPerformed(ActionEvent e) {
        toggleToolbarStack(e);
    }

    private void jRadioButtonMenuItem1ActionPerformed(ActionEvent e) {
        toggleToolbarStack(e);
    }

    private void jRadioButtonMenuItem4ActionPerformed(ActionEvent e) {
        toggleToolbarStack(e);
    }

    private void jRadioButtonMenuItem3ActionPerformed(ActionEvent e) {
        toggleToolbarStack(e);
    }

    private void jCheckBoxMenuItem2ActionPerformed(ActionEvent e) {
        // Passes the checkbox's new state to the tool.
        tool.setShowPaBaModified(jCheckBoxMenuItem2.isSelected());
    }

    private void jMenuItem29ActionPerformed(ActionEvent e) {
        // Clears the translation pane; the undo handler does not record this, since it watches
        // only the source document.
        jTextPane1.setText("");
    }

    private void jMenuItem28ActionPerformed(ActionEvent e) {
        pull();
    }

    private void jMenuItem16ActionPerformed(ActionEvent e) {
        // Copy from the translation popup; showPopup has already focused the pane, so the shared
        // action copies its selection.
        ACTION_COPY.actionPerformed(e);
    }

    private void jCheckBoxMenuItem1ActionPerformed(ActionEvent e) {
        tool.setShowParticleModified(jCheckBoxMenuItem1.isSelected());
    }

    private void jMenuItem14ActionPerformed(ActionEvent e) {
        saveTranslationHTML();
    }

    private void jMenuItem15ActionPerformed(ActionEvent e) {
        saveTranslationPlainText();
    }

//------ EVENT IMMPLEMENTATORS HERE -----------------------------------------------------

    final void jToolBar7MouseReleased(MouseEvent e) {
        // Both toolbars and their panel open the same toolbar popup.
        showPopup(e,POPUP_TOOLBAR);
    }

    final void jToolBar4MouseReleased(MouseEvent e) {
        showPopup(e,POPUP_TOOLBAR);
    }


    final void jTextPane1MouseReleased(MouseEvent e) {
        showPopup(e,POPUP_TRANSLATION);
    }

    final void jTextArea1MouseReleased(MouseEvent e) {
        showPopup(e,POPUP_EDIT);
    }

    final void jPanel3MouseReleased(MouseEvent e) {
        showPopup(e,POPUP_TOOLBAR);
    }

    final void jTextPane1MouseClicked(MouseEvent e) {
        // Any click in the translation pane tries to select the phrase under the caret.
        selectPhraseInTranslation();
    }

    private void jMenuItem20ActionPerformed(ActionEvent e) {
        ACTION_DELETE.actionPerformed(e);
    }

    private void jMenuItem19ActionPerformed(ActionEvent e) {
        ACTION_PASTE.actionPerformed(e);
    }

    private void jMenuItem18ActionPerformed(ActionEvent e) {
        ACTION_COPY.actionPerformed(e);
    }

    private void jMenuItem17ActionPerformed(ActionEvent e) {
        ACTION_CUT.actionPerformed(e);
    }

    private void jButton16ActionPerformed(ActionEvent e) {
        // Find Next repeats the last search from the caret without reopening the dialog.
        find();
    }

    private void jButton15ActionPerformed(ActionEvent e) {
        findDialog.open();
    }

    private void jButton14ActionPerformed(ActionEvent e) {
        // Focuses the source area before selecting, so this button always selects the source text
        // whatever had focus.
        jTextArea1.requestFocus();
        jTextArea1.selectAll();
    }

    private void jButton12ActionPerformed(ActionEvent e) {
        undoHandler.redo();
    }

    private void jButton11ActionPerformed(ActionEvent e) {
        undoHandler.undo();
    }

    private void jButton13ActionPerformed(ActionEvent e) {
        ACTION_DELETE.actionPerformed(e);
    }

    private void jButton10ActionPerformed(ActionEvent e) {
        ACTION_PASTE.actionPerformed(e);
    }

    private void jButton9ActionPerformed(ActionEvent e) {
        ACTION_COPY.actionPerformed(e);
    }

    private void jButton8ActionPerformed(ActionEvent e) {
        ACTION_CUT.actionPerformed(e);
    }

    private void jButton17ActionPerformed(ActionEvent e) {
        closeDictionary();
    }

    private void jButton18ActionPerformed(ActionEvent e) {
        // Opening a dictionary is left entirely to the tool; this handler does not enable the
        // close controls.
        tool.selectDictionary();
    }

    private void jMenuItem27ActionPerformed(ActionEvent e) {
        pull();
    }

    private void jMenuItem26ActionPerformed(ActionEvent e) {
        searchDialog.open();
    }

    private void jButton7ActionPerformed(ActionEvent e) {
        pull();
    }

    private void jButton6ActionPerformed(ActionEvent e) {
        searchDialog.open();
    }

    private void jButton5ActionPerformed(ActionEvent e) {
        notepad.open();
    }

    private void jMenuItem25ActionPerformed(ActionEvent e) {
        notepad.open();
    }

    private void jMenuItem24ActionPerformed(ActionEvent e) {
        translateAll();
    }

    private void jMenuItem23ActionPerformed(ActionEvent e) {
        translateSelected();
    }

    private void jMenuItem7ActionPerformed(ActionEvent e) {
        translateWord();
    }

    private void jMenuItem22ActionPerformed(ActionEvent e) {
        closeDictionary();
    }

    private void jMenuItem6ActionPerformed(ActionEvent e) {
        undoHandler.redo();
    }

    private void jMenuItem5ActionPerformed(ActionEvent e) {
        find();
    }

    private void jMenuItem4ActionPerformed(ActionEvent e) {
        findDialog.open();
    }


    private void jMenuItem13ActionPerformed(ActionEvent e) {
        // Runs the text area's own select-all action, which as a text action selects in whichever
        // text component last had focus.
        ACTION_SELECTALL.actionPerformed(e);
    }

    private void jMenuItem12ActionPerformed(ActionEvent e) {
        ACTION_DELETE.actionPerformed(e);
    }

    private void jMenuItem10ActionPerformed(ActionEvent e) {
        ACTION_PASTE.actionPerformed(e);
    }

    private void jMenuItem9ActionPerformed(ActionEvent e) {
        ACTION_COPY.actionPerformed(e);
    }

    private void jMenuItem21ActionPerformed(ActionEvent e) {
        // Shows the string from tool.getDictionaryInfo in an information dialog.
        JOptionPane.showMessageDialog(this,tool.getDictionaryInfo()," About Dictionary", JOptionPane.INFORMATION_MESSAGE);
    }

    private void jMenuItem11ActionPerformed(ActionEvent e) {
        exit();
    }

    private void jMenuItem8ActionPerformed(ActionEvent e) {
        ACTION_CUT.actionPerformed(e);
    }

    private void jMenuItem3ActionPerformed(ActionEvent e) {
        undoHandler.undo();
    }

    private void jMenuItem2ActionPerformed(ActionEvent e) {
        aboutDialog.open();
    }

    private void jMenuItem1ActionPerformed(ActionEvent e) {
        tool.selectDictionary();
    }

    private void jButton4ActionPerformed(ActionEvent e) {
        translateSelected();
    }

    private void jButton3ActionPerformed(ActionEvent e) {
        jTextPane1.setText("");
    }

    private void jButton2ActionPerformed(ActionEvent e) {
        translateAll();
    }

    private void jButton1ActionPerformed(ActionEvent e) {
        translateWord();
    }

    final void exitForm(WindowEvent e) {
        // Window closing goes through the same exit path as the Exit menu item.
        exit();
    }

}
