/*
 * Lists works and lets the user filter them through two tabs above the list, each opening a
 * MenuHelper popup: one picks a work type, the other a sort order or service mode. A choice sets
 * choseby (plus artistType or sanmenOrDaodian), resets mCurPageIndex and calls getListDate.
 * getListDate picks the URL and first-page params, posts the request itself, and sends the result
 * back as a UI message that replaces the list and advances the page index. The base class's own
 * loading reads the same shared fields through getRequestUrl, getRequestParam and
 * getRefreshRequestParam, so urlbyc, choseby and the type fields must stay in step. Tapping a work
 * opens YuyueDetailActivity for it.
 */
package com.garrobex.ui.activity.home;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.ArtistWorkEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.ArtistAdapter;
import com.garrobex.ui.adapter.WorkDetailAdapter;
import com.garrobex.ui.base.BaseListActivity3;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.popupwindow.MenuHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/***
 * 搜索作品列表
 */
public class WorkListActivity extends BaseListActivity3 implements IAdapterClickListener {

    /**
     * These are the message codes getListDate's callback posts; handleUiMessage switches on them.
     */
    protected static final int MSG_UI_FILTER_FAILED = 513;
    protected static final int MSG_UI_FILTER_SUCCESS = 514;
    /**
     * The filter codes serve both as values of choseby and as the type argument of getListDate.
     */
    protected static final int UNLIMITED_FILTER = 516;// 不限
    protected static final int PRICE_FILTER = 515;// 价格最低
    protected static final int POPULARITY_FILTER = 517;// 人气最高
    protected static final int ALL_FILTER = 518;// 全部
    protected static final int COSMETICS_FILTER = 519;// 彩妆
    protected static final int NAILART_FILTER = 520;// 美甲
    protected static final int FACIAL_FILTER = 521;// 美容
    protected static final int HAIRDRESSING_FILTER = 528;// 美发

    protected static final int SHANGMENG_FILTER = 529;// 上门

    protected static final int DAODIAN_FILTER = 530;// 到店

    private List<ArtistWorkEnitity> mDataList;
    private WorkDetailAdapter mWorkDetailAdapter;
    private LinearLayout mAll;
    private LinearLayout mNnlimited;
    private FrameLayout mScreen;
    private MenuHelper allHelper;
    private MenuHelper unlimitedHelper;
    private TextView tv_all;
    private TextView tv_unlimited;
    private View all_line;
    private View unlimited_line;
    private EditText et_search;
    private ArtistAdapter mAdapter;
    /**
     * Holds the last params built, and is overwritten by getListDate, getRequestParam and
     * getRefreshRequestParam.
     */
    private Hashtable<String,Object> requestbyc=null;
    /**
     * initViewData sets it for the base class's first load (all works); after that it is set by
     * getListDate.
     */
    private String urlbyc=null;
    /**
     * "" means no type filter; the type menu otherwise stores the chosen position as a string,
     * e.g. "3" for the fourth entry.
     */
    private String artistType="";
    /**
     * Selects the branch that getRequestParam and getRefreshRequestParam follow when the base
     * class loads pages.
     */
    private int choseby;
    private View mSearchView;
    /**
     * "1" when the condition menu picks on-site service (position 3), "2" for in-store (position
     * 4); only the getWorkByTypeRequestParm branches send it.
     */
    private String sanmenOrDaodian="";

