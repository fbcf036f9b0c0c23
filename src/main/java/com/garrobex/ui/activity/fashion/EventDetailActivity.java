/*
 * Shows one event passed in the intent extra "event", its paged comment list and the users who
 * joined it, and lets a logged-in user praise, comment or reply, join or report it. Every server
 * call goes through AsyncHttpTask.post, and its onFinish callback wraps the outcome in a Message
 * with a UI code. handleUiMessage then applies that message to the views and the shared state. The
 * paging state (mCurPageIndex, mIsLoadFinish, mIsLoading) is shared by three paths: the first-page
 * load, the scroll-triggered load-more that runs through the background message handler, and the
 * reload after a successful comment. Tapping a comment sets parent_id, and the next comment sent
 * uses it.
 */
package com.garrobex.ui.activity.fashion;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.DisplayImageOptionsFactory;
import com.framework.util.ScreenUtil;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.broadcast.BroadcastAction;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.EventCommentEnitity;
import com.garrobex.data.enitity.EventEnitity;
import com.garrobex.data.enitity.UserEnitity;
import com.garrobex.listener.ITipsLayoutListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.adapter.EventCommentAdapter;
import com.garrobex.widget.custom.BorderScrollView;
import com.garrobex.widget.custom.InnerListView;
import com.garrobex.widget.custom.RoundImageView;
import com.garrobex.widget.custom.TipsLayout;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.pulltorefresh.LoadMoreFtView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 描       述: 我要参加页面
 */
