/*
 * Lists the user's own artists and lets one be removed with a long-press menu, or all of them with
 * the header button. The list is requested from GET_ARTIST with the customer id and location.
 * Parsed artists go into mArtistDataList, which backs the ArtistAdapter, while getDataList hands
 * mDataList to the base class. A long press stores the row index in number and shows a one-item
 * menu, whose pick shows a loading dialog and posts deleteOne. The header button asks for
 * confirmation in a TipDialog and then posts delete. Each network callback wraps its result in a
 * Message, and handleUiMessage dismisses the dialog, shows a toast and updates the list; clearing
 * all also closes the screen.
 */
package com.garrobex.ui.activity.mine;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.data.enitity.MyArtistEnitity;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.home.ArtistDetailActivity;
import com.garrobex.ui.adapter.ArtistAdapter;
import com.garrobex.ui.base.BaseListActivity3;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.dialog.TipDialog;
import com.garrobex.widget.popupwindow.PopupMenuHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 
 *         我的美妆师
 */
public class MyArtistActivity extends BaseListActivity3 {

	/**
	 * Codes sent by getDetail. Only the success code has a case in handleUiMessage, so a failure
	 * message reaches only the base handler.
	 */
	private static final int MSG_UI_GET_DETAIL_FAILED = 1;
	private static final int MSG_UI_GET_DETAIL_SUCCESS = 2;

	/**
	 * Its size is the target for the detail path: once mArtistDataList grows to this size, the
	 * list is drawn.
	 */
	private List<MyArtistEnitity> mDataList;
	private List<ArtistEnitity> mArtistDataList;
	private ArtistEnitity mArtistEnitity;

	private ImageView iv_add;
	private ArtistAdapter mArtistAdapter;
	private String mBarberId;
	/**
	 * Codes for the two delete requests. Single and full removal share the failure code 0x204 but
	 * have separate success codes.
	 */
	protected static final int MSG_UI_DELETE_ONE_SUCCESS = 0;
	protected static final int MSG_UI_DELETE_FAILED = 0x204;
	protected static final int MSG_UI_DELETE_SUCCESS = 0x205;
	private PopupMenuHelper allHelper;

	@Override
	protected void initViewData() {
		super.initViewData();
		if (mDataList == null) {
			mDataList = new ArrayList<MyArtistEnitity>();
		}
		if (mArtistDataList == null) {
			mArtistDataList = new ArrayList<ArtistEnitity>();
		}

		setLoadMoreUnable(true);

		iv_add = (ImageView) findViewById(R.id.iv_add);
		iv_add.setVisibility(View.VISIBLE);
		iv_add.setOnClickListener(this);
		// The add slot acts as a delete-all button, so it shows the delete icon and its clicks
		// reach onClick.
		iv_add.setImageResource(R.drawable.ic_delete_white);
		setRefreshAble(false);
		setLoadMoreUnable(false);

		allHelper = new PopupMenuHelper(this, iv_add, getpopupItem());
		allHelper.setCancelVisible(true);
		// The menu has one item, so position is not read; the row removed is the one recorded in
		// number by the long press.
		allHelper.setYourListener(new PopupMenuHelper.FinishListener() {

			@Override
			public void onPopupMenuClick(int position) {
				if (mLoadingDialog == null) {
					mLoadingDialog = new LoadingDialog(MyArtistActivity.this);
				}
				mLoadingDialog.setMessage("请稍后...");
				mLoadingDialog.show();
				deleteOne();//删除此美妆师 
			}
		});
	}

	public ArrayList<String> getpopupItem() {
		ArrayList<String> tData = new ArrayList<String>();
		tData.add("删除");
		return tData;
	}

	/**
	 * Index into mArtistDataList of the row last long-pressed, with header rows already
	 * subtracted. For example, with one header, a press at position 3 gives 2. deleteOne sends
	 * that row's id, and the single-delete success removes that same index.
	 */
	private int number;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_add:

