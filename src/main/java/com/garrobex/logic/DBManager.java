/*
 * Opens a read-only city database, copying it out of a raw resource the first time it is used. The
 * constructor sets the shared DB_PATH to the app's database directory. openDateBase copies the
 * file there if it is missing and then opens it, and closeDatabase closes it if it was opened.
 * openDateBase must come before any use of the database.
 */
package com.garrobex.logic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garrobex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 城市数据库：第一次打开时把 res/raw/china_city_name 复制到 DB_PATH/china_city_name.db
 */
public class DBManager {

	private static final String DB_NAME = "china_city_name.db";

	/** 数据库所在目录（末尾不带 /） */
	public static String DB_PATH;

	private Context mContext;
	private SQLiteDatabase mDatabase;

	public DBManager(Context context) {
		mContext = context;
		// Static, so the most recent construction sets the path for every instance and every
		// reader of DB_PATH.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent();
	}

	public void openDateBase() {
		File file = new File(DB_PATH, DB_NAME);
		if (!file.exists()) {
			copyDataBase(file);
		}
		mDatabase = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	public void closeDatabase() {
		if (mDatabase != null) {
			mDatabase.close();
		}
	}

	private void copyDataBase(File file) {
		// The database directory may not exist yet on a fresh install, so it is created before the
		// file is opened for writing.
		file.getParentFile().mkdirs();
		try {
			InputStream is = mContext.getResources().openRawResource(R.raw.china_city_name);
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int count;
			// Copies in 8 KB chunks until read signals the end of the stream.
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
