/*
 * Mutable city record that pairs cityName with nameSort through plain getters and setters.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * 城市
 */
public class CityEnitity extends BaseEnitity {

	private static final long serialVersionUID = 7162342072699716259L;

	private String cityName;
	private String nameSort;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getNameSort() {
		return nameSort;
	}

	public void setNameSort(String nameSort) {
		this.nameSort = nameSort;
	}
}
