/*
 * Stand-in for the AMap (Gaode) location SDK's fix: an android.location.Location with the city,
 * district and street the device stand-in names. Not the vendor's code.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private final String city;
	private final String district;
	private final String street;

	AMapLocation(String provider, String city, String district, String street) {
		super(provider);
		this.city = city;
		this.district = district;
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}
}
