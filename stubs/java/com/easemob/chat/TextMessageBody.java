/*
 * Stand-in for the EaseMob (Huanxin) IM SDK 2.x text message body. Not the vendor's code.
 */
package com.easemob.chat;

public class TextMessageBody {

	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
