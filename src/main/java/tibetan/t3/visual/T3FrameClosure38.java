package tibetan.t3.visual;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards both releases and clicks on the text pane to the frame, so the frame sees each.
 */
class T3FrameClosure38 extends MouseAdapter
{
	private final T3Frame frame;
	T3FrameClosure38(T3Frame frame)
	{
		this.frame = frame;
	}

	public void mouseReleased(MouseEvent e)
	{
		frame.jTextPane1MouseReleased(e);
	}

	public void mouseClicked(MouseEvent e)
	{
		frame.jTextPane1MouseClicked(e);
	}
}
