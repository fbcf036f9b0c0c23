/*
 * Binds cities to rows with a name and an optional letter header. The list must already be sorted
 * by its sort letter, because the header rule only compares each city with the one before it.
 * getItem returns the real city, so click handlers can use it directly.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.data.enitity.CityEnitity;

import java.util.List;

/**
 * 城市列表适配器：列表按拼音首字母排好序，每个字母的第一个城市上方显示该字母
 */
public class SelectCityAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<CityEnitity> mDataList;

	public SelectCityAdapter(Context cxt, List<CityEnitity> list) {
		mInflater = LayoutInflater.from(cxt);
		mDataList = list;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public CityEnitity getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_select_city, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CityEnitity city = mDataList.get(position);
		holder.name.setText(city.getCityName());
		// 与上一个城市首字母不同时显示字母标题
		String previewSort = position > 0 ? mDataList.get(position - 1).getNameSort() : " ";
		// The first row compares against a single space, so it shows a header unless its own sort
		// value is a space.
		if (!previewSort.equals(city.getNameSort())) {
			holder.alpha.setVisibility(View.VISIBLE);
			holder.alpha.setText(city.getNameSort());
		} else {
			// Hiding is needed because a recycled row may still show a header from its last city;
			// for sort letters A, B, B, headers show at rows 0 and 1 and are hidden at row 2.
			holder.alpha.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView alpha;//首字母
		public TextView name;//城市名

		public ViewHolder(View v) {
			alpha = (TextView) v.findViewById(R.id.alpha);
			name = (TextView) v.findViewById(R.id.name);
		}
	}
}
