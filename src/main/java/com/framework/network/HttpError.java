/*
 * Holds a failure message; toString returns it unchanged, so it can be logged or shown directly.
 */
package com.framework.network;

/**
 * 网络请求失败（连不上、超时、非 200 应答）
 */
public class HttpError {

	private final String mMessage;

	public HttpError(String message) {
		mMessage = message;
	}

	@Override
	public String toString() {
		return mMessage;
	}
}
