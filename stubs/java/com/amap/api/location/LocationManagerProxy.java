/*
 * Stand-in for the AMap (Gaode) location SDK's LocationManagerProxy: a device that stays in one
 * place. Not the vendor's code. Each requestLocationData answers once, at once, on the UI thread
 * (posted, so after the call has returned, as a device answers), with the position named by the
 * system properties
 *   garrobex.location.city       (default 深圳市)
 *   garrobex.location.district   (default 福田区)
 *   garrobex.location.street     (default 深南大道)
 *   garrobex.location.latitude   (default 22.543096)
 *   garrobex.location.longitude  (default 114.057865)
 * read when the request is made. removeUpdates (or destroy) drops an answer not yet delivered.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class LocationManagerProxy {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Set<AMapLocationListener> listeners = new HashSet<AMapLocationListener>();

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		final AMapLocation location = new AMapLocation(provider,
				System.getProperty("garrobex.location.city", "深圳市"),
				System.getProperty("garrobex.location.district", "福田区"),
				System.getProperty("garrobex.location.street", "深南大道"));
		location.setLatitude(Double.parseDouble(System.getProperty("garrobex.location.latitude", "22.543096")));
		location.setLongitude(Double.parseDouble(System.getProperty("garrobex.location.longitude", "114.057865")));
		location.setTime(System.currentTimeMillis());
		listeners.add(listener);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listeners.contains(listener)) {
					listener.onLocationChanged(location);
				}
			}
		});
	}

	public void setGpsEnable(boolean enable) {
	}

	public void removeUpdates(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	/** Stops all requests of this proxy. */
	public void destroy() {
		listeners.clear();
	}
}