			TipDialog tip = new TipDialog(this, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					// Only the confirm button starts the full delete; any other button in the
					// dialog does nothing here.
					case R.id.dialog_btn_sure:
						if (mLoadingDialog == null) {
							mLoadingDialog = new LoadingDialog(MyArtistActivity.this);
						}
						mLoadingDialog.setMessage("删除中...");
						mLoadingDialog.show();
						delete();
						break;

					default:
						break;
					}

				}
			});
			tip.setMessage("确定要删除我的美妆师吗？");
			tip.show();

			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(this, ArtistDetailActivity.class);
		// Header rows are subtracted so the position maps onto the data list. With one header,
		// tapping position 1 opens the first artist, passing its barber_id as "id".
		it.putExtra("id", mArtistDataList.get(position - mListView.getHeaderViewsCount()).getBarber_id());
		startAnimationActivity(it);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		number = position - mListView.getHeaderViewsCount();// 设置删除美妆师的位置
		allHelper.showMenu();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	@Override
	protected String getListTitle() {
		return "我的美妆师";
	}

	@Override
	protected void setAdapter() {

		// The adapter is created and bound only once; later calls just notify it of changes.
		if (mArtistAdapter == null) {
			mArtistAdapter = new ArtistAdapter(this, mArtistDataList);
			mListView.setAdapter(mArtistAdapter);
		}

		// When no artist remains, the loading layout shows a prompt, and the adapter is still
		// notified below.
		if (mArtistDataList.size() == 0) {
			mTlLoading.show(5, "您还没有专属美妆师哦！赶紧去看看吧");
		}

		mArtistAdapter.notifyDataSetChanged();

	}

	private void getDetail() {
		// Sends mBarberId through the user-id parameter builder; the reply is handled by the
		// detail case in handleUiMessage.
		AsyncHttpTask.post(Config.GET_ARTIST_DETAIL,
				HttpParamHelper.getInstance().getUserIdRequestParm(mBarberId), new HttpHandler<String>("",
						String.class) {

					@Override
					public void onFinish(String data, HttpError error) {

						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_GET_DETAIL_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(MyArtistActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_GET_DETAIL_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}

					}
				}, false, false, true);
	}

	@Override
	protected List getDataList() {
		return mDataList;
	}

	private void delete() {
		// Full removal sends only the common user-id parameters and no artist id.
		AsyncHttpTask.post(Config.CLEAR_ARTIST, HttpParamHelper.getInstance().getCommonUserIdRequestParm(),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {

						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_DELETE_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(MyArtistActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_DELETE_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}

					}
				}, false, false, true);
	}

	private void deleteOne() {
		AsyncHttpTask.post(
				Config.CLEAR_ARTIST_ONE,
				HttpParamHelper.getInstance().getDeleteArtistRequestParm(mArtistDataList.get(number).getId()),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {

						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_DELETE_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(MyArtistActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_DELETE_ONE_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}

					}
				}, false, false, true);
	}

	@Override
	protected String getRequestUrl() {
		return Config.GET_ARTIST;
	}

	@Override
	protected Hashtable getRequestParam() {
		// The first load and the refresh send the same three parameters.
		Hashtable<String, Object> param = new Hashtable<String, Object>();
		param.put("customer_id", AppDataCache.getInstance().getUserId());
		param.put("barber_latitude", AppDataCache.getInstance().getLatitude());
		param.put("barber_longitude", AppDataCache.getInstance().getLongitue());
		return param;
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		Hashtable<String, Object> param = new Hashtable<String, Object>();
		param.put("customer_id", AppDataCache.getInstance().getUserId());
		param.put("barber_latitude", AppDataCache.getInstance().getLatitude());
		param.put("barber_longitude", AppDataCache.getInstance().getLongitue());
		return param;
	}

	@Override
	protected void parseRequestListResult(String result) {
		// The first load appends, while refresh clears first, so repeated refreshes do not
		// duplicate rows.
		mArtistDataList.addAll(HttpParseHelper.getInstance().parseMyArtistList(result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		mArtistDataList.clear();
		mArtistDataList.addAll(HttpParseHelper.getInstance().parseMyArtistList(result));
	}

	@Override
	public void handleUiMessage(Message msg) {
		// The base class gets every message first, so its own list messages are still handled.
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_GET_DETAIL_SUCCESS:

			mArtistEnitity = HttpParseHelper.getInstance().parseArtist(msg.obj.toString());
			// Each detail reply adds one artist, and the list is drawn only when the counts match.
			// For example, three entries in mDataList need three replies before anything shows.
			mArtistDataList.add(mArtistEnitity);

			if (mArtistDataList.size() == mDataList.size()) {

				if (mArtistAdapter == null) {
					mArtistAdapter = new ArtistAdapter(this, mArtistDataList);
					mListView.setAdapter(mArtistAdapter);
				}
				if (mDataList.size() == 0) {
					mTlLoading.show(5, "您还没有专属美妆师哦！赶紧去看看吧");
				}
				mArtistAdapter.notifyDataSetChanged();
			}
			break;
		case MSG_UI_DELETE_ONE_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast("删除成功");
			// The row is dropped locally instead of reloading the list. setAdapter then redraws
			// and shows the empty prompt if it was the last row.
			mArtistDataList.remove(number);// 从集合中删除这个元素
			setAdapter();
			break;
		case MSG_UI_DELETE_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		case MSG_UI_DELETE_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast("删除成功");
			// The list is cleared and redrawn before the screen closes.
			mArtistDataList.clear();
			setAdapter();
			finishAnimationActivity();
			break;

		default:
			break;
		}
	}
}
