/*
 * Persists string values per logged-in user through BaseDataCache, prefixing each caller key with
 * the user id from AppDataCache so different users' values under the same key stay apart.
 */
package com.garrobex.data.cache;

import android.content.Context;

import com.garrobex.app.LituApplication;

public class UserDataCache extends BaseDataCache{

	
	
	private static final String CACHE_NAME = "UserDataCache";
	
	/**
	 * Lazily builds the shared instance; synchronized so concurrent first calls create only one,
	 * throwing if the application context is missing.
	 */
	public static synchronized UserDataCache getInstance() {
		
		if(sDataCache == null) {
			
			Context context = LituApplication.getInstance();
			
			if(context == null) {
				
				throw new IllegalArgumentException("context is null!");
			}
			
			sDataCache = new UserDataCache(context, CACHE_NAME);
		}
		
		return sDataCache;
	}

	public UserDataCache(Context appContext) {
		super(appContext);
	}
	
	public UserDataCache(Context appContext, String cacheName) {
		super(appContext, cacheName);
	}
	
	public static UserDataCache sDataCache;
	
	
	/**
	 * 保存用户信息
	 * @param key
	 * @param value
	 */
	public void saveUserData(String key,String value){
		
		// Prefix, unlike ActivityDataCache's suffix: user "42" and key "draft" give "42draft";
		// with id "" after logout it is plain "draft".
		String userKey = AppDataCache.getInstance().getUserId()+key;
		
		putString(userKey, value);
	}
	
	/**
	 * 获取用户信息
	 * @param key
	 */
	public String getUserData(String key){
		
		String userKey = AppDataCache.getInstance().getUserId()+key;
		
		return getString(userKey);
	}
	/**
	 * 清空用户信息
	 * @param key
	 */
	public void clearUserData(String key){
		
		String userKey = AppDataCache.getInstance().getUserId()+key;
		
		remove(userKey);
	}
	
}
