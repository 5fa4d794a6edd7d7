/*
 * Mutable bean for one school entry: identifiers, name, owner, address, coordinates, code,
 * category, creation time and state, each reached through a plain getter and setter with no
 * checks.
 */
package com.mivolix.palmcon.model;

public class SchoolListItem  {
	private String media_peer_id ;
	private String media_peer_name ;
	private String owner_id ;
	private String peer_address ;
	/**
	 * Latitude and longitude are stored as strings, so any numeric parsing is left to callers.
	 */
	private String addr_latitude ;
	private String addr_longitude ;
	private String pc_code ;
	private String category_id ;
	private String commend_id ;
	private String crate_time ;
	/**
	 * state is the only primitive field, so an unset state reads as 0 while unset string fields
	 * read as null.
	 */
	private int state ;
	public String getMedia_peer_id() {
		return media_peer_id;
	}
	public void setMedia_peer_id(String media_peer_id) {
		this.media_peer_id = media_peer_id;
	}
	public String getMedia_peer_name() {
		return media_peer_name;
	}
	public void setMedia_peer_name(String media_peer_name) {
		this.media_peer_name = media_peer_name;
	}
	public String getOwner_id() {
		return owner_id;
	}
	public void setOwner_id(String owner_id) {
		this.owner_id = owner_id;
	}
	public String getPeer_address() {
		return peer_address;
	}
	public void setPeer_address(String peer_address) {
		this.peer_address = peer_address;
	}
	public String getAddr_latitude() {
		return addr_latitude;
	}
	public void setAddr_latitude(String addr_latitude) {
		this.addr_latitude = addr_latitude;
	}
	public String getAddr_longitude() {
		return addr_longitude;
	}
	public void setAddr_longitude(String addr_longitude) {
		this.addr_longitude = addr_longitude;
	}
	public String getPc_code() {
		return pc_code;
	}
	public void setPc_code(String pc_code) {
		this.pc_code = pc_code;
	}
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getCommend_id() {
		return commend_id;
	}
	public void setCommend_id(String commend_id) {
		this.commend_id = commend_id;
	}
	public String getCrate_time() {
		return crate_time;
	}
	public void setCrate_time(String crate_time) {
		this.crate_time = crate_time;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	/**
	 * Every field is listed, but state comes right after peer_address rather than in declaration
	 * order, so log output does not follow the field order.
	 */
	@Override
	public String toString() {
		return "SchoolListItem [media_peer_id=" + media_peer_id
				+ ", media_peer_name=" + media_peer_name + ", owner_id="
				+ owner_id + ", peer_address=" + peer_address + ", state="
				+ state + ", addr_latitude=" + addr_latitude
				+ ", addr_longitude=" + addr_longitude + ", pc_code=" + pc_code
				+ ", category_id=" + category_id + ", commend_id="
				+ commend_id + ", crate_time=" + crate_time + "]";
	}
	
	
	
}
