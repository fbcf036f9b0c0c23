/*
 * Process-wide singleton around the AMap location proxy for one network-only location fix.
 * startSingleLocate registers this object for updates. The first AMapLocation unregisters it and,
 * if a listener is set, hands that listener a PositionEntity with latitude, longitude and city.
 * onDestroy unregisters without delivering anything. Only the most recently set listener receives
 * results.
 */
package com.garrobex.logic;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.garrobex.data.enitity.PositionEntity;
import com.garrobex.listener.OnLocationGetListener;

/**
 * 单次定位：结果在主线程通过 onLocationGet 交给最后设置的监听
 */
public class LocationTask implements AMapLocationListener {

	private static LocationTask sLocationTask;

	private Context mContext;
	private LocationManagerProxy mLocationManagerProxy;
	private OnLocationGetListener mOnLocationGetListener;

	private LocationTask(Context context) {
		// Keeps the application context, so the singleton never holds an activity in memory.
		mContext = context.getApplicationContext();
		mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
	}

	/**
	 * synchronized so that two threads cannot both create an instance; only the context from the
	 * first call is kept.
	 */
	public static synchronized LocationTask getInstance(Context context) {
		if (sLocationTask == null) {
			sLocationTask = new LocationTask(context);
		}
		return sLocationTask;
	}

	public void setOnLocationGetListener(OnLocationGetListener onLocationGetListener) {
		mOnLocationGetListener = onLocationGetListener;
	}

	/**
	 * 开始单次定位，收到第一个结果后停止
	 */
	public void startSingleLocate() {
		mLocationManagerProxy.requestLocationData("lbs", -1, 15, this);
		// Called after the request, so this fix uses network location only and does not turn on
		// GPS.
		mLocationManagerProxy.setGpsEnable(false);
	}

	/**
	 * 停止定位；之后仍可再次 startSingleLocate
	 */
	public void onDestroy() {
		mLocationManagerProxy.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Unregisters before delivering, so later fixes are ignored; a null location still stops
		// locating but delivers nothing.
		mLocationManagerProxy.removeUpdates(this);
		if (location != null && mOnLocationGetListener != null) {
			PositionEntity entity = new PositionEntity();
			entity.latitue = location.getLatitude();
			entity.longitude = location.getLongitude();
			entity.city = location.getCity();
			mOnLocationGetListener.onLocationGet(entity);
		}
	}

	/**
	 * The plain Android Location overload does nothing; only the AMapLocation overload delivers
	 * results.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
