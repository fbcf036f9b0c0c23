/*
 * Persists contacts in a local SQLite table with one row per username, where saving replaces the
 * whole table inside one transaction.
 */
package com.garrobex.ui.activity.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrobex.ui.activity.chat.domain.User;

import java.util.List;

/**
 * 联系人表
 */
public class UserDao {

	public static final String TABLE_NAME = "users";
	public static final String COLUMN_NAME_ID = "username";
	public static final String COLUMN_NAME_NICK = "nick";
	public static final String COLUMN_NAME_HEADER = "header";

	private final SQLiteOpenHelper mHelper;

	public UserDao(Context context) {
		// The helper holds the application context; the schema is created only when the database
		// file is first made at version 1.
		mHelper = new SQLiteOpenHelper(context.getApplicationContext(), "contacts.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
						+ COLUMN_NAME_NICK + " TEXT, " + COLUMN_NAME_HEADER + " TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * 保存联系人列表，替换原有的
	 */
	public void saveContactList(List<User> contactList) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			// Clearing first makes the list the complete new contents; an empty list leaves the
			// table empty.
			db.delete(TABLE_NAME, null, null);
			for (User user : contactList) {
				ContentValues values = new ContentValues();
				values.put(COLUMN_NAME_ID, user.getUsername());
				values.put(COLUMN_NAME_NICK, user.getNick());
				values.put(COLUMN_NAME_HEADER, user.getHeader());
				// With username as primary key, a duplicate username later in the list overwrites
				// the earlier row instead of failing.
				db.replace(TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			// If any step throws, ending without setTransactionSuccessful rolls back, so the old
			// rows survive.
			db.endTransaction();
		}
	}
}
