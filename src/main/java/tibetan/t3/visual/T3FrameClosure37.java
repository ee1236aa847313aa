package tibetan.t3.visual;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse releases on the main frame's text area to the frame.
 */
class T3FrameClosure37 extends MouseAdapter
{
	private final T3Frame frame;
	T3FrameClosure37(T3Frame frame)
	{
		this.frame = frame;
	}

	public void mouseReleased(MouseEvent e)
	{
		frame.jTextArea1MouseReleased(e);
	}
}
