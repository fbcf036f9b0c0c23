/*
 * Drives a paged list screen with pull-to-refresh, while subclasses supply the title, URL, request
 * parameters, parsing and adapter. onCreate sets the shared layout, and initViewData wires the
 * list, its load-more footer and the tip layout, then queues the first load. Every fetch is a
 * background message code that handleBackgroundMessage hands to getList. getList posts the request
 * and turns its outcome into a UI code. handleUiMessage uses that code to advance mCurPageIndex,
 * call the matching parse hook and rebuild the adapter.
 */
package com.garrobex.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.base.BaseEnitity;
import com.framework.base.BaseWorkerFragmentActivity;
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

/**
 * 简单列表基类<br/>
 * 此基类添加了下拉刷新。列表第一次加载，已经下拉更多；
 */
public abstract class BaseListActivity3<T extends BaseEnitity> extends BaseWorkerFragmentActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{

    /**
     * Background request codes; each is also passed to getList as its type so the response can be
     * mapped back to the matching success or failure UI code.
     */
    protected static final int MSG_BACK_GET_LIST = 257;
    protected static final int MSG_BACK_LOAD_MORE_LIST = 258;
    protected static final int MSG_BACK_REFERSH_LIST = 259;

    /**
     * UI result codes; getList picks one per response and handleUiMessage switches on it.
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

    protected RelativeLayout mRlScreen;

    protected PullToRefreshListView mPullRefreshListView;
    protected ListView mListView;
    protected LoadMoreFtView mFootview;
    protected BaseAdapter mAdapter;
    protected LoadingDialog mLoadingDialog;

    /**
     * Page counter that parameter builders can read: it starts at 0, rises by one after each
     * successful first load or load-more, and is set to 1 after a successful refresh. Example: the
     * first load is built with 0 and leaves 1, one load-more is built with 1 and leaves 2, and a
     * refresh then sets it back to 1.
     */
    protected int mCurPageIndex = 0;
    protected int BASE_CHOSE_BY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 去掉抬头
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is set after requestWindowFeature because Android rejects feature requests
        // once content is added; initViewData then looks views up by id in this layout, so it must
        // come last.
        setContentView(R.layout.common_base_list);
        initViewData();
    }

    protected void initViewData()
    {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTlLoading = (TipsLayout) findViewById(R.id.tl_loading);
        mRlScreen = (RelativeLayout) findViewById(R.id.rl_screen);

        // The back icon is shown and routed to onClick, which finishes the screen.
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setOnClickListener(this);

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.rlv_common);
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

        // 底部加载更多项；
        mFootview = new LoadMoreFtView(this);
        mFootview.setText("");
        // The footer's retry callback repeats a load-more: it shows the footer in status 1 and
        // queues MSG_BACK_LOAD_MORE_LIST, using the unchanged page counter.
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
        // The footer starts hidden and becomes visible only when a load-more starts, from the
        // retry callback or the middle-visible listener.
        mFootview.setVisibility(View.GONE);
        mListView.addFooterView(mFootview);

        // Pull-down queues a refresh, which builds its request from getRefreshRequestParam instead
        // of getRequestParam.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);
            }
        });

        // This is the automatic load-more trigger; removing the listener, as setLoadMoreUnable
        // does, stops paging beyond what is loaded.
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
        // Clicking the failure view puts the tip layout back in status 1 and retries the first
        // load; any other id is ignored.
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

        // The first load starts once the views are wired, with the tip layout in status 1 until
        // handleUiMessage hides it on success or switches it to status 2 on failure.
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

    protected void setLoadMoreUnable(boolean unable)
    {
        // Both the footer and the middle-visible listener are removed, so no further load-more can
        // start from either.
        mListView.removeFooterView(mFootview);
        mPullRefreshListView.setOnMiddleVisibleListener(null);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.iv_back:
            super.finishAnimationActivity();
            break;
        default:
            break;
        }
    }

    protected abstract String getRequestUrl();

    protected abstract Hashtable<String, Object> getRequestParam();

    protected abstract Hashtable<String, Object> getRefreshRequestParam();

    protected abstract void parseRequestListResult(String result);

    protected abstract void parseRefreshRequestListResult(String result);

    protected abstract void setAdapter();

    protected abstract List<T> getDataList();

    /**
     * Refresh uses getRefreshRequestParam; first load and load-more both use getRequestParam, so
     * that builder can only tell them apart by mCurPageIndex. Parameters are read now, before this
     * response changes the counter.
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
                // On error the message carries the reason text from HttpErrorHelper; on success it
                // carries the raw response string. A type outside the three codes leaves what at
                // 0, which handleUiMessage ignores.
                if (HttpErrorHelper.isRequestError(data, error))
                {
                    Message msg = new Message();
                    if (type == MSG_BACK_GET_LIST)
                    {
                        msg.what = MSG_UI_GET_LIST_FAILED;
                    }
                    else if (type == MSG_BACK_LOAD_MORE_LIST)
                    {
                        msg.what = MSG_UI_LOAD_MORE_LIST_FAILED;
                    }
                    else if (type == MSG_BACK_REFERSH_LIST)
                    {
                        msg.what = MSG_UI_REFERSH_LIST_FAILED;
                    }
                    msg.obj = HttpErrorHelper.getRequestErrorReason(BaseListActivity3.this, data, error);
                    sendUiMessage(msg);
                }
                else
                {
                    Message msg = new Message();
                    msg.obj = data;
                    if (type == MSG_BACK_GET_LIST)
                    {
                        msg.what = MSG_UI_GET_LIST_SUCCESS;
                    }
                    else if (type == MSG_BACK_LOAD_MORE_LIST)
                    {
                        msg.what = MSG_UI_LOAD_MORE_LIST_SUCCESS;
                    }
                    else if (type == MSG_BACK_REFERSH_LIST)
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
        // A failed first load switches the tip layout to status 2, whose failure view retries on
        // click.
        case MSG_UI_GET_LIST_FAILED:
            mTlLoading.show(2);
            break;
        case MSG_UI_GET_LIST_SUCCESS:
            // The counter is raised before parsing, so the parse hook and the next request already
            // see the following page. setAdapter runs after parsing so it is built from the new
            // data.
            mCurPageIndex++;
            parseRequestListResult(msg.obj.toString());
            mTlLoading.hide();
            setAdapter();
            break;
        case MSG_UI_LOAD_MORE_LIST_FAILED:
            // A failed load-more ends the refresh indicator and sets the footer to status 4; the
            // counter is left as it was, so a retry asks for the same page.
            mPullRefreshListView.onRefreshComplete();
            mFootview.setStatus(4);
            break;
        case MSG_UI_LOAD_MORE_LIST_SUCCESS:
            mCurPageIndex++;
            // Load-more results go through the same parse hook as the first load, and the footer
            // is set to status 3 once the adapter is rebuilt.
            parseRequestListResult(msg.obj.toString());
            mPullRefreshListView.onRefreshComplete();
            setAdapter();
            mFootview.setStatus(3);
            break;
        case MSG_UI_REFERSH_LIST_FAILED:
            // A failed refresh only ends the indicator and shows a toast; the page counter and the
            // list are left as they were.
            mPullRefreshListView.onRefreshComplete();
            showToast(R.string.common_text_refresh_failed);
            break;
        case MSG_UI_REFERSH_LIST_SUCCESS:
            mPullRefreshListView.onRefreshComplete();
            parseRefreshRequestListResult(msg.obj.toString());
            // 刷新取的是第 0 页，加载更多接着取第 1 页
            mCurPageIndex = 1;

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

        // The dialog is dismissed only when it is set and showing, and the reference is then
        // cleared; a null field is skipped.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
        {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

}
