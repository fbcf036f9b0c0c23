package com.garrobex.listener;

public interface ICommentListener {
	/**
	 * Passes the item position together with the message text.
	 */
	public void commentClick(int position, String msg);
}
