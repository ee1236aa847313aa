package tibetan.t3;

import java.util.Vector;

/**
 * Small helpers shared by the dictionary and the visual classes.
 */
public class Toolkit {

	private Toolkit() {
	}

	// Append every element of source to target
	public static void addToVector(Vector target, Vector source) {
		// Elements are appended after whatever target already holds, in source's order; target is
		// never cleared.
		for (int i = 0; i < source.size(); i++)
			target.addElement(source.elementAt(i));
	}

	/**
	 * Returns -1 for null or text that is not a number, which callers read as "not stored".
	 */
	public static int parseInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
