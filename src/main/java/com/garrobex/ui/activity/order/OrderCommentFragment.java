/*
 * Shows a paged list of orders from the my-order endpoint, requested with the type value "3", and
 * sends each row's buttons to the detail, comment or complaint screen. The overrides give the base
 * list fragment its URL, its parameters and its parsing, and the parse methods append to or
 * replace the same mDataList that the adapter shows. A receiver registered in initView listens for
 * the comment-success broadcast that OrderCommentActivity sends, and onDestroy unregisters it.
 */
package com.garrobex.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;

import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.broadcast.BroadcastAction;
import com.garrobex.data.enitity.OrderEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.OrderAdapter;
import com.garrobex.ui.base.BaseNoTitleListFragment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 订单评论列表
 */
public class OrderCommentFragment extends BaseNoTitleListFragment implements
		IAdapterClickListener {

	private OrderAdapter mAdapter;

	/**
	 * 数据
	 */
	private List<OrderEnitity> mDataList;

	/**
	 * 更新广播接收器
	 */
	private UpdateBroadcastReceiver mReceiver;

	public static OrderCommentFragment newInstance() {
		return new OrderCommentFragment();
	}

	@Override
	protected void initView(View view) {
		// The list is created once and kept across later initView calls, so the adapter and the
		// parse methods share one instance.
		if (mDataList == null) {
			mDataList = new ArrayList<OrderEnitity>();
		}
		super.initView(view);
		// Registered on the host activity; the unregister in onDestroy goes with it.
		registerBroadcast();
	}

	/**
	 * 注册更新广播接收器
	 */
	private void registerBroadcast() {
		mReceiver = new UpdateBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BroadcastAction.ACTION_COMMENT_REPORT_SUCCESS);
		getActivity().registerReceiver(mReceiver, filter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		return false;
	}

	@Override
	protected void setAdapter() {
		// The adapter is created once and holds mDataList, so later parse results only need
		// notifyDataSetChanged.
		if (mAdapter == null) {
			mAdapter = new OrderAdapter(getActivity(), mDataList);
			mAdapter.setIAdapterClickListener(this);
			mListView.setAdapter(mAdapter);
		}
		mAdapter.notifyDataSetChanged();
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected List getDataList() {
		return mDataList;
	}

	@Override
	protected String getRequestUrl() {
		return Config.GET_MY_ORDER;
	}

	@Override
	protected Hashtable getRequestParam() {
		// Paging uses mCurPageIndex, while a refresh asks for page 0 with the same type value.
		return HttpParamHelper.getInstance().getOrderListDate(mCurPageIndex, "3");
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		return HttpParamHelper.getInstance().getOrderListDate(0, "3");
	}

	@Override
	protected void parseRequestListResult(String result) {
		// A next-page result is appended; a refresh result clears the list first and then replaces
		// its contents.
		mDataList.addAll(HttpParseHelper.getInstance().parseOrderList(result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseOrderList(result));
	}

	@Override
	public void adapterClick(int id, int position) {
		switch (id) {
		case R.id.rl_detail:
			Intent detailIntent = new Intent(getActivity(), OrderDetailActivity.class);
			detailIntent.putExtra("order", mDataList.get(position));
			getActivity().startActivity(detailIntent);
			break;
		case R.id.btn_right:
			Intent commentIntent = new Intent(getActivity(), OrderCommentActivity.class);
			// These extra keys match the ones OrderCommentActivity.initData reads.
			commentIntent.putExtra("orderId", mDataList.get(position).getId());
			commentIntent.putExtra("workId", mDataList.get(position).getWorks_id());
			getActivity().startActivity(commentIntent);
			break;
		case R.id.btn_left:
			Intent complainIntent = new Intent(getActivity(), OrderComplainActivity.class);
			// The complaint screen receives only the order id, under the key "id".
			complainIntent.putExtra("id", mDataList.get(position).getId());
			getActivity().startActivity(complainIntent);
			break;
		}
	}

	/**
	 * 更新广播接收器
	 */
	private class UpdateBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					BroadcastAction.ACTION_COMMENT_REPORT_SUCCESS)) {
				// Calls setRefreshing(false) on the pull-to-refresh list when the comment-success
				// broadcast arrives.
				mPullRefreshListView.setRefreshing(false);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before initView has registered the
		// receiver.
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
		}
	}
}
