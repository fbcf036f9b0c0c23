/*
 * Shows a paged order list with filter value "5". It uses the same OrderAdapter and paging
 * overrides as the other order list, but its row buttons only open other screens. The detail,
 * complaint and comment screens each get values read from the tapped row's order in mDataList, and
 * no dialog or network call happens here.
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

/**
 * 订单列表
 *
 */
public class OrderOtherFragment extends BaseNoTitleListFragment implements IAdapterClickListener{

    private OrderAdapter mAdapter;
    private List<OrderEnitity> mDataList;

    public static OrderOtherFragment newInstance() {
        return new OrderOtherFragment();
    }

    @Override
    protected void initView(View view) {
        // Created only when null, so a re-created view keeps the loaded orders; the adapter is
        // bound to this same list object.
        if(mDataList == null){
           mDataList = new ArrayList<>();
        }
        super.initView(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    protected void setAdapter() {
        // Built once; the parse methods change mDataList in place, so notifyDataSetChanged is
        // enough to refresh the rows.
        if (mAdapter == null) {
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
        // The paging request uses the base class's current page index with filter "5". A refresh
        // always asks for page 0 and clears the list before adding the parsed orders.
        return HttpParamHelper.getInstance().getOrderListDate(mCurPageIndex,"5");
    }

    @Override
    protected Hashtable getRefreshRequestParam() {
        return HttpParamHelper.getInstance().getOrderListDate(0,"5");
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


    @Override
    public void adapterClick(int id, int position) {
        switch (id){
            case R.id.rl_detail:
                Intent detailIntent = new Intent(getActivity(), OrderDetailActivity.class);
                detailIntent.putExtra("order",mDataList.get(position));
                // The extra "complain", set to true, travels with the order entity to the detail
                // screen.
                detailIntent.putExtra("complain", true);
                getActivity().startActivity(detailIntent);
                break;
            case R.id.btn_left:
                Intent complainIntent = new Intent(getActivity(), OrderComplainActivity.class); // 客户投诉
                // The complaint screen gets only the order id, under the key "id".
                complainIntent.putExtra("id",mDataList.get(position).getId());
                getActivity().startActivity(complainIntent);

                break;
            case R.id.btn_right:
                Intent commentIntent = new Intent(getActivity(),OrderCommentActivity.class);
                // The comment screen gets both the order id and the works id of that order, under
                // "orderId" and "workId".
                commentIntent.putExtra("orderId",mDataList.get(position).getId());
                commentIntent.putExtra("workId",mDataList.get(position).getWorks_id());
                getActivity().startActivity(commentIntent);

                break;

        }
    }
}
