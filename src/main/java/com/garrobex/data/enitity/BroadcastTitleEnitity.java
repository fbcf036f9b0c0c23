/*
 * Read-only holder for the banner_content of one notice; no code in the class sets it.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * 首页滚动公告
 */
public class BroadcastTitleEnitity extends BaseEnitity {

	private static final long serialVersionUID = 4358637183359321041L;

	private String banner_content;

	public String getBanner_content() {
		return banner_content;
	}
}
