/*
 * Binds message entities to rows showing content and creation time, one row per list entry. The
 * adapter keeps a reference to the caller's list, so adding to that list and calling
 * notifyDataSetChanged refreshes the rows. Recycled rows keep their holder in the tag.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.data.enitity.MyMessageEnitity;

import java.util.List;

/**
 * 我的消息列表适配器：消息内容与时间
 */
public class MyMessageAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<MyMessageEnitity> mDataList;

	public MyMessageAdapter(Context cxt, List<MyMessageEnitity> list) {
		mInflater = LayoutInflater.from(cxt);
		mDataList = list;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives back the position as an Integer rather than the message.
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
			convertView = mInflater.inflate(R.layout.item_my_message, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both text fields are set on every bind, so a recycled row never shows an earlier
		// message's text.
		MyMessageEnitity message = mDataList.get(position);
		holder.tv_message.setText(message.getMessage_content());
		holder.tv_time.setText(message.getCreatetime());
		return convertView;
	}

	public class ViewHolder {
		public TextView tv_message;//消息内容
		public TextView tv_time;//时间

		public ViewHolder(View v) {
			tv_message = (TextView) v.findViewById(R.id.tv_message);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
		}
	}
}
