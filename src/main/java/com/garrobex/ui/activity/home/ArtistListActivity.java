/*
 * Shows a paged list of recommended artists with three drop-down filters (artist type, sort order,
 * gender) above the list. The paging base class asks this activity for the URL, parameters, data
 * list and parsers. Picking a filter runs getListDate, which fires its own request and records the
 * chosen URL and parameters in mFilterUrl and mFilterRequest. The result comes back through
 * handleUiMessage, which replaces the list, and later load-more and refresh calls reuse the
 * recorded filter. Tapping a row opens the artist detail screen, and the top-right button opens
 * the map version of the list.
 */
package com.garrobex.ui.activity.home;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.logic.HttpErrorHelper;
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
public class ArtistListActivity extends BaseListActivity {

	private TextView tv_all, tv_recently, tv_unlimited;
	private View all_line, recently_line, unlimited_line;

	/**
	 * Created once and then only mutated in place (cleared, appended), so the adapter built in
	 * setAdapter keeps pointing at the same list object.
	 */
	private List<ArtistEnitity> mDataList; // 数据ArrayList
	private ArtistAdapter mAdapter; // 适配器
	private Button mIvAdd;
	private ImageView mIvSearch;

	private View mSearchView;
	private LinearLayout mAll, mRecently, mNnlimited;
	private FrameLayout mScreen;

	@Override
	protected void initViewData() {
		super.initViewData();

		// Only created when absent, so calling initViewData again keeps rows that are already
		// loaded.
		if (mDataList == null) {
			mDataList = new ArrayList<ArtistEnitity>();
		}

		// The filter bar is inflated without a parent and then added to the base class's screen
		// container; every filter view below is looked up inside this inflated bar, not the
		// activity layout.
		mSearchView = LayoutInflater.from(this).inflate(R.layout.layout_search_view, null);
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

		// 全部
		mAll = (LinearLayout) mSearchView.findViewById(R.id.ll_all);
		mRecently = (LinearLayout) mSearchView.findViewById(R.id.ll_recently);
		mNnlimited = (LinearLayout) mSearchView.findViewById(R.id.ll_unlimited);

		tv_all = (TextView) mSearchView.findViewById(R.id.tv_all);
		tv_recently = (TextView) mSearchView.findViewById(R.id.tv_recently);
		tv_unlimited = (TextView) mSearchView.findViewById(R.id.tv_unlimited);
		all_line = mSearchView.findViewById(R.id.view_all_line);
		recently_line = mSearchView.findViewById(R.id.view_recently_line);
		unlimited_line = mSearchView.findViewById(R.id.view_unlimited_line);

		mScreen = (FrameLayout) mSearchView.findViewById(R.id.fl_screen);

		mAll.setOnClickListener(this);
		mRecently.setOnClickListener(this);
		mNnlimited.setOnClickListener(this);

		// Starts with the first tab ("全部") underlined, before any filter has been picked.
		screenArtist(1);

		// Reused if the base class already made one; each filter pick shows it and handleUiMessage
		// dismisses it on success or failure.
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(this);
		}
		mLoadingDialog.setMessage("加载中...");

		// 所有选择
		allHelper = new MenuHelper(this, mAll, getTypeDate(), mScreen);
		allHelper.setYourListener(new MenuHelper.FinishListener() {
			@Override
			public void onPopupMenuClick(int position) {
				String name = getTypeDate().get(position);
				tv_all.setText(name);
				// Menu positions follow getTypeDate order; any position above 3 falls through to
				// the hairdresser filter.
				if (position == 0) {
					getListDate(ALL_FILTER);
				} else if (position == 1) {
					getListDate(COSMETICS_FILTER);
				} else if (position == 2) {
					getListDate(NAILART_FILTER);
				} else if (position == 3) {
					getListDate(FACIAL_FILTER);
				} else {
					getListDate(HAIRDRESSING_FILTER);
				}
				mLoadingDialog.show();
			}
		});

		// 距离、价格
		recentlyHelper = new MenuHelper(this, mAll, getConditionDate(), mScreen);
		recentlyHelper.setYourListener(new MenuHelper.FinishListener() {
			@Override
			public void onPopupMenuClick(int position) {
				String conditionCon = getConditionDate().get(position);
				tv_recently.setText(conditionCon);
				// Positions follow getConditionDate: 0 price, 1 popularity, and anything else
				// distance.
				if (position == 0) {
					getListDate(PRICE_FILTER);
				} else if (position == 1) {
					getListDate(POPULARITY_FILTER);
				} else {
					getListDate(DISTANCE_FILTER);
				}
				mLoadingDialog.show();
			}
		});

