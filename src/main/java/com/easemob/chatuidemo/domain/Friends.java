/*
 * Plain holder for one friend profile returned by the server. ContactlistFragment uses the alias
 * as the display nickname and the icon as the avatar.
 */
package com.easemob.chatuidemo.domain;

public class Friends {
	private String username;
	private String alias;
	private String userIcon;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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
