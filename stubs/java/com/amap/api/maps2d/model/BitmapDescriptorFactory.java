/*
 * Stand-in for the AMap (Gaode) 2D map SDK's BitmapDescriptorFactory. Not the vendor's code.
 */
package com.amap.api.maps2d.model;

import android.view.View;

public class BitmapDescriptorFactory {

	public static final float HUE_AZURE = 210.0f;

	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor();
	}

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor();
	}
}
