/*
 * Collects up to three text criteria, each with a match type chosen in a combo box, and four
 * option check boxes, and hands them all to the tool's searchDictionary when Search or Enter is
 * pressed. The dialog is modeless, so it can stay beside the frame for repeated searches while the
 * user keeps working. search() first asks the frame to confirm that a dictionary is open and stops
 * if not. Closing by button, by Escape or by the window's close box only hides the dialog, so the
 * criteria typed last are still there on the next open.
 */
package tibetan.t3.visual;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modeless Tools > Search Dictionary window: three criteria, each with its match type, and the
 * search options. The results are printed into the translation pane.
 */
public class DictionarySearch extends JDialog
{
    /**
     * Index i is the matchType i that Dictionary.searchForEntries applies in phonetic mode.
     */
    private static final String[] MATCH_TYPES =
        {"Anywhere", "Whole name", "Beginning", "End"};

    /**
     * The owning frame, used both to place the dialog and, in search(), to check for an open
     * dictionary and to reach the tool that runs the search.
     */
    private T3Frame frame;
    private JPanel jPanel1;
    private JTextField jTextField1;
    private JComboBox jComboBox1;
    private JTextField jTextField2;
    private JComboBox jComboBox2;
    private JTextField jTextField3;
    private JComboBox jComboBox3;
    private JPanel jPanel2;
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox2;
    private JCheckBox jCheckBox3;
    private JCheckBox jCheckBox4;
    private JPanel jPanel3;
    private JButton jButton1;
    private JButton jButton2;

    public DictionarySearch(T3Frame frame)
    {
        // false makes the dialog modeless, so open() returns at once and the frame stays usable
        // while the dialog is up.
        super(frame, false);
        this.frame = frame;
        initComponents();
    }

    public void open()
    {
        VisualToolkit.setLocation(this, frame, VisualToolkit.LOCATION_RIGHT);
        setVisible(true);
        // Focus is asked for after setVisible, once the window is showing, so the user can type
        // the first criterion at once.
        jTextField1.requestFocus();
    }

    public void close()
    {
        setVisible(false);
    }

    private void search()
    {
        // The message is handed to the frame's check; when it reports no open dictionary, nothing
        // is read or searched.
        if (!frame.assertDictionaryIsOpen("Unable to search."))
            return;
        // Fresh arrays each time: the dictionary lowers the criteria and resets the match types in
        // place.
        String[] criteria = {jTextField1.getText(), jTextField2.getText(), jTextField3.getText()};
        // Combo indices are passed on as match types unchanged, so the order of MATCH_TYPES must
        // follow the dictionary's numbering; choosing Beginning, for example, sends 2.
        int[] matchTypes = {jComboBox1.getSelectedIndex(), jComboBox2.getSelectedIndex(),
                            jComboBox3.getSelectedIndex()};
        // The check box order fixes the argument order: match all criteria, match case, whole
        // words only, Tibetan names only. Swapping two of them would silently swap the options.
        frame.getTool().searchDictionary(criteria, matchTypes,
            jCheckBox1.isSelected(), jCheckBox2.isSelected(),
            jCheckBox3.isSelected(), jCheckBox4.isSelected());
    }

    private void initComponents()
    {
        jPanel1 = new JPanel();
        jTextField1 = new JTextField();
        jComboBox1 = new JComboBox(MATCH_TYPES);
        jTextField2 = new JTextField();
        jComboBox2 = new JComboBox(MATCH_TYPES);
        jTextField3 = new JTextField();
        jComboBox3 = new JComboBox(MATCH_TYPES);
        jPanel2 = new JPanel();
        jCheckBox1 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jCheckBox3 = new JCheckBox();
        jCheckBox4 = new JCheckBox();
        jPanel3 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();

        setTitle(" Search Dictionary");
        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    closeDialog(e);
                }
            });

        // Escape closes the dialog from the criteria fields and the buttons.
        KeyAdapter escapeListener = new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    dialogKeyPressed(e);
                }
            };

        // Three rows of a field followed by its combo, filled left to right, so the field and
        // combo in row n make up criterion n; JobsTest relies on the fields being components 0 and
        // 2 of this panel.
        jPanel1.setLayout(new GridLayout(3, 2, 4, 4));
        jPanel1.setBorder(BorderFactory.createTitledBorder("Search criteria"));

        // Only the first field is given a width, but GridLayout makes every cell as large as the
        // largest, so this one setting widens all three rows.
        jTextField1.setColumns(20);
        jTextField1.addKeyListener(escapeListener);
        jPanel1.add(jTextField1);
        jPanel1.add(jComboBox1);

        jTextField2.addKeyListener(escapeListener);
        jPanel1.add(jTextField2);
        jPanel1.add(jComboBox2);

        jTextField3.addKeyListener(escapeListener);
        jPanel1.add(jTextField3);
        jPanel1.add(jComboBox3);

        getContentPane().add(jPanel1, "North");

        // The four options sit in a two-by-two grid, in the same order as they are passed to
        // searchDictionary.
        jPanel2.setLayout(new GridLayout(2, 2));
        jPanel2.setBorder(BorderFactory.createTitledBorder("Options"));

        jCheckBox1.setText("Match all criteria");
        jPanel2.add(jCheckBox1);

        jCheckBox2.setText("Match case");
        jPanel2.add(jCheckBox2);

        jCheckBox3.setText("Whole words only");
        jPanel2.add(jCheckBox3);

        jCheckBox4.setText("Tibetan names only");
        jPanel2.add(jCheckBox4);

        getContentPane().add(jPanel2, "Center");

        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton1.setText("Search");
        jButton1.addKeyListener(escapeListener);
        jButton1.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton1ActionPerformed(e);
                }
            });

        jPanel3.add(jButton1);

        jButton2.setText("Close");
        jButton2.addKeyListener(escapeListener);
        jButton2.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton2ActionPerformed(e);
                }
            });

        jPanel3.add(jButton2);

        getContentPane().add(jPanel3, "South");

        // Enter in the dialog searches.
        getRootPane().setDefaultButton(jButton1);
        // Packed after every component is added, so the dialog's size fits all three panels.
        pack();
    }

    private void jButton1ActionPerformed(ActionEvent e)
    {
        search();
    }

    private void jButton2ActionPerformed(ActionEvent e)
    {
        close();
    }

    /**
     * Reached through escapeListener, which the three fields and both buttons carry; the combos
     * and check boxes do not have it, so Escape does nothing while one of them has focus.
     */
    final void dialogKeyPressed(KeyEvent e)
    {
        if (VisualToolkit.isKeyEscape(e))
            close();
    }

    final void closeDialog(WindowEvent e)
    {
        close();
    }
}
