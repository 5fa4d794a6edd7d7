/*
 * Serializable read-only record of a picture url and its description text.
 */
package com.mivolix.palmcon.model;

import java.io.Serializable;

public class CommercialsItem implements Serializable {
	private String picUrl;
	private String description;

	public String getPicUrl() {
		return picUrl;
	}

	public String getDescription() {
		return description;
	}
}
