/*
 * Builds a modal About window owned by the main frame: the constructor lays out a logo label, an
 * HTML label with the name and version, and an OK button, then packs it once. open() places the
 * dialog relative to the frame and shows it. Every way out (the OK button, Escape while OK has
 * focus, the window's close box) ends in close(), which only hides the dialog, so the same
 * instance can be opened again without being rebuilt.
 */
package tibetan.t3.visual;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal Help > About window: the logo, the program's name and version, and an OK button.
 */
public class AboutDialog extends JDialog
{
    private T3Frame frame;
    private JPanel jPanel1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel2;
    private JButton jButton1;

    public AboutDialog(T3Frame frame, String logoFilepath)
    {
        // Passing true makes the dialog modal, so setVisible(true) in open() does not return to
        // its caller until close() hides the window again.
        super(frame, true);
        this.frame = frame;
        initComponents(logoFilepath);
    }

    public void open()
    {
        // Placed on every open rather than once, so the dialog follows the frame if it has moved
        // since; the size it is placed by was fixed by pack() in the constructor.
        VisualToolkit.setLocation(this, frame, VisualToolkit.LOCATION_CENTER);
        setVisible(true);
    }

    public void close()
    {
        setVisible(false);
    }

    private void initComponents(String logoFilepath)
    {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jPanel2 = new JPanel();
        jButton1 = new JButton();

        setTitle(" About");
        setResizable(false);
        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    closeDialog(e);
                }
            });

        // A 16-pixel horizontal gap keeps the logo apart from the text beside it.
        jPanel1.setLayout(new BorderLayout(16, 0));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(16, 16, 8, 16));

        jLabel1.setIcon(new ImageIcon(logoFilepath));
        jPanel1.add(jLabel1, "West");

        jLabel2.setText("<html><b>Tibetan Translation Tool</b><br>Version 1.2</html>");
        jPanel1.add(jLabel2, "Center");

        getContentPane().add(jPanel1, "Center");

        jPanel2.setLayout(new FlowLayout(FlowLayout.CENTER));

        jButton1.setText("OK");
        jButton1.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton1ActionPerformed(e);
                }
            });

        jButton1.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    jButton1KeyPressed(e);
                }
            });

        jPanel2.add(jButton1);

        getContentPane().add(jPanel2, "South");

        // Enter presses OK. pack() comes last so the computed size covers every component added
        // above it.
        getRootPane().setDefaultButton(jButton1);
        pack();
    }

    private void jButton1ActionPerformed(ActionEvent e)
    {
        close();
    }

    final void jButton1KeyPressed(KeyEvent e)
    {
        // Escape is only listened for on the OK button, so it closes the dialog only while that
        // button has focus.
        if (VisualToolkit.isKeyEscape(e))
            close();
    }

    final void closeDialog(WindowEvent e)
    {
        close();
    }
}
