package tibetan.t3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import tibetan.t3.visual.ProgressDialog;

/**
 * Singleton dictionary of "name - definition" lines, indexed three ways: entryList by load order,
 * syllableMap from each lowercased space-separated syllable to the indexes of entries containing
 * it, and oneSyllableEntryMap from a single-syllable name (original case) to its entries.
 */
public class Dictionary {
	public static final int DIRECTION_LEFT = 0;
	public static final int DIRECTION_RIGHT = 1;
	public static final int DIRECTION_BOTH = 2;
	public static final int DIRECTION_NONE = 3;

	public static final int MAX_SEARCH_SIZE = 500;

	// vector <Entry>
	private Vector entryList;
	// treemap < Syllable >
	private TreeMap syllableMap;
	// treemap < vector <Entry> >
	private TreeMap oneSyllableEntryMap;

	private String name; // Name of dictionary.
	private long filesize; // Length in bytes of dictionary.
	private int invalidEntryCount; // This counter is incremented every time an invalid entry is encountered when
								   // opening the dictionary.
	private int lineCounter;
	private boolean isOpen = false; // True = a dictionary is opened, otherwise no dictionary is opened.

	public boolean isShowParticleModified = true;
	public boolean isShowPaBaModified = true;

	public String filter;

	/*
	 * Inflection endings like O ('o), AM ('am), TU, KYIS, KYI.
	 */
	private static final String[] ENDINGS = {"'o", "'am", "r", "s", "'i"};

	/*
	 * For each ending, the letters that may be appended to the stripped word to find the base word.
	 */
	private static final String[][] ENDINGS_ADDED =
		{{"", "'a", "'i", "u", "e"}, {"", "'a", "'i", "o", "u", "e"}, {"", "'a", "'i", "o", "u", "e"},
			{"", "'a", "'i", "o", "u", "e"}, {"", "'a", "o", "u", "e"}};

	/*
	 * List of particle inflections.
	 */
	private static final Entry[] PARTICLES =
		{new Entry("'o", "Sentence ending particle.  See {'o}", -2), new Entry("'am", "1) Questioning particle. 2) Or.  See {'am}", -3),
			new Entry("tu", "Dative-locative particle.  See {tu}", -4), new Entry("kyis", "Instrumental particle.  See {kyis}", -5),
			new Entry("kyi", "Genitive particle.  See {kyi}", -6)};

	// Word endings (vowels and 'ng') after which a final 's' is not taken as an inflection.
	private static final String[] VOWELS_NG = {"a", "u", "i", "o", "u", "e", "ng"};
	private static final char[] VOWELS = {'a', 'u', 'i', 'o', 'u', 'e'};

	private static final String TEXT_NO_ENTRY = "[No entry]";

	private static Dictionary instance;

	private Dictionary() {
	}

	public static Dictionary getInstance() {
		if (instance == null)
			instance = new Dictionary();

		return instance;
	}

	/**
	 * Get the name of the opened dictionary.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get the filesize of the opened dictionary.
	 */
	public long getFilesize() {
		return filesize;
	}

	/**
	 * Get the number of dictionary entries in the opened dictionary.
	 */
	public int getEntryCount() {
		return entryList.size();
	}

	/**
	 * Get the number of syllables present in all the entries.
	 */
	public int getSyllableCount() {
		return syllableMap.size();
	}

	/**
	 * Get the number of invalid entries encountered when opening the dictionary.
	 */
	public int getInvalidEntryCount() {
		return invalidEntryCount;
	}

	/**
	 * Returns true if a dictionary is opened, false otherwise.
	 */
	public boolean isOpen() {
		return isOpen;
	}