		// 性别
		unlimitedHelper = new MenuHelper(this, mAll, getSexDate(), mScreen);
		unlimitedHelper.setYourListener(new MenuHelper.FinishListener() {
			@Override
			public void onPopupMenuClick(int position) {
				String sexCon = getSexDate().get(position);
				tv_unlimited.setText(sexCon);
				// Positions follow getSexDate: 0 no limit, 1 male, anything else female.
				if (position == 0) {
					getListDate(UNLIMITED_FILTER);
				} else if (position == 1) {
					getListDate(MAN_FILTER);
				} else {
					getListDate(WUMAN_FILTER);
				}
				mLoadingDialog.show();
			}
		});
	}

	private MenuHelper allHelper, recentlyHelper, unlimitedHelper;
	/** 最后一次筛选的地址和参数：加载更多、刷新都接着用它 */
	private String mFilterUrl = Config.RECOMMEDN_ARTIST;
	/**
	 * Stays null until the user picks a filter; until then both parameter getters fall back to the
	 * recommended-artist parameters.
	 */
	private Hashtable<String, Object> mFilterRequest;

	/**
	 * Returns a new list on each call, so the listener can index it by position without sharing
	 * state with the menu.
	 */
	public ArrayList<String> getTypeDate() {
		ArrayList<String> tData = new ArrayList<String>();
		tData.add("全部");
		tData.add("彩妆师");
		tData.add("美甲师");
		tData.add("美容师");
		tData.add("美发师");
		return tData;
	}

	public ArrayList<String> getConditionDate() {
		ArrayList<String> cData = new ArrayList<String>();
		cData.add("价格最低");
		cData.add("人气最高");
		cData.add("距离最近");
		return cData;
	}

	public ArrayList<String> getSexDate() {
		ArrayList<String> sData = new ArrayList<String>();
		sData.add("不限");
		sData.add("男");
		sData.add("女");
		return sData;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			// 返回按钮
			super.finishAnimationActivity();
			break;

		case R.id.btn_send:
			// 切换按钮
			intent = new Intent(this, ArtistListMapActivity.class);
			super.startAnimationActivity(intent);
			break;

		case R.id.ll_all:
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
	 * 1 underlines the type tab, 2 the sort tab, and any other value the gender tab, hiding the
	 * other two lines.
	 */
	public void screenArtist(int item) {
		if (item == 1) {
			// 全部
			all_line.setVisibility(View.VISIBLE);
			recently_line.setVisibility(View.GONE);
			unlimited_line.setVisibility(View.GONE);
		} else if (item == 2) {
			// 最近
			all_line.setVisibility(View.GONE);
			recently_line.setVisibility(View.VISIBLE);
			unlimited_line.setVisibility(View.GONE);
		} else {
			// 不限
			all_line.setVisibility(View.GONE);
			recently_line.setVisibility(View.GONE);
			unlimited_line.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 进入详情页
		Intent it = new Intent(this, ArtistDetailActivity.class);
		// ListView positions count header rows, so the header count is subtracted to index
		// mDataList; with one header, tapping position 1 opens entry 0.
		it.putExtra("id", mDataList.get(position - mListView.getHeaderViewsCount()).getId());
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
		// The adapter is built only on the first call; later calls just tell it the list changed.
		if (mAdapter == null) {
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
		return mFilterUrl;
	}

	@Override
	protected Hashtable getRequestParam() {
		if (mFilterRequest != null) {
			// Copies the stored filter so adding the page number never changes mFilterRequest
			// itself; with mCurPageIndex 2 the copy carries pageNo "2".
			Hashtable<String, Object> request = new Hashtable<String, Object>(mFilterRequest);
			request.put("pageNo", mCurPageIndex + "");
			return request;
		}
		return HttpParamHelper.getInstance().getRecommendArtistRequestParm(mCurPageIndex);
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		// A refresh always asks for page 0, while a normal load uses the current page index.
		if (mFilterRequest != null) {
			return mFilterRequest;
		}
		return HttpParamHelper.getInstance().getRecommendArtistRequestParm(0);
	}

	@Override
	protected void parseRequestListResult(String result) {
		// Load-more results are appended after the rows already shown.
		mDataList.addAll(HttpParseHelper.getInstance().parseArtistList(result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		// A refresh or a new filter replaces every row instead of appending.
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseArtistList(result));
	}

	protected void getListDate(int type) {
		Hashtable<String, Object> request = null;
		String url = null;
		// Each filter picks both a parameter set and an endpoint; the type filters share
		// TYPE_ARTIST and differ only in the type code passed, for example menu position 2 (美甲师)
		// sends type code 3.
		if (type == PRICE_FILTER) {
			// 价格最低
			request = HttpParamHelper.getInstance().getArtistRequestParm(0, "");
			url = Config.PRICEASC_ARTIST;
		} else if (type == DISTANCE_FILTER) {
			// 距离最近
			request = HttpParamHelper.getInstance().getDistanceRequestParm(0, "");
			url = Config.DISTANCEASC_ARTIST;
		} else if (type == POPULARITY_FILTER) {
			// 人气最高
			request = HttpParamHelper.getInstance().getArtistRequestParm(0, "");
			url = Config.POPULARITY_ARTIST;
		} else if (type == ALL_FILTER) {
			// 全部
			request = HttpParamHelper.getInstance().getRecommendArtistRequestParm(0);
			url = Config.RECOMMEDN_ARTIST;
		} else if (type == COSMETICS_FILTER) {
			// 彩妆师
			request = HttpParamHelper.getInstance().getTypeRequestParm(1, 0);
			url = Config.TYPE_ARTIST;
		} else if (type == NAILART_FILTER) {
			// 美甲师
			request = HttpParamHelper.getInstance().getTypeRequestParm(3, 0);
			url = Config.TYPE_ARTIST;
		} else if (type == FACIAL_FILTER) {
			// 美容师
			request = HttpParamHelper.getInstance().getTypeRequestParm(4, 0);
			url = Config.TYPE_ARTIST;
		} else if (type == HAIRDRESSING_FILTER) {
			// 美发师
			request = HttpParamHelper.getInstance().getTypeRequestParm(2, 0);
			url = Config.TYPE_ARTIST;
		} else if (type == UNLIMITED_FILTER) {
			// 不限
			request = HttpParamHelper.getInstance().getRecommendArtistRequestParm(0);
			url = Config.RECOMMEDN_ARTIST;
		} else if (type == MAN_FILTER) {
			// 男
			request = HttpParamHelper.getInstance().getSexRequestParm(0, 0, "");
			url = Config.TYPE_ARTIST;
		} else if (type == WUMAN_FILTER) {
			// 女
			request = HttpParamHelper.getInstance().getSexRequestParm(0, 1, "");
			url = Config.TYPE_ARTIST;
		}

		// Saved before the request is posted, so paging and refresh use this filter from now on
		// even while the request is still running.
		mFilterUrl = url;
		mFilterRequest = request;
		AsyncHttpTask.post(url, request, new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				// The callback builds a Message and passes it to sendUiMessage; the list and
				// dialog are changed only in handleUiMessage.
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_FILTER_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(ArtistListActivity.this, data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.obj = data;
					msg.what = MSG_UI_FILTER_SUCCESS;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}

	@Override
	public void handleUiMessage(Message msg) {
		// The base class handles its own message codes first; only the two filter codes are
		// handled here.
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_FILTER_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// The filter response replaces the list, the same way as a pull-to-refresh response.
			parseRefreshRequestListResult(msg.obj.toString());
			setAdapter();
			mCurPageIndex = 1;// 加载更多接着取筛选的第 1 页
			break;
		case MSG_UI_FILTER_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		default:
			break;
		}
	}

	/**
	 * Matched only against each other in handleUiMessage and getListDate.
	 */
	protected static final int MSG_UI_FILTER_FAILED = 0x201; // 刷新数据失败
	protected static final int MSG_UI_FILTER_SUCCESS = 0x202; // 刷新数据成功
	protected static final int PRICE_FILTER = 0x203;// 价格最低
	protected static final int DISTANCE_FILTER = 0x204;// 距离最近
	protected static final int POPULARITY_FILTER = 0x205;// 人气最高
	protected static final int ALL_FILTER = 0x206; // 全部
	protected static final int COSMETICS_FILTER = 0x207;// 彩妆师
	protected static final int NAILART_FILTER = 0x208; // 美甲师
	protected static final int FACIAL_FILTER = 0x209; // 美容师
	protected static final int HAIRDRESSING_FILTER = 0x210;// 美发师
	protected static final int UNLIMITED_FILTER = 0x211; // 不限
	protected static final int MAN_FILTER = 0x212; // 男
	protected static final int WUMAN_FILTER = 0x213; // 女
}
