/*
 * Read-only profile of a logged-in user: uid, account, alias, icon, user type, gender and a
 * province, city and district location. The class exposes only getters; nothing in it sets the
 * fields.
 */
package com.mivolix.palmcon.model;

public class UserLogin {
	private int uid;
	private String account;
	private String alias;
	private String userIcon;
	private int userType;
	private int gender;
	private String province;
	private String city;
	private String district;

	public int getUid() {
		return uid;
	}

	public String getAccount() {
		return account;
	}

	public String getAlias() {
		return alias;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public int getUserType() {
		return userType;
	}

	public int getGender() {
		return gender;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
