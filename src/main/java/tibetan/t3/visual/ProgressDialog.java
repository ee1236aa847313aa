/*
 * Shows a small non-modal window with a fixed label and a progress bar, made visible as soon as it
 * is constructed. Callers set the maximum first, which also resets a call counter, then report
 * values repeatedly; only every VALUE_MULTIPLE-th report updates the bar, and close hides and
 * disposes the window. Widgets use absolute bounds because the content pane has no layout manager.
 */
package tibetan.t3.visual;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class ProgressDialog extends JDialog
{
    /**
     * Static and not final, so a change affects every ProgressDialog; a value of 0 would make
     * setValue throw ArithmeticException from the modulo.
     */
    public static int VALUE_MULTIPLE = 200; // Only update progress bar every Nth value

    private JProgressBar bar;
    /**
     * Counts calls to setValue since the last setMaximum; it decides which calls reach the bar.
     */
    private int counter;
    private JLabel jLabel2;

    public ProgressDialog(Frame frame)
    {
        super(frame, false);
        initComponents();
        bar = new JProgressBar();
        bar.setStringPainted(true);
        // Absolute bounds are needed because initComponents sets a null layout on the content
        // pane.
        bar.setBounds(20, 50, 200, 20);

        getContentPane().add(bar);
        setSize(250,130);
        VisualToolkit.setLocation(this, frame, VisualToolkit.LOCATION_CENTER);
        setVisible(true);
    }

    public void setValue(int value)
    {
        // With 200, the first call after setMaximum (counter 0) updates the bar, the next 199 are
        // skipped, and the 201st (counter 200) updates it again.
        if ((counter++ % VALUE_MULTIPLE) != 0)
            return;
        bar.setValue(value);
        bar.revalidate();
    }

    public void setMaximum(int value)
    {
        bar.setMaximum(value);
        // Resetting here makes the first setValue after a new maximum always update the bar.
        counter = 0;
    }

    public void close()
    {
        setVisible(false);
        dispose();
    }

    private void initComponents() // GEN-BEGIN:initComponents
    {
        jLabel2 = new JLabel();

        getContentPane().setLayout(null);

        setTitle(" Tibetan Translation Tool");
        setResizable(false);
        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    closeDialog(e);
                }
            });

        jLabel2.setForeground(new Color(1, 1, 1));
        jLabel2.setText("Opening Dictionary ...");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(20, 20, 200, 20);

        // With a null layout, pack cannot size from the widgets; the constructor sets 250 by 130
        // afterwards.
        pack();
    } // GEN-END:initComponents


    /** Closes the dialog */
    final void closeDialog(WindowEvent e) // GEN-FIRST:event_closeDialog
    {
        close();
    } // GEN-LAST:event_closeDialog
}
