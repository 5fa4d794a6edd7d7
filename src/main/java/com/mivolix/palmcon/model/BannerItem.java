/*
 * Read-only banner record: a picture url, a type and a target id.
 */
package com.mivolix.palmcon.model;

public class BannerItem {
	private int targetId;
	private int type;
	private String picUrl;

	public int getTargetId() {
		return targetId;
	}

	public int getType() {
		return type;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
