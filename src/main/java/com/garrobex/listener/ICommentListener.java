package com.garrobex.listener;

public interface ICommentListener {
	/**
	 * Passes the clicked button's id together with the entered text.
	 */
	public void commentClick(int id, String content);
}
