/*
 * Read-only contact record with address, email, web and telephone strings; the class never sets
 * them.
 */
package com.mivolix.palmcon.model;

public class LinkInfo {
	private String address;
	private String email;
	private String web;
	private String telephone;

	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public String getWeb() {
		return web;
	}

	public String getTelephone() {
		return telephone;
	}
}
