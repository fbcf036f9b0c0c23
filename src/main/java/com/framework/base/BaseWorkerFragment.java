/*
 * Fragment base with two handlers: a main-thread one that calls handleUiMessage only while the
 * fragment is attached, and one on a per-fragment HandlerThread that calls
 * handleBackgroundMessage. The worker thread starts in onCreate and quits in onDestroy, so
 * background messages are delivered only between those two calls.
 */
package com.framework.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * 带后台线程的 Fragment 基类：handleUiMessage 在主线程，handleBackgroundMessage 在工作线程
 */
public abstract class BaseWorkerFragment extends Fragment {

	/**
	 * Built when the fragment is constructed, so UI messages can be sent even before onCreate; the
	 * getActivity check drops messages that arrive after detach.
	 */
	private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() != null) {
				handleUiMessage(msg);
			}
		}
	};
	private HandlerThread mWorkerThread;
	private Handler mBackgroundHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Named after the concrete subclass, so a subclass called HomeFragment runs on a thread
		// named HomeFragment-worker.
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
	public void onDestroy() {
		super.onDestroy();
		mUiHandler.removeCallbacksAndMessages(null);
		// quit discards queued background messages, but a handleBackgroundMessage call that is
		// already running still finishes.
		mWorkerThread.quit();
	}

	protected void handleUiMessage(Message msg) {
	}

	public void handleBackgroundMessage(Message msg) {
	}

	protected void sendUiMessage(Message msg) {
		mUiHandler.sendMessage(msg);
	}

	protected void sendUiMessageDelayed(Message msg, long delayMillis) {
		mUiHandler.sendMessageDelayed(msg, delayMillis);
	}

	protected void sendEmptyUiMessageDelayed(int what, long delayMillis) {
		mUiHandler.sendEmptyMessageDelayed(what, delayMillis);
	}

	protected void sendEmptyBackgroundMessage(int what) {
		mBackgroundHandler.sendEmptyMessage(what);
	}

	protected void showToast(String text) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
		}
	}

	protected void showToast(int resId) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
		}
	}
}
