/*
 * Provides the same paged, pull-to-refresh list as a fragment, with subclasses supplying the
 * title, URL, request parameters, parsing and adapter. onCreateView inflates the shared layout,
 * initUI looks up the views and initViewData wires the list, footer and tip layout before queueing
 * the first load. Fetches travel as background message codes to getList, which posts the request
 * and answers with a UI code. handleUiMessage then advances mCurPageIndex, calls the parse hook
 * and rebuilds the adapter. The page counter starts at 1 here, and a refresh adjusts it only in
 * one case.
 */
package com.garrobex.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.base.BaseEnitity;
import com.framework.base.BaseWorkerFragment;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.listener.ITipsLayoutListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.widget.custom.TipsLayout;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.pulltorefresh.LoadMoreFtView;
import com.garrobex.widget.pulltorefresh.PullToRefreshBase;
import com.garrobex.widget.pulltorefresh.PullToRefreshListView;

import java.util.Hashtable;
import java.util.List;

public abstract class BaseListFragment<T extends BaseEnitity> extends BaseWorkerFragment implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener
{

    /**
     * Background request codes; each doubles as the type given to getList, so a response maps back
     * to the matching UI code.
     */
    protected static final int MSG_BACK_GET_LIST = 257;
    protected static final int MSG_BACK_LOAD_MORE_LIST = 258;
    protected static final int MSG_BACK_REFERSH_LIST = 259;

    /**
     * UI result codes chosen by getList per response and consumed by handleUiMessage.
     */
    protected static final int MSG_UI_GET_LIST_FAILED = 260;
    protected static final int MSG_UI_GET_LIST_SUCCESS = 261;

    protected static final int MSG_UI_LOAD_MORE_LIST_SUCCESS = 262;
    protected static final int MSG_UI_LOAD_MORE_LIST_FAILED = 263;
    protected static final int MSG_UI_REFERSH_LIST_SUCCESS = 264;
    protected static final int MSG_UI_REFERSH_LIST_FAILED = 265;

    protected TextView mTvTitle;
    protected ImageView mIvBack;
    protected TipsLayout mTlLoading;

    protected PullToRefreshListView mPullRefreshListView;
    protected ListView mListView;
    protected LoadMoreFtView mFootview;
    protected BaseAdapter mAdapter;
    protected LoadingDialog mLoadingDialog;

