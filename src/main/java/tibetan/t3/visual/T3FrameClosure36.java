package tibetan.t3.visual;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * WindowAdapter for closing the main frame nicely.
 */
class T3FrameClosure36 extends WindowAdapter
{
	/**
	 * Closing is not handled here; the frame's exitForm decides what happens on close.
	 */
	private final T3Frame frame;
	T3FrameClosure36(T3Frame frame)
	{
		this.frame = frame;
	}

   /**
    * Passes the closing event on to the frame.
    */
	public void windowClosing(WindowEvent e)
	{
		frame.exitForm(e);
	}
}
