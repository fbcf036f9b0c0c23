/*
 * Stand-in for the AMap (Gaode) 2D map SDK's CameraUpdate: a new centre or a new zoom. Not the
 * vendor's code.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CameraUpdate {

	final LatLng target;
	final Float zoom;

	CameraUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
