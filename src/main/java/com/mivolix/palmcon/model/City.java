/*
 * City name with an index letter; sorting compares only the letter.
 */
package com.mivolix.palmcon.model;

public class City implements Comparable<City> {
	private String name;
	private String firstLetter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	@Override
	public int compareTo(City another) {
		if (firstLetter.equals(another.firstLetter)) {
			return 0;
		}
		// "#" sorts after every other letter, so "B" comes before "#"; other letters use plain
		// String order, "A" before "B".
		if ("#".equals(firstLetter)) {
			return 1;
		}
		if ("#".equals(another.firstLetter)) {
			return -1;
		}
		return firstLetter.compareTo(another.firstLetter);
	}
}
