/*
 * Lists orders fetched from Config.GET_MY_ORDER with the fixed second argument "4", inside the
 * paging list base fragment that drives the loading. getRequestParam requests the page at
 * mCurPageIndex and the results are appended, while getRefreshRequestParam requests page 0 and the
 * results replace the list. Buttons in the adapter call back into adapterClick, which opens the
 * detail, review or complaint screen for the tapped order.
 */
package com.garrobex.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.OrderEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.OrderAdapter;
import com.garrobex.ui.base.BaseNoTitleListFragment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class OrderFinishFragment extends BaseNoTitleListFragment implements IAdapterClickListener {

	/**
	 * Created in initView before super.initView runs, so the base class and the adapter share one
	 * list instance; refresh and paging change it in place.
	 */
	private List<OrderEnitity> mDataList;
	private OrderAdapter mAdapter;
	
	public static OrderFinishFragment newInstance() {
		return new OrderFinishFragment();
	}
	
	@Override
	protected void initView(View view) {
		if (mDataList == null) {
			mDataList = new ArrayList<OrderEnitity>();
		}
		super.initView(view);
	}
	
	/**
	 * Row taps do nothing; navigation goes only through the adapter button clicks handled in
	 * adapterClick.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}

	@Override
	protected void setAdapter() {
		// The adapter is built and attached once, and later calls only notify it that mDataList
		// changed.
		if(mAdapter == null) {
			mAdapter = new OrderAdapter(getActivity(), mDataList);
			mAdapter.setIAdapterClickListener(this);
			mListView.setAdapter(mAdapter);
		}
		mAdapter.notifyDataSetChanged();
	}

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
		return HttpParamHelper.getInstance().getOrderListDate(mCurPageIndex, "4");
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		return HttpParamHelper.getInstance().getOrderListDate(0, "4");
	}

	@Override
	protected void parseRequestListResult(String result) {
		mDataList.addAll(HttpParseHelper.getInstance().parseOrderList(result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseOrderList(result));
	}

	/**
	 * position indexes mDataList directly, so it must match the adapter's position in the same
	 * list. The detail screen receives the whole order as the Serializable extra "order", which
	 * OrderDetailActivity reads.
	 */
	@Override
	public void adapterClick(int id, int position) {
		switch (id) {
		case R.id.rl_detail://查看详情
			Intent it = new Intent(getActivity(), OrderDetailActivity.class);
			it.putExtra("order", mDataList.get(position));
			getActivity().startActivity(it);
			break;
		case R.id.btn_right://发表评论
			it = new Intent(getActivity(), OrderCommentActivity.class);
			it.putExtra("orderId", mDataList.get(position).getId());
			it.putExtra("workId", mDataList.get(position).getWorks_id());
			getActivity().startActivity(it);
			break;
		case R.id.btn_left://投诉
			it = new Intent(getActivity(), OrderComplainActivity.class);
			it.putExtra("id", mDataList.get(position).getId());
			getActivity().startActivity(it);
			break;
		}
	}
}
