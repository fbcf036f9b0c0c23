/*
 * Binds coupons to rows of name and price. Rows are recycled through a holder kept in the view's
 * tag, and getItem returns the position rather than the coupon.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.data.enitity.MyQuanEnitity;

import java.util.List;

/**
 * 优惠券列表适配器：券名与抵扣金额
 */
public class MyQuanAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<MyQuanEnitity> mDataList;

	public MyQuanAdapter(Context cxt, List<MyQuanEnitity> list) {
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
			// A new row is inflated only when the list has no view to reuse.
			convertView = mInflater.inflate(R.layout.item_my_quan, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyQuanEnitity quan = mDataList.get(position);
		holder.tv_name.setText(quan.getCoupon_name());
		// The yuan sign is added here, so a cutoff amount of 20 is shown as "￥20"; the amount is
		// joined as text with no number formatting.
		holder.tv_price.setText("￥" + quan.getCutoff_amount());
		return convertView;
	}

	public class ViewHolder {
		public TextView tv_name;//券名
		public TextView tv_price;//抵扣金额

		public ViewHolder(View v) {
			tv_name = (TextView) v.findViewById(R.id.tv_name);
			tv_price = (TextView) v.findViewById(R.id.tv_price);
		}
	}
}
