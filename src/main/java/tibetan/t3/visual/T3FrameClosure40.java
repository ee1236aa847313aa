package tibetan.t3.visual;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse releases on the fourth toolbar to the frame's handler.
 */
class T3FrameClosure40 extends MouseAdapter
{
	private final T3Frame frame;
	T3FrameClosure40(T3Frame frame)
	{
		this.frame = frame;
	}

	public void mouseReleased(MouseEvent e)
	{
		frame.jToolBar4MouseReleased(e);
	}
}