public class EventDetailActivity extends BaseWorkerFragmentActivity implements
		AdapterView.OnItemClickListener, BorderScrollView.OnBorderListener {

	/** 点赞失败 */
	private static final int MSG_UI_PRAISE_FAILED = 1;
	/** 点赞成功 */
	private static final int MSG_UI_PRAISE_SUCCESS = 2;
	/** 获取详情失败 */
	private static final int MSG_UI_GET_DETAIL_FAILED = 3;
	/** 获取详情成功 */
	private static final int MSG_UI_GET_DETAIL_SUCCESS = 4;
	/** 评论失败 */
	private static final int MSG_UI_COMMENT_FAILED = 5;
	/** 评论成功 */
	private static final int MSG_UI_COMMENT_SUCCESS = 6;
	/** 加入失败 */
	private static final int MSG_UI_JOIN_FAILED = 7;
	/** 加入成功 */
	private static final int MSG_UI_JOIN_SUCCESS = 8;
	/** 获取加入者失败 */
	private static final int MSG_UI_GET_USER_FAILED = 9;
	/** 获取加入者成功 */
	private static final int MSG_UI_GET_USER_SUCCESS = 16;

	/** 获取详情 */
	private static final int MSG_BACK_GET_COMMENT_LIST = 17;
	/** 加载更多 */
	private static final int MSG_BACK_LOAD_MORE = 18;
	/** 加载更多失败 */
	private static final int MSG_UI_LOAD_MORE_FAILED = 19;
	/** 加载更多成功 */
	private static final int MSG_UI_LOAD_MORE_SUCCESS = 20;
	/** 通过回复获取加载成功 */
	private static final int MSG_UI_GET_COMMENT_FROM_COMMENT_SUCCESS = 22;

	/** 通过回复获取刷新 */
	private static final int MSG_BACK_GET_COMMENT_FROM_COMMENT_LIST = 21;

	private ImageView iv_back;
	private TextView tv_title;
	private ImageView iv_add;

	private RoundImageView iv_user;
	private TextView tv_name;
	private TextView tv_time;
	private TextView tv_comment_num;
	private TextView tv_praise_num;
	private LinearLayout ll_pic;

	private BorderScrollView sv_container;
	private InnerListView lv_event;
	private EditText et_content;
	private ImageView btn_send_content;

	private LinearLayout ll_container;
	private Button btn_join;
	private TextView tv_event_people;
	private TextView tv_event_time;
	private TextView tv_event_num;
	private TextView tv_event_content;
	private TextView tv_event_subject;
	private TipsLayout mTlLoading;

	/**
	 * Backing list of the adapter itself. It is cleared and refilled in place so that
	 * notifyDataSetChanged is enough to show new pages.
	 */
	private List<EventCommentEnitity> mDataList;
	/**
	 * Joined users parsed from the server. Each success response is appended here, and initAddUser
	 * renders the list.
	 */
	private List<UserEnitity> mUserList;
	/** 平台活动数据实体 */
	private EventEnitity mEventEnitity;
	/**
	 * Created lazily on the first non-empty page by setAdapter and reused after that.
	 */
	private EventCommentAdapter mAdapter;
	/**
	 * Load-more footer at the end of ll_container. It is replaced by a new instance each time a
	 * comment succeeds.
	 */
	private LoadMoreFtView mFootview;
	/** 当前页索引 */
	private int mCurPageIndex = 0;
	/** 是否加载完毕 */
	private boolean mIsLoadFinish = false;
	/** 是否加载 */
	private boolean mIsLoading = false;
	/** 评论id */
	private String parent_id = "0";

	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before initData, because initData and initViewData write into the
		// views found there.
		setContentView(R.layout.fashion_activity_event_detail);

		initView();
		initData();

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_add = (ImageView) findViewById(R.id.iv_add);

		// Both image buttons route to this activity's onClick, where the login check is made.
		iv_add.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		// The right-hand title button is reused as a report button that opens ReportActivity.
		iv_add.setVisibility(View.VISIBLE);
		iv_add.setImageResource(R.drawable.ic_report);

		sv_container = (BorderScrollView) findViewById(R.id.sv_container);
		btn_send_content = (ImageView) findViewById(R.id.btn_send_content);
		et_content = (EditText) findViewById(R.id.et_content);
		lv_event = (InnerListView) findViewById(R.id.lv_event);
		lv_event.setOnItemClickListener(this);
		btn_send_content.setOnClickListener(this);

		iv_user = (RoundImageView) findViewById(R.id.iv_user);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
		tv_praise_num = (TextView) findViewById(R.id.tv_praise_num);
		tv_praise_num.setOnClickListener(this);
		ll_pic = (LinearLayout) findViewById(R.id.ll_pic);

		ll_container = (LinearLayout) findViewById(R.id.ll_container);
		btn_join = (Button) findViewById(R.id.btn_join);
		btn_join.setOnClickListener(this);
		tv_event_subject = (TextView) findViewById(R.id.tv_event_subject);
		tv_event_time = (TextView) findViewById(R.id.tv_event_time);
		tv_event_num = (TextView) findViewById(R.id.tv_event_num);
		tv_event_people = (TextView) findViewById(R.id.tv_event_people);
		tv_event_content = (TextView) findViewById(R.id.tv_event_content);

		mTlLoading = (TipsLayout) findViewById(R.id.tl_loading);
		// Retry hook for the failure state that show(2) displays after a failed first-page load.
		mTlLoading.setITipsLayoutListener(new ITipsLayoutListener() {

			@Override
			public void onTipLayoutClick(int btnId) {
				switch (btnId) {
				case R.id.layout_load_faile:
					mTlLoading.show(1);
					// mCurPageIndex is only incremented on a non-empty success, so a retry asks
					// for the same page again.
					getComment(MSG_BACK_GET_COMMENT_LIST);
					break;

				default:
					break;
				}

			}
		});

		// Needs ll_container, so it must come after the findViewById calls above.
		initLoadMore();

	}

	/**
	 * 初始化加载更多相关属性
	 */
	private void initLoadMore() {
		// Reaching the bottom of the scroll view triggers onBottom, which drives paging.
		sv_container.setOnBorderListener(this);
		mFootview = new LoadMoreFtView(this);
		mFootview.setText("");
		// Retry after a failed load-more, offered by the footer once status 4 is set. Unlike
		// onBottom, it does not check mIsLoadFinish or mIsLoading.
		mFootview.setmLoadagain(new LoadMoreFtView.LoadAgain() {

			@Override
			public void loadDataAgain() {
				mIsLoading = true;
				mFootview.setVisibility(View.VISIBLE);
				mFootview.setStatus(1);
				sendEmptyBackgroundMessage(MSG_BACK_LOAD_MORE);

			}
		});
		// The footer is appended after the comment list. On comment success it is removed before
		// this method runs again, so only one footer remains.
		ll_container.addView(mFootview);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		tv_title.setText("活动详情");
		// The lists are created only once, so the adapter and the handlers always work on the same
		// instances.
		if (mDataList == null) {
			mDataList = new ArrayList<EventCommentEnitity>();
		}

		if (mUserList == null) {
			mUserList = new ArrayList<UserEnitity>();
		}

		et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				String content = et_content.getText().toString().trim();
				// Either the IME send action or the Enter key submits. The event is consumed even
				// when the trimmed text is empty, and then nothing is sent. When logged out, only
				// a toast is shown, with no redirect to login.
				// A hardware Enter comes as a key down and a key up: both are consumed, only the down sends.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

					if (!StringUtil.isEmpty(content) && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
						if (AppDataCache.getInstance().isLogin()) {
							if (mLoadingDialog == null) {
								mLoadingDialog = new LoadingDialog(
										EventDetailActivity.this);
							}
							mLoadingDialog.setMessage("评论中...");
							mLoadingDialog.show();
							hideSoftInput(EventDetailActivity.this);
							// parent_id is "0" for a top-level comment, or the id of the comment
							// chosen in onItemClick for a reply. No image URLs are sent.
							comment(content, parent_id, "");

						} else {
							showToast("您尚未登录！");
						}
					}
					return true;
				}

				return false;
			}
		});

		// The extra is dereferenced right away by initViewData and by every request, so the screen
		// cannot start without it.
		mEventEnitity = (EventEnitity) getIntent().getSerializableExtra(
				"event");

		initViewData();

		// The first comment page and the joined users are requested at the same time. Their
		// results come back as separate UI messages, in any order.
		mTlLoading.show(1);
		getComment(MSG_BACK_GET_COMMENT_LIST);
		getAddUser();

	}

	/**
	 * 初始化视图数据
	 */
	private void initViewData() {

		mImageLoader = ImageLoader.getInstance();
		mOptions = DisplayImageOptionsFactory
				.getInstance(R.drawable.ic_default_loading);

		tv_name.setText(mEventEnitity.getLogin_name());
		tv_time.setText(mEventEnitity.getCreatetime());
		// Counts are numbers turned into text by concatenating them with an empty string.
		tv_comment_num.setText(mEventEnitity.getReply_count() + "");
		tv_praise_num.setText(mEventEnitity.getPraise_count() + "");
		tv_event_content.setText(mEventEnitity.getPromotion_content());
		tv_event_subject.setText(mEventEnitity.getPromotion_title());
		tv_event_time.setText("时间："
				+ mEventEnitity.getPromotion_starttime() + "-"
				+ mEventEnitity.getPromotion_endtime());
		// Shows current and maximum participants, for example "人数：3/10".
		tv_event_num.setText("人数："
				+ mEventEnitity.getPromotion_currentcount() + "/"
				+ mEventEnitity.getPromotion_maxcount());

		Drawable comment = getResources()
				.getDrawable(R.drawable.ic_comment);
		// setCompoundDrawables draws with the drawable's existing bounds, so they are set to 20dp
		// squares first; without bounds the icon would not appear.
		comment.setBounds(0, 0, ScreenUtil.dip2px(20),
				ScreenUtil.dip2px(20));
		tv_comment_num.setCompoundDrawables(comment, null, null, null);

		Drawable praise = getResources().getDrawable(R.drawable.ic_praise);
		praise.setBounds(0, 0, ScreenUtil.dip2px(20),
				ScreenUtil.dip2px(20));
		tv_praise_num.setCompoundDrawables(praise, null, null, null);

		// The avatar path from the entity is relative and is prefixed with Config.IMAGE_HEAD_URL.
		mImageLoader.displayImage(Config.IMAGE_HEAD_URL + mEventEnitity.getHead_image_url(), iv_user, mOptions);
		// One layout params object is shared by all thumbnails: each is 60dp square, with a 5dp
		// gap to its right.
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(60),
				ScreenUtil.dip2px(60));
		lp.rightMargin = ScreenUtil.dip2px(5);

		// Clearing first keeps a second call from duplicating the thumbnails.
		ll_pic.removeAllViews();
		if (!StringUtil.isEmpty(mEventEnitity.getPromotion_image_urls())) {
			ll_pic.setVisibility(View.VISIBLE);
			// The field holds comma-separated image paths, for example "a.jpg,b.jpg" gives two
			// thumbnails. String.split drops trailing empty entries.
			final String[] imageUrls = mEventEnitity.getPromotion_image_urls().split(",");
			for (int i = 0; i < imageUrls.length; i++) {
				// A final copy of the loop index, so that each click listener opens its own image.
				final int index = i;
				ImageView iv = new ImageView(EventDetailActivity.this);
				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(EventDetailActivity.this,
								ImagePagerActivity.class);
						intent.putExtra("url", imageUrls);
						// Every thumbnail passes the full URL array and its own URL as path.
						intent.putExtra("path", imageUrls[index]);
						startActivity(intent);
					}
				});
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// Thumbnails load from the prefixed URL, while ImagePagerActivity receives the
				// raw, unprefixed paths.
				mImageLoader.displayImage(Config.IMAGE_HEAD_URL + imageUrls[i], iv,
						mOptions);
				ll_pic.addView(iv, lp);

			}
		} else {
			ll_pic.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化加入用户
	 */
	private void initAddUser() {
		// With no users, tv_event_people keeps whatever text it already had.
		if (mUserList == null || mUserList.size() == 0) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		// Names are joined with "、" and wrapped in parentheses, for example users A and B give
		// "(A、B)".
		for (int i = 0; i < mUserList.size(); i++) {
			if (i == 0) {
				sb.append(mUserList.get(i).getReal_name());
			} else {
				sb.append("、" + mUserList.get(i).getReal_name());
			}
		}

		tv_event_people.setText("(" + sb.toString() + ")");

	}

	/**
	 * 设置适配器
	 */
	private void setAdapter() {
		// The adapter wraps mDataList itself, so later changes to that list only need a notify.
		if (mAdapter == null) {
			mAdapter = new EventCommentAdapter(EventDetailActivity.this,
					mDataList);
			lv_event.setAdapter(mAdapter);
		}

		// An empty list hides the view but keeps its layout space.
		if (mDataList.size() == 0) {
			lv_event.setVisibility(View.INVISIBLE);
		} else {
			lv_event.setVisibility(View.VISIBLE);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Every click except on ll_pic and back first requires login. Without it, LoginActivity is opened
		// and the click is dropped.
		if (v.getId() != R.id.ll_pic && v.getId() != R.id.iv_back) {
			if (!AppDataCache.getInstance().isLogin()) {
				startActivity(new Intent(EventDetailActivity.this,
						LoginActivity.class));
				return;
			}
		}

		switch (v.getId()) {
		case R.id.iv_back:
			finishAnimationActivity();
			break;

		// Report type 1 together with this event's id.
		case R.id.iv_add:
			Intent it = new Intent(EventDetailActivity.this,
					ReportActivity.class);
			it.putExtra("type", 1);
			it.putExtra("id", mEventEnitity.getId());
			startAnimationActivity(it);
			break;

		case R.id.btn_send_content:
			// 发送按钮与键盘的发送键一样发表输入的评论
			et_content.onEditorAction(EditorInfo.IME_ACTION_SEND);

			break;

		// Each tap sends one praise request, and the count is raised only when it succeeds.
		case R.id.tv_praise_num:
			praise();
			break;

		// The dialog opened here is dismissed by either JOIN_FAILED or JOIN_SUCCESS in
		// handleUiMessage.
		case R.id.btn_join:
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(EventDetailActivity.this);
			}
			mLoadingDialog.setMessage("加入中...");
			mLoadingDialog.show();
			join();

		default:
			break;
		}

	}

	/**
	 * 加入
	 */
	private void join() {
		// Sends the event id and the current user id. A failure carries a readable reason in
		// msg.obj; a success carries the raw response, which the handler does not read.
		AsyncHttpTask.post(Config.JOIN_EVENT, HttpParamHelper.getInstance()
				.getEventJoinRequestParm(mEventEnitity.getId(),
						AppDataCache.getInstance().getUserId()),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_JOIN_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									EventDetailActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_JOIN_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);
	}

	/**
	 * 点赞
	 */
	private void praise() {
		// Reports the outcome as PRAISE_FAILED with a reason or PRAISE_SUCCESS. The second request
		// argument is the fixed string "1".
		AsyncHttpTask.post(Config.EVENT_PRAISE, HttpParamHelper.getInstance()
				.getEventPraiseRequestParm(mEventEnitity.getId(), "1"),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_PRAISE_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									EventDetailActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_PRAISE_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);

	}

	/**
	 * 评论
	 */
	private void comment(String evaluation, String parent_id, String evaluation_image_urls) {
		// The ids are read when the call is made, so the comment goes to the user who is logged in
		// at that moment.
		final String promotion_id = mEventEnitity.getId();
		final String customer_id = AppDataCache.getInstance().getUserId();
		AsyncHttpTask.post(Config.EVENT_COMMENT, HttpParamHelper.getInstance()
				.getEventCommentRequestParm(promotion_id, customer_id,
						evaluation, parent_id, evaluation_image_urls),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_COMMENT_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									EventDetailActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_COMMENT_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);
	}

	/**
	 * 获取评论列表
	 */
	private void getComment(final int type) {
		// Requests the page in mCurPageIndex as it stands when called. type picks the result
		// codes: GET_COMMENT_LIST maps to DETAIL, LOAD_MORE to LOAD_MORE, and
		// GET_COMMENT_FROM_COMMENT_LIST to COMMENT_FROM_COMMENT on success but DETAIL on failure.
		AsyncHttpTask.post(Config.EVENT_DETAIL, HttpParamHelper.getInstance()
				.getEventDetailRequestParm(mEventEnitity.getId(), mCurPageIndex), new HttpHandler<String>("", String.class) {

			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					// For any other type, msg.what stays 0 and handleUiMessage ignores the
					// message.
					if (type == MSG_BACK_GET_COMMENT_LIST) {
						msg.what = MSG_UI_GET_DETAIL_FAILED;
					} else if (type == MSG_BACK_LOAD_MORE) {
						msg.what = MSG_UI_LOAD_MORE_FAILED;
					} else if (type == MSG_BACK_GET_COMMENT_FROM_COMMENT_LIST) {
						msg.what = MSG_UI_GET_DETAIL_FAILED;
					}

					msg.obj = HttpErrorHelper.getRequestErrorReason(
							EventDetailActivity.this, data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					if (type == MSG_BACK_GET_COMMENT_LIST) {
						msg.what = MSG_UI_GET_DETAIL_SUCCESS;
					} else if (type == MSG_BACK_LOAD_MORE) {
						msg.what = MSG_UI_LOAD_MORE_SUCCESS;
					} else if (type == MSG_BACK_GET_COMMENT_FROM_COMMENT_LIST) {
						msg.what = MSG_UI_GET_COMMENT_FROM_COMMENT_SUCCESS;
					}

					msg.obj = data;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}

	/**
	 * 获取加入用户
	 */
	private void getAddUser() {
		// Uses the id-only overload of the detail parameters, with no page index.
		AsyncHttpTask.post(Config.GET_EVENT_USER, HttpParamHelper.getInstance()
				.getEventDetailRequestParm(mEventEnitity.getId()), new HttpHandler<String>("", String.class) {

			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_GET_USER_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(
							EventDetailActivity.this, data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UI_GET_USER_SUCCESS;
					msg.obj = data;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}

	@Override
	protected void handleUiMessage(Message msg) {
		// Runs for messages posted by sendUiMessage from the network callbacks, and is the only
		// place that changes views after a request.
		switch (msg.what) {
		case MSG_UI_PRAISE_FAILED:
			showToast(msg.obj.toString());
			break;

		case MSG_UI_PRAISE_SUCCESS:
			showToast("赞成功");
			// The count is raised locally by one (5 becomes 6) instead of being fetched again from
			// the server.
			mEventEnitity.setPraise_count(mEventEnitity.getPraise_count() + 1);
			tv_praise_num.setText(mEventEnitity.getPraise_count() + "");
			
			// Broadcasts ACTION_ADD_EVENT_SUCCESS so that receivers registered elsewhere can
			// refresh their copies.
			sendBroadcast(new Intent(BroadcastAction.ACTION_ADD_EVENT_SUCCESS));
			break;

		case MSG_UI_GET_DETAIL_FAILED:
			mTlLoading.show(2);
			break;

		case MSG_UI_GET_DETAIL_SUCCESS:
			mTlLoading.hide();
			// Replaces the list with the first page. A non-empty page advances the index, so index
			// 0 becomes 1 and the next load-more asks for page 1.
			mDataList.clear();
			mDataList.addAll(HttpParseHelper.getInstance().parseEventCommentList(msg.obj.toString()));
			if (mDataList == null || mDataList.size() == 0) {
				// An empty first page marks paging finished, so onBottom stops requesting, and the
				// adapter is not created.
				mIsLoadFinish = true;
			} else {
				mCurPageIndex++;
				setAdapter();
			}
			break;

		case MSG_UI_COMMENT_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;

		case MSG_UI_COMMENT_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			
			et_content.setText("");
			
			showToast("评论成功");
			et_content.setText("");
			et_content.setHint("评论：");
			// A successful send ends reply mode and restarts paging at page 0, with a new footer,
			// through the FROM_COMMENT path.
			parent_id = "0";
			mCurPageIndex = 0;
			mFootview.setVisibility(View.GONE);
			// The old footer is removed before initLoadMore adds a new one and registers the
			// border listener again.
			ll_container.removeView(mFootview);
			initLoadMore();
			getComment(MSG_BACK_GET_COMMENT_FROM_COMMENT_LIST);
			break;

		case MSG_UI_JOIN_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;

		case MSG_UI_JOIN_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast("加入成功");
			// Hiding the button keeps the user from joining a second time on this screen.
			btn_join.setVisibility(View.GONE);
			break;

		// A failed user load is ignored, and the people line keeps its earlier text.
		case MSG_UI_GET_USER_FAILED:

			break;

		case MSG_UI_GET_USER_SUCCESS:
			// Users are appended, not replaced, before the line is rebuilt.
			mUserList.addAll(HttpParseHelper.getInstance().parseAddUserList(
					msg.obj.toString()));
			initAddUser();
			break;

		case MSG_UI_LOAD_MORE_FAILED:
			// Clearing mIsLoading lets onBottom or the footer retry. Status 4 marks the footer as
			// failed.
			mIsLoading = false;
			mFootview.setStatus(4);
			break;

		case MSG_UI_LOAD_MORE_SUCCESS:
			mIsLoading = false;
			mFootview.setStatus(3);
			List<EventCommentEnitity> tempList = HttpParseHelper.getInstance()
					.parseEventCommentList(msg.obj.toString());
			// An empty page ends paging. Otherwise the page is appended and the index advances by
			// one.
			if (tempList == null || tempList.size() == 0) {
				mIsLoadFinish = true;
			} else {
				mCurPageIndex++;
				mDataList.addAll(tempList);
				setAdapter();
			}
			break;

		case MSG_UI_GET_COMMENT_FROM_COMMENT_SUCCESS:
			// The list starts again from page 0, so the end-of-data flag set by an earlier empty
			// page is cleared.
			mIsLoadFinish = false;
			mDataList.clear();
			mDataList.addAll(HttpParseHelper.getInstance().parseEventCommentList(msg.obj.toString()));
			if (mDataList == null || mDataList.size() == 0) {
				mIsLoadFinish = true;
			} else {
				mCurPageIndex++;
				setAdapter();
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onBottom() {
		// The guard stops overlapping requests and stops further requests once an empty page has
		// been received.
		if (mFootview != null && !mIsLoadFinish && !mIsLoading) {
			mIsLoading = true;
			mFootview.setVisibility(View.VISIBLE);
			mFootview.setStatus(1);
			// The request is sent through the background handler, which calls getComment with the
			// LOAD_MORE type.
			sendEmptyBackgroundMessage(MSG_BACK_LOAD_MORE);
		}

	}

	@Override
	public void onTop() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions include header views, so the header count is subtracted to get the index
		// in mDataList.
		EventCommentEnitity huifuComment = mDataList.get(position
				- lv_event.getHeaderViewsCount());
		// Replies to your own comments are refused, and the reply target stays unchanged.
		if (huifuComment.getCustomer_id().equals(
				AppDataCache.getInstance().getUserId())) {
			showToast("您不能回复自己！");
			return;
		}
		// The reply target lasts until a comment is sent successfully, which resets it to "0".
		parent_id = huifuComment.getId();
		et_content.setHint("回复  " + huifuComment.getLogin_name() + "：");
	}

	@Override
	public void handleBackgroundMessage(Message msg) {
		// Only load-more is handled here. The response comes back through the HttpHandler as a UI
		// message.
		switch (msg.what) {
		case MSG_BACK_LOAD_MORE:
			getComment(MSG_BACK_LOAD_MORE);
			break;

		default:
			break;
		}

	}

}
