/*
 * Stand-in for the AMap (Gaode) location SDK's listener, old LocationManagerProxy API. Not the
 * vendor's code: only the members this app calls. It extends android.location.LocationListener,
 * so a listener declares all five callbacks.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