    /**
     * Page counter that parameter builders can read: it starts at 1 and rises by one after each
     * successful first load or load-more. Example: the first load is built with 1 and leaves 2,
     * and one load-more is built with 2 and leaves 3.
     */
    protected int mCurPageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.common_base_list, container, false);

        // initUI must run before initViewData, which uses the views it looks up; initViewData also
        // queues the first load, so the view is returned with a request already pending.
        initUI(view);

        initViewData();

        return view;
    }


    /**
     * View lookup is kept apart from wiring, so a subclass can override it; every field
     * initViewData touches must be set here.
     */
    protected void initUI(View view)
    {
        mTvTitle = (TextView)view.findViewById(R.id.tv_title);
        mIvBack = (ImageView) view.findViewById(R.id.iv_back);
        mTlLoading = (TipsLayout) view.findViewById(R.id.tl_loading);

        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.rlv_common);
    }

    protected void initViewData()
    {

        // The back icon is hidden, though its click listener is still attached and routes to
        // onClick.
        mIvBack.setVisibility(View.GONE);
        mIvBack.setOnClickListener(this);

        mPullRefreshListView.mMyflag = true;
        mListView = mPullRefreshListView.getRefreshableView();
        // 去掉列表默认每行的分割线
        mListView.setDivider(null);
        // 添加每行的点击事件监听器
        mListView.setOnItemClickListener(this);
        // 添加每行的长按事件监听器
        mListView.setOnItemLongClickListener(this);
        // 添加每行的选中图片
        mListView.setSelector(R.drawable.common_transparent);
        // The footer is built with the list's context.
        mFootview = new LoadMoreFtView(mListView.getContext());
        mFootview.setText("");
        // The retry callback shows the footer in status 1 and queues a load-more with the
        // unchanged page counter, so the failed page is asked for again.
        mFootview.setmLoadagain(new LoadMoreFtView.LoadAgain()
        {
            @Override
            public void loadDataAgain()
            {
                mFootview.setVisibility(View.VISIBLE);
                mFootview.setStatus(1);
                sendEmptyBackgroundMessage(MSG_BACK_LOAD_MORE_LIST);
            }
        });
        // Hidden until a load-more starts, from the retry callback or the middle-visible listener.
        mFootview.setVisibility(View.GONE);
        mListView.addFooterView(mFootview);

        // Pull-down queues a refresh, built from getRefreshRequestParam.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);
            }
        });

        // Automatic load-more trigger: it shows the footer in status 1 and queues the next page.
        mPullRefreshListView.setOnMiddleVisibleListener(new PullToRefreshBase.OnMiddleItemVisibleListener()
        {

            @Override
            public void onMiddleVisible()
            {
                mFootview.setVisibility(View.VISIBLE);
                mFootview.setStatus(1);
                sendEmptyBackgroundMessage(MSG_BACK_LOAD_MORE_LIST);
            }
        });

        mTvTitle.setText(getListTitle());
        // Clicking the failure view resets the tip layout to status 1 and retries the first load;
        // other ids are ignored.
        mTlLoading.setITipsLayoutListener(new ITipsLayoutListener()
        {
            @Override
            public void onTipLayoutClick(int btnId)
            {
                switch (btnId)
                {
                    case R.id.layout_load_faile:
                        mTlLoading.show(1);
                        sendEmptyBackgroundMessage(MSG_BACK_GET_LIST);
                        break;
                    default:
                        break;
                }
            }
        });

        // The first load starts right after wiring, with the tip layout in status 1 until a result
        // arrives.
        mTlLoading.show(1);
        sendEmptyBackgroundMessage(MSG_BACK_GET_LIST);
    }

    protected abstract String getListTitle();

    /**
     * 设置刷新功能是否可以使用
     *
     * @param able
     */
    protected void setRefreshAble(boolean able)
    {
        mPullRefreshListView.setPullToRefreshEnabled(able);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finishAnimationActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the host activity rather than just this fragment, with a fade-in and fade-out
     * transition.
     */
    public void finishAnimationActivity()
    {
        getActivity().finish();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected abstract String getRequestUrl();

    protected abstract Hashtable<String, Object> getRequestParam();

    protected abstract Hashtable<String, Object> getRefreshRequestParam();

    protected abstract void parseRequestListResult(String result);

    protected abstract void parseRefreshRequestListResult(String result);

    protected abstract void setAdapter();

    protected abstract List<T> getDataList();

    /**
     * Refresh uses getRefreshRequestParam, and first load and load-more share getRequestParam.
     * Parameters are built now, before the response changes the counter.
     */
    protected void getList(final int type)
    {
        Hashtable<String, Object> request = null;
        if (type == MSG_BACK_REFERSH_LIST)
        {
            request = getRefreshRequestParam();
        }
        else
        {
            request = getRequestParam();
        }

        AsyncHttpTask.post(getRequestUrl(), request, new HttpHandler<String>("", String.class)
        {
            @Override
            public void onFinish(String data, HttpError error)
            {
                // Errors carry the reason text from HttpErrorHelper, with getActivity() as
                // context; successes carry the raw response string. An unknown type leaves what at
                // 0, which handleUiMessage ignores.
                if (HttpErrorHelper.isRequestError(data, error))
                {
                    Message msg = new Message();
                    if (type == MSG_BACK_GET_LIST)
                    {
                        msg.what = MSG_UI_GET_LIST_FAILED;
                    } else if (type == MSG_BACK_LOAD_MORE_LIST)
                    {
                        msg.what = MSG_UI_LOAD_MORE_LIST_FAILED;
                    } else if (type == MSG_BACK_REFERSH_LIST)
                    {
                        msg.what = MSG_UI_REFERSH_LIST_FAILED;
                    }
                    msg.obj = HttpErrorHelper.getRequestErrorReason(getActivity(), data, error);
                    sendUiMessage(msg);
                } else
                {
                    Message msg = new Message();
                    msg.obj = data;
                    if (type == MSG_BACK_GET_LIST)
                    {
                        msg.what = MSG_UI_GET_LIST_SUCCESS;
                    } else if (type == MSG_BACK_LOAD_MORE_LIST)
                    {
                        msg.what = MSG_UI_LOAD_MORE_LIST_SUCCESS;
                    } else if (type == MSG_BACK_REFERSH_LIST)
                    {
                        msg.what = MSG_UI_REFERSH_LIST_SUCCESS;
                    }
                    sendUiMessage(msg);
                }
            }
        }, false, false, true);
    }

    @Override
    public void handleBackgroundMessage(Message msg)
    {
        // Each background code is passed to getList unchanged as the request type.
        switch (msg.what)
        {
            case MSG_BACK_GET_LIST:
                getList(MSG_BACK_GET_LIST);
                break;
            case MSG_BACK_LOAD_MORE_LIST:
                getList(MSG_BACK_LOAD_MORE_LIST);
                break;
            case MSG_BACK_REFERSH_LIST:
                getList(MSG_BACK_REFERSH_LIST);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg)
    {
        switch (msg.what)
        {
            case MSG_UI_GET_LIST_FAILED:
                // A failed first load switches the tip layout to status 2, whose failure view
                // retries on click.
                mTlLoading.show(2);
                break;
            case MSG_UI_GET_LIST_SUCCESS:
                // The counter is raised before parsing, and setAdapter runs after it so it sees
                // the parsed data.
                mCurPageIndex++;
                parseRequestListResult(msg.obj.toString());
                mTlLoading.hide();
                setAdapter();
                break;
            case MSG_UI_LOAD_MORE_LIST_FAILED:
                // A failed load-more ends the indicator and sets the footer to status 4; the
                // counter stays, so a retry requests the same page.
                mPullRefreshListView.onRefreshComplete();
                mFootview.setStatus(4);
                break;
            case MSG_UI_LOAD_MORE_LIST_SUCCESS:
                // Load-more results use the same parse hook as the first load, and the footer is
                // set to status 3 once the adapter is rebuilt.
                mCurPageIndex++;
                parseRequestListResult(msg.obj.toString());
                mPullRefreshListView.onRefreshComplete();
                setAdapter();
                mFootview.setStatus(3);
                break;
            case MSG_UI_REFERSH_LIST_FAILED:
                // A failed refresh only ends the indicator and shows a toast; the list and counter
                // are unchanged.
                mPullRefreshListView.onRefreshComplete();
                showToast(R.string.common_text_refresh_failed);
                break;
            case MSG_UI_REFERSH_LIST_SUCCESS:
                mPullRefreshListView.onRefreshComplete();
                parseRefreshRequestListResult(msg.obj.toString());
                // A refresh never resets the counter. It raises it to 2 only when the counter is
                // still 1 and the refreshed list holds at least 10 items. Example: after a failed
                // first load the counter is 1, and a refresh giving 12 items moves it to 2, so the
                // next load-more asks for page 2. With 8 items it stays 1, and at 3 it stays 3.
                if (getDataList().size() >= 10 && mCurPageIndex == 1)
                {
                    mCurPageIndex++;
                }

                setAdapter();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The dialog is dismissed only when set and showing, then the reference is cleared; a null
        // field is skipped.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
        {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

}
