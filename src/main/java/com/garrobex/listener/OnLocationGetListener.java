/*
 * Callback with two methods, each handed a PositionEntity.
 */
package com.garrobex.listener;

import com.garrobex.data.enitity.PositionEntity;

public interface OnLocationGetListener {
	public void onLocationGet(PositionEntity entity);
	public void onRegecodeGet(PositionEntity entity);
}
