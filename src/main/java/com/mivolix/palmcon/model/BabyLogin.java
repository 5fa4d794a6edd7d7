/*
 * Read-only login record holding uid, alias, gender and birthday; the class itself never sets
 * them.
 */
package com.mivolix.palmcon.model;

public class BabyLogin {
	private int uid;
	private String alias;
	private int gender;
	private long birthday;

	public int getUid() {
		return uid;
	}

	public String getAlias() {
		return alias;
	}

	public int getGender() {
		return gender;
	}

	public long getBirthday() {
		return birthday;
	}
}
