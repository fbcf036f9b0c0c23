/*
 * Stand-in for the EaseMob (Huanxin) IM SDK 2.x exception. Not the vendor's code.
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public EaseMobException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
