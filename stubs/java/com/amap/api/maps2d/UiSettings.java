/*
 * Stand-in for the AMap (Gaode) 2D map SDK's UiSettings. Not the vendor's code.
 */
package com.amap.api.maps2d;

public class UiSettings {

	UiSettings() {
	}

	public void setZoomControlsEnabled(boolean enabled) {
	}
}
