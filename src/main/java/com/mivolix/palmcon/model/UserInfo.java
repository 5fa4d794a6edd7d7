/*
 * Serializable user profile with public fields for account counters, user and baby details and
 * location, plus a toString that renders them in one line.
 */
package com.mivolix.palmcon.model;

import java.io.Serializable;

public class UserInfo implements Serializable{
	
	public int uid;
	public long createTime ;
	public int registerType;
	public int status;
	public int accountType;
	public int followCount ;
	/**
	 * gender and babyGender are plain ints with no range check, so any value is stored as given.
	 */
	public int gender ;
	public int friendCount ;
	public int postCount ;
	public int fansCount ;
	
	/**用户类型*/
	public int userType ;
	
	/** 用户昵称*/
	public String alias ;
	
	/** 用户头像地址*/
	public String userIcon ;
	
	/** 宝宝昵称*/
	public String babyAlias ;
	
	/** 宝宝性别*/
	public int babyGender ;
	
	/** 宝宝生日*/
	public long babyBirthday ;
	
	/** 省*/
	public String province;
	
	/** 市*/
	public String city;
	
	/** 区*/
	public String district;
	
	/** 地址*/
	public String address;

	/** 生日*/
	public long birthday;
	
	/**
	 * Fields are appended in declaration order from uid through address; birthday is the one field
	 * left out, so it never shows in this output.
	 */
	@Override
	public String toString() {
		StringBuffer info = new StringBuffer();
		info.append("UserInfo [uid=").append(uid)
		.append(", createTime=").append(createTime)
		.append(", registerType=").append(registerType)
		.append(", status=").append(status)
		.append(", accountType=").append(accountType)
		.append(", followCount=").append(followCount)
		.append(", gender=").append(gender)
		.append(", friendCount=").append(friendCount)
		.append(", postCount=").append(postCount)
		.append(", fansCount=").append(fansCount)
		.append(", userType=").append(userType)
		.append(", alias=").append(alias)
		.append(", userIcon=").append(userIcon)
		.append(", babyAlias=").append(babyAlias)
		.append(", babyGender=").append(babyGender)
		.append(", babyBirthday=").append(babyBirthday)
		.append(", province=").append(province)
		.append(", city=").append(city)
		.append(", district=").append(district)
		.append(", address=").append(address)
		.append("]");
		return info.toString();
	}
}
