package com.garrobex.listener;

public interface ITipsLayoutListener {
	/**
	 * Passes the position of the clicked tip layout.
	 */
	public void onTipLayoutClick(int position);
}
