/*
 * Typed key-value store over one named private SharedPreferences file, with DEFAULT_CACHE_NAME
 * used when no name is given. Each put commits synchronously, and each get falls back to the empty
 * default. Doubles are stored as long bits, so they share the same long storage.
 */
package com.garrobex.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存基类，存在 SharedPreferences 里。没有值时字符串为 ""，数字为 0，布尔为 false
 */
public class BaseDataCache {

	private static final String DEFAULT_CACHE_NAME = "BaseDataCache";

	private final SharedPreferences mPreferences;

	public BaseDataCache(Context context) {
		this(context, DEFAULT_CACHE_NAME);
	}

	public BaseDataCache(Context context, String cacheName) {
		mPreferences = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		// commit writes on the calling thread and blocks until done, so calling it from the main
		// thread stalls the UI for the duration of the write.
		mPreferences.edit().putString(key, value).commit();
	}

	public String getString(String key) {
		return mPreferences.getString(key, "");
	}

	public void putBoolean(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key) {
		return mPreferences.getBoolean(key, false);
	}

	public void putInt(String key, int value) {
		mPreferences.edit().putInt(key, value).commit();
	}

	public int getInt(String key) {
		// Reading a key that holds a value of another type throws ClassCastException from
		// SharedPreferences.
		return mPreferences.getInt(key, 0);
	}

	public void putLong(String key, long value) {
		mPreferences.edit().putLong(key, value).commit();
	}

	public long getLong(String key) {
		return mPreferences.getLong(key, 0);
	}

	// SharedPreferences 没有 double，按 long 位保存
	public void putDouble(String key, double value) {
		// The raw bits keep the exact value: 1.5 is stored as 0x3FF8000000000000 and reads back as
		// 1.5. A missing key reads zero bits, which is 0.0.
		putLong(key, Double.doubleToRawLongBits(value));
	}

	public double getDouble(String key) {
		return Double.longBitsToDouble(getLong(key));
	}

	public void remove(String key) {
		mPreferences.edit().remove(key).commit();
	}
}
