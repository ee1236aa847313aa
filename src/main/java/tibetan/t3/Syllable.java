package tibetan.t3;

import java.util.Vector;

/* Sylable class contains a list of pointers to all entries
 * with the particular syllable */
public class Syllable {
	private Vector entryIndexList;
	private String name;

	/* Constructors ********************************************************* */

	@SuppressWarnings("unused")
	private Syllable()//disabled
	{
	}

	public Syllable(String name) {
		this.name = name;
		entryIndexList = new Vector();
	}

	/* ********************************************************************** */

	public void addEntryIndex(int index) {
		entryIndexList.addElement(new Integer(index));
	}

	//return all indicies
	public int[] getEntryIndexes() {
		int[] list = new int[entryIndexList.size()];
		for (int i = 0; i < list.length; i++)
			list[i] = ((Integer) entryIndexList.elementAt(i)).intValue();

		return list;
	}
}
