/*
 * Read-only record of one answer: an id, appellation, img and reason strings, and a time value;
 * nothing in the class sets its fields.
 */
package com.mivolix.palmcon.model;

public class AnswerItem {
	private int id;
	private String appellation;
	private String img;
	private String reason;
	private long time;

	public int getId() {
		return id;
	}

	public String getAppellation() {
		return appellation;
	}

	public String getImg() {
		return img;
	}

	public String getReason() {
		return reason;
	}

	public long getTime() {
		return time;
	}
}
