package com.garrobex.listener;

public interface ITipsLayoutListener {
	/**
	 * Passes the id of the clicked view in the tip layout.
	 */
	public void onTipLayoutClick(int btnId);
}
