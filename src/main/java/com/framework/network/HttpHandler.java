/*
 * Callback base; the class passed to the constructor is the type that AsyncHttpTask casts the
 * response text to before calling onFinish.
 */
package com.framework.network;

/**
 * 网络请求回调，onFinish 在发请求的后台线程上调用
 */
public abstract class HttpHandler<T> {

	private final Class<T> mClass;

	public HttpHandler(String tag, Class<T> clazz) {
		mClass = clazz;
	}

	Class<T> getResultClass() {
		return mClass;
	}

	public abstract void onFinish(T data, HttpError error);
}
