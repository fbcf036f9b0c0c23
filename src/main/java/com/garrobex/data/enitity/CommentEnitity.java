/*
 * Read-only record of an order comment; every field, including the time and the image URLs, is
 * kept as an unparsed string.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * 订单的评价
 */
public class CommentEnitity extends BaseEnitity {

	private static final long serialVersionUID = 8542403583629025036L;

	private String customer_name;
	/**
	 * Plain text, not parsed into a date, so any formatting is left to the caller.
	 */
	private String createtime;
	private String evaluation;
	private String customer_head_image_url;
	/**
	 * A single string, even though it may name several images.
	 */
	private String evaluation_image_urls;

	public String getCustomer_name() {
		return customer_name;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getEvaluation() {
		return evaluation;
	}

	public String getCustomer_head_image_url() {
		return customer_head_image_url;
	}

	public String getEvaluation_image_urls() {
		return evaluation_image_urls;
	}
}
