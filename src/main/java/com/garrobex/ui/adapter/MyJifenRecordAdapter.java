/*
 * Binds accounting records to rows of time, item, amount and running total. The list is typed with
 * a wildcard so a subclass can pass a list of any JiFenEnitity subtype, as the fund-record adapter
 * does. Rows are recycled through a holder stored in each view's tag. All four fields are
 * overwritten on each bind, so a reused row keeps nothing from its last record.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.data.enitity.JiFenEnitity;

import java.util.List;

/**
 * 积分记录列表适配器（资金记录共用）：时间、项目、数额、合计
 */
public class MyJifenRecordAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<? extends JiFenEnitity> mDataList;

	public MyJifenRecordAdapter(Context cxt, List<? extends JiFenEnitity> list) {
		mInflater = LayoutInflater.from(cxt);
		mDataList = list;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record; callers read the record from their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_jifen_record, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads the list passed at construction, so changes to that list show after
		// notifyDataSetChanged.
		JiFenEnitity record = mDataList.get(position);
		holder.tv_time.setText(record.getDeduction_time());
		holder.tv_item.setText(record.getDeduction_item());
		holder.tv_num.setText(record.getDeduction_amount());
		holder.tv_sum.setText(record.getTotal());
		return convertView;
	}

	public class ViewHolder {
		public TextView tv_time;//时间
		public TextView tv_item;//项目
		public TextView tv_num;//数额
		public TextView tv_sum;//合计

		public ViewHolder(View v) {
			tv_time = (TextView) v.findViewById(R.id.tv_time);
			tv_item = (TextView) v.findViewById(R.id.tv_item);
			tv_num = (TextView) v.findViewById(R.id.tv_num);
			tv_sum = (TextView) v.findViewById(R.id.tv_sum);
		}
	}
}
