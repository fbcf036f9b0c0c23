/*
 * Sends form-encoded POST requests on a shared thread pool and passes the response text to an
 * HttpHandler on that pool thread. post wraps doPost: any exception becomes an HttpError, and the
 * data then stays "". doPost rejects a null url or null params, encodes the params as UTF-8,
 * requires status 200, and reads the whole body as UTF-8.
 */
package com.framework.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步 http 请求：参数以表单方式 POST，在后台线程执行并在该线程回调 onFinish。
 * 失败时 data 为 ""，error 不为空。
 */
public class AsyncHttpTask {

	/**
	 * A cached pool creates threads on demand and reuses idle ones, so concurrent posts do not
	 * wait for each other.
	 */
	private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

	public static <T> void post(final String url, final Hashtable<String, Object> params,
			final HttpHandler<T> handler, boolean useCache, boolean saveCache, boolean showError) {
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				String body = "";
				HttpError error = null;
				try {
					body = doPost(url, params);
				} catch (Exception e) {
					error = new HttpError(String.valueOf(e));
				}
				// The cast only succeeds if the handler's result class accepts a String, for
				// example String or Object; any other class throws ClassCastException here, and
				// onFinish is then not called.
				handler.onFinish(handler.getResultClass().cast(body), error);
			}
		});
	}

	private static String doPost(String url, Hashtable<String, Object> params) throws Exception {
		if (url == null || params == null) {
			throw new IllegalArgumentException("url or params is null");
		}
		StringBuilder form = new StringBuilder();
		// Hashtable iteration order is unspecified; for example {a=1, b="x y"} becomes a=1&b=x+y,
		// with the pairs in either order.
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// 15 s to connect and 30 s to read; going over either limit throws, which post turns
			// into an HttpError.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 counts as a failure, including other 2xx codes.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IllegalStateException("http " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buffer.write(b, 0, n);
			}
			in.close();
			return buffer.toString("UTF-8");
		} finally {
			// Runs even when writing or reading throws, so the connection is always released.
			conn.disconnect();
		}
	}
}
