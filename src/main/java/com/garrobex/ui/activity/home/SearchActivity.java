/*
 * Searches artists by keyword and lists the results, opening an artist's detail page when one is
 * tapped. The caller's ITEM extra picks the title and controls editor searches, and an optional
 * "key" extra starts a search at once. search() clears the list, shows a blocking progress dialog
 * and posts the request. The outcome returns through handleUiMessage, which dismisses the dialog
 * and then either toasts or appends the parsed rows and refreshes the adapter, which is built the
 * first time results arrive.
 */
package com.garrobex.ui.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.base.BaseFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.ArtistAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener {
	private static final int MSG_UI_SEARCH_SUCCESS = 2;
	private static final int MSG_UI_SEARCH_FAILED = 1;
	private ListView lv_common;
	/**
	 * Created on the first search and reused for later ones.
	 */
	private ProgressDialog progDialog = null;// 搜索的提示
	private ImageView iv_back;
	private TextView tv_title;
	/**
	 * 1 and 2 only choose the title; editor searches run only for 1.
	 */
	private int item;

	private List<ArtistEnitity> mDataList;
	private ArtistAdapter mAdapter;
	private String mSearchCityDistrict = "";
	private EditText et_search;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_artist_search);
		initView();
		initData();

	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);
		lv_common = (ListView) findViewById(R.id.lv_common);
		lv_common.setOnItemClickListener(this);

		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				String content = et_search.getText().toString();
				if (StringUtil.isEmpty(content)) {
					showToast("请先输入搜索关键字");
				} else {
					if (actionId == EditorInfo.IME_ACTION_SEND
							|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
						// With any ITEM other than 1, submitting the keyword starts no search.
						if (item == 1) {
							search(Config.SEARCH_ARTIST, content);
						}
					}
				}

				// Returning false leaves the event unconsumed, so the editor keeps its default
				// handling.
				return false;
			}

		});
	}

	private void initData() {
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 when ITEM is missing, which sets no title and turns off editor
		// searches.
		item = extras.getInt("ITEM");
		if (item == 1) {
			tv_title.setText("搜索推荐艺人");
		} else if (item == 2) {
			tv_title.setText("搜索推荐作品");
		}
		if (mDataList == null) {
			mDataList = new ArrayList<ArtistEnitity>();
		}
		// 地图页输入的关键字（"key"）直接搜索
		String key = extras.getString("key");
		if (!StringUtil.isEmpty(key)) {
			et_search.setText(key);
			// This automatic search always uses SEARCH_ARTIST, whatever ITEM is.
			search(Config.SEARCH_ARTIST, key);
		}
	}

	private void search(String url, String word) {
		// Old results are dropped before the request, and the list is told at once.
		mDataList.clear();
		// The adapter is null until the first results arrive, so the first search has nothing to
		// notify.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		showProgressDialog(word);
		AsyncHttpTask.post(url,
				HttpParamHelper.getInstance().getSearchRequestParm(word, 0),
				new HttpHandler<String>("", String.class) {
					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_SEARCH_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									SearchActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_SEARCH_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_SEARCH_FAILED:
			// The reason in msg.obj is not shown; every failure gives the same "暂无数据" toast.
			if (progDialog != null) {
				progDialog.dismiss();
			}
			Toast.makeText(SearchActivity.this, "暂无数据", Toast.LENGTH_LONG)
					.show();
			break;
		case MSG_UI_SEARCH_SUCCESS:

			if (progDialog != null) {
				progDialog.dismiss();
			}
			// The rows go into the list that search() emptied, so only this response's results are
			// listed.
			mDataList.addAll(HttpParseHelper.getInstance().parseArtistList(
					msg.obj.toString()));
			setAdapter();
			break;

		default:
			break;
		}
	}

	/**
	 * 显示提示
	 * 
	 * @param keyword
	 *            String
	 */
	private void showProgressDialog(String keyword) {
		// The single dialog is set up again on each call; the message puts the keyword on a second
		// line.
		if (progDialog == null) {
			progDialog = new ProgressDialog(this);
		}
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		// Not cancelable, so the user cannot dismiss it; only handleUiMessage closes it when a
		// response arrives.
		progDialog.setCancelable(false);
		progDialog.setMessage("正在搜索:\n" + keyword);
		progDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent(SearchActivity.this, ArtistDetailActivity.class);
		// Header rows count in ListView positions, so they are subtracted: with one header,
		// position 1 maps to mDataList.get(0).
		it.putExtra("id", mDataList.get(position - lv_common.getHeaderViewsCount()).getId());
		startActivity(it);
	}

	protected void setAdapter() {
		if (mAdapter == null) {
			// The adapter wraps mDataList itself, so later clear and addAll calls only need
			// notifyDataSetChanged.
			mAdapter = new ArtistAdapter(this, mDataList);
			lv_common.setAdapter(mAdapter);
		}

		// Only a successful response with no rows reaches this toast.
		if (mDataList.size() == 0) {
			Toast.makeText(this, "暂无搜索结果，换个关键词试试？", Toast.LENGTH_LONG).show();
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		}
	}
}