	/**
	 * Open and parse a new dictionary. Any previously opened dictionary is closed.
	 */
	public void open(String filepath, String filter, ProgressDialog d) throws IOException {
		File f = new File(filepath);
		// Sizes above Integer.MAX_VALUE bytes wrap when cast to int, which affects both the
		// progress maximum and the stored filesize.
		int filesize = (int) f.length();

		d.setMaximum(filesize);

		BufferedReader stream = null;
		try {
			FileReader fr = new FileReader(f);
			stream = new BufferedReader(fr);

			// The old dictionary is dropped only after the reader opens, so a missing file leaves
			// the previous one loaded; a read failure after this point leaves a half-built
			// dictionary with isOpen false.
			close();
			init(filepath);

			// This is to show the progress in the dialog.
			int d_value = 0;

			// Only lines containing the filter text will be read.
			String filter_upper = null;
			String filter_lower = null;

			if (filter != null) {
				// Only two spellings are tried: all upper and all lower case, so a mixed-case
				// filter like "Kyi" never matches "Kyi" in the file.
				filter = filter.toUpperCase();
				filter_upper = filter;
				filter_lower = filter.toLowerCase();
			}

			String line;

			while ((line = stream.readLine()) != null) {
				// Progress counts characters plus one per line, so it only roughly tracks the byte
				// length used as the maximum (CRLF endings and multibyte characters differ).
				d_value += line.length() + 1; // Account for the line terminating character.
				d.setValue(d_value);

				if (filter == null || filter_upper == null || filter_lower == null || line.indexOf(filter_upper) >= 0 || line.indexOf(filter_lower) >= 0)
					processLine(line);
			}
		} finally {
			d.close();
			if (stream != null)
				stream.close();
		}

		this.filter = filter;
		this.filesize = filesize;
		isOpen = true;

		System.out.println();
		System.out.println("Opened dictionary : [" + getName() + "]");
		System.out.println();
	}

	/**
	 * Close the dictionary.
	 */
	public void close() {
		isOpen = false;
		name = null;
		filesize = 0;
		lineCounter = 0;
		invalidEntryCount = 0;
		entryList = null;
		syllableMap = null;
		oneSyllableEntryMap = null;
	}

	/**
	 * Search the dictionary for entries that match the search criteria.
	 */
	public Vector searchForEntries(String[] criteria, int[] matchType, boolean bMatchAll, boolean bMatchCase,
			boolean bWholeWordsOnly, boolean bPhoneticMode) {
		int x, i;
		int pos1 = 0, pos2 = 0;
		int count = 0;
		boolean match = false;
		boolean entryMatch = false;

		// Rename for less coding.
		Vector list = entryList;

		Entry entry;
		String name; // Name is also the tibetan text.
		String def; // Definition is also the english text.

		// Preprocess the search criteria to simplify the search.
		if (!bMatchCase) {
			// This mutates the caller's criteria array in place; the lowered criteria are also
			// what gets stored in each TranslationElement.
			for (i = 0; i < criteria.length; i++) {
				// Make the criteria lowercase.
				criteria[i] = criteria[i].toLowerCase();

				// If using phonetic search, trim lowercase criteria, as phonetic tibetan words must
				// be more letter-to-letter accurate.
				if (bPhoneticMode && matchType[i] == 1)
					criteria[i] = criteria[i].trim();
				else if (bWholeWordsOnly) {
					criteria[i] = criteria[i].trim();
				}
			}
		}

		Vector results = new Vector();

		for (x = 0; x < list.size(); x++) {
			if (bMatchAll)
				entryMatch = true;
			else
				entryMatch = false;

			entry = (Entry) list.elementAt(x);
			name = entry.getName(!bMatchCase);
			def = entry.getDefinition();

			// If case is not to be kept, make everything lowercase.
			// BUT don't lowercase the definition if using phonetic search.
			if (!bMatchCase && !bPhoneticMode)
				def = def.toLowerCase();

			for (i = 0; i < criteria.length; i++) {
				if (criteria[i].length() == 0)
					continue;

				match = false;

				if (!bPhoneticMode)
					matchType[i] = 0;

				// Use the match settings currently set by the user to determine how to match the
				// entry name (and word definition) with the search criteria.
				switch (matchType[i]) {
					case 0: // Match anywhere in the name/definition.
						pos1 = name.indexOf(criteria[i]);
						match = pos1 >= 0;

						// Get substring start/end if we need whole words only.
						if (bWholeWordsOnly && match) {
							pos2 = pos1 + criteria[i].length();
						}

						break;

					case 1: // Match the entire name/definition.
						match = name.equals(criteria[i]);

						// Get substring start/end if we need whole words only.
						if (bWholeWordsOnly && match) {
							pos1 = 0;
							pos2 = name.length();
						}

						break;

					case 2: // Match the beginning of the name/definition.
						match = name.startsWith(criteria[i]);

						// Get substring start/end if we need whole words only.
						if (bWholeWordsOnly && match) {
							pos1 = 0;
							pos2 = criteria[i].length();
						}

						break;

					case 3: // Match the end of the name/definition.
						match = name.endsWith(criteria[i]);

						// Get substring start/end if we need whole words only.
						if (bWholeWordsOnly && match) {
							pos2 = name.length();
							pos1 = pos2 - criteria[i].length();
						}

						break;
				}

				// If matches and only whole words are to be matched, ensure that the substring
				// just before/after the match is not an TibetanModifiedText character. If it is, then
				// it is not valid as the search result is the middle of a syllable.
				if (bWholeWordsOnly && match) {
					// Make start/end pointers point to 1 letter before the match.
					pos1--;

					match &=
						// Ignore if before the substring is a valid TibetanModifiedText character.
						(pos1 < 0 || !isValidTibetanLetter(name, pos1)) &
						// Ignore if after the substring is a valid TibetanModifiedText character.
						(pos2 > name.length() - 1 || !isValidTibetanLetter(name, pos2));
				}

				// If not already matched and not using phonetic search, then search the entry
				// definition.
				if (!match && !bPhoneticMode) {
					pos1 = def.indexOf(criteria[i]);
					match = pos1 >= 0;

					// Get substring start/end if we need whole words only.
					if (bWholeWordsOnly) {
						// When indexOf found nothing, pos1 is -1, so pos2 and the boundary test
						// run on meaningless values; match already being false keeps the result
						// false.
						pos2 = pos1 + criteria[i].length();

						// Make start pointer point to 1 letter before the whole match.
						pos1--;

						match &=
							// Ignore if before the substring is a valid TibetanModifiedText character.
							(pos1 < 0 || !isValidTibetanLetter(def, pos1)) &
							// Ignore if after the substring is a valid TibetanModifiedText character.
							(pos2 > def.length() - 1 || !isValidTibetanLetter(def, pos2));
					}
				}

				// With bMatchAll an empty criterion is skipped and so never clears entryMatch; if
				// every criterion is empty, all entries match.
				if (bMatchAll)
					entryMatch &= match;
				else
					entryMatch |= match;
			}

			// If we have a match, add entry to result list.
			if (entryMatch) {
				results.addElement(new TranslationElement(entry, criteria));

				count++;

				// Limit to 500 results.
				if (count >= MAX_SEARCH_SIZE) {
					// The marker is appended as a 501st element with index -1, so callers see one
					// more element than MAX_SEARCH_SIZE.
					results.addElement(new TranslationElement(new Entry("[Search returned more than 500 matches]", "First 500 matches displayed.", -1), criteria));

					break;
				}
			}
		}

		return results;
	}

