/*
 * Holds the settings for a text search (what to find, whether case must match, and which pane to
 * search) and exposes them through getters that the frame reads when its find() runs. Find Next,
 * or Enter anywhere in the dialog, calls frame.find(); the dialog keeps no position of its own, so
 * where the next search starts is left to the frame. It is modeless and only hidden on close, so
 * the last settings remain for the next open.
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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Modeless Edit > Find window. It only collects what to find and where; T3Frame.find() reads it
 * and does the search.
 */
public class FindDialog extends JDialog
{
    private T3Frame frame;
    private JPanel jPanel1;
    private JLabel jLabel1;
    private JTextField jTextField1;
    private JCheckBox jCheckBox1;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private ButtonGroup buttonGroup1;
    private JPanel jPanel2;
    private JButton jButton1;
    private JButton jButton2;

    public FindDialog(T3Frame frame)
    {
        // false makes it modeless, so the user can go on editing in the frame between searches.
        super(frame, false);
        this.frame = frame;
        initComponents();
    }

    public void open()
    {
        VisualToolkit.setLocation(this, frame, VisualToolkit.LOCATION_RIGHT);
        setVisible(true);
        // Focus and select-all come after showing, so typing at once replaces the previous search
        // text instead of appending to it.
        jTextField1.requestFocus();
        jTextField1.selectAll();
    }

    public void close()
    {
        setVisible(false);
    }

    /**
     * Read fresh on every find, so a change in the field takes effect on the next Find Next
     * without reopening the dialog.
     */
    public String getText()
    {
        return jTextField1.getText();
    }

    public boolean isMatchCase()
    {
        return jCheckBox1.isSelected();
    }

    /**
     * True to search the source text, false to search the translation.
     */
    public boolean isFindInText1()
    {
        // Both radio buttons belong to buttonGroup1 and the source one is selected at build time,
        // so exactly one is always on and this getter alone decides the pane.
        return jRadioButton1.isSelected();
    }

    private void initComponents()
    {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jCheckBox1 = new JCheckBox();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        buttonGroup1 = new ButtonGroup();
        jPanel2 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();

        setTitle(" Find");
        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    closeDialog(e);
                }
            });

        // Escape closes the dialog from whichever of its parts has focus.
        KeyAdapter escapeListener = new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    dialogKeyPressed(e);
                }
            };

        // Zero rows means a single column that grows by one row per component added, five here.
        jPanel1.setLayout(new GridLayout(0, 1, 0, 4));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));

        jLabel1.setText("Find what :");
        jPanel1.add(jLabel1);

        jTextField1.setColumns(24);
        jTextField1.addKeyListener(escapeListener);
        jPanel1.add(jTextField1);

        jCheckBox1.setText("Match case");
        jCheckBox1.addKeyListener(escapeListener);
        jPanel1.add(jCheckBox1);

        // Selected at build time so that searching the source text is the default.
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("Find in source text");
        jRadioButton1.addKeyListener(escapeListener);
        buttonGroup1.add(jRadioButton1);
        jPanel1.add(jRadioButton1);

        jRadioButton2.setText("Find in translation");
        jRadioButton2.addKeyListener(escapeListener);
        buttonGroup1.add(jRadioButton2);
        jPanel1.add(jRadioButton2);

        getContentPane().add(jPanel1, "Center");

        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton1.setText("Find Next");
        jButton1.addKeyListener(escapeListener);
        jButton1.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton1ActionPerformed(e);
                }
            });

        jPanel2.add(jButton1);

        jButton2.setText("Close");
        jButton2.addKeyListener(escapeListener);
        jButton2.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton2ActionPerformed(e);
                }
            });

        jPanel2.add(jButton2);

        getContentPane().add(jPanel2, "South");

        // Enter anywhere in the dialog finds the next match.
        getRootPane().setDefaultButton(jButton1);
        pack();
    }

    private void jButton1ActionPerformed(ActionEvent e)
    {
        // Nothing is passed: the frame pulls the text, the case option and the pane choice from
        // this dialog through its getters.
        frame.find();
    }

    private void jButton2ActionPerformed(ActionEvent e)
    {
        close();
    }

    /**
     * Escape closes the dialog from any part that carries escapeListener: the field, the check
     * box, both radio buttons and both buttons.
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
