package tibetan.t3;

/**
 * One dictionary headword and its definition; index is its position in the dictionary, or negative
 * for synthetic particle and placeholder entries.
 */
public class Entry {


	private String name;// name of the word or particle
	private String definition;// one or more English definitions of the word
								// name
	private String name_lowercase;// name of the word or particle
	int index;


	/* Constructors ********************************************************* */

	@SuppressWarnings("unused")
	private Entry() //disabled
	{
	}

	public Entry(String name, String definition, int index) {
		this.name = name;
		// Cached lowercase form so case-insensitive searches do not lower the name each time; a
		// null name throws here.
		name_lowercase = name.toLowerCase();
		this.definition = definition;
		this.index = index;
	}

	/* ********************************************************************** */

	public String getName(boolean lowercase)//ex. rgya khang
	{
		if (lowercase)
			return name_lowercase;
		else
			return name;
	}

	public String getDefinition()//ex. Department, division, -part
	{
		return definition;
	}

	public void setDefinition(String def) {
		definition = def;
	}

	// returns the Entry index to be used for sorting.
	public int getIndex() {
		return index;
	}

}