	public Vector translateAll(String s) {
		if (s == null) {
			return null;
		}

		Vector words = new Vector();
		int xpos = 0;
		int maxpos = 0; // Farthest right position reached by a non-indented word.
		int minpos = Integer.MAX_VALUE;

		// Each pass jumps to the smallest right edge among the candidates so overlapping shorter
		// words are visited too; words starting before the farthest edge reached so far are
		// flagged as indents.
		while (xpos < s.length()) {
			Vector wordlist = translateWord(s, xpos, DIRECTION_RIGHT);

			if (wordlist == null) {
				break;
			}

			minpos = Integer.MAX_VALUE;
			int wordmax = 0;

			for (int p = 0; p < wordlist.size(); p++) {
				TranslationElement element = (TranslationElement) wordlist.elementAt(p);

				minpos = Math.min(element.rightpos, minpos);
				wordmax = Math.max(element.rightpos, wordmax);
			}

			// An indent never raises maxpos, so only top-level words decide what later words count
			// as nested.
			boolean isIndent = xpos < maxpos;

			for (int p = 0; p < wordlist.size(); p++) {
				TranslationElement element = (TranslationElement) wordlist.elementAt(p);

				if (isIndent) {
					element.isIndent = true;
				}

				words.addElement(element);
			}

			// If every candidate's right edge were at or before xpos this would loop forever;
			// translateWord's right edge is always past its start letter, which keeps xpos
			// advancing.
			xpos = minpos;

			if (!isIndent) {
				maxpos = Math.max(maxpos, wordmax);
			}
		}

		return words;
	}

