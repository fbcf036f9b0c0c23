/*
 * Static helper that schedules a runnable on a view's next animation frame, an API 16 call.
 */
package com.garrobex.ui.activity.chat.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

	static public void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}
