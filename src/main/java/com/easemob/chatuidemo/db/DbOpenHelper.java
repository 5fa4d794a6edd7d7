/*
 * Holds a single SQLite helper whose file name is the current user name plus "_demo.db", so each
 * account gets its own database. getInstance creates it lazily. refresh compares the open file
 * name with the current user's and, if they differ, closes the old helper and builds a new one. It
 * must therefore be called after the user name changes.
 */
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easemob.chatuidemo.DemoApplication;

/**
 * 每个聊天账号一个数据库，登录后用 refresh 切换
 */
public class DbOpenHelper extends SQLiteOpenHelper {
	private static DbOpenHelper instance;

	private DbOpenHelper(Context context) {
		// Example: user name "alice" gives the file alice_demo.db.
		super(context, DemoApplication.getInstance().getUserName() + "_demo.db", null, 1);
	}

	public static synchronized DbOpenHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is used so the static helper doesn't hold on to an activity.
			instance = new DbOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	public static synchronized void refresh(Context context) {
		if (instance != null && instance.getDatabaseName().equals(DemoApplication.getInstance().getUserName() + "_demo.db")) {
			// The same account is already open; keeping the helper avoids reopening the file.
			return;
		}
		if (instance != null) {
			instance.close();
		}
		instance = new DbOpenHelper(context.getApplicationContext());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Username is the primary key, so UserDao's replace overwrites an existing row for the
		// same user.
		db.execSQL("CREATE TABLE " + UserDao.TABLE_NAME + " (" + UserDao.COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
				+ UserDao.COLUMN_NAME_NICK + " TEXT, " + UserDao.COLUMN_NAME_HEADER + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