	/**
	 * Returns all matching words/particles in the dictionary for the string s starting at the specified position.
	 */
	public Vector translateWord(String s, int pos, int direction) {
		// Keep the original text for syllables without an entry.
		String original = s;

		// Changes s to all lowercase.
		s = s.toLowerCase();

		// Find the first good tibetan char.
		int leftpos = findValidTibetanLetter(s, pos, true);

		if (leftpos < 0)
			return null;

		// Find the next occurence of a bad character, which would be the first
		// (closest) space or '.'. Don't mind looking for vowels.
		leftpos = findInvalidTibetanLetter(s, leftpos, false) + 1;

		// Now look towards the right to find the first bad character.
		int rightpos = findInvalidTibetanLetter(s, leftpos, true);

		// The complete TibetanModifiedText syllable.
		String word = s.substring(leftpos, rightpos);

		// Result list.
		Vector list = new Vector();

		// Find the entry that matches the syllable.
		Syllable syl = getSyllable(word, false);

		if (syl == null) {
			Entry entry = new Entry(original.substring(leftpos, rightpos), TEXT_NO_ENTRY, -1);
			TranslationElement element = new TranslationElement(entry, leftpos, rightpos);
			list.addElement(element);

			return list;
		}

		int[] elist = syl.getEntryIndexes();
		int x;
		Entry entry;
		TranslationElement element;

		for (x = 0; x < elist.length; x++) {
			entry = getEntry(elist[x]);
			String name = entry.getName(true);

			String tstr = word;
			int lstring = leftpos;
			int rstring = rightpos;

			boolean search_left = direction == DIRECTION_LEFT || direction == DIRECTION_BOTH;
			// The right-hand extension always runs; direction only chooses prefix versus substring
			// matching and whether left extension happens.
			boolean search_right = true;
			boolean endswith_pa_ba = false;

			//
			// Begin search
			//

			String modifier = null;

			if (isShowPaBaModified) {
				if (name.endsWith(" pa") || name.endsWith(" ba")) {
					// Strips the trailing 3 characters, e.g. "rgya khang pa" gives modifier "rgya
					// khang".
					modifier = name.substring(0, name.length() - 3);
				}
			}

			while (search_left || search_right) {
				/*
				 * Try matching the word letter for letter. If an endswith_pa_ba is detected and the next letter isn't
				 * an 'pa' or 'ba', see if the current display string matches the word after stripping off the 'pa' or
				 * 'ba'.
				 */
				if (isShowParticleModified && (x == 0 || tstr.indexOf(' ') >= 0)) {
					Toolkit.addToVector(list, findEntryMatches(tstr, entry, lstring, rstring));
				}

				endswith_pa_ba = false;

				if (isShowPaBaModified && modifier != null && modifier.equals(tstr)) {
					endswith_pa_ba = true;
				}

				if (endswith_pa_ba) {
					String nextfix = null;

					int nextpos = findValidTibetanLetter(s, rstring, true);

					if (nextpos < 0) {
						nextpos = s.length();
					}

					// nextfix is the first two letters of the following syllable, e.g. "pa" in
					// "...khang pa"; when it is "pa"/"ba" the full entry match will be found
					// instead, so the stripped form is not offered.
					nextpos += 2;

					if (nextpos <= s.length()) {
						nextfix = s.substring(nextpos - 2, nextpos);
					}

					endswith_pa_ba &= nextfix == null || nextfix.equals("pa") || nextfix.equals("ba") ? false : true;

					if (endswith_pa_ba) {
						// Word shown with its 'pa'/'ba' ending stripped.
						list.addElement(new TranslationElement(entry, lstring, rstring, TranslationElement.TYPE_PLUS_PABA));
					}
				}

				if (name.equals(tstr)) {
					list.addElement(new TranslationElement(entry, lstring, rstring));

					search_left = false;
					search_right = false;

					break;
				}

				if (search_left) {
					int prevpos = findValidTibetanLetter(s, lstring - 1, false);

					if (prevpos < 0) {
						search_left = false;
					} else {
						int prevend = prevpos + 1;
						int prevstart = findInvalidTibetanLetter(s, prevpos, false) + 1;
						String tstr1 = s.substring(prevstart, prevend) + " " + tstr;

						boolean found = false;

						if (direction == DIRECTION_LEFT) {
							found = name.endsWith(tstr1);
						} else {
							found = name.indexOf(tstr1) >= 0;
						}

						if (!found) {
							search_left = false;
						} else {
							tstr = tstr1;
							lstring = prevstart;
						}
					}
				}

				if (search_right) {
					int nextstart = findValidTibetanLetter(s, rstring, true);

					if (nextstart < 0) {
						search_right = false;

						continue;
					}

					// Compare only up to the vowel of the next syllable.
					int nextend = findInvalidTibetanLetterOrVowel(s, nextstart, true, true);
					String tstr1 = tstr + " " + s.substring(nextstart, nextend);

					nextend = findInvalidTibetanLetter(s, nextstart, true);
					String tstr2 = tstr + " " + s.substring(nextstart, nextend);

					boolean found = false;

					if (direction == DIRECTION_RIGHT) {
						found = name.startsWith(tstr1);
					} else {
						found = name.indexOf(tstr1) >= 0;
					}

					if (!found) {
						search_right = false;

						continue;
					}

					tstr = tstr2;
					rstring = nextend;
				}
			}
		}

		// Determine and set which of the matched words are the actual words
		// matched: the ones that end farthest to the right.

		int maxpos = 0;

		for (x = 0; x < list.size(); x++) {
			element = (TranslationElement) list.elementAt(x);

			// Stripped 'pa'/'ba' matches never decide the farthest right edge, but they
			// still get isPrimary set below.
			if (element.type == TranslationElement.TYPE_PLUS_PABA) {
				continue;
			}

			maxpos = Math.max(element.rightpos, maxpos);
		}

		for (x = 0; x < list.size(); x++) {
			element = (TranslationElement) list.elementAt(x);

			if (element.rightpos < maxpos) {
				element.isPrimary = false;
			} else {
				element.isPrimary = true;
			}
		}

		// no matching word in dictionary
		if (list.size() == 0) {
			entry = new Entry(word, TEXT_NO_ENTRY, -1);
			element = new TranslationElement(entry, leftpos, rightpos);

			list.addElement(element);
		}

		return list;
	}