    @Override
    protected void initViewData() {
        // 第一页由基类加载（全部作品），不再另外请求一次，免得第一页重复
        choseby=ALL_FILTER;
        urlbyc=Config.RECOMMEDN_WORK;
        super.initViewData();
        // Only refresh is turned off here; loading more pages stays with the base class.
        setRefreshAble(false);
        if (mDataList == null) {
            mDataList = new ArrayList<ArtistWorkEnitity>();
        }
        mSearchView = LayoutInflater.from(this).inflate(
                R.layout.layout_search_work_view, null);
        // The filter header is placed in the base layout's mRlScreen container, above the list.
        mRlScreen.addView(mSearchView);
        mAll = (LinearLayout) mSearchView
                .findViewById(R.id.ll_work_all);
        mNnlimited = (LinearLayout) mSearchView
                .findViewById(R.id.ll_work_unlimited);
        tv_all = (TextView) mSearchView
                .findViewById(R.id.tv_work_all);
        tv_unlimited = (TextView) mSearchView
                .findViewById(R.id.tv_work_unlimited);
        all_line = mSearchView
                .findViewById(R.id.view_all_work_line);
        unlimited_line = mSearchView
                .findViewById(R.id.view_unlimited_work_line);
        mScreen = (FrameLayout) mSearchView
                .findViewById(R.id.fl_work_screen);
        mAll.setOnClickListener(this);
        mNnlimited.setOnClickListener(this);

        // The type tab is underlined before either menu exists.
        screenArtist(1);
        // The dialog is created here only if none exists yet, and is reused for every filter
        // request.
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setMessage("加载中...");
        // Type menu: its entries come from getTypeDate, so a popup position is also an index into
        // that list.
        allHelper = new MenuHelper(this, mAll, getTypeDate(), mScreen);
        allHelper.setYourListener(new MenuHelper.FinishListener() {
            @Override
            public void onPopupMenuClick(int position) {
                // The position doubles as the server's type code, e.g. position 2 ("美发") gives
                // artistType "2", the same code the HAIRDRESSING branch sends.
                if (position!= 0) {
                    artistType=String.valueOf(position);
                }
                String name = getTypeDate().get(position);
                tv_all.setText(name);
                // Position 0 clears artistType, so later condition-menu requests are no longer
                // narrowed by type.
                if (position == 0) {
                    artistType = "";
                    mCurPageIndex = 0;
                    choseby=ALL_FILTER;
                    getListDate(ALL_FILTER);
                }else if(position ==1){
                    mCurPageIndex = 0;
                    choseby=COSMETICS_FILTER;
                    getListDate(COSMETICS_FILTER);
                } else if (position == 3) {
                    mCurPageIndex = 0;
                    choseby=NAILART_FILTER;
                    getListDate(NAILART_FILTER);
                } else if (position == 4) {
                    mCurPageIndex = 0;
                    choseby=FACIAL_FILTER;
                    getListDate(FACIAL_FILTER);
                } else {
                    mCurPageIndex = 0;
                    choseby=HAIRDRESSING_FILTER;
                    getListDate(HAIRDRESSING_FILTER);
                }
                // The dialog is shown after the request is posted and is dismissed in
                // handleUiMessage on either outcome.
                mLoadingDialog.show();
            }
        });
        // Condition menu, built the same way as the type menu from getConditionDate.
        unlimitedHelper = new MenuHelper(this, mAll, getConditionDate(),
                mScreen);
        unlimitedHelper.setYourListener(new MenuHelper.FinishListener() {
            @Override
            public void onPopupMenuClick(int position) {
                String conditionCon = getConditionDate().get(position);
                tv_unlimited.setText(conditionCon);
                // Positions 0–2 all leave choseby at POPULARITY_FILTER while loading
                // different URLs. Pages after the first are therefore built from the POPULARITY
                // branch of getRequestParam and send artistType.
                if (position == 0) {
                    mCurPageIndex = 0;
                    choseby=POPULARITY_FILTER;
                    getListDate(UNLIMITED_FILTER);
                } else if (position == 1) {
                    mCurPageIndex = 0;
                    choseby=POPULARITY_FILTER;
                    getListDate(PRICE_FILTER);
                } else if(position == 2){
                    mCurPageIndex = 0;
                    choseby=POPULARITY_FILTER;
                    getListDate(POPULARITY_FILTER);
                }else if(position==3){
                  // sanmenOrDaodian must be set before getListDate runs, because that method
                  // builds the params from it.
                  sanmenOrDaodian="1";
                    mCurPageIndex = 0;
                    // choseby must be assigned before the call: getListDate tests choseby, not its
                    // type argument, for the on-site and in-store branches.
                    choseby=SHANGMENG_FILTER;
                    getListDate(SHANGMENG_FILTER);
                }
                else {
                    sanmenOrDaodian="2";
                    mCurPageIndex = 0;
                    choseby=DAODIAN_FILTER;
                    getListDate(DAODIAN_FILTER);
                }
                mLoadingDialog.show();
            }
        });

    }


    /**
     * A new list is built on each call. Index order is meaningful: positions 1–4 are the type
     * codes "1"–"4" used in the request params.
     */
    public ArrayList<String> getTypeDate() {
        ArrayList<String> tData = new ArrayList<String>();
        tData.add("全部");
        tData.add("彩妆");
        tData.add("美发");
        tData.add("美甲");
        tData.add("美容");
        return tData;
    }


