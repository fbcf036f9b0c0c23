/*
 * Stand-in for the AMap (Gaode) 2D map SDK's Marker. Not the vendor's code. getPosition is for
 * tests reading the map's markers.
 */
package com.amap.api.maps2d.model;

public class Marker {

	private final LatLng position;
	private final String title;

	public Marker(MarkerOptions options) {
		this.position = options.position;
		this.title = options.title;
	}

	public String getTitle() {
		return title;
	}

	public LatLng getPosition() {
		return position;
	}

	public void hideInfoWindow() {
	}

	public void setIcon(BitmapDescriptor icon) {
	}
}
