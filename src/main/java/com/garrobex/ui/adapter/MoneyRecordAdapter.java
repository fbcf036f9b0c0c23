/*
 * Shows fund records through the points-record adapter, reusing its row and its four text fields.
 */
package com.garrobex.ui.adapter;

import android.content.Context;

import com.garrobex.data.enitity.MoneyEnitity;

import java.util.List;

/**
 * 资金记录列表适配器，行与积分记录相同
 */
public class MoneyRecordAdapter extends MyJifenRecordAdapter {

	public MoneyRecordAdapter(Context cxt, List<MoneyEnitity> list) {
		super(cxt, list);
	}
}
