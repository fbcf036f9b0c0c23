/*
 * Checks the two bundled SQLite tables the app copies at run time. The city table must end up
 * readable under DBManager.DB_PATH, and a failed copy of the address table must leave no file
 * behind. The first test opens and closes the database through DBManager, then reads the copied
 * file over a separate read-only connection.
 */
package com.garrobex.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrobex.ScreenCase;
import com.garrobex.app.SdcardConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class CityDatabaseTest extends ScreenCase {

	@Test
	public void theCityTableIsCopiedToDbPathAndReadable() {
		DBManager manager = new DBManager(RuntimeEnvironment.getApplication());
		manager.openDateBase();
		manager.closeDatabase();
		// SelectCityActivity 打开的是 DB_PATH 下的这个文件
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DBManager.DB_PATH + "/china_city_name.db", null,
				SQLiteDatabase.OPEN_READONLY);
		// ORDER BY NameSort fixes the row order: G sorts before S, so 广州市 comes first and 深圳市
		// second whatever order the rows were stored in.
		Cursor c = db.rawQuery("SELECT CityName, NameSort FROM T_City WHERE CityName IN (?, ?) ORDER BY NameSort",
				new String[] { "深圳市", "广州市" });
		assertTrue(c.moveToFirst());
		assertEquals("广州市 G", c.getString(0) + " " + c.getString(1));
		assertTrue(c.moveToNext());
		assertEquals("深圳市 S", c.getString(0) + " " + c.getString(1));
		c.close();
		db.close();
	}

	@Test
	public void aFailedCopyOfTheAddressTableLeavesNoEmptyFileBehind() throws InterruptedException {
		// 包里没有 address.db：复制失败时不留下空文件，下次还会再复制
		AddressHelper.getInstance().copyDb(RuntimeEnvironment.getApplication());
		// The pause gives copyDb's work time to finish before the test checks that the cache file
		// is absent.
		Thread.sleep(500);
		assertFalse(new File(SdcardConfig.ADDRESS_DB_CACHE_FILE).exists());
	}
}
