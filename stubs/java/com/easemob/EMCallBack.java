/*
 * Stand-in for the EaseMob (Huanxin) IM SDK 2.x callback interface. Not the vendor's code: only the
 * members this app calls.
 */
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
