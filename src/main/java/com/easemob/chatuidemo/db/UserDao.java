/*
 * Reads and writes the contact table in the current account's database through the shared
 * DbOpenHelper. saveContactList replaces the whole table inside one transaction. getContactList
 * loads every row into a map keyed by username. Both methods are synchronized on the DAO object,
 * so separate UserDao instances don't lock against each other.
 */
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDao {
	static final String TABLE_NAME = "uers";
	static final String COLUMN_NAME_ID = "username";
	static final String COLUMN_NAME_NICK = "nick";
	static final String COLUMN_NAME_HEADER = "header";

	private final DbOpenHelper dbHelper;

	public UserDao(Context context) {
		// Takes the helper that is current at construction; after DbOpenHelper.refresh swaps
		// accounts, an existing DAO keeps the one it took.
		dbHelper = DbOpenHelper.getInstance(context);
	}

	public synchronized void saveContactList(List<User> contactList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			// Deleting first makes the table mirror the given list exactly, so contacts absent
			// from the list are dropped.
			db.delete(TABLE_NAME, null, null);
			for (User user : contactList) {
				ContentValues values = new ContentValues();
				values.put(COLUMN_NAME_ID, user.getUsername());
				values.put(COLUMN_NAME_NICK, user.getNick());
				values.put(COLUMN_NAME_HEADER, user.getHeader());
				db.replace(TABLE_NAME, null, values);
			}
			// Without this mark, endTransaction rolls back, so an exception during the inserts
			// leaves the old rows in place.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized Map<String, User> getContactList() {
		Map<String, User> users = new HashMap<String, User>();
		Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			User user = new User();
			user.setUsername(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID)));
			user.setNick(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_NICK)));
			user.setHeader(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_HEADER)));
			// Keyed by username, the table's primary key, so no two rows share a key.
			users.put(user.getUsername(), user);
		}
		cursor.close();
		return users;
	}
}
