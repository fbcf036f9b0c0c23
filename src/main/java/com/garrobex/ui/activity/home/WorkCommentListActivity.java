/*
 * Shows the comments for one work in a list driven by the BaseListActivity3 hooks. The work id
 * from the launching intent goes into both the first-load and the refresh request params, and each
 * response is parsed into MyCommentEnitity items in mDataList. The adapter is bound lazily over
 * that same list. Load more and refresh are switched off and the footer is removed, so the list
 * shows only what the requests put into it.
 */
package com.garrobex.ui.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.garrobex.app.Config;
import com.garrobex.data.enitity.MyCommentEnitity;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.MypingjiaAdapter;
import com.garrobex.ui.base.BaseListActivity3;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class WorkCommentListActivity extends BaseListActivity3 {

    private List<MyCommentEnitity> mDataList;
    private MypingjiaAdapter mMypingjiaAdapter;
    private String mWorkId;

    @Override
    protected void initViewData() {

        // The id and the list are set up before super.initViewData(), so both exist by the time
        // the base class calls getRequestParam or getDataList.
        mWorkId = getIntent().getStringExtra("workid");
        // The list is created once and never replaced, because the adapter keeps a reference to
        // this same object.
        if (mDataList == null) {
            mDataList = new ArrayList<MyCommentEnitity>();
        }
        super.initViewData();
        setLoadMoreUnable(true);
        setRefreshAble(false);
        mListView.removeFooterView(mFootview);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        return false;
    }

    @Override
    protected String getListTitle() {
        return "评价";
    }

    @Override
    protected void setAdapter() {
        if (mMypingjiaAdapter == null) {
            mMypingjiaAdapter = new MypingjiaAdapter(this, mDataList);
            mListView.setAdapter(mMypingjiaAdapter);
        }
        // An empty result shows the empty-state text through the loading widget instead of a blank
        // list.
        if (mDataList.size() == 0) {
            mTlLoading.show(5, "暂无评价");
        }
        // This runs on every call, so appended or replaced items appear even when the adapter
        // already exists.
        mMypingjiaAdapter.notifyDataSetChanged();
    }

    @Override
    protected List getDataList() {
        return mDataList;
    }

    @Override
    protected String getRequestUrl() {
        return Config.WORK_COMMENT_LIST;
    }

    @Override
    protected Hashtable getRequestParam() {
        return HttpParamHelper.getInstance().getWorkCommentRequestParm(mWorkId);
    }

    @Override
    protected Hashtable getRefreshRequestParam() {
        return HttpParamHelper.getInstance().getWorkCommentRequestParm(mWorkId);
    }

    @Override
    protected void parseRequestListResult(String result) {
        // Appends, so results from successive requests accumulate in the list.
        mDataList.addAll(HttpParseHelper.getInstance().parseMyCommentList(
                result));
    }

    @Override
    protected void parseRefreshRequestListResult(String result) {
        // Clearing first makes a refresh replace the list rather than duplicate its items.
        mDataList.clear();
        mDataList.addAll(HttpParseHelper.getInstance().parseMyCommentList(
                result));
    }

}
