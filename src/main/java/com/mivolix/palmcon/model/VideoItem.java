/*
 * Parcelable record for one video device with its peer id, description, properties, watch address
 * and state. writeToParcel and CREATOR handle the same five strings in the same order.
 * watchAddress and state are not parcelled, so an item rebuilt from a parcel has a null
 * watchAddress and state 0.
 */
package com.mivolix.palmcon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoItem implements Parcelable {
	String media_device_id;
	String media_device_name;
	String device_property;
	String media_peer_id;
	String device_desc;
	private String watchAddress;
	public int state;

	/**
	 * createFromParcel needs this empty constructor because it builds a blank item and fills it
	 * field by field.
	 */
	public VideoItem() {

	}

	public String getWatchAddress() {
		return watchAddress;
	}

	public void setWatchAddress(String watchAddress) {
		this.watchAddress = watchAddress;
	}

	/**
	 * Returns the same static CREATOR that rebuilds items from a parcel.
	 */
	public static Creator<VideoItem> getCreator() {
		return CREATOR;
	}

	public String getMedia_device_id() {
		return media_device_id;
	}

	public void setMedia_device_id(String media_device_id) {
		this.media_device_id = media_device_id;
	}

	public String getMedia_device_name() {
		return media_device_name;
	}

	public void setMedia_device_name(String media_device_name) {
		this.media_device_name = media_device_name;
	}

	public String getDevice_property() {
		return device_property;
	}

	public void setDevice_property(String device_property) {
		this.device_property = device_property;
	}

	public String getMedia_peer_id() {
		return media_peer_id;
	}

	public void setMedia_peer_id(String media_peer_id) {
		this.media_peer_id = media_peer_id;
	}

	public String getDevice_desc() {
		return device_desc;
	}

	public void setDevice_desc(String device_desc) {
		this.device_desc = device_desc;
	}

	@Override
	public int describeContents() {
		// 0 means the flattened content holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcels are positional, so createFromParcel must read these five strings in exactly this
		// order; a mismatch would silently swap field values.
		dest.writeString(device_desc);
		dest.writeString(device_property);
		dest.writeString(media_device_id);
		dest.writeString(media_device_name);
		dest.writeString(media_peer_id);
	}

	public static final Parcelable.Creator<VideoItem> CREATOR = new Creator<VideoItem>() {

		@Override
		public VideoItem createFromParcel(Parcel source) {
			VideoItem item = new VideoItem();

			item.device_desc = source.readString();
			item.device_property = source.readString();
			item.media_device_id = source.readString();
			item.media_device_name = source.readString();
			item.media_peer_id = source.readString();

			return item;
		}

		@Override
		public VideoItem[] newArray(int size) {
			// Returns an array of nulls sized for the framework to fill when it unparcels arrays.
			return new VideoItem[size];
		}

	};

	@Override
	public String toString() {
		return "VideoItem [media_device_id=" + media_device_id
				+ ", media_device_name=" + media_device_name
				+ ", device_property=" + device_property + ", media_peer_id="
				+ media_peer_id + ", device_desc=" + device_desc
				+ ", watchAddress=" + watchAddress + ", state=" + state + "]";
	}

}
