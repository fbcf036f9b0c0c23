/*
 * Shows a paged list of artists whose server query is picked from three dropdown menus: artist
 * type, sort order and sex. Each pick stores a filter code in choseby, and getListDate turns that
 * code into a URL and first-page parameters before a refresh message is posted. getRequestUrl and
 * the two parameter overrides hand that state on, and the parse methods fill mDataList, which
 * setAdapter shows. serviceType is shared state: only the type menu sets it, and the sort and sex
 * filters read it. A loading dialog is shown after each pick and dismissed in setAdapter.
 */
package com.garrobex.ui.activity.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.ArtistAdapter;
import com.garrobex.ui.base.BaseListActivity;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.popupwindow.MenuHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 艺人列表
 * 
 */
public class ArtistListActivity2 extends BaseListActivity implements View.OnClickListener{

	/**
	 * Built once in setAdapter around mDataList and reused for every later load.
	 */
	private ArtistAdapter mAdapter;
	/**
	 * The one list instance the adapter wraps; the parse methods clear and append to it in place
	 * rather than replacing it, so the adapter keeps seeing new rows.
	 */
	private List<ArtistEnitity> mDataList;
	
	//搜索栏对象
	private View			mSearchView;
	private ImageView		mIvSearch;
	private Button     	mIvAdd;
	
	/**
	 * Each helper drops its menu into mScreen; its listener rewrites choseby and starts a reload.
	 */
	private MenuHelper      allHelper;
	private MenuHelper      recentlyHelper;
	private MenuHelper      unlimitedHelper;
	
	private LinearLayout    mAll;
	private LinearLayout   mRecently;
	private LinearLayout    mNnlimited;
	
	private TextView  tv_all;
	private TextView tv_recently;
	private TextView  tv_unlimited;
	
	/**
	 * Tab underlines; screenArtist keeps exactly one of the three visible.
	 */
	private View all_line;
	private View recently_line;
	private View unlimited_line;
	
	private FrameLayout mScreen;
	
	/**
	 * Holds one of the *_FILTER codes. Whichever menu was used last overwrites it, so
	 * only the latest choice picks the URL and parameters. An earlier type choice carries over
	 * only through serviceType.
	 */
	private int choseby ;
	
	private String serviceType = "";//1表示彩妆，2表示美发，3表示美甲，4表示美容
	
	/**
	 * Last parameter table built; getListDate and both parameter overrides overwrite it.
	 */
	private Hashtable<String, Object> requestbyc = null;
	
	/**
	 * Set only in getListDate, so paging with getRequestParam stays on the endpoint of the last
	 * menu pick; null until initViewData first calls getListDate.
	 */
	private String urlbyc = null;
	
	protected static final int MSG_UI_FILTER_FAILED		=	513;
	protected static final int MSG_UI_FILTER_SUCCESS		=	514;
	/**
	 * These codes are only compared for equality in the three choseby mappings, so they just need
	 * to stay distinct.
	 */
	protected static final int PRICE_FILTER 	=	515;
	protected static final int DISTANCE_FILTER =	516;
	protected static final int POPULARITY_FILTER = 517;
	protected static final int ALL_FILTER    =	518;
	protected static final int COSMETICS_FILTER=	519;
	protected static final int NAILART_FILTER  =	520;
	protected static final int FACIAL_FILTER =	521;
	protected static final int HAIRDRESSING_FILTER =	528;
	protected static final int UNLIMITED_FILTER =	529;
	protected static final int MAN_FILTER =	530;
	protected static final int WUMAN_FILTER =	531;

