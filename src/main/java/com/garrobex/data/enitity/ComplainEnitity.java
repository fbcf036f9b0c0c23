/*
 * Read-only record of an order complaint; the time and the image URLs stay as raw strings.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * 订单的投诉
 */
public class ComplainEnitity extends BaseEnitity {

	private static final long serialVersionUID = 1228339172484286909L;

	private String real_name;
	private String createtime;
	private String content;
	private String head_image_url;
	/**
	 * A single string, even though it may name several uploaded images.
	 */
	private String upload_images_urls;

	public String getReal_name() {
		return real_name;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getContent() {
		return content;
	}

	public String getHead_image_url() {
		return head_image_url;
	}

	public String getUpload_images_urls() {
		return upload_images_urls;
	}
}
