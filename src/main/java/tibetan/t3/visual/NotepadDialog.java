/*
 * Provides a non-modal plain-text editor window owned by a T3Frame, with File, Edit and Options
 * menus, a toolbar and a text area whose edits can be undone. The constructor builds the widgets
 * first, then places the window, and then attaches an UndoableDocumentListener and an UndoHandler
 * to the text area's document, both of which need those widgets to exist. Opening a file first
 * offers to save unsaved edits, then loads the text and resets the path, the changed flag and the
 * listener through setCurrentFilepathNew. Saving goes through VisualToolkit, which receives this
 * dialog as the Saveable. Cut, copy, paste and delete are handed to shared T3Frame actions.
 */
package tibetan.t3.visual;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class NotepadDialog extends JDialog implements Saveable
{
    /**
     * Owner window; its tool supplies alerts, file selection and default directories, and it shows
     * the edit popup for the text area.
     */
    T3Frame frame;
    UndoHandler undoHandler;
    /**
     * Null until setCurrentFilepath is first called, which replaces null with the Untitled.txt
     * path in the default directory; save sends both cases to Save As.
     */
    private String filepath = null;
    /**
     * True while the text has edits not yet saved; it adds the " *" title suffix and decides
     * whether save and confirmAndSaveChangesOK do anything. Written through setChanged so the
     * title stays in step.
     */
    boolean isChanged;
    /**
     * Kept so setCurrentFilepathNew can reset it after a file is loaded or saved.
     */
    private UndoableDocumentListener listener;
    /**
     * File name used when there is no path; save treats any path ending in this name as never
     * saved and asks for a new one.
     */
    private static final String UNTITLED_FILENAME = "Untitled.txt";
    private JMenuBar jMenuBar2;
    private JMenu jMenu1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JSeparator jSeparator1;
    private JMenuItem jMenuItem4;
    private JMenu jMenu4;
    private JMenuItem jMenuItem14;
    private JMenuItem jMenuItem15;
    private JSeparator jSeparator3;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
    private JMenuItem jMenuItem9;
    private JMenuItem jMenuItem10;
    private JSeparator jSeparator5;
    private JMenuItem jMenuItem11;
    private JMenu jMenu2;
    private JCheckBoxMenuItem jCheckBoxMenuItem2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private JToolBar jToolBar1;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JLabel jLabel1;
    private JButton jButton5;
    private JLabel jLabel2;
    private JButton jButton8;
    private JButton jButton9;

    public NotepadDialog(T3Frame frame)
    {
        // Passing false makes the dialog non-modal, so the owner frame stays usable while the
        // notepad is open.
        super(frame, false);
        this.frame = frame;
        // Must run first: the bounds, the document listener and the UndoHandler all use widgets
        // that this call creates.
        initComponents();
        initBounds(frame);
        initDocumentListener();
        // The UndoHandler receives the Undo and Redo menu items and toolbar buttons, which
        // initComponents creates disabled.
        undoHandler = new UndoHandler(jMenuItem14, jMenuItem15, jButton8, jButton9);
        jTextArea1.getDocument().addUndoableEditListener(undoHandler);
    }

    public void open()
    {
        // Acts as a toggle: a visible notepad is hidden, a hidden one is shown, and focus goes to
        // the text only when it has just been shown.
        setVisible(!isVisible());
        if (isVisible())
            jTextArea1.requestFocus();
    }

    public void close()
    {
        setVisible(false);
        // Hides the window and releases its native resources; the field state, including the text
        // and the changed flag, is kept.
        dispose();
    }

    private void initBounds(T3Frame frame)
    {
        // When VisualToolkit cannot restore bounds stored under "Notepad", fall back to a 320 by
        // 200 window placed to the right of the frame.
        if (!VisualToolkit.initBounds(frame.getTool(), this, "Notepad"))
        {
            setSize(320, 200);
            VisualToolkit.setLocation(this, frame, VisualToolkit.LOCATION_RIGHT);
        }
    }

    private void openFile()
    {
        // A null path means no file was chosen, so nothing changes.
        String path = VisualToolkit.selectFilepath(frame, "Notepad", frame.getTool(), VisualToolkit.OPEN_NOTEPAD);
        if (path == null)
            return;

        String newline = "\n";
        File file = new File(path);
        // Files over 32 * 1024 = 32768 bytes are refused before any reading; a 40000-byte file
        // gets the error alert and the current text is kept.
        if (file.length() > 32 * 1024)
        {
            frame.getTool().alert("File is too large to open.\n\n", " Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        StringBuffer buffer = new StringBuffer();
        try
        {
            // The reader is opened before the save prompt, so a file that cannot be opened reports
            // its error through the catch below without asking about unsaved changes.
            FileReader reader = new FileReader(file);
            BufferedReader buffReader = new BufferedReader(reader);

            // On Cancel, or when the save fails, the reader is closed and the current text and
            // path stay as they were.
            if (!confirmAndSaveChangesOK())
            {
                buffReader.close();
                return;
            }

            // While the text is read, the current path is the chosen path with a tilde appended;
            // it is replaced by setCurrentFilepathNew only after the text is loaded, so if reading
            // throws, the text area is untouched and the path keeps this form.
            setCurrentFilepath(path + '~');

            String line = null;
            try
            {
                // readLine drops each line terminator and a newline is added back, so "a\r\nb"
                // loads as "a\nb\n": every line, including the last, ends in a single \n.
                while ((line = buffReader.readLine()) != null)
                {
                    buffer.append(line);
                    buffer.append(newline);
                }
            }
            finally
            {
                buffReader.close();
                reader.close();
            }
        }
        catch (IOException e)
        {
            frame.getTool().alert("Unable to open file :\n" + e.getMessage() + "\n\n", " Error", 
                                  JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Replacing the whole text fires document events, so the changed flag is cleared
        // afterwards by setCurrentFilepathNew rather than before.
        jTextArea1.setText(buffer.toString());
        setCurrentFilepathNew(path);
    }

    public void setChanged(boolean isChanged)
    {
        // Besides storing the flag, this rebuilds the title from the current path so the " *"
        // marker appears or disappears at once.
        if (isChanged)
            this.isChanged = true;
        else
            this.isChanged = false;
        // When filepath is still null, this call also sets it to the default Untitled.txt path.
        setCurrentFilepath(filepath);
    }

    public void setCurrentFilepath(String filepath)
    {
        // A null path becomes the Untitled.txt path in the default directory, so after this call
        // filepath is never null.
        if (filepath == null)
            filepath = VisualToolkit.getFilepathForDefaultDirectory(frame.getTool(), UNTITLED_FILENAME, "Notepad");
        this.filepath = filepath;
        String name = getNameFromFilepath(filepath);
        // For "/docs/notes.txt" with unsaved edits the title becomes "Notepad - notes.txt *";
        // without edits it is "Notepad - notes.txt".
        String modsym = isChanged ? " *" : "";
        setTitle("Notepad - " + name + modsym);
    }

    public void setCurrentFilepathNew(String filepath)
    {
        // Order matters: the path is set first, then setChanged(false) redraws the title without
        // the marker, then the document listener is reset. It relies on initDocumentListener
        // having run.
        setCurrentFilepath(filepath);
        setChanged(false);
        listener.reset();
    }

    /**
     * Returns the characters from start up to, but not including, end. exportType is unused. This
     * throws when end exceeds the body length or is less than start.
     */
    public String formatLine(String body, int start, int end, int exportType)
    {
        return body.substring(start, end);
    }

    public String formatHeader(String filename, int exportType)
    {
        // Notepad output has no header; the filename and exportType are ignored.
        return "";
    }

    public String formatFooter(int exportType)
    {
        // Notepad output has no footer, whatever the exportType.
        return "";
    }

    private String getNameFromFilepath(String filepath)
    {
        String name;
        // The displayed name is the last path segment, so "/docs/notes.txt" gives "notes.txt".
        File file = new File(filepath);
        if (file == null)
            name = filepath;
        else
            name = file.getName();
        return name;
    }

    private boolean save()
    {
        // Returns false when there is nothing to save, so Save on unchanged text does nothing.
        if (!isChanged)
            return false;

        String path = filepath;
        // A path that is still the untitled default goes to Save As so the user picks a real name;
        // any other path is written in place.
        if (path == null || path.endsWith(UNTITLED_FILENAME))
            return saveAs();
        else
            return saveFilepath(path);
    }

    private boolean saveAs()
    {
        // Shows a file chooser and writes the document; the result tells the caller whether the
        // save went through.
        return VisualToolkit.saveAs(jTextArea1.getDocument(), frame.getTool(), this, frame, VisualToolkit.EXPORT_NOTEPAD);
    }

    private boolean saveFilepath(String filepath)
    {
        // Writes the document to the given path without prompting and passes this dialog so
        // VisualToolkit can update it as a Saveable.
        return VisualToolkit.saveFilepath(jTextArea1.getDocument(), frame.getTool(), this, filepath, VisualToolkit.EXPORT_NOTEPAD);
    }

    public boolean confirmAndSaveChangesOK()
    {
        // True means the caller may go on and discard the current text. With no unsaved edits
        // there is no prompt.
        if (!isChanged)
            return true;

        String name = getNameFromFilepath(filepath);
        int retVal = JOptionPane.showConfirmDialog(frame, "Save changes to " + name + " ?\n\n", " Confirm", 
                                              JOptionPane.YES_NO_CANCEL_OPTION, 
                                              JOptionPane.QUESTION_MESSAGE);
        // Yes proceeds only if the save succeeds, No proceeds without saving, and Cancel or
        // closing the prompt returns false so the caller stops.
        if (retVal == JOptionPane.YES_OPTION)
            return save();
        else if (retVal == JOptionPane.NO_OPTION)
            return true;
        else // Cancel
            return false;
    }

    private void initDocumentListener()
    {
        // The listener is registered on the same document as the UndoHandler and gets this dialog,
        // so it can call back into it.
        UndoableDocumentListener listener = new UndoableDocumentListener(this);
        jTextArea1.getDocument().addDocumentListener(listener);
        this.listener = listener;
    }

    /**
     * Builds the menus, the toolbar and the text area, and wires every menu item and button to the
     * handler methods below.
     */
    private void initComponents() // GEN-BEGIN:initComponents
    {
        jMenuBar2 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenuItem2 = new JMenuItem();
        jMenuItem3 = new JMenuItem();
        jSeparator1 = new JSeparator();
        jMenuItem4 = new JMenuItem();
        jMenu4 = new JMenu();
        jMenuItem14 = new JMenuItem();
        jMenuItem15 = new JMenuItem();
        jSeparator3 = new JSeparator();
        jMenuItem7 = new JMenuItem();
        jMenuItem8 = new JMenuItem();
        jMenuItem9 = new JMenuItem();
        jMenuItem10 = new JMenuItem();
        jSeparator5 = new JSeparator();
        jMenuItem11 = new JMenuItem();
        jMenu2 = new JMenu();
        jCheckBoxMenuItem2 = new JCheckBoxMenuItem();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jToolBar1 = new JToolBar();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jLabel1 = new JLabel();
        jButton5 = new JButton();
        jLabel2 = new JLabel();
        jButton8 = new JButton();
        jButton9 = new JButton();
        jMenu1.setMnemonic('F');
        jMenu1.setText("File");
        // Ctrl+O, Ctrl+S, Ctrl+Z, Ctrl+Y, Ctrl+X, Ctrl+C, Ctrl+V and Ctrl+A act only while this
        // dialog has focus.
        jMenuItem1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK));
        jMenuItem1.setMnemonic('O');
        jMenuItem1.setText("  Open ...");
        jMenuItem1.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jMenuItem1ActionPerformed(e);
                }
            });

        jMenu1.add(jMenuItem1);

        jMenuItem2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK));
        jMenuItem2.setMnemonic('S');
        jMenuItem2.setText("  Save");
        jMenuItem2.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jMenuItem2ActionPerformed(e);
                }
            });

        jMenu1.add(jMenuItem2);

        jMenuItem3.setText("  Save As ...    ");
        jMenuItem3.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jMenuItem3ActionPerformed(e);
                }
            });

        jMenu1.add(jMenuItem3);

        jMenu1.add(jSeparator1);

        jMenuItem4.setMnemonic('H');
        jMenuItem4.setText("  Hide");
        jMenuItem4.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jMenuItem4ActionPerformed(e);
                }
            });

        jMenu1.add(jMenuItem4);

        jMenuBar2.add(jMenu1);

        jMenu4.setMnemonic('E');
        jMenu4.setText("Edit");
        jMenuItem14.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Event.CTRL_MASK));
        jMenuItem14.setMnemonic('U');
        jMenuItem14.setText("  Undo");
        // Undo and Redo start disabled because the history is empty; the UndoHandler holds these
        // items.
        jMenuItem14.setEnabled(false);
        jMenuItem14.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jMenuItem14ActionPerformed(e);
                }
            });

        jMenu4.add(jMenuItem14);

        jMenuItem15.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, Event.CTRL_MASK));
        jMenuItem15.setMnemonic('R');
        jMenuItem15.setText("  Redo");
        jMenuItem15.setEnabled(false);
        jMenuItem15.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jMenuItem15ActionPerformed(e);
                }
            });

        jMenu4.add(jMenuItem15);

        jMenu4.add(jSeparator3);

        jMenuItem7.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK));
        jMenuItem7.setMnemonic('t');
        jMenuItem7.setText("  Cut");
        jMenuItem7.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jMenuItem7ActionPerformed(e);
                }
            });

        jMenu4.add(jMenuItem7);

        jMenuItem8.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK));
        jMenuItem8.setMnemonic('C');
        jMenuItem8.setText("  Copy");
        jMenuItem8.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jMenuItem8ActionPerformed(e);
                }
            });

        jMenu4.add(jMenuItem8);

        jMenuItem9.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK));
        jMenuItem9.setMnemonic('P');
        jMenuItem9.setText("  Paste");
        jMenuItem9.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jMenuItem9ActionPerformed(e);
                }
            });

        jMenu4.add(jMenuItem9);

        // Delete has no modifier (0), so the plain Delete key fires this item.
        jMenuItem10.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        jMenuItem10.setMnemonic('D');
        jMenuItem10.setText("  Delete              ");
        jMenuItem10.setName("");
        jMenuItem10.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jMenuItem10ActionPerformed(e);
                }
            });

        jMenu4.add(jMenuItem10);

        jMenu4.add(jSeparator5);

        jMenuItem11.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK));
        jMenuItem11.setMnemonic('S');
        jMenuItem11.setText("  Select All");
        jMenuItem11.setActionCommand("SelectAll");
        jMenuItem11.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jMenuItem11ActionPerformed(e);
                }
            });

        jMenu4.add(jMenuItem11);

        jMenuBar2.add(jMenu4);

        jMenu2.setMnemonic('O');
        jMenu2.setText("  Options");
        jCheckBoxMenuItem2.setText(" Word Wrap");
        jCheckBoxMenuItem2.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jCheckBoxMenuItem2ActionPerformed(e);
                }
            });

        jMenu2.add(jCheckBoxMenuItem2);

        jMenuBar2.add(jMenu2);

        setTitle("Notepad");
        // Closing the window through its frame control calls close, which hides and disposes it
        // without calling confirmAndSaveChangesOK.
        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    closeDialog(e);
                }
            });

        jPanel1.setLayout(new BorderLayout());

        // Escape is handled both here, when the panel has focus, and in the text area's key
        // listener below.
        jPanel1.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    jPanel1KeyReleased(e);
                }
            });

        // Word-boundary wrapping has effect only when line wrap is on, which the Word Wrap
        // checkbox toggles.
        jTextArea1.setWrapStyleWord(true);
        // Leaves 8 pixels of blank space on each side of the text.
        jTextArea1.setMargin(new Insets(8, 8, 8, 8));
        jTextArea1.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    jTextArea1KeyPressed(e);
                }
            });

        // Every mouse release in the text is passed to the frame's showPopup with POPUP_EDIT.
        jTextArea1.addMouseListener(new MouseAdapter()
            {
                public void mouseReleased(MouseEvent e)
                {
                    jTextArea1MouseReleased(e);
                }
            });

        jScrollPane1.setViewportView(jTextArea1);

        jPanel1.add(jScrollPane1, "Center");

        jButton1.setFont(new Font("Dialog", Font.PLAIN, 10));
        // ImageIcon with a String loads the image from that file path, which is relative to the
        // working directory.
        jButton1.setIcon(new ImageIcon("images/icon_cut.gif"));
        jButton1.setToolTipText("Cut");
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton1ActionPerformed(e);
                }
            });

        jToolBar1.add(jButton1);

        jButton2.setIcon(new ImageIcon("images/icon_copy.gif"));
        jButton2.setToolTipText("Copy");
        jButton2.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton2ActionPerformed(e);
                }
            });

        jToolBar1.add(jButton2);

        jButton3.setIcon(new ImageIcon("images/icon_paste.gif"));
        jButton3.setToolTipText("Paste");
        jButton3.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton3ActionPerformed(e);
                }
            });

        jToolBar1.add(jButton3);

        jButton4.setIcon(new ImageIcon("images/icon_del.gif"));
        jButton4.setToolTipText("Delete");
        jButton4.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton4ActionPerformed(e);
                }
            });

        jToolBar1.add(jButton4);

        // The blank labels act as spacers between the button groups.
        jLabel1.setText("    ");
        jToolBar1.add(jLabel1);

        jButton5.setIcon(new ImageIcon("images/icon_sel_all.gif"));
        jButton5.setToolTipText("Select All");
        jButton5.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton5ActionPerformed(e);
                }
            });

        jToolBar1.add(jButton5);

        jLabel2.setText("    ");
        jToolBar1.add(jLabel2);

        jButton8.setIcon(new ImageIcon("images/icon_undo.gif"));
        jButton8.setToolTipText("Undo");
        // Disabled until the UndoHandler has something to undo or redo.
        jButton8.setEnabled(false);
        jButton8.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton8ActionPerformed(e);
                }
            });

        jToolBar1.add(jButton8);

        jButton9.setIcon(new ImageIcon("images/icon_redo.gif"));
        jButton9.setToolTipText("Redo");
        jButton9.setEnabled(false);
        jButton9.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton9ActionPerformed(e);
                }
            });

        jToolBar1.add(jButton9);

        // The toolbar sits at the top of the panel and the scrolling text fills the rest.
        jPanel1.add(jToolBar1, "North");

        getContentPane().add(jPanel1, "Center");

        // pack sizes the dialog to the widgets' preferred sizes; the constructor then sets the
        // final bounds in initBounds.
        setJMenuBar(jMenuBar2);
        pack();
    } // GEN-END:initComponents

    private void jCheckBoxMenuItem2ActionPerformed(ActionEvent e) // GEN-FIRST:event_jCheckBoxMenuItem2ActionPerformed
    {
        // Line wrap follows the checkbox each time it is clicked.
        jTextArea1.setLineWrap(jCheckBoxMenuItem2.isSelected());
    } // GEN-LAST:event_jCheckBoxMenuItem2ActionPerformed

    private void jMenuItem3ActionPerformed(ActionEvent e) // GEN-FIRST:event_jMenuItem3ActionPerformed
    {
        // Always opens the chooser, even for text that already has a path.
        saveAs();
    } // GEN-LAST:event_jMenuItem3ActionPerformed

    private void jMenuItem2ActionPerformed(ActionEvent e) // GEN-FIRST:event_jMenuItem2ActionPerformed
    {
        // The result is ignored; a failed save just leaves isChanged as it was.
        save();
    } // GEN-LAST:event_jMenuItem2ActionPerformed

    private void jMenuItem1ActionPerformed(ActionEvent e) // GEN-FIRST:event_jMenuItem1ActionPerformed
    {
        openFile();
    } // GEN-LAST:event_jMenuItem1ActionPerformed

    private void jMenuItem15ActionPerformed(ActionEvent e) // GEN-FIRST:event_jMenuItem15ActionPerformed
    {
        undoHandler.redo();
    } // GEN-LAST:event_jMenuItem15ActionPerformed

    private void jButton9ActionPerformed(ActionEvent e) // GEN-FIRST:event_jButton9ActionPerformed
    {
        undoHandler.redo();
    } // GEN-LAST:event_jButton9ActionPerformed

    private void jButton8ActionPerformed(ActionEvent e) // GEN-FIRST:event_jButton8ActionPerformed
    {
        undoHandler.undo();
    } // GEN-LAST:event_jButton8ActionPerformed

    private void jMenuItem14ActionPerformed(ActionEvent e) // GEN-FIRST:event_jMenuItem14ActionPerformed
    {
        undoHandler.undo();
    } // GEN-LAST:event_jMenuItem14ActionPerformed

    private void jButton5ActionPerformed(ActionEvent e) // GEN-FIRST:event_jButton5ActionPerformed
    {
        // Focus is requested first so the selection is made in the focused text area; the Select
        // All menu item selects without requesting focus.
        jTextArea1.requestFocus();
        jTextArea1.selectAll();
    } // GEN-LAST:event_jButton5ActionPerformed

    private void jButton4ActionPerformed(ActionEvent e) // GEN-FIRST:event_jButton4ActionPerformed
    {
        // Cut, copy, paste and delete go to the shared static actions on T3Frame instead of
        // calling the text area directly.
        T3Frame.ACTION_DELETE.actionPerformed(e);
    } // GEN-LAST:event_jButton4ActionPerformed

    private void jButton3ActionPerformed(ActionEvent e) // GEN-FIRST:event_jButton3ActionPerformed
    {
        T3Frame.ACTION_PASTE.actionPerformed(e);
    } // GEN-LAST:event_jButton3ActionPerformed

    private void jButton2ActionPerformed(ActionEvent e) // GEN-FIRST:event_jButton2ActionPerformed
    {
        T3Frame.ACTION_COPY.actionPerformed(e);
    } // GEN-LAST:event_jButton2ActionPerformed

    private void jButton1ActionPerformed(ActionEvent e) // GEN-FIRST:event_jButton1ActionPerformed
    {
        T3Frame.ACTION_CUT.actionPerformed(e);
    } // GEN-LAST:event_jButton1ActionPerformed

    private void jMenuItem11ActionPerformed(ActionEvent e) // GEN-FIRST:event_jMenuItem11ActionPerformed
    {
        jTextArea1.selectAll();
    } // GEN-LAST:event_jMenuItem11ActionPerformed

    private void jMenuItem10ActionPerformed(ActionEvent e) // GEN-FIRST:event_jMenuItem10ActionPerformed
    {
        T3Frame.ACTION_DELETE.actionPerformed(e);
    } // GEN-LAST:event_jMenuItem10ActionPerformed

    private void jMenuItem9ActionPerformed(ActionEvent e) // GEN-FIRST:event_jMenuItem9ActionPerformed
    {
        T3Frame.ACTION_PASTE.actionPerformed(e);
    } // GEN-LAST:event_jMenuItem9ActionPerformed

    private void jMenuItem8ActionPerformed(ActionEvent e) // GEN-FIRST:event_jMenuItem8ActionPerformed
    {
        T3Frame.ACTION_COPY.actionPerformed(e);
    } // GEN-LAST:event_jMenuItem8ActionPerformed

    private void jMenuItem7ActionPerformed(ActionEvent e) // GEN-FIRST:event_jMenuItem7ActionPerformed
    {
        T3Frame.ACTION_CUT.actionPerformed(e);
    } // GEN-LAST:event_jMenuItem7ActionPerformed

    private void jMenuItem4ActionPerformed(ActionEvent e) // GEN-FIRST:event_jMenuItem4ActionPerformed
    {
        // Hide closes the dialog without checking for unsaved changes.
        close();
    } // GEN-LAST:event_jMenuItem4ActionPerformed

    final void jTextArea1MouseReleased(MouseEvent e) // GEN-FIRST:event_jTextArea1MouseReleased
    {
        frame.showPopup(e, T3Frame.POPUP_EDIT);
    } // GEN-LAST:event_jTextArea1MouseReleased

    final void jPanel1KeyReleased(KeyEvent e) // GEN-FIRST:event_jPanel1KeyReleased
    {
        // Escape releases on the panel hide the dialog the same way as the Hide menu item.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            close();
    } // GEN-LAST:event_jPanel1KeyReleased

    final void jTextArea1KeyPressed(KeyEvent e) // GEN-FIRST:event_jTextArea1KeyPressed
    {
        // Here Escape acts on key press, not release, because this listener is on the text area.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            close();
    } // GEN-LAST:event_jTextArea1KeyPressed

    final void closeDialog(WindowEvent e) // GEN-FIRST:event_closeDialog
    {
        close();
    } // GEN-LAST:event_closeDialog
}
