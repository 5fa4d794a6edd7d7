/*
 * Mutable menu entry with an icon string, a title and a url, each with a plain getter and setter.
 */
package com.mivolix.palmcon.model;

public class Menu {
	private String ico;
	private String title;
	private String url;

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
