/*
 * Lists address strings, one row each, for picking a search result. The adapter keeps the caller's
 * list, so that list must be refilled and notifyDataSetChanged called to show new results. getItem
 * returns the position, so a click handler reads the string from that list.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrobex.R;

import java.util.List;

/**
 * 地址搜索结果列表适配器：每行一个地址
 */
public class SelectAddressChooseAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<String> mDataList;

	public SelectAddressChooseAdapter(Context cxt, List<String> list) {
		mInflater = LayoutInflater.from(cxt);
		mDataList = list;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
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
			// Only a missing convertView costs an inflate and view lookups; reused rows take their
			// holder from the tag.
			convertView = mInflater.inflate(R.layout.item_location, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_address.setText(mDataList.get(position));
		return convertView;
	}

	public class ViewHolder {
		public TextView tv_address;//地址

		public ViewHolder(View v) {
			tv_address = (TextView) v.findViewById(R.id.tv_address);
		}
	}
}
