/*
 * Process-wide application object that keeps the logged-in user's name, password and a lazily
 * loaded contact map, and creates the chat SDK helper at startup. Other classes reach it through
 * the static instance set in onCreate. getContactList fills the map from UserDao on first use.
 * logout clears all three fields, so the next read reloads from the database.
 */
package com.easemob.chatuidemo;

import android.app.Application;

import com.easemob.EMCallBack;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

import java.util.Map;

public class DemoApplication extends Application {
	private static DemoApplication instance;
	/**
	 * 当前用户nickname
	 */
	public static String currentUserNick = "";

	private String userName = "";
	private String password;
	private Map<String, User> contactList;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The new helper isn't kept in a field; DemoHXSDKHelper.getInstance reads it back through
		// HXSDKHelper.getInstance.
		new DemoHXSDKHelper(this);
	}

	public static DemoApplication getInstance() {
		return instance;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 内存中没有时从数据库读取
	 */
	public synchronized Map<String, User> getContactList() {
		// Null means not loaded yet or cleared by logout. The first call reads the whole table,
		// and later calls return the same map object, so callers that modify it change the cached
		// copy.
		if (contactList == null) {
			contactList = new UserDao(this).getContactList();
		}
		return contactList;
	}

	public synchronized void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	public synchronized void logout(EMCallBack callback) {
		DemoHXSDKHelper.getInstance().logout(callback);
		// Emptying userName also changes the database file name DbOpenHelper derives from it, so
		// the next DbOpenHelper.refresh opens a different file.
		userName = "";
		password = null;
		contactList = null;
	}
}
