/*
 * Holds one video path set at construction, with no setter.
 */
package com.mivolix.palmcon.model;

public class Video {
	private String path;

	public Video(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
