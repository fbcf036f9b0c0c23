/*
 * Stores the logged-in user's session and app settings in one named BaseDataCache, mostly one key
 * per value. setUserEnitity is the login path: it saves the user JSON, sets the login flag and
 * copies id, phone, credits and hx name and password into their own keys, which logout later
 * blanks. The systime and sign values are keyed per user by prefixing getUserId, so they depend on
 * which id is stored at call time. The JSON entities are parsed with Gson on every get.
 */
package com.garrobex.data.cache;

import android.content.Context;

import com.framework.util.StringUtil;
import com.google.gson.Gson;
import com.garrobex.app.LituApplication;
import com.garrobex.data.enitity.UserDetailEnitity;
import com.garrobex.data.enitity.UserEnitity;
import com.garrobex.data.enitity.UserRedNo;

/**
 * 
 * <Pre>
 * AppDataCache 应用缓存
 *
 *
 */
public class AppDataCache extends BaseDataCache {

	
	private static final String CACHE_NAME = "AppDataCache";
	
	private static final String USER_ENITITY = "user_enitity";
	private static final String USER_RED = "user_red";
	private static final String USER_DETAIL_ENITITY = "user_detail_enitity";
	private static final String USER_ID = "user_id";
	private static final String PHONE = "phone";
	private static final String LONGITUE = "longitude";
	private static final String LATITUDE = "latitude";
	private static final String CREDITS = "credits";
	private static final String HX_LOGIN_NAME = "hx_login_name";
	private static final String HX_LOGIN_PASSWORD = "hx_login_password";
	private static final String IS_LOGIN = "is_login";
	private static final String IS_FIRST_WELCOME = "is_first_welcome";
	
	private static final String CITY = "city";
	private static final String ADDRESS= "address";
	private static final String SYSTIME= "systime";
	private static final String BALANCE = "balance";
	
	private static final String IS_NEWTIEZI = "is_newtiezi";
	private static final String IS_SIGN = "is_sign";
	
private static final String MAIN_CHAT_RED = "Main_chat_red";
	
	
	
	private static AppDataCache sDataCache;
	
	/**
	 * Lazily builds the shared instance from the application context; synchronized so concurrent
	 * first calls create only one, and throws IllegalArgumentException if the application is not
	 * yet set.
	 */
	public static synchronized AppDataCache getInstance() {
		
		if (sDataCache == null) {
			Context context = LituApplication.getInstance();
			if (context == null) {
				throw new IllegalArgumentException("context is null!");
			}
			sDataCache = new AppDataCache(context, CACHE_NAME);
		}
		
		return sDataCache;
	}

	public AppDataCache(Context appContext) {
		super(appContext);
	}

	public AppDataCache(Context appContext, String cacheName) {
		super(appContext, cacheName);
	}
	
	public void setIsFirstWelcome(boolean isFirstWelcome) {
		
		super.putBoolean(IS_FIRST_WELCOME, isFirstWelcome);
	}
	
	public boolean getIsFirstWelcome() {
		
		return super.getBoolean(IS_FIRST_WELCOME);
	}
	
	public boolean isLogin() {
		
		return super.getBoolean(IS_LOGIN);
	}

	public void login() {
		
		super.putBoolean(IS_LOGIN, true);
	}
	
	public void seTiezi(Boolean is_newtiezi) {
		
		super.putBoolean(IS_NEWTIEZI, is_newtiezi);
	}
	
	public boolean getTiezi() {
		
		return super.getBoolean(IS_NEWTIEZI);
	}
	
	/**
	 * Clears only the login flag and the fields copied by setUserEnitity; the stored user JSON,
	 * detail JSON, city, address, location and balance keep their values until cleared separately.
	 */
	public void logout() {
		super.putBoolean(IS_LOGIN, false);
		// Empty string rather than removal, so per-user keys built from getUserId afterwards carry
		// no prefix.
		super.putString(USER_ID, "");
		super.putString(PHONE, "");
		super.putInt(CREDITS, 0);
		super.putString(HX_LOGIN_NAME, "");
		super.putString(HX_LOGIN_PASSWORD, "");
	}
	
	public void setUserId(String id) {
		
		super.putString(USER_ID, id);
	}
	
	public String getUserId() {
		
		return super.getString(USER_ID);
	}
	
	public void setHxName(String hxName) {
		
		super.putString(HX_LOGIN_NAME, hxName);
	}
	
	public String getHxName() {
		
		return super.getString(HX_LOGIN_NAME);
	}
	
	public void setHxPsw(String hxPsw) {
		
		super.putString(HX_LOGIN_PASSWORD, hxPsw);
	}
	
	public String getHxPsw() {
		
		return super.getString(HX_LOGIN_PASSWORD);
	}
	
	
	public void setMainChatRed(Boolean is_redding) {
		
		super.putBoolean(MAIN_CHAT_RED, is_redding);
	}
	
	public Boolean getMainChatRed() {
		
		return super.getBoolean(MAIN_CHAT_RED);
	}
	
