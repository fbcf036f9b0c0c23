/*
 * Base activity that owns a main-thread Handler, which routes messages to handleUiMessage. In
 * onCreate it registers itself with FragmentActivityManager, and in onDestroy it removes itself
 * again, so the manager lists exactly the activities that are alive. Subclasses post work to the
 * main thread through the send helpers, and those helpers only work after onCreate has created the
 * handler. It also provides short toasts, fade transitions when starting or finishing, and a way
 * to hide the keyboard.
 */
package com.framework.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garrobex.app.FragmentActivityManager;

/**
 * Activity 基类：主线程消息（handleUiMessage）、提示、带动画的跳转，并登记到 FragmentActivityManager
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Created in onCreate, so calling a send helper before super.onCreate throws
	 * NullPointerException.
	 */
	private Handler mUiHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUiHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				handleUiMessage(msg);
			}
		};
		FragmentActivityManager.getActivityManager().pushActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops every pending and delayed message, so none of them reaches handleUiMessage after
		// destruction.
		mUiHandler.removeCallbacksAndMessages(null);
		FragmentActivityManager.getActivityManager().popActivity(this);
	}

	/**
	 * 在主线程处理消息
	 */
	protected void handleUiMessage(Message msg) {
	}

	protected void sendUiMessage(Message msg) {
		mUiHandler.sendMessage(msg);
	}

	protected void sendEmptyUiMessage(int what) {
		mUiHandler.sendEmptyMessage(what);
	}

	protected void sendEmptyUiMessageDelayed(int what, long delayMillis) {
		mUiHandler.sendEmptyMessageDelayed(what, delayMillis);
	}

	protected void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	protected void startAnimationActivity(Intent intent) {
		startActivity(intent);
		// Android applies the override only when it is called right after startActivity or finish,
		// so the order of these two lines matters.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	protected void startAnimationActivityForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	protected void finishAnimationActivity() {
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Does nothing when no view of that activity has focus, because without a focused view there
	 * is no window token to pass.
	 */
	protected void hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
