package com.garrobex.listener;

public interface IAdapterClickListener {
	/**
	 * Passes the clicked view's id together with the item position.
	 */
	public void adapterClick(int id, int position);
}
