/*
 * Stand-in for the AMap (Gaode) 2D map SDK's LatLng. Not the vendor's code.
 */
package com.amap.api.maps2d.model;

public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
