/*
 * The places the AMap (Gaode) POI search stand-in searches: name, address, city, district.
 * Invented sample data for the stand-in, not the vendor's.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

class PoiPlaces {

	static final PoiItem[] PLACES = {
			new PoiItem("深圳市民中心", "福中三路市民中心", "深圳市", "福田区"),
			new PoiItem("华强北商业街", "华强北路1002号", "深圳市", "福田区"),
			new PoiItem("海岸城购物中心", "文心五路33号", "深圳市", "南山区"),
			new PoiItem("深圳湾公园", "滨海大道深圳湾段", "深圳市", "南山区"),
			new PoiItem("东门步行街", "东门中路2047号", "深圳市", "罗湖区"),
			new PoiItem("广州塔", "阅江西路222号", "广州市", "海珠区"),
			new PoiItem("天河城", "天河路208号", "广州市", "天河区"),
			new PoiItem("北京路步行街", "北京路123号", "广州市", "越秀区"),
			new PoiItem("上下九步行街", "上下九路58号", "广州市", "荔湾区"),
	};
}
