/*
 * Application class: onCreate stores itself for getInstance, creates the local folders, sets up
 * the image loader with its default configuration and creates DemoHXSDKHelper. The chat
 * credentials are kept only in memory through the setters, and loginOut signs out of chat, clears
 * them and logs out the app cache.
 */
package com.garrobex.app;

import android.app.Application;

import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.chat.DemoHXSDKHelper;
import com.garrobex.ui.activity.chat.controller.HXSDKHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LituApplication extends Application {

	private static LituApplication sInstance;

	// 环信账号和密码
	private String mUserName;
	private String mPassword;

	public static LituApplication getInstance() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		// Must run before any code reads SdcardConfig, whose paths stay null until this call.
		SdcardConfig.init(getFilesDir());
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		new DemoHXSDKHelper();
	}

	public void setUserName(String userName) {
		mUserName = userName;
	}

	public void setPassword(String password) {
		mPassword = password;
	}

	/**
	 * 退出登录：结束环信会话，清除环信账号，退出应用登录
	 */
	public void loginOut() {
		// Chat sign-out goes first, and only after it are the in-memory credentials and the app
		// login cleared.
		HXSDKHelper.getInstance().logout(true, null);
		mUserName = null;
		mPassword = null;
		AppDataCache.getInstance().logout();
	}
}
