/*
 * Lets the user type a keyword, runs an asynchronous POI search limited to the city passed in the
 * launching Intent, and returns the chosen result as the activity result. search() clears two
 * parallel lists and the list view, then sends a single-page query. onPoiSearched fills mDataList
 * and mSearchCityDistrict together, so one row position indexes both. onItemClick reads both lists
 * at that position and finishes the activity. Results that do not match the most recent query are
 * ignored, so only the latest search fills the list.
 */
package com.garrobex.ui.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.framework.base.BaseFragmentActivity;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.ui.adapter.SelectAddressChooseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择地址
 */

public class SelectAddressChooseActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener,PoiSearch.OnPoiSearchListener{
	
	private TextView tv_title;
	private ImageView iv_back;
	private EditText et_search;
	private ListView lv_common;
	private SelectAddressChooseAdapter mAdapter;
	/**
	 * Snippets shown in the list. The adapter holds this same list, so it is cleared and refilled
	 * in place rather than replaced.
	 */
	private List<String> mDataList;
	private String mCity;
	private ProgressDialog progDialog = null;// 搜索时进度条
	private PoiResult poiResult; // poi返回的结果
	private int currentPage = 0;// 当前页面，从0开始计数
	private PoiSearch.Query query;// Poi查询条件类
	private PoiSearch poiSearch;// POI搜索
	
	/**
	 * Kept index-aligned with mDataList: every add to one list is paired with an add to the other.
	 */
	private List<String> mSearchCityDistrict=new ArrayList<String>();// 每条结果的城市和区
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_address);
		initView();
		initData();
	}
	
    private void initView(){
	    iv_back=(ImageView)findViewById(R.id.iv_back);
	    tv_title=(TextView)findViewById(R.id.tv_title);
	    iv_back.setOnClickListener(this);
    	
	    et_search=(EditText)findViewById(R.id.et_search);
	    lv_common=(ListView)findViewById(R.id.lv_common);
	    lv_common.setOnItemClickListener(this);
	    
	    // A search runs only on the send IME action or an Enter key event. An empty field shows a
	    // toast and searches nothing. Every path returns false, so the editor's default handling
	    // still runs.
	    et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String content=et_search.getText().toString();
				if(StringUtil.isEmpty(content)){
					showToast("请先输入搜索关键字");
					return false;
				}
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null
							  && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					search(content);
				}
				return false;
			}
		});
    
	}
    
    
    private void initData(){
	    tv_title.setText("地址选择");
	    // Created here because search() and the adapter both use this list. mCity is null if the
	    // caller passed no "city" extra.
	    if(mDataList==null)mDataList=new ArrayList<String>();
	    mCity=getIntent().getStringExtra("city");
    }
    
    
    
    private void search(String text){
    	// Clearing both lists and refreshing with showToast false empties the view before the new
    	// query, without the no-result toast.
    	mDataList.clear();
    	mSearchCityDistrict.clear();
    	setAdapter(false);
    	showProgressDialog(text);
		// Only page 0 is ever requested, so one search shows at most 10 items.
		currentPage = 0;
		query = new PoiSearch.Query(text, "", mCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.setPageSize(10);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页
		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();// 异步搜索
    }
    
    
    private void showProgressDialog(String text) {
		if (progDialog == null)
			progDialog = new ProgressDialog(this);
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(false);
		progDialog.setMessage("正在搜索:\n" + text);
		progDialog.show();
	}
    
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    Intent it=new Intent();
	    // Both lists are read at the same position. This is correct only because onPoiSearched
	    // adds to them in step.
	    it.putExtra("cityDistrict", mSearchCityDistrict.get(position));
	    it.putExtra("address", mDataList.get(position));
	    this.setResult(RESULT_OK,it);
	    finishAnimationActivity();
    }
    
    protected void setAdapter(boolean showToast) {
		if(mAdapter==null){
			mAdapter=new SelectAddressChooseAdapter(this,mDataList);
			lv_common.setAdapter(mAdapter);
		}
		// The flag keeps the toast silent when search() clears the list. It shows when a finished
		// search produced no rows.
		if (mDataList.size() == 0&&showToast) {
			showToast("暂未搜索到相关地址，换个关键词试试？");
		}
		mAdapter.notifyDataSetChanged();
	}
    
    @Override
    public void onClick(View v) {
	    switch (v.getId()) {
		    case R.id.iv_back:
		    	super.finishAnimationActivity();
		    	break;
			default:
				break;
	    }
    }
    
    @Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// The dialog is dismissed for every result code before the branching.
		if (progDialog != null)progDialog.dismiss();
		if (rCode == 0) {
			if (result != null&&result.getQuery()!=null) {// 搜索poi的结果
				// Comparing with the stored query drops results from an earlier search that finish
				// after a newer search has started.
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					List<PoiItem> poiItems=poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					for(int i=0;i<poiItems.size();i++){
						PoiItem item=poiItems.get(i);
						String title=item.getSnippet();
						// Items with an empty snippet are skipped in both lists, so rows follow
						// only the kept items. For example, 10 returned items with 2 blank
						// snippets give 8 rows.
						if(!StringUtil.isEmpty(title)){
							mSearchCityDistrict.add(item.getCityName()+"  "+item.getAdName()+"  ");
							mDataList.add(title);
						}
					}
					
					
					setAdapter(true);
					
				}
			} else {
				showToast("暂未搜索到相关地址，换个关键词试试？");
			}
		} else if (rCode == 27) {
			showToast("网络出错");
		} else if (rCode == 32) {
			showToast("暂未搜索到相关地址，换个关键词试试？");
		} else {
			showToast("搜索出错");
		}
	}

}
