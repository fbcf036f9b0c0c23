/*
 * Shows a paged order list with filter value "0" and lets the user confirm or cancel an order from
 * a row. The base list fragment is fed through overrides that supply the URL, the page parameters
 * and the parse callbacks that fill mDataList, which is the list the OrderAdapter is bound to. Row
 * button taps reach adapterClick, which opens a confirmation TipDialog; confirming shows the
 * loading dialog and posts the state change. The HTTP callback only builds a Message for
 * sendUiMessage. handleUiMessage then dismisses the dialog and shows a toast, and on success it
 * reopens MainOrderActivity at a given index and finishes the current activity.
 */
package com.garrobex.ui.activity.order;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.OrderEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.OrderAdapter;
import com.garrobex.ui.base.BaseNoTitleListFragment;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class OrderOrderFragment extends BaseNoTitleListFragment implements IAdapterClickListener{

    private OrderAdapter mAdapter;
    private List<OrderEnitity> mDataList;
    private int mOperatoPos = 0;

    /**
     * Codes for the Messages that completeOrCancelOrder sends back; handleUiMessage switches on
     * them after passing the same message to the base class.
     */
    private static final int MSG_UI_UPDATE_FAILED = 1;
    private static final int MSG_UI_FINISH_SUCCESS = 2;
    private static final int MSG_UI_CANCELORDER_SUCCESS = 3;

    public static OrderOrderFragment newInstance() {
        return new OrderOrderFragment();
    }

    @Override
    protected void initView(View view) {
        // Created only when null, so a re-created view keeps the orders already loaded; the
        // adapter and both parse methods call methods on this list.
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
        // The adapter is built once around mDataList itself. The parse methods change that list in
        // place with clear and addAll instead of replacing it, so notifyDataSetChanged is enough
        // to show new rows.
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
        // Load-more request, using the base class's current page index; the refresh request below
        // always asks for page 0, and both pass filter "0".
        return HttpParamHelper.getInstance().getOrderOrderListDate(mCurPageIndex,"0");
    }

    @Override
    protected Hashtable getRefreshRequestParam() {
        return HttpParamHelper.getInstance().getOrderOrderListDate(0,"0");
    }

    @Override
    protected void parseRequestListResult(String result) {
        // Appends the next page; a refresh clears the list first so rows from earlier pages are
        // dropped.
        mDataList.addAll(HttpParseHelper.getInstance().parseOrderList(result));
    }

    @Override
    protected void parseRefreshRequestListResult(String result) {
        mDataList.clear();
        mDataList.addAll(HttpParseHelper.getInstance().parseOrderList(result));
    }

    @Override
    public void adapterClick(int id, int position) {
        // 点击时就记下订单号，对话框打开期间列表刷新也不会换成别的订单
        final String orderId = mDataList.get(position).getId();
        // Only three view ids are handled; any other id matches no case and does nothing.
        switch (id){
            case R.id.rl_detail:
                Intent it = new Intent(getActivity(), OrderDetailActivity.class);
                // Opens the detail screen with the full order entity under the key "order".
                it.putExtra("order",mDataList.get(position));
                getActivity().startActivity(it);
                break;
            // Both btn_right and btn_cancel lead to the same confirmation and send state 5, which
            // the method's own doc marks as cancellation.
            case R.id.btn_right :
                final TipDialog tip = new TipDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the dialog's confirm button is acted on; any other click that
                        // reaches this listener is ignored.
                        switch (v.getId()){

                            case R.id.dialog_btn_sure :

                                // mLoadingDialog is created on first use and then reused, with its
                                // message reset each time.
                                if (mLoadingDialog == null) {
                                    mLoadingDialog = new LoadingDialog(getActivity());
                                }
                                mLoadingDialog.setMessage("取消中...");
                                mLoadingDialog.show();
                                completeOrCancelOrder(5,orderId);
                                break;
                        }
                    }
                });
                tip.setMessage("您确定取消订单吗？");
                tip.show();

                break;
            case R.id.btn_cancel:

                TipDialog tip_cancel = new TipDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){

                            case R.id.dialog_btn_sure :

                                if (mLoadingDialog == null) {
                                    mLoadingDialog = new LoadingDialog(getActivity());
                                }
                                mLoadingDialog.setMessage("取消中...");
                                mLoadingDialog.show();
                                completeOrCancelOrder(5,orderId);
                                break;
                        }
                    }
                });
                tip_cancel.setMessage("您确定取消订单吗？");
                tip_cancel.show();
                break;
            // Finish: once the user confirms the service was received, sends state 3 with the
            // order id captured above.
            case R.id.btn_finish:

                TipDialog tip_finish = new TipDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){

                            case R.id.dialog_btn_sure :

                                if (mLoadingDialog == null) {
                                    mLoadingDialog = new LoadingDialog(getActivity());
                                }
                                mLoadingDialog.setMessage("加载中...");
                                mLoadingDialog.show();
                                completeOrCancelOrder(3,orderId);
                                break;
                        }
                    }
                });
                tip_finish.setMessage("您确定享受过该服务了吗？");
                tip_finish.show();
                break;


        }
    }

    /**
     * 订单确认，或者订单取消
     * @param state 3==确认，5==取消
     * @param id 订单号
     */
    private void completeOrCancelOrder(final int state, final String id ){
        AsyncHttpTask.post(Config.UPDATE_ORDER,
                HttpParamHelper.getInstance().getUpdateOrderRequestParm(id,state),
                new HttpHandler<String>("",String.class) {
                    @Override
                    public void onFinish(String result, HttpError error) {
                        // The callback itself touches no UI; each outcome becomes a Message that
                        // is routed to handleUiMessage through sendUiMessage. On failure obj holds
                        // the readable error reason, which later becomes the toast text.
                        if(HttpErrorHelper.isRequestError(result, error)){
                            Message msg = new Message();
                            msg.what = MSG_UI_UPDATE_FAILED;
                            msg.obj = HttpErrorHelper.getRequestErrorReason(getActivity(),result, error);
                            OrderOrderFragment.this.sendUiMessage(msg);
                        } else {
                            Message msg = new Message();
                            // Code 5 maps to MSG_UI_CANCELORDER_SUCCESS. Every other code, here
                            // only 3, maps to MSG_UI_FINISH_SUCCESS.
                            if(state == 5) {
                                msg.what = MSG_UI_CANCELORDER_SUCCESS;
                            }else {
                                msg.what = MSG_UI_FINISH_SUCCESS;
                            }
                            msg.obj = result;
                            OrderOrderFragment.this.sendUiMessage(msg);
                        }


                    }
                },false,false,true);
    }

    @Override
    public void handleUiMessage(Message msg) {
        // Calling super first lets the base fragment handle its own message codes before this
        // switch runs.
        super.handleUiMessage(msg);
        switch (msg.what){
            case MSG_UI_UPDATE_FAILED:
                // Every outcome dismisses the loading dialog, if one was created, so it does not
                // stay on screen after the request ends.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                showToast(msg.obj.toString());
                break;
            case MSG_UI_FINISH_SUCCESS:
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                showToast("成功");

                // On success the list is not reloaded here. Instead the refresh indicator is
                // stopped, the order screen is reopened with "index" 1, and the hosting activity
                // is finished.
                mPullRefreshListView.setRefreshing(false);

                Intent finishIntent = new Intent(getActivity(),MainOrderActivity.class);
                finishIntent.putExtra("index",1);
                startActivity(finishIntent);
                getActivity().finish();

                break;

            case MSG_UI_CANCELORDER_SUCCESS:
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                showToast("取消成功");

                mPullRefreshListView.setRefreshing(false);
                Intent cancelIntent = new Intent(getActivity(),MainOrderActivity.class);
                // Same flow as the finish case, but after a cancellation MainOrderActivity is
                // reopened with "index" 3.
                cancelIntent.putExtra("index",3);
                startActivity(cancelIntent);
                getActivity().finish();
                break;
        }
    }
}
