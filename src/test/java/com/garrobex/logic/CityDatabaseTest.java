package com.garrobex.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrobex.ScreenCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CityDatabaseTest extends ScreenCase {

	@Test
	public void theCityTableIsCopiedToDbPathAndReadable() {
		DBManager manager = new DBManager(RuntimeEnvironment.getApplication());
		manager.openDateBase();
		manager.closeDatabase();
		// SelectCityActivity 打开的是 DB_PATH 下的这个文件
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DBManager.DB_PATH + "/china_city_name.db", null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT CityName, NameSort FROM T_City WHERE CityName IN (?, ?) ORDER BY NameSort",
				new String[] { "深圳市", "广州市" });
		assertTrue(c.moveToFirst());
		assertEquals("广州市 G", c.getString(0) + " " + c.getString(1));
		assertTrue(c.moveToNext());
		assertEquals("深圳市 S", c.getString(0) + " " + c.getString(1));
		c.close();
		db.close();
	}
}