	public void setPhone(String phone) {
		
		super.putString(PHONE, phone);
	}
	
	public String getPhone() {
		
		return super.getString(PHONE);
	}
	
	public void setLongitue(double longitue) {
		
		super.putDouble(LONGITUE, longitue);
	}
	
	public double getLongitue() {
		
		return super.getDouble(LONGITUE);
	}
	
	public void setLatitude(double latitude) {
		
		super.putDouble(LATITUDE, latitude);
	}
	
	public double getLatitude() {
		
		return super.getDouble(LATITUDE);
	}
	
	public void setCredits(int credits) {
		
		super.putInt(CREDITS, credits);
	}
	
	public int getCredits() {
		
		return super.getInt(CREDITS);
	}
	
	public void setCity(String city) {
		
		super.putString(CITY, city);
	}
	
	public String getCity() {
		
		return super.getString(CITY);
	}
	
	
	public void setAddress(String address) {
		
		super.putString(ADDRESS, address);
	}
	
	public String getAddress() {
		
		return super.getString(ADDRESS);
	}
	
	/**
	 * Key is user id plus "systime", e.g. id "42" gives "42systime", so each user keeps their own
	 * value; the user id must be set first.
	 */
	public void setSystime(Long systime) {
		
		super.putLong(getUserId()+SYSTIME, systime);
	}
	
	public Long getSystime() {
		
		return super.getLong(getUserId()+SYSTIME);
	}
	
	
	public void setBalance(double balance) {
		
		super.putDouble(BALANCE, balance);
	}
	
	public double getBalance() {
		
		return super.getDouble(BALANCE);
	}

	
	
	/**
	 * Same per-user keying as setSystime: id "42" stores under "42is_sign".
	 */
	public void setIsSign(boolean isSign) {
		
		super.putBoolean(getUserId()+IS_SIGN, isSign);
	}
	
	public boolean getIsSign() {
		
		return super.getBoolean(getUserId()+IS_SIGN);
	}
	/**
	 * 设置用户信息
	 * 
	 * @param userEnitity
	 */
	public void setUserEnitity(String userEnitity) {
		// Null or empty input returns before anything is written, leaving the previous user and
		// login state as they were.
		if (StringUtil.isEmpty(userEnitity)) {
			return;
		}
		super.putString(USER_ENITITY, userEnitity);
		// If Gson rejects the JSON at the next step, the string and this login flag stay saved
		// while the copied fields keep their old values.
		this.login();
		
		// Reads back the string just stored, so the put above must come first; the parsed fields
		// then feed the separate keys that getUserId and the other getters read.
		UserEnitity user = getUserEnitity();
		this.setUserId(user.getId());
		this.setPhone(user.getLogin_telephone_number());
		this.setCredits(user.getCredits());
		this.setHxName(user.getHx_login_name());
		this.setHxPsw(user.getHx_login_password());
		
	}
	/**
	 * 设置tab页用户信息
	 * 
	 * @param userRedNo
	 */
	public void setUserRed(String userRedNo) {
		if (StringUtil.isEmpty(userRedNo)) {
			return;
		}
		super.putString(USER_RED, userRedNo);
		
	}
	/**
	 * 获取tab页用户信息
	 */
	public UserRedNo getUserRed() {
		// Returns null when nothing or an empty string is stored, else parses a fresh UserRedNo
		// from the JSON.
		String result = super.getString(USER_RED);
		if (StringUtil.isEmpty(result)) {
			return null;
		} else {
			Gson gson = new Gson();
			return gson.fromJson(result,
					UserRedNo.class);
		}
	}

	
	
	
	
	
	
	/**
	 * 获取用户信息
	 */
	public UserEnitity getUserEnitity() {
		String result = super.getString(USER_ENITITY);
		if (StringUtil.isEmpty(result)) {
			return null;
		} else {
			Gson gson = new Gson();
			return gson.fromJson(result,
					UserEnitity.class);
		}
	}

	/**
	 * 清空登录信息
	 */
	public void clearUserEnitity() {
		// Writing "" makes getUserEnitity return null, but the login flag and user id are left
		// unchanged; logout resets those.
		super.putString(USER_ENITITY, "");
	}
	
	public void setUserDetailEnitity(String userEnitity) {
		// Empty input is ignored, so this cannot clear the detail; clearUserDetailEnitity does
		// that.
		if (StringUtil.isEmpty(userEnitity)) {
			return;
		}
		super.putString(USER_DETAIL_ENITITY, userEnitity);
	}
	
	public UserDetailEnitity getUserDetailEnitity() {
		
		String result = super.getString(USER_DETAIL_ENITITY);
		if (StringUtil.isEmpty(result)) {
			return null;
		} else {
			Gson gson = new Gson();
			return gson.fromJson(result,
					UserDetailEnitity.class);
		}
	}
	
	/**
	 * 清空用户详细信息
	 */
	public void clearUserDetailEnitity() {
		super.putString(USER_DETAIL_ENITITY, "");
	}
}
