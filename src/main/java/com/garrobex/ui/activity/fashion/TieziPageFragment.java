/*
 * Shows a paged list of posts in a fragment, with praise and comment actions on each row and a
 * reload when a city change is broadcast. The base list fragment uses the overridden hooks for the
 * request URL, its parameters and parsing, and all of them fill the one shared mDataList that the
 * adapter reads. Adapter clicks record the row in mOperatePos. Praise, comment and the city reload
 * post their HTTP replies through sendUiMessage to handleUiMessage, which updates counts or the
 * list and then calls setAdapter to redraw. The receiver is registered in initView and
 * unregistered in onDestroy.
 */
package com.garrobex.ui.activity.fashion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.broadcast.BroadcastAction;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.TieziEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.listener.ICommentListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.adapter.TieziPageAdapter;
import com.garrobex.ui.base.BaseNoTitleListFragment;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.dialog.TopicCommentDialog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TieziPageFragment extends BaseNoTitleListFragment implements IAdapterClickListener {
	/**
	 * Created once in setAdapter from mDataList and then reused on every later redraw.
	 */
	private TieziPageAdapter mAdapter;
	/**
	 * Created in initView only while still null, so rows already loaded are kept when the view is
	 * rebuilt; load-more appends to it and a refresh replaces its contents.
	 */
	private List<TieziEnitity> mDataList;
	
	/**
	 * Values for msg.what, each matched by a case in handleUiMessage, so they must stay distinct.
	 */
	private static final int MSG_UI_PRAISE_FAILED = 1;
	private static final int MSG_UI_PRAISE_SUCCESS = 2;
	private static final int MSG_UI_COMMENT_FAILED = 3;
	private static final int MSG_UI_COMMENT_SUCCESS = 4;
	private static final int MSG_UI_UNDATE_SUCCESS = 5;
	
	/**
	 * Row of the last adapter click. praise and comment read it; their replies carry that post,
	 * since another click or a city update may come before them.
	 */
	private int mOperatePos = 0;
	
	private UpdateBroadcastReceiver mReceiver;
	
	/** 
	 * 获取当前类的实例对象
	 */
	public static TieziPageFragment newInstance() {
		return new TieziPageFragment();
	}

    @Override
    protected void initView(View view) {
      if(mDataList == null) {
    	  mDataList = new ArrayList<TieziEnitity>();
      }
      super.initView(view);
      
      registerBroadcast();
    }
    
    private void registerBroadcast() {
	   // initView runs again when the view is rebuilt: the receiver registered before goes first.
	   if (mReceiver != null) {
		   getActivity().unregisterReceiver(mReceiver);
	   }
	   mReceiver = new UpdateBroadcastReceiver();
  	   IntentFilter filter = new IntentFilter();
  	   filter.addAction(BroadcastAction.ACTION_ADD_TIEZI_SUCCESS);
  	   filter.addAction(BroadcastAction.ACTION_UPDATE_CITY_SUCCESS);
  	   getActivity().registerReceiver(mReceiver, filter);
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
	protected void setAdapter() {
		// The adapter is made and attached only on the first call; later calls just switch the
		// empty placeholder and notify. For example, a refresh that returns no rows shows the 暂无帖子
		// placeholder, and once rows exist it is hidden again.
		if (mAdapter == null) {
			mAdapter = new TieziPageAdapter(getActivity(), mDataList);
			mAdapter.setIAdapterClickListener(this);
			mListView.setAdapter(mAdapter);
		}
		if (mDataList.size() == 0) {
			mTlLoading.show(5, "暂无帖子");
		} else {
			mTlLoading.hide();
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected List getDataList() {
		return mDataList;
	}

	@Override
	protected String getRequestUrl() {
		return Config.GET_ALL_TIEZI;
	}

	@Override
	protected Hashtable getRequestParam() {
		return HttpParamHelper.getInstance().getCommonListRequestParm(mCurPageIndex);
	}

	@Override
	protected void parseRequestListResult(String result) {
		// Load-more appends the parsed page after the rows already shown.
		mDataList.addAll(HttpParseHelper.getInstance().parseTieziList(result));
	}
	
	@Override
	protected Hashtable getRefreshRequestParam() {
		// Resetting the page index here makes the paging after a refresh start over, and the
		// parameters are built for page 0 directly.
		mCurPageIndex = 0;
		return HttpParamHelper.getInstance().getCommonListRequestParm(0);
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		// A refresh replaces all rows; handleUiMessage also uses this to apply the city reload.
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseTieziList(result));
	}

	@Override
	public void adapterClick(int id, int position) {
		// Stored before the switch so that praise and comment, started from this click, read the
		// same row.
		mOperatePos = position;
		switch (id) {
		case R.id.ll_container:
			Intent it = new Intent(getActivity(), TieziDetailActivity.class);
	    	// The detail screen receives the whole entity under the extra key tiezi.
	    	it.putExtra("tiezi", mDataList.get(mOperatePos));
	    	getActivity().startActivity(it);
			break;
		case R.id.tv_praise_num: {
			//点赞
			if (!AppDataCache.getInstance().isLogin()) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
				return;
			}
			praise();
		}
			break;
		case R.id.tv_comment_num:
			//评论
			if (!AppDataCache.getInstance().isLogin()) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
				return;
			}
			TopicCommentDialog comment = new TopicCommentDialog(getActivity(), new ICommentListener() {
				
				@Override
				public void commentClick(int id, String content) {
					switch (id) {
					case R.id.dialog_btn_sure:
						// Empty content sends nothing and shows no loading dialog; the dialog
						// shown here is dismissed by handleUiMessage when the reply arrives.
						if (!StringUtil.isEmpty(content)) {
							if (mLoadingDialog == null) {
								mLoadingDialog = new LoadingDialog(getActivity());
							}
							
							mLoadingDialog.setMessage("评论中...");
							mLoadingDialog.show();
							
							// Comments sent from this list carry parent_id "0" and no image URLs.
							comment(content, "0", "");
						}
						break;

					default:
						break;
					}
					
				}
			});
			comment.show();
			break;

		default:
			break;
		}
	}
	
	private void praise() {
		String id = mDataList.get(mOperatePos).getId();
		// The entity is captured now so the reply updates this post even if mOperatePos or the
		// list changes before the reply arrives.
		final TieziEnitity enitity = mDataList.get(mOperatePos);
		//点赞值
		String praise_value = "1";
		AsyncHttpTask.post(Config.TIEZI_PRAISE, HttpParamHelper.getInstance().getEventPraiseRequestParm(id, praise_value), new HttpHandler<String>("", String.class) {

			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_PRAISE_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(getActivity(), data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UI_PRAISE_SUCCESS;
					msg.obj = enitity;
					sendUiMessage(msg);
				}
			}
			
		}, false, false, true);
	}
	
	/**
	 * Sends a comment on the post at mOperatePos as the cached user, and reports to
	 * handleUiMessage in the same way as praise.
	 */
	private void comment(String evaluation, String parent_id, String evaluation_image_urls) {
		String post_id = mDataList.get(mOperatePos).getId(); 
		final TieziEnitity enitity = mDataList.get(mOperatePos);
		// Read from the cache; adapterClick only reaches this path after its login check.
		String customer_id = AppDataCache.getInstance().getUserId();
		
		AsyncHttpTask.post(Config.TIEZI_COMMENT, HttpParamHelper.getInstance().getTieziCommentRequestParm(post_id, customer_id, evaluation, parent_id, evaluation_image_urls), new HttpHandler<String>("", String.class) {

			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_COMMENT_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(getActivity(), data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UI_COMMENT_SUCCESS;
					msg.obj = enitity;
					sendUiMessage(msg);
				}
			}
			
		}, false, false, true);
	}
	
	private void undate() {
		// Fetches page 0 of the same list as a refresh, outside the base class's refresh path; the
		// raw reply string is passed on and parsed in handleUiMessage.
		AsyncHttpTask.post(Config.GET_ALL_TIEZI, HttpParamHelper.getInstance().getCommonListRequestParm(0), new HttpHandler<String>("", String.class) {

			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_PRAISE_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(getActivity(), data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UI_UNDATE_SUCCESS;
					msg.obj = data;
					sendUiMessage(msg);
				}
			}
			
		}, false, false, true);
	}
	
	@Override
	public void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		
		// Every message, success or failure, dismisses the loading dialog if one exists, and only
		// the comment path shows it.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
		
		switch (msg.what) {
		case MSG_UI_PRAISE_SUCCESS: {
			showToast("赞成功");
			// The count is bumped locally instead of refetched. It applies to the post the
			// request was for, which the reply carries.
			TieziEnitity enitity = (TieziEnitity) msg.obj;
			// For example, a count of 7 becomes 8 on the captured post, and setAdapter redraws the
			// row.
			enitity.setPraise_total_count(enitity.getPraise_total_count()+1);
			setAdapter();
		}
			break;
		case MSG_UI_PRAISE_FAILED:
			showToast(msg.obj.toString());
			break;
		case MSG_UI_COMMENT_SUCCESS: {
			showToast("评论成功");
			TieziEnitity enitity = (TieziEnitity) msg.obj;
			// As with praise, the comment count is raised by one on the captured post rather than
			// refetched.
			enitity.setEvaluation_total_count(enitity.getEvaluation_total_count()+1);
			setAdapter();
		}
			break;
		case MSG_UI_COMMENT_FAILED:
			showToast(msg.obj.toString());
			break;
		case MSG_UI_UNDATE_SUCCESS:
			// Replaces all rows with page 0 from the reply before the page index is set below.
			parseRefreshRequestListResult(msg.obj.toString());
			mCurPageIndex = 1; // 同刷新：加载更多接着取第 1 页
			setAdapter();
			
			break;
		default:
			break;
		}
	}
	
	private class UpdateBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
		   // A new post hides the empty placeholder if the list had no rows, then calls
		   // setRefreshing(false) on the pull-to-refresh list.
		   if (intent.getAction().equals(BroadcastAction.ACTION_ADD_TIEZI_SUCCESS)) {
			  if (mDataList.size() == 0) {
				  mTlLoading.hide();
			  }
			  mPullRefreshListView.setRefreshing(false);
		   } else if (intent.getAction().equals(BroadcastAction.ACTION_UPDATE_CITY_SUCCESS)) {
			  // A city change reloads page 0 through undate.
			  undate();
		   }
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// mReceiver is set once initView has run, so the check covers a fragment whose view was
		// never built.
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
		}
	}
}
