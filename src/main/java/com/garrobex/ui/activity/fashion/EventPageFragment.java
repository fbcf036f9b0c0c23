/*
 * Shows a paged list of events and lets a logged-in user open, praise or comment on each row. The
 * base list fragment takes the URL, paging parameters and parse steps from the overrides here.
 * Refresh parameters reset the page index and the refresh parse replaces the whole list, while
 * later pages append to it. Adapter clicks record the row index, then praise() or comment() post
 * to the server and route the result to handleUiMessage, which bumps the counter on the event
 * captured at send time and redraws. A broadcast receiver, registered in initView and removed in
 * onDestroy, triggers a refresh when an event is added or the city changes.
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
import com.garrobex.data.enitity.EventEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.listener.ICommentListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.adapter.EventPageAdapter;
import com.garrobex.ui.base.BaseNoTitleListFragment;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.dialog.TopicCommentDialog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class EventPageFragment extends BaseNoTitleListFragment implements IAdapterClickListener{

	private static final int MSG_UI_PRAISE_FAILED=1;
	private static final int MSG_UI_PRAISE_SUCCESS=2;
	private static final int MSG_UI_COMMENT_FAILED=3;
	private static final int MSG_UI_COMMENT_SUCCESS=4;
	/**
	 * Built once in setAdapter over mDataList itself, so rows changed through clear/addAll on that
	 * list show up after the next notify.
	 */
	private EventPageAdapter mAdapter;
	/**
	 * Shared by reference with the adapter and, through getDataList, with the base class; it is
	 * created once and afterwards only cleared or appended to.
	 */
	private List<EventEnitity> mDataList;
	
	private UpdateBroadcastReceiver mReceiver;
	/**
	 * This is set on every adapter click. Praise and comment requests read the row at this index;
	 * their replies carry that event, since another click or a refresh may come before them.
	 */
	private int mOperatePos=0;//当前操作的position
	
	public static EventPageFragment newInstance()
	{
		return new EventPageFragment();
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		if(mDataList==null){
			mDataList=new ArrayList<EventEnitity>();
		}
		registerBroadcast();
	}
	
	private void registerBroadcast() {
		// initView runs again when the view is rebuilt: the receiver registered before goes first.
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
		}
		mReceiver = new UpdateBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BroadcastAction.ACTION_ADD_EVENT_SUCCESS);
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
	
	/**
     * 设置adapter
     */
    @Override
    protected void setAdapter(){
        // Only the first call builds and attaches the adapter; later calls just update the
        // empty-state overlay and notify, which is why handleUiMessage can reuse this method to
        // redraw a changed counter.
        if(mAdapter==null){
        	mAdapter=new EventPageAdapter(getActivity(), mDataList);
        	mAdapter.setIAdapterClickListener(this);
        	mListView.setAdapter(mAdapter);
        }
        // An empty list shows the placeholder text in the loading layout instead of rows.
        if(mDataList.size()==0){
        	mTlLoading.show(5, "暂无活动");
        }else{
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
		return Config.GET_ALL_EVENT;
	}

	@Override
	protected Hashtable getRequestParam() {
		// Asks for the page at the inherited mCurPageIndex.
		return  HttpParamHelper.getInstance().getCommonListRequestParm(mCurPageIndex);
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		// Resetting the index means paging after a pull-to-refresh starts again from the first
		// page, matching parseRefreshRequestListResult, which drops the old rows.
		this.mCurPageIndex=0;
		return HttpParamHelper.getInstance().getCommonListRequestParm(0);
	}

	@Override
	protected void parseRequestListResult(String data) {
		// Next-page results are appended: with 20 rows shown and 20 more parsed, the list holds
		// 40.
		mDataList.addAll(HttpParseHelper.getInstance().parseEventList(data));
	}
	
	@Override
	protected void parseRefreshRequestListResult(String data) {
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseEventList(data));
	}

	@Override
	public void adapterClick(int id, int position) {
		// The position is stored before the switch because praise() and comment() read it
		// later.
		mOperatePos=position;
		switch(id){
		// Opens the detail screen with the clicked event passed under the "event" extra.
		case R.id.ll_container://点击进入详情
			Intent it = new Intent(getActivity(),EventDetailActivity.class);
			it.putExtra("event", mDataList.get(mOperatePos));
			getActivity().startActivity(it);
			break;
		case R.id.tv_comment_num://评论
			// Commenting and praising both need a logged-in user; otherwise the login screen opens
			// and no request is sent.
			if(!AppDataCache.getInstance().isLogin()){
				startActivity(new Intent(getActivity(),LoginActivity.class));//登录跳转
				return;
			}
			TopicCommentDialog comment = new TopicCommentDialog(getActivity(),new ICommentListener(){

				@Override
				public void commentClick(int id, String content) {
					switch(id){
					case R.id.dialog_btn_sure:
						// Blank text is ignored; otherwise the loading dialog, created on first
						// use and then reused, stays up until handleUiMessage dismisses it.
						if(!StringUtil.isEmpty(content)){
							if(mLoadingDialog==null){
			        			mLoadingDialog = new LoadingDialog(getActivity());
			        		}
			        		mLoadingDialog.setMessage("评论中...");
			        		mLoadingDialog.show();
			        		// Passes a fixed parent id and an empty image URL list along with the
			        		// text.
			        		comment(content,"0","");
						}
						break;
					}
				}
				
			});
			comment.show();
			break;
		case R.id.tv_praise_num://赞
			if(!AppDataCache.getInstance().isLogin()){
				startActivity(new Intent(getActivity(),LoginActivity.class));//登录跳转
				return;
			}
			praise();
			break;
		}
	}
    /**
     * 赞
     */
    private void praise() {
    	String id = mDataList.get(mOperatePos).getId();
    	final EventEnitity enitity = mDataList.get(mOperatePos);
		// The value sent is fixed at "1", and a success adds exactly one to the local praise
		// count.
		String praise_value = "1";
		// Both outcomes become messages passed through sendUiMessage, so only handleUiMessage
		// touches the views.
		AsyncHttpTask.post(Config.EVENT_PRAISE, HttpParamHelper.getInstance().getEventPraiseRequestParm(id, praise_value), new HttpHandler<String>("",String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				if(HttpErrorHelper.isRequestError(data, error)){
					Message msg=new Message();
					msg.what=MSG_UI_PRAISE_FAILED;
					// On failure the message carries the readable error text that handleUiMessage
					// shows as a toast.
					msg.obj=HttpErrorHelper.getRequestErrorReason(getActivity(), data, error);
					sendUiMessage(msg);
				}else{
					Message msg=new Message();
					msg.what=MSG_UI_PRAISE_SUCCESS;
					msg.obj=enitity;
					sendUiMessage(msg);
				}
			}
		}, false,false,true);
    }
    
    /**
     * 评论
     */
    private void comment(String evaluation,String parent_id,String evaluation_image_urls) {
    	String promotion_id = mDataList.get(mOperatePos).getId();
    	final EventEnitity enitity = mDataList.get(mOperatePos);
		// The commenter is the cached user id; adapterClick has already checked login before this
		// can run.
		String customer_id = AppDataCache.getInstance().getUserId();
		AsyncHttpTask.post(Config.EVENT_COMMENT, HttpParamHelper.getInstance().getEventCommentRequestParm(promotion_id, customer_id, evaluation, parent_id, evaluation_image_urls), new HttpHandler<String>("",String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				if(HttpErrorHelper.isRequestError(data, error)){
					Message msg=new Message();
					msg.what=MSG_UI_COMMENT_FAILED;
					msg.obj=HttpErrorHelper.getRequestErrorReason(getActivity(), data, error);
					sendUiMessage(msg);
				}else{
					Message msg=new Message();
					msg.what=MSG_UI_COMMENT_SUCCESS;
					msg.obj=enitity;
					sendUiMessage(msg);
				}
			}
		}, false,false,true);
    }
	
    @Override
	public void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// Runs before the switch so the loading dialog closes on success and failure alike.
		if(mLoadingDialog!=null){
			mLoadingDialog.dismiss();
		}
		switch(msg.what){
		case MSG_UI_PRAISE_FAILED:
			showToast(msg.obj.toString());
			break;
		case MSG_UI_PRAISE_SUCCESS:
			showToast("赞成功");
			EventEnitity praisedEvent=(EventEnitity) msg.obj;
			// Updates the counter locally instead of reloading: a count of 7 becomes 8, then
			// setAdapter redraws the rows.
			praisedEvent.setPraise_count(praisedEvent.getPraise_count()+1);
			setAdapter();
			break;
		case MSG_UI_COMMENT_FAILED:
			showToast(msg.obj.toString());
			break;
		case MSG_UI_COMMENT_SUCCESS:
			showToast("评论成功");
			EventEnitity commentedEvent=(EventEnitity) msg.obj;
			// Same for replies: a reply count of 3 becomes 4.
			commentedEvent.setReply_count(commentedEvent.getReply_count()+1);
			setAdapter();
			break;
		}
	}
    
    @Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerBroadcast; the null check covers a fragment destroyed before initView
		// ran.
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
		}
	}
    private class UpdateBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(BroadcastAction.ACTION_ADD_EVENT_SUCCESS)) {//增加活动成功，下拉刷新一下
				// Hides the empty-list placeholder before asking the list to refresh.
				if(mDataList.size()==0){
					mTlLoading.hide();
				}
				mPullRefreshListView.setRefreshing(false);
			} else if (intent.getAction().equals(BroadcastAction.ACTION_UPDATE_CITY_SUCCESS)) {
				// A city change also turns pull-to-refresh back on through setRefreshAble(true).
				mPullRefreshListView.setRefreshing(false);
				setRefreshAble(true);
			}
		}
	}
}
