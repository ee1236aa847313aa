package tibetan.t3.visual;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * Removes the selected text, like the cut action beside it but without the clipboard. It acts on
 * the event source if it is a text component, otherwise on the one that last had focus.
 */
public class DeleteAction extends TextAction
{
    public DeleteAction()
    {
        super("delete-selection");
    }

    public void actionPerformed(ActionEvent e)
    {
        JTextComponent target = getTextComponent(e);
        // Read-only text keeps its selection; with nothing selected, replacing it with "" changes
        // nothing.
        if (target != null && target.isEditable())
            target.replaceSelection("");
    }
}
