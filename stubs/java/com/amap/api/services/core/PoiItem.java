/*
 * Stand-in for the AMap (Gaode) search SDK's PoiItem: a place with its address (snippet), city
 * and district. Not the vendor's code.
 */
package com.amap.api.services.core;

public class PoiItem {

	private final String title;
	private final String snippet;
	private final String cityName;
	private final String adName;

	public PoiItem(String title, String snippet, String cityName, String adName) {
		this.title = title;
		this.snippet = snippet;
		this.cityName = cityName;
		this.adName = adName;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getCityName() {
		return cityName;
	}

	public String getAdName() {
		return adName;
	}
}
