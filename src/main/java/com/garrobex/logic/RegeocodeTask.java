/*
 * search wraps the given coordinates in a PositionEntity and posts it to the main thread for the
 * listener that was set when search was called.
 */
package com.garrobex.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garrobex.data.enitity.PositionEntity;
import com.garrobex.listener.OnLocationGetListener;

/**
 * 反地理编码：没有地理编码服务，在主线程把所查的坐标原样交回 onRegecodeGet
 */
public class RegeocodeTask {

	private Handler mHandler;
	private OnLocationGetListener mOnLocationGetListener;

	public RegeocodeTask(Context context) {
		mHandler = new Handler(Looper.getMainLooper());
	}

	public void setOnLocationGetListener(OnLocationGetListener onLocationGetListener) {
		mOnLocationGetListener = onLocationGetListener;
	}

	public void search(double latitude, double longitude) {
		// city stays null, because nothing here fills it in.
		final PositionEntity entity = new PositionEntity();
		entity.latitue = latitude;
		entity.longitude = longitude;
		// Captured now, so a later setOnLocationGetListener does not redirect this pending result;
		// if the listener is null, the result is dropped.
		final OnLocationGetListener listener = mOnLocationGetListener;
		// Always posted, even from the main thread, so the callback never runs inside search
		// itself.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onRegecodeGet(entity);
				}
			}
		});
	}
}
