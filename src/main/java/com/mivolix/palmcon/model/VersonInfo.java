/*
 * Read-only pair of a version string and its source url.
 */
package com.mivolix.palmcon.model;

public class VersonInfo {
	private String version;
	private String sourceUrl;

	public String getVersion() {
		return version;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}
}