	private Vector findEntryMatches(String tstr, Entry entry, int lstring, int rstring) {
		// tstr = the current string to match against the 5 endings.
		boolean cannot_be_two_words = true;

		// A phrase with a space, or the syllable "kyis" itself, is only tested against the current
		// entry; otherwise every single-syllable base form is looked up.
		cannot_be_two_words = tstr.indexOf(' ') < 0 & !tstr.equals("kyis");

		Vector list = new Vector();
		int t;
		String word = entry.getName(false);
		Entry entry1;

		for (t = 0; t < ENDINGS.length; t++) {
			// Test to see if the string ends with any of the 5 particles.
			if (tstr.endsWith(ENDINGS[t])) {
				String tstr1 = tstr.substring(0, tstr.length() - ENDINGS[t].length());

				// A final 's' after a vowel or 'ng' is treated as part of the word, not as the
				// instrumental ending.
				if (tstr.endsWith("s") && endsWithVowelOrNg(tstr1)) {
					continue;
				}

				boolean found_one = false;

				// Count if not space and not kyis.
				if (cannot_be_two_words) {
					for (int u = 0; u < ENDINGS_ADDED[t].length; u++) {
						String key = tstr1 + ENDINGS_ADDED[t][u];
						Vector elist = (Vector) oneSyllableEntryMap.get(key);

						if (elist != null) {
							for (int yy = 0; yy < elist.size(); yy++) {
								entry1 = (Entry) elist.elementAt(yy);
								list.addElement(new TranslationElement(entry1, lstring, rstring, TranslationElement.TYPE_FROM_PARTICLE));
							}

							found_one = true;
						}
					}
				} else {
					for (int u = 0; u < ENDINGS_ADDED[t].length; u++) {
						if (word.equals(tstr1 + ENDINGS_ADDED[t][u])) {
							list.addElement(new TranslationElement(entry, lstring, rstring, TranslationElement.TYPE_FROM_PARTICLE));

							found_one = true;
						}
					}
				}

				if (found_one) {
					// The particle is listed after the base words it was split from, sharing the
					// same positions.
					list.addElement(new TranslationElement(PARTICLES[t], lstring, rstring, TranslationElement.TYPE_FROM_PARTICLE));
				}
			}
		}

		return list;
	}

	private int findValidTibetanLetter(String s, int pos, boolean dir) {
		while (pos < s.length() && pos > -1) {
			if (isValidTibetanLetter(s, pos))
				return pos;

			if (dir)
				pos++;
			else
				pos--;
		}

		return -1;
	}

