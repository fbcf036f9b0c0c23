/*
 * Two static checks on a raw response string and an HttpError: one decides success from the JSON
 * status field, the other picks a user-facing message for a failure.
 */
package com.garrobex.logic;

import android.app.Activity;
import android.content.Context;

import com.framework.network.HttpError;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.LituApplication;

import org.json.JSONObject;

/**
 * 网络请求错误处理
 */
public class HttpErrorHelper {

	/**
	 * 网络访问是否错误
	 */
	public static boolean isRequestError(String response, HttpError error) {
		// Starts as an error and is cleared only when error is null, the body is non-empty and
		// parses as JSON, and its status reads as "2000000"; getString also turns a numeric
		// 2000000 into that text.
		boolean isError = true;
		if (error == null && !StringUtil.isEmpty(response)) {
			try {
				JSONObject object = new JSONObject(response);
				if (object != null) {
					String code = object.getString("status");
					if (code.equals("2000000")) {
						if (code.equals("2000000")) {
							isError = false;
						}
					}
				}

			} catch (Exception e) {
				isError = true;
				e.printStackTrace();
			}
		}
		return isError;

	}

	/**
	 * 获取错误原因
	 */
	public static String getRequestErrorReason(Activity activity,
			String response, HttpError error) {
		Context context = LituApplication.getInstance();
		String errorReason = context.getString(R.string.common_text_error_net);
		if (error == null && !StringUtil.isEmpty(response)) {
			try {
				JSONObject object = new JSONObject(response);
				if (object != null) {
					int code = object.getInt("status");
					// Status is read as an int here: 404 gives the client-error text, 503 the
					// server-error text, and any other code the body's msg. A missing msg or a
					// non-numeric status keeps the network-error text.
					switch (code) {
					default:
						errorReason = object.getString("msg");
						break;
					case 403:
					case 404:
					case 400:
						errorReason = context.getString(R.string.common_text_client_error);
						break;
					case 500:
					case 503:
						errorReason = context.getString(R.string.common_text_server_error);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return errorReason;
	}

}
