/*
 * Reads a tree of area records from the local SQLite file at SdcardConfig.ADDRESS_DB_CACHE_FILE.
 * In that file, each t_area row holds a code, a name and its parent's code, and top-level rows
 * have parent code 0. One shared instance serves all callers. Each query method opens the file,
 * turns the cursor rows into AddressEnitity objects or a name string, then closes the cursor and
 * the database, so no connection is held between calls. copyDb must have finished writing the file
 * before any query runs.
 */
package com.garrobex.logic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrobex.app.SdcardConfig;
import com.garrobex.data.enitity.AddressEnitity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddressHelper {
	private static AddressHelper sAddressHelper;

	/**
	 * Synchronized so concurrent first calls cannot create two instances; the class has no other
	 * fields.
	 */
	public static synchronized AddressHelper getInstance() {
		if (sAddressHelper == null) {
			sAddressHelper = new AddressHelper();
		}
		return sAddressHelper;
	}

	public List<AddressEnitity> getAllProv() {
		List<AddressEnitity> provs = new ArrayList<AddressEnitity>();
		// Opening without the create flag throws rather than returning an empty list if the file
		// is missing, for example before copyDb completes.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				SdcardConfig.ADDRESS_DB_CACHE_FILE, null,
				SQLiteDatabase.OPEN_READWRITE);
		if (db.isOpen()) {
			Cursor cursor = db
					.rawQuery("select * from t_area where parent_code=0", null);
			while (cursor.moveToNext()) {
				AddressEnitity enitity = new AddressEnitity();
				// Relies on select * returning columns in the order code, name, parent code;
				// reordering the table's columns would swap these values.
				String area_code = cursor.getString(0);
				String area_name = cursor.getString(1);
				String parent_code = cursor.getString(2);
				// Top-level rows whose name contains any of these three strings are skipped, so
				// the result can be shorter than the table's top level.
				if(area_name.contains("台湾")||area_name.contains("香港")||area_name.contains("澳门")){
					continue;
				}
				enitity.setAreaCode(area_code);
				enitity.setAreaName(area_name);
				enitity.setParentCode(parent_code);
				provs.add(enitity);
			}
			cursor.close();
			db.close();
		}
		return provs;
	}
	
	public List<AddressEnitity> getCitys(String provCode) {
		List<AddressEnitity> citys = new ArrayList<AddressEnitity>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				SdcardConfig.ADDRESS_DB_CACHE_FILE, null,
				SQLiteDatabase.OPEN_READWRITE);
		if (db.isOpen()) {
			Cursor cursor = db
					.rawQuery("select * from t_area where parent_code= ?", new String[] { String.valueOf(provCode) });
			while (cursor.moveToNext()) {
				AddressEnitity enitity = new AddressEnitity();
				String area_code = cursor.getString(0);
				String area_name = cursor.getString(1);
				String parent_code = cursor.getString(2);
				enitity.setAreaCode(area_code);
				enitity.setAreaName(area_name);
				enitity.setParentCode(parent_code);
				citys.add(enitity);
			}
			cursor.close();
			db.close();
		}
		return citys;
	}
	
	/**
	 * Returns every row at every level with no filter, including the rows getAllProv skips.
	 */
	public List<AddressEnitity> getAllCitys() {
		List<AddressEnitity> citys = new ArrayList<AddressEnitity>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				SdcardConfig.ADDRESS_DB_CACHE_FILE, null,
				SQLiteDatabase.OPEN_READWRITE);
		if (db.isOpen()) {
			Cursor cursor = db
					.rawQuery("select * from t_area", null);
			while (cursor.moveToNext()) {
				AddressEnitity enitity = new AddressEnitity();
				String area_code = cursor.getString(0);
				String area_name = cursor.getString(1);
				String parent_code = cursor.getString(2);
				enitity.setAreaCode(area_code);
				enitity.setAreaName(area_name);
				enitity.setParentCode(parent_code);
				citys.add(enitity);
			}
			cursor.close();
			db.close();
		}
		return citys;
	}
	
	/**
	 * Runs the same query as getCitys: it returns the direct children of the given code, one level
	 * down.
	 */
	public List<AddressEnitity> getAreas(String cityCode) {
		List<AddressEnitity> areas = new ArrayList<AddressEnitity>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				SdcardConfig.ADDRESS_DB_CACHE_FILE, null,
				SQLiteDatabase.OPEN_READWRITE);
		if (db.isOpen()) {
			Cursor cursor = db
					.rawQuery("select * from t_area where parent_code= ?", new String[] { String.valueOf(cityCode) });
			while (cursor.moveToNext()) {
				AddressEnitity enitity = new AddressEnitity();
				String area_code = cursor.getString(0);
				String area_name = cursor.getString(1);
				String parent_code = cursor.getString(2);
				enitity.setAreaCode(area_code);
				enitity.setAreaName(area_name);
				enitity.setParentCode(parent_code);
				areas.add(enitity);
			}
			cursor.close();
			db.close();
		}
		return areas;
	}
	
	public String getAddress(String provCode, String cityCode, String areaCode) {
		// Each matched name is appended with two trailing spaces, so names A, B and C give "A  B
		// C  " with the trailing spaces kept; a code with no row adds nothing.
		StringBuilder address = new StringBuilder();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				SdcardConfig.ADDRESS_DB_CACHE_FILE, null,
				SQLiteDatabase.OPEN_READWRITE);
		if (db.isOpen()) {
			Cursor cursor = db
					.rawQuery("select * from t_area where area_code= ?", new String[] { String.valueOf(provCode) });
			while (cursor.moveToNext()) {
				address.append(cursor.getString(1)+"  ");
			}
			cursor.close();
			cursor = db
					.rawQuery("select * from t_area where area_code= ?", new String[] { String.valueOf(cityCode) });
			while (cursor.moveToNext()) {
				// placeholder city names are left out of the address
				if(!cursor.getString(1).equals("市辖区")&&
						!cursor.getString(1).equals("县")){
					address.append(cursor.getString(1)+"  ");
				}
			}
			cursor.close();
			cursor = db
					.rawQuery("select * from t_area where area_code= ?", new String[] { String.valueOf(areaCode) });
			while (cursor.moveToNext()) {
				address.append(cursor.getString(1)+"  ");
			}
			cursor.close();
			db.close();
		}
		return address.toString();
	}
	
	/**
	 * Copies the bundled address.db asset on a new thread and returns at once. An existing file is
	 * never overwritten.
	 * A copy that fails is deleted, so the next call copies again.
	 */
	public void copyDb(final Context context){
		// Returns before the copy ends, so a caller that queries right away may find the file
		// missing or only partly written.
		new Thread(new Runnable() {
			@Override
			public void run() {
				File dbFile = new File(SdcardConfig.ADDRESS_DB_CACHE_FILE);
				boolean exists = dbFile.exists();
				try {
					if (!exists) {
						dbFile.createNewFile();
						InputStream in_stream = context.getAssets().open(
								"address.db");
						FileOutputStream out_stream = new FileOutputStream(dbFile);
						byte buffer[] = new byte[512];
						// Copies in 512-byte chunks; read returns -1 at end of stream, which ends
						// the loop.
						int readout_size = in_stream.read(buffer);
						while (readout_size > 0) {
							out_stream.write(buffer, 0, readout_size);
							readout_size = in_stream.read(buffer);
						}
						in_stream.close();
						out_stream.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
					dbFile.delete();
				}
			}
		}).start();
	}
}
