package com.garrobex.listener;

public interface IAdapterClickListener {
	/**
	 * Passes the item position together with its group position.
	 */
	public void adapterClick(int positon, int groupPositon);
}
