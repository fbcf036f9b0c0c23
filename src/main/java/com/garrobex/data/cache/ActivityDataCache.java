/*
 * Persists one string per Activity class and per logged-in user through BaseDataCache. Each key is
 * built from the class name and the user id read from AppDataCache, so save, get and clear must
 * see the same id to reach the same entry.
 */
package com.garrobex.data.cache;

import android.content.Context;

import com.garrobex.app.LituApplication;

public class ActivityDataCache extends BaseDataCache{
	
	private static final String CACHE_NAME = "ActivityDataCache";
	
	public static ActivityDataCache sDataCache;
	
	/**
	 * Lazily creates the single shared instance; synchronized so racing first calls build only
	 * one.
	 */
	public static synchronized ActivityDataCache getInstance() {
		
		if(sDataCache == null) {
			
			Context context = LituApplication.getInstance();
			
			if(context == null) {
				
				throw new IllegalArgumentException("context is null!");
			}
			
			sDataCache = new ActivityDataCache(context, CACHE_NAME);
		}
		
		return sDataCache;
	}
	
	public ActivityDataCache(Context appContext) {
		super(appContext);
	}
	
	public ActivityDataCache(Context appContext, String cacheName) {
		super(appContext, cacheName);
	}
	
	/**
	 * 保存activity数据
	 * @param activityClass
	 * @param value
	 */
	public void saveAvtivityData(Class activityClass, String value) {
		
		// Key is simple class name then user id, e.g. MainActivity with user "42" gives
		// "MainActivity42"; after AppDataCache.logout the id is "" and the key is just
		// "MainActivity".
		String key = activityClass.getSimpleName()+AppDataCache.getInstance().getUserId();
		
		putString(key, value);
	}

	/**
	 * 获取activity数据
	 * @param activityClass
	 */
	public String getActivityData(Class activityClass) {

		String key = activityClass.getSimpleName()+AppDataCache.getInstance().getUserId();

		return getString(key);
	}
	
	/**
	 * 清空activity数据
	 * @param activityClass
	 */
	public void clearActivityData(Class activityClass) {
		
		String key = activityClass.getSimpleName()+AppDataCache.getInstance().getUserId();
		
		 remove(key);
	}
}
