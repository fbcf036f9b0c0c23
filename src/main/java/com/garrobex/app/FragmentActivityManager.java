/*
 * Keeps a static list of live activities that the base activity fills and empties.
 * finishAllActivity asks each of them to finish and empties the list.
 */
package com.garrobex.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的 Activity，基类在 onCreate 时加入、onDestroy 时移除
 */
public class FragmentActivityManager {

	private static FragmentActivityManager sManager = new FragmentActivityManager();

	private final List<Activity> mActivities = new ArrayList<Activity>();

	public static FragmentActivityManager getActivityManager() {
		return sManager;
	}

	public void pushActivity(Activity activity) {
		mActivities.add(activity);
	}

	public void popActivity(Activity activity) {
		mActivities.remove(activity);
	}

	/**
	 * 结束所有打开着的 Activity
	 */
	public void finishAllActivity() {
		// Loops over a copy, so a removal made during the loop does not break it; clear then
		// empties the list even before each onDestroy runs.
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			activity.finish();
		}
		mActivities.clear();
	}
}