    /**
     * Positions 0–2 choose the endpoint (recommended, price, hits); positions 3 and 4 choose
     * on-site or in-store service.
     */
    public ArrayList<String> getConditionDate() {
        ArrayList<String> sData = new ArrayList<String>();
        sData.add("不限");
        sData.add("价格最低");
        sData.add("人气最高");
        sData.add("上门服务");
        sData.add("到店消费");
        return sData;

    }

    /**
     * super runs first so the base class still handles its own views; a tab click underlines that
     * tab before opening its popup.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_work_all: 
                screenArtist(1);
                allHelper.showMenu();
                break;
            case R.id.ll_work_unlimited: 
                screenArtist(2);
                unlimitedHelper.showMenu();
                break;
            default:
                break;
        }
    }

    /**
     * 1 underlines the type tab; any other value underlines the condition tab.
     */
    public void screenArtist(int item) {
        if (item == 1) {
            all_line.setVisibility(View.VISIBLE);
            unlimited_line.setVisibility(View.GONE);
        } else {
            all_line.setVisibility(View.GONE);
            unlimited_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only position is used, as an index into mDataList, so the adapter must report positions in
     * the same list it was given.
     */
    @Override
    public void adapterClick(int id, int position) {
        Intent it=new Intent(WorkListActivity.this,YuyueDetailActivity.class);
        it.putExtra("work",mDataList.get(position));
        startAnimationActivity(it);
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
        return "推荐作品";
    }

    @Override
    protected void setAdapter() {
        // The adapter is bound once over mDataList, and the loading widget is hidden at that first
        // bind.
        if (mWorkDetailAdapter == null) {
            mWorkDetailAdapter = new WorkDetailAdapter(WorkListActivity.this,
                    mDataList,this);
            mListView.setAdapter(mWorkDetailAdapter);
            mTlLoading.setVisibility(View.GONE);
        }
        mWorkDetailAdapter.notifyDataSetChanged();
    }

    @Override
    protected List getDataList() {
        return mDataList;
    }

    /**
     * Returns the endpoint last chosen by getListDate, so the base class's later pages come from
     * the same endpoint as the active filter.
     */
    @Override
    protected String getRequestUrl() {
        return urlbyc;
    }

    @Override
    protected Hashtable getRequestParam() {
        // Maps choseby to params for the current page. For example, choseby NAILART_FILTER with
        // mCurPageIndex 2 gives getWorkRequestParm(2, "3").
        if(choseby==UNLIMITED_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(mCurPageIndex,"");
        }else if(choseby==POPULARITY_FILTER){ // 人气
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(mCurPageIndex,artistType);
        }else if(choseby==PRICE_FILTER){// 价格
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(mCurPageIndex,artistType);
        }else if(choseby==SHANGMENG_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkByTypeRequestParm(mCurPageIndex,artistType,sanmenOrDaodian);
        }else if(choseby==DAODIAN_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkByTypeRequestParm(mCurPageIndex,artistType,sanmenOrDaodian);
        } else if(choseby==ALL_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(mCurPageIndex,"");
        } else if(choseby==COSMETICS_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(mCurPageIndex,"1");
        } else if(choseby==NAILART_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(mCurPageIndex,"3");
        } else if(choseby==FACIAL_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(mCurPageIndex,"4");
        }else if(choseby==HAIRDRESSING_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(mCurPageIndex,"2");
        }
        return requestbyc;
    }

    @Override
    protected Hashtable getRefreshRequestParam() {
        // Same mapping as getRequestParam, but always for page 0.
        if(choseby==UNLIMITED_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,"");
        }else if(choseby==POPULARITY_FILTER){ // 人气
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,artistType);
        }else if(choseby==PRICE_FILTER){// 价格
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,artistType);
        }else if(choseby==SHANGMENG_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkByTypeRequestParm(0,artistType,sanmenOrDaodian);
        }else if(choseby==DAODIAN_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkByTypeRequestParm(0,artistType,sanmenOrDaodian);
        } else if(choseby==ALL_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,"");
        } else if(choseby==COSMETICS_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,"1");
        } else if(choseby==NAILART_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,"3");
        } else if(choseby==FACIAL_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,"4");
        }else if(choseby==HAIRDRESSING_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,"2");
        }
        return requestbyc;
    }

    @Override
    protected void parseRequestListResult(String result) {
        // Appends, so each later page extends the current list.
        mDataList.addAll(HttpParseHelper.getInstance().parseArtistWorkList(
                result));
    }

    @Override
    protected void parseRefreshRequestListResult(String result) {
        // Clearing first means a refresh or a new filter replaces the list instead of mixing old
        // and new results.
        mDataList.clear();
        mDataList.addAll(HttpParseHelper.getInstance().parseArtistWorkList(
                result));
    }

    /**
     * 网络请求
     */
    protected void getListDate(int type) {
        // Chooses the endpoint and page-0 params. For example, the price entry passes PRICE_FILTER
        // and gives WORKSPRICE_WORK with the current artistType, while on-site and in-store both
        // use HITS_WORK with getWorkByTypeRequestParm.
        if(type==UNLIMITED_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,artistType);
            urlbyc=Config.RECOMMEDN_WORK;
        }else if(type==POPULARITY_FILTER){ // 人气
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,artistType);
            urlbyc=Config.HITS_WORK;
        }else if(type==PRICE_FILTER){// 价格
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,artistType);
            urlbyc=Config.WORKSPRICE_WORK;
        }else if(choseby==SHANGMENG_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkByTypeRequestParm(0,artistType,sanmenOrDaodian);
            urlbyc=Config.HITS_WORK;
        }else if(choseby==DAODIAN_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkByTypeRequestParm(0,artistType,sanmenOrDaodian);
            urlbyc=Config.HITS_WORK;
        } else if(type==ALL_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,"");
            urlbyc=Config.RECOMMEDN_WORK;

        } else if(type==COSMETICS_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,"1");
            urlbyc=Config.RECOMMEDN_WORK;
        } else if(type==NAILART_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,"3");
            urlbyc=Config.RECOMMEDN_WORK;
        } else if(type==FACIAL_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,"4");
            urlbyc=Config.RECOMMEDN_WORK;
        }else if(type==HAIRDRESSING_FILTER){
            requestbyc=HttpParamHelper.getInstance().getWorkRequestParm(0,"2");
            urlbyc=Config.RECOMMEDN_WORK;
        }

        // The request uses the urlbyc and requestbyc just set, and its outcome is forwarded as a
        // message to handleUiMessage below.
        AsyncHttpTask.post(urlbyc, requestbyc,
                new HttpHandler<String>("", String.class) {

                    @Override
                    public void onFinish(String data, HttpError error) {
                        // On failure the message carries a readable reason built by
                        // HttpErrorHelper from the response and the error.
                        if (HttpErrorHelper.isRequestError(data, error)) {
                            // 网络请求失败
                            Message msg = new Message();
                            msg.what = MSG_UI_FILTER_FAILED;
                            msg.obj = HttpErrorHelper.getRequestErrorReason(
                                    WorkListActivity.this, data, error);
                            sendUiMessage(msg);
                        } else {
                            // 网络请求成功
                            Message msg = new Message();
                            msg.obj = data;
                            msg.what = MSG_UI_FILTER_SUCCESS;
                            sendUiMessage(msg);
                        }
                    }
                }, false, false, true);
    }

    /**
     * 处理Handle消息
     */
    @Override
    public void handleUiMessage(Message msg) {
        // super runs first so the base class's own messages are still handled before the filter
        // codes.
        super.handleUiMessage(msg);

        switch (msg.what) {
            // 网络请求失败
            case MSG_UI_FILTER_FAILED:
                if (null != mLoadingDialog) {
                    mLoadingDialog.dismiss();
                }
                // msg.obj is the reason string set in getListDate's callback.
                showToast(msg.obj.toString());
                break;
            // 网络请求成功
            case MSG_UI_FILTER_SUCCESS:
                if (null != mLoadingDialog) {
                    mLoadingDialog.dismiss();
                }
                // The filter result always starts at page 0, so it replaces the list rather than
                // appending to it.
                parseRefreshRequestListResult(msg.obj.toString());
                setAdapter();
                // The page index advances either way. With 10 items or more the list's own
                // load-more fetches the next page, so it is not requested here as well.
                if (mDataList.size() < 10) {
                    ++mCurPageIndex;// 之后的加载更多从下一页起，不再重复本页
                    // A short first page (e.g. 7 items) marks the footer as having nothing more to
                    // load.
                    mFootview.setStatus(3);
                } else {
                    // With a full page the footer is shown in its load-more state, so the next
                    // page can be fetched.
                    mFootview.setVisibility(View.VISIBLE);
                    mFootview.setStatus(1);
                    ++mCurPageIndex;
                }
                break;
            default:
                break;
        }
    }
}
