/*
 * Area record with a code, a name and a parent code, filled through setters; it has no getters.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * 省市区
 */
public class AddressEnitity extends BaseEnitity {

	private static final long serialVersionUID = 5486914017488243510L;

	private String areaCode;
	private String areaName;
	private String parentCode;

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}
}