	private int findInvalidTibetanLetter(String s, int pos, boolean dir) {
		return findInvalidTibetanLetterOrVowel(s, pos, dir, false);
	}

	private int findInvalidTibetanLetterOrVowel(String s, int pos, boolean dir, boolean vowel) {
		char c;

		while (pos < s.length() && pos > -1) {
			c = s.charAt(pos);

			if (vowel && isVowel(c))
				return pos;

			if (!isValidTibetanLetter(s, pos))
				return pos;

			if (dir)
				pos++;
			else
				pos--;
		}

		if (dir)
			return s.length();
		else
			return -1;
	}

	/**
	 * Letters and apostrophes belong to a syllable; a '.' counts only between 'g' and 'y', as in
	 * "g.y", to keep that spelling inside one syllable.
	 */
	private boolean isValidTibetanLetter(String s, int pos) {
		char c = s.charAt(pos);

		if (Character.isLetter(c))
			return true;

		if (c == '\'')
			return true;

		if (c == '.') {
			if (pos - 1 >= 0) {
				if (s.charAt(pos - 1) != 'g')
					return false;
			} else
				return false;

			if (pos + 1 < s.length()) {
				if (s.charAt(pos + 1) != 'y')
					return false;
			} else
				return false;

			return true;
		}

		return false;
	}

	private boolean isVowel(char c) {
		for (int x = 0; x < VOWELS.length; x++) {
			if (c == VOWELS[x])
				return true;
		}

		return false;
	}

	private boolean endsWithVowelOrNg(String s) {
		for (int x = 0; x < VOWELS_NG.length; x++) {
			if (s.endsWith(VOWELS_NG[x]))
				return true;
		}

		return false;
	}

	private void processLine(String line) {
		lineCounter++;

		String s[] = parseEntry(line);

		addEntry(s[0], s[1]);
	}

	private String[] parseEntry(String line) {
		String name = null;
		String def = null;
		// A line without '-' makes offset -1 and substring throws; that is counted as invalid,
		// except for empty lines, which are skipped silently.
		int offset = line.indexOf("-");

		try {
			name = line.substring(0, offset).trim();
			def = line.substring(offset + 1).trim();
		} catch (StringIndexOutOfBoundsException ex) {
			if (line.length() > 0) {
				System.out.println("Invalid entry: (" + lineCounter + ") [" + line + "]");
				invalidEntryCount++;
			}
		}

		return new String[] {name, def};
	}

	/**
	 * Add a new entry to the opened dictionary. Entries without a name or definition are ignored.
	 */
	private void addEntry(String name, String def) {
		if (name == null || def == null)
			return;

		// The index equals the entry's position in entryList, which getEntry relies on; entries
		// are never removed.
		int index = entryList.size();
		Entry entry = new Entry(name, def, index);
		entryList.addElement(entry);

		if (name.indexOf(' ') < 0) {
			addOneSyllableEntry(entry);
		}

		StringTokenizer stokenizer = new StringTokenizer(name, " ", false);

		while (stokenizer.hasMoreTokens()) {
			String word = stokenizer.nextToken();
			// Syllable keys are lowercased, whereas oneSyllableEntryMap keys keep the original
			// case.
			Syllable syllable = getSyllable(word.toLowerCase(), true);
			syllable.addEntryIndex(index);
		}
	}

	private void addOneSyllableEntry(Entry entry) {
		String name = entry.getName(false);
		Vector list = (Vector) oneSyllableEntryMap.get(name);

		if (list == null) {
			list = new Vector();
			oneSyllableEntryMap.put(name, list);
		}

		list.addElement(entry);
	}

	private Syllable getSyllable(String key, boolean add) {
		Syllable syllable = (Syllable) syllableMap.get(key);

		if (syllable == null && add) {
			syllable = new Syllable(key);
			syllableMap.put(key, syllable);
		}

		return syllable;
	}

	private Entry getEntry(int index) {
		return (Entry) entryList.elementAt(index);
	}

	/**
	 * Initialize a new dictionary.
	 */
	private void init(String name) {
		entryList = new Vector();
		syllableMap = new TreeMap();
		oneSyllableEntryMap = new TreeMap();
		this.name = name;
	}
}
