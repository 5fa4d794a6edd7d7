/*
 * Mutable bean for one search result holding an account, an alias and an icon value.
 */
package com.mivolix.palmcon.model;

/**
 * Search Item
 *
 */
public class SearchItem {
	private String IMaccount;
	private String alias;
	private String userIcon;

	public String getIMaccount() {
		return IMaccount;
	}

	/**
	 * Parameter and field differ only in case, so no this prefix is needed.
	 */
	public void setIMaccount(String iMaccount) {
		IMaccount = iMaccount;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

}
