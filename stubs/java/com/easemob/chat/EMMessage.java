/*
 * Stand-in for the EaseMob (Huanxin) IM SDK 2.x message: a text with its time. Not the vendor's
 * code.
 */
package com.easemob.chat;

public class EMMessage {

	private final TextMessageBody body;
	private final long msgTime;

	EMMessage(String text, long msgTime) {
		this.body = new TextMessageBody(text);
		this.msgTime = msgTime;
	}

	public TextMessageBody getBody() {
		return body;
	}

	public long getMsgTime() {
		return msgTime;
	}
}
