/*
 * Read-only record of one message: its content and its creation time, both as strings.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * 我的消息
 */
public class MyMessageEnitity extends BaseEnitity {

	private static final long serialVersionUID = 1952942372095983281L;

	private String message_content;
	private String createtime;

	public String getMessage_content() {
		return message_content;
	}

	public String getCreatetime() {
		return createtime;
	}
}