	@Override
	protected void initViewData() {
		// Done before super.initViewData so urlbyc and requestbyc already hold the
		// recommended-list values when the inherited setup runs.
		choseby = ALL_FILTER;
		getListDate(choseby);
		super.initViewData();
		// Guarded so an existing list is kept; setAdapter later wraps whichever instance is left
		// here.
		if(null == mDataList){
			mDataList = new ArrayList<ArtistEnitity>();
		}
		mSearchView = LayoutInflater.from(this).inflate(R.layout.layout_search_view, null);
		// The filter bar is added to mRlScreen, a container inherited from the base class.
		mRlScreen.addView(mSearchView);
		
		mIvAdd = (Button) findViewById(R.id.btn_send);
		mIvAdd.setVisibility(View.VISIBLE);
		mIvAdd.setOnClickListener(this);
		mIvAdd.setBackgroundResource(R.drawable.ic_menu_map);
		
		mIvSearch = (ImageView) findViewById(R.id.iv_search);
		mIvSearch.setVisibility(View.GONE);
		mIvSearch.setOnClickListener(this);
		
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mIvBack.setOnClickListener(this);
		
		mAll = (LinearLayout) mSearchView.findViewById(R.id.ll_all);
		mRecently = (LinearLayout) mSearchView.findViewById(R.id.ll_recently);
		mNnlimited = (LinearLayout) mSearchView.findViewById(R.id.ll_unlimited);
		
		tv_all = (TextView) mSearchView.findViewById(R.id.tv_all);
		tv_recently = (TextView) mSearchView.findViewById(R.id.tv_recently);
		tv_unlimited = (TextView) mSearchView.findViewById(R.id.tv_unlimited);
		
		all_line =  mSearchView.findViewById(R.id.view_all_line);
		recently_line = mSearchView.findViewById(R.id.view_recently_line);
		unlimited_line = mSearchView.findViewById(R.id.view_unlimited_line);
		
		mScreen =  (FrameLayout) mSearchView.findViewById(R.id.fl_screen);
		
		mAll.setOnClickListener(this);
		mRecently.setOnClickListener(this);
		mNnlimited.setOnClickListener(this);
		// Start with the first tab underlined, matching the type menu's default.
		screenArtist(1);
		if(null == mLoadingDialog){
			mLoadingDialog = new LoadingDialog(this);
		}
		// The message is set once; the same dialog is shown after every menu pick.
		mLoadingDialog.setMessage("加载中...");
		allHelper = new MenuHelper(this, mAll, getTypeDate(), mScreen);
		
		allHelper.setYourListener( new MenuHelper.FinishListener() { 

            @Override 
            public void onPopupMenuClick(int itemPosition) {
            // getTypeDate builds a fresh list each call, so positions 0 to 4 follow its add order.
            String name = getTypeDate().get(itemPosition);
            // The position equals the type code stored in serviceType, e.g. 美甲师 at position 3
            // gives "3". Position 0 (全部) clears it.
            serviceType = "";
            if(itemPosition !=0){
            	serviceType = String.valueOf(itemPosition);
            }
            tv_all.setText(name);
            // Position 2 (美发师) is not tested directly and falls to the final else, giving
            // HAIRDRESSING_FILTER with type code 2.
            if(itemPosition == 0){
            	choseby = ALL_FILTER;
            	getListDate(choseby);
            	sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);	
            }else if(itemPosition == 1){//化妆
            	choseby = COSMETICS_FILTER;
            	getListDate(choseby);
            	sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);	
            }else if(itemPosition == 3){//美甲
            	choseby = NAILART_FILTER;
            	getListDate(choseby);
            	sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);	
            }else if(itemPosition == 4){//美容
            	mCurPageIndex = 0;
            	choseby = FACIAL_FILTER;
            	getListDate(choseby);
            	sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);	
            }else{//美发
            	choseby = HAIRDRESSING_FILTER;
            	getListDate(choseby);
            	sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);	
            }
            // Shown after the reload message is posted; setAdapter dismisses it once data arrives.
            mLoadingDialog.show();
            }

		});
		
		//人气从高到底 或者 价格从低到高
		 recentlyHelper  = new MenuHelper(this, mAll, getConditionDate(), mScreen);
		 recentlyHelper.setYourListener( new MenuHelper.FinishListener() { 

            @Override 
            public void onPopupMenuClick(int itemPosition) {
                 String conditionCon = getConditionDate().get(itemPosition);
                 tv_recently.setText(conditionCon);
                  // Positions follow getConditionDate. All three sort filters pass serviceType, so
                  // a type picked earlier, e.g. "3", narrows the sorted list.
                  if(itemPosition == 0){//价格最低
                  	choseby = PRICE_FILTER;
                  	getListDate(choseby);
                  	sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);	
                  }else if(itemPosition == 1){//人气最高
                  	choseby = POPULARITY_FILTER;
                  	getListDate(choseby);
                  	sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);	
                  }else if(itemPosition == 2){//距离最近
                  	choseby = DISTANCE_FILTER;
                  	getListDate(choseby);
                  	sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);	
                  }
                  mLoadingDialog.show();
                 }

       }); 
		// 所有or只看男 or只看女
		 unlimitedHelper = new MenuHelper(this, mAll, getSexDate(), mScreen);
		 unlimitedHelper.setYourListener( new MenuHelper.FinishListener() { 

           @Override 
           public void onPopupMenuClick(int itemPosition) {
           String sexCon = getSexDate().get(itemPosition);
           tv_unlimited.setText(sexCon);
            // 不限 switches back to the recommended endpoint, which takes no serviceType; 男 and 女
            // send sex 0 or 1 plus serviceType to TYPE_ARTIST.
            if(itemPosition == 0){//所有
            	choseby = UNLIMITED_FILTER;
            	getListDate(choseby);
            	sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);	
            }else if(itemPosition == 1){//仅男
            	choseby = MAN_FILTER;
            	getListDate(choseby);
            	sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);	
            }else{//仅女
            	choseby = WUMAN_FILTER;
            	getListDate(choseby);
            	sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);	
            }
            mLoadingDialog.show();
           }

       }); 
	}
	
	
	/**
	 * 艺人类型下拉选
	 * @return
	 */
	public ArrayList<String> getTypeDate(){
		
	    ArrayList<String> tData = new ArrayList<String>();
	    tData.add("全部");
	    tData.add("彩妆师");
	    tData.add("美发师");
	    tData.add("美甲师");
	    tData.add("美容师"); 
	    return tData;
	}
	/**
	 * 排序条件下拉选
	 * @return
	 */
	public ArrayList<String> getConditionDate(){
	    ArrayList<String> cData = new ArrayList<String>();
	    cData.add("价格最低");
	    cData.add("人气最高");
	    cData.add("距离最近");
	    
	    return cData;
	}
	
	/**
	 *返回性别的集合
	 * @return
	 */
	public ArrayList<String> getSexDate(){
		 ArrayList<String> sData = new ArrayList<String>();
		 sData.add("不限");
	     sData.add("男");
	     sData.add("女");
	 
	    return sData;
	}
	
	/**
	 * Maps a filter code to both the endpoint and page-0 parameters; an unmatched code leaves the
	 * previous values in place. Type filters send a fixed code rather than serviceType, e.g.
	 * NAILART_FILTER gives getTypeRequestParm(3, 0).
	 */
	protected void getListDate(int choseby){
		if(choseby == PRICE_FILTER){//从低到高
			requestbyc = HttpParamHelper.getInstance().getArtistRequestParm(0,serviceType);
			urlbyc = Config.PRICEASC_ARTIST;
		}else if(choseby == DISTANCE_FILTER){//距离最近
			requestbyc = HttpParamHelper.getInstance().getDistanceRequestParm(0,serviceType);
			urlbyc = Config.DISTANCEASC_ARTIST;
		}else if(choseby == POPULARITY_FILTER){//人气最高
			requestbyc = HttpParamHelper.getInstance().getArtistRequestParm(0,serviceType);
			urlbyc = Config.POPULARITY_ARTIST;
		}else if(choseby == ALL_FILTER){//推荐   
			requestbyc = HttpParamHelper.getInstance().getRecommendArtistRequestParm(0);
			urlbyc = Config.RECOMMEDN_ARTIST;
		}else if(choseby == COSMETICS_FILTER){//化妆
			requestbyc = HttpParamHelper.getInstance().getTypeRequestParm(1,0);
			urlbyc = Config.TYPE_ARTIST;
		}else if(choseby == NAILART_FILTER){//美甲
			requestbyc = HttpParamHelper.getInstance().getTypeRequestParm(3,0);
			urlbyc = Config.TYPE_ARTIST;
		}else if(choseby == FACIAL_FILTER){//美容
			requestbyc = HttpParamHelper.getInstance().getTypeRequestParm(4,0);
			urlbyc = Config.TYPE_ARTIST;
		}else if(choseby == HAIRDRESSING_FILTER){//美发
			requestbyc = HttpParamHelper.getInstance().getTypeRequestParm(2,0);
			urlbyc = Config.TYPE_ARTIST;
		}else if(choseby == UNLIMITED_FILTER){//不限
			requestbyc = HttpParamHelper.getInstance().getRecommendArtistRequestParm(0);
			urlbyc = Config.RECOMMEDN_ARTIST;
		}else if(choseby == MAN_FILTER){//只看男
			requestbyc = HttpParamHelper.getInstance().getSexRequestParm(0,0,serviceType);
			urlbyc = Config.TYPE_ARTIST;
		}else if(choseby == WUMAN_FILTER){//只看女
			requestbyc = HttpParamHelper.getInstance().getSexRequestParm(0,1,serviceType);
			urlbyc = Config.TYPE_ARTIST;
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(this,ArtistDetailActivity.class);
		// List positions count header views, so they are shifted back into mDataList; with one
		// header, position 3 reads element 2.
		it.putExtra("id", mDataList.get(position-mListView.getHeaderViewsCount()).getId());
		startAnimationActivity(it);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}

	@Override
	protected String getListTitle() {
		return "推荐艺人";
	}

	@Override
	protected void setAdapter() {
		// Any load that reaches setAdapter ends the spinner started by a menu pick.
		if(null != mLoadingDialog){
			mLoadingDialog.dismiss();
		}
		// Created only on the first call; since the adapter holds mDataList itself, later calls
		// just notify.
		if(null == mAdapter){
			mAdapter = new ArtistAdapter(this, mDataList);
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
		// Only getListDate changes this value; the parameter overrides never do.
		return urlbyc;
	}

	@Override
	protected Hashtable getRequestParam() {
		// Same mapping as getListDate but with the current page, e.g. MAN_FILTER on page 2 with
		// serviceType "3" gives getSexRequestParm(2, 0, "3"). getListDate, this method and
		// getRefreshRequestParam repeat one mapping, so a change to one must be made in all three.
		if(choseby == PRICE_FILTER){//从低到高
			requestbyc = HttpParamHelper.getInstance().getArtistRequestParm(mCurPageIndex,serviceType);
		}else if(choseby == DISTANCE_FILTER){//距离最近
			requestbyc = HttpParamHelper.getInstance().getDistanceRequestParm(mCurPageIndex,serviceType);
		}else if(choseby == POPULARITY_FILTER){//人气最高
			requestbyc = HttpParamHelper.getInstance().getArtistRequestParm(mCurPageIndex,serviceType);
		}else if(choseby == ALL_FILTER){//推荐
			requestbyc = HttpParamHelper.getInstance().getRecommendArtistRequestParm(mCurPageIndex);
		}else if(choseby == COSMETICS_FILTER){//化妆
			requestbyc = HttpParamHelper.getInstance().getTypeRequestParm(1,mCurPageIndex);
		}else if(choseby == NAILART_FILTER){//美甲
			requestbyc = HttpParamHelper.getInstance().getTypeRequestParm(3,mCurPageIndex);
		}else if(choseby == FACIAL_FILTER){//美容
			requestbyc = HttpParamHelper.getInstance().getTypeRequestParm(4,mCurPageIndex);
		}else if(choseby == HAIRDRESSING_FILTER){//美发
			requestbyc = HttpParamHelper.getInstance().getTypeRequestParm(2,mCurPageIndex);
		}else if(choseby == UNLIMITED_FILTER){//不限
			requestbyc = HttpParamHelper.getInstance().getRecommendArtistRequestParm(mCurPageIndex);
		}else if(choseby == MAN_FILTER){//只看男
			requestbyc = HttpParamHelper.getInstance().getSexRequestParm(mCurPageIndex,0,serviceType);
		}else if(choseby == WUMAN_FILTER){//只看女
			requestbyc = HttpParamHelper.getInstance().getSexRequestParm(mCurPageIndex,1,serviceType);
		}
		return requestbyc;
	}

	@Override
	protected Hashtable getRefreshRequestParam() {	
		// Identical to getListDate's parameters: every branch asks for page 0.
		if(choseby == PRICE_FILTER){//从低到高
			requestbyc = HttpParamHelper.getInstance().getArtistRequestParm(0,serviceType);
		}else if(choseby == DISTANCE_FILTER){//距离最近
			requestbyc = HttpParamHelper.getInstance().getDistanceRequestParm(0,serviceType);
		}else if(choseby == POPULARITY_FILTER){//人气最高
			requestbyc = HttpParamHelper.getInstance().getArtistRequestParm(0,serviceType);
		}else if(choseby == ALL_FILTER){
			requestbyc = HttpParamHelper.getInstance().getRecommendArtistRequestParm(0);
		}else if(choseby == COSMETICS_FILTER){//化妆
			requestbyc = HttpParamHelper.getInstance().getTypeRequestParm(1,0);
		}else if(choseby == NAILART_FILTER){//美甲
			requestbyc = HttpParamHelper.getInstance().getTypeRequestParm(3,0);
		}else if(choseby == FACIAL_FILTER){//美容
			requestbyc = HttpParamHelper.getInstance().getTypeRequestParm(4,0);
		}else if(choseby == HAIRDRESSING_FILTER){//美发
			requestbyc = HttpParamHelper.getInstance().getTypeRequestParm(2,0);
		}else if(choseby == UNLIMITED_FILTER){//推荐
			requestbyc = HttpParamHelper.getInstance().getRecommendArtistRequestParm(0);
		}else if(choseby == MAN_FILTER){//只看男
			requestbyc = HttpParamHelper.getInstance().getSexRequestParm(0,0,serviceType);
		}else if(choseby == WUMAN_FILTER){//只看女
			requestbyc = HttpParamHelper.getInstance().getSexRequestParm(0,1,serviceType);
		}
		return requestbyc;
	}

	@Override
	protected void parseRequestListResult(String result) {
		// Appends the parsed page; the toast fires only when the whole list is still empty, not
		// when a later page adds nothing.
		mDataList.addAll(HttpParseHelper.getInstance().parseArtistList(result));
		if(mDataList.size()==0){
			showToast("暂无数据！");
		}
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		// Cleared first so a refresh replaces the rows instead of adding to them.
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseArtistList(result));
		if(mDataList.size()==0){			
			showToast("暂无数据！");
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.btn_send:
			Intent intent = new Intent(this,ArtistListMapActivity.class);
			super.startAnimationActivity(intent);
			break;
		case R.id.ll_all:
			// Underline the tab before opening its menu so the bar shows which menu is open.
			screenArtist(1);
			allHelper.showMenu();
			break;
		case R.id.ll_recently:
			screenArtist(2);
			recentlyHelper.showMenu();
			break;
		case R.id.ll_unlimited:
			screenArtist(3);
			unlimitedHelper.showMenu();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 
	 * 设置搜索栏下划线状态
	 * @param item
	 *            传过来的对应下划线的值
	 */
	
	public void screenArtist(int item) {
		// Any value other than 1 or 2 shows the third underline.
		if (item == 1) {
			all_line.setVisibility(View.VISIBLE);
			recently_line.setVisibility(View.GONE);
			unlimited_line.setVisibility(View.GONE);
		} else if (item == 2) {
			all_line.setVisibility(View.GONE);
			recently_line.setVisibility(View.VISIBLE);
			unlimited_line.setVisibility(View.GONE);
		} else {
			all_line.setVisibility(View.GONE);
			recently_line.setVisibility(View.GONE);
			unlimited_line.setVisibility(View.VISIBLE);
		}
	}
}
