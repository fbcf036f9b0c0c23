/*
 * Adds a per-activity HandlerThread to the base activity, and handleBackgroundMessage runs on its
 * looper. Subclasses queue work with sendEmptyBackgroundMessage and can report back through the
 * inherited UI messages. The thread lives from onCreate to onDestroy.
 */
package com.framework.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.garrobex.widget.dialog.LoadingDialog;

/**
 * 带后台线程的 Activity 基类：handleBackgroundMessage 在自己的工作线程里执行
 */
public abstract class BaseWorkerFragmentActivity extends BaseFragmentActivity {

	/**
	 * Set by subclasses; onDestroy dismisses it if it is still showing.
	 */
	protected LoadingDialog mLoadingDialog;

	private HandlerThread mWorkerThread;
	private Handler mBackgroundHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWorkerThread = new HandlerThread(getClass().getSimpleName() + "-worker");
		mWorkerThread.start();
		mBackgroundHandler = new Handler(mWorkerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				handleBackgroundMessage(msg);
			}
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
		// Queued background work is discarded here, and messages sent afterwards are not
		// delivered.
		mWorkerThread.quit();
	}

	/**
	 * 在工作线程处理消息
	 */
	public void handleBackgroundMessage(Message msg) {
	}

	protected void sendEmptyBackgroundMessage(int what) {
		mBackgroundHandler.sendEmptyMessage(what);
	}
}
