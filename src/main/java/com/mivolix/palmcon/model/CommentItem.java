/*
 * Read-only comment record: the commenter's alias and icon, and the comment content.
 */
package com.mivolix.palmcon.model;

public class CommentItem {
	private String alias;
	private String userIcon;
	private String content;

	public String getAlias() {
		return alias;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getContent() {
		return content;
	}
}
