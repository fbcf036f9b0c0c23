/*
 * Stand-in for the AMap (Gaode) 2D map SDK's marker icon. Nothing is drawn, so it holds nothing.
 * Not the vendor's code.
 */
package com.amap.api.maps2d.model;

public class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
