/*
 * Serializable record of one circle post with its author, text, label, pictures, source url and
 * counters. Most fields are read-only. Only praise, isPraise, favorite and isFavorite have
 * setters, so those counts and flags can be changed in place on an existing item.
 */
package com.mivolix.palmcon.model;

import java.io.Serializable;
import java.util.List;

public class CircleItem implements Serializable {
	private int uid;
	private int aliasUid;
	private String alias;
	private String userIcon;
	private int postId;
	private long createTime;
	private String postText;
	private String label;
	private int type;
	private String picUrl;
	/**
	 * picUrls holds several pictures alongside the single picUrl with its width and height; the
	 * class does not relate the two.
	 */
	private List<String> picUrls;
	private int picWidth;
	private int picHeight;
	private String sourceUrl;
	private int praise;
	private int isPraise;
	private int favorite;
	private int isFavorite;
	private int share;
	private int comment;

	public int getUid() {
		return uid;
	}

	public int getAliasUid() {
		return aliasUid;
	}

	public String getAlias() {
		return alias;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public int getPostId() {
		return postId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getPostText() {
		return postText;
	}

	public String getLabel() {
		return label;
	}

	public int getType() {
		return type;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public List<String> getPicUrls() {
		return picUrls;
	}

	public int getPicWidth() {
		return picWidth;
	}

	public int getPicHeight() {
		return picHeight;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public int getPraise() {
		return praise;
	}

	/**
	 * Setting the count does not touch isPraise; callers update each field separately, and
	 * favorites work the same way.
	 */
	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}

	public int getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}

	public int getShare() {
		return share;
	}

	public int getComment() {
		return comment;
	}
}
