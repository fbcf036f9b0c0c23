/*
 * Shows one forum post passed in the intent under "tiezi", pages through its comments and lets a
 * logged-in user praise the post, comment on it, reply to a comment or report it. onCreate binds
 * the views, fills the header from the post and requests comment page 0. Each HTTP callback in
 * praise, comment and getComment turns its result into an MSG_UI_* message handled in
 * handleUiMessage. Paging state is shared between handleUiMessage and the scroll callback:
 * mCurPageIndex, mIsLoadFinish and mIsLoading. Load-more requests go through a background message
 * first, and handleBackgroundMessage then calls getComment.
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
import com.garrobex.data.enitity.TieziCommentEnitity;
import com.garrobex.data.enitity.TieziEnitity;
import com.garrobex.listener.ITipsLayoutListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.adapter.TieziCommentAdapter;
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
 * 帖子详情
 */
public class TieziDetailActivity extends BaseWorkerFragmentActivity implements
		AdapterView.OnItemClickListener, BorderScrollView.OnBorderListener {
	/**
	 * MSG_UI_* codes come back from HTTP callbacks to handleUiMessage. Of the MSG_BACK_* codes,
	 * only MSG_BACK_LOAD_MORE is posted as a background message; the other two are passed straight
	 * to getComment as the type that picks its reply code.
	 */
	private static final int MSG_UI_PRAISE_FAILED = 1;
	private static final int MSG_UI_PRAISE_SUCCESS = 2;
	private static final int MSG_UI_GET_COMMENT_FAILED = 3;
	private static final int MSG_UI_GET_COMMENT_SUCCESS = 4;
	private static final int MSG_UI_COMMENT_FAILED = 5;
	private static final int MSG_UI_COMMENT_SUCCESS = 6;
	private static final int MSG_UI_LOAD_MORE_FAILED = 8;
	private static final int MSG_UI_LOAD_MORE_SUCCESS = 16;
	private static final int MSG_UI_GET_COMMENT_FROM_COMMENT_SUCCESS = 18;
	private static final int MSG_BACK_GET_COMMENT_LIST = 7;
	private static final int MSG_BACK_LOAD_MORE = 9;
	private static final int MSG_BACK_GET_COMMENT_FROM_COMMENT_LIST = 17;
	private ImageView iv_back;
	private TextView tv_title;
	private ImageView iv_add;
	private BorderScrollView sv_container;

	// 发送按钮
	private ImageView btn_send_content;

	// 输入框
	private EditText et_content;

	// 留言列表
	private InnerListView lv_tiezi;

	private RoundImageView iv_user;
	private TextView tv_name;
	private TextView tv_time;
	private TextView tv_comment_num;
	private TextView tv_praise_num;
	private TextView tv_post_title;
	private TextView tv_content;
	private LinearLayout ll_pic;
	private LinearLayout ll_container;

	private LoadMoreFtView mFootview;

	private TieziCommentAdapter mAdapter;

	private List<TieziCommentEnitity> mDataList;

	/**
	 * Page number sent with every comment request. It goes up by one only after a page returns at
	 * least one comment, and it goes back to 0 after a successful comment. For example, page 0
	 * returns 10 items, the index becomes 1, and the next scroll to the bottom asks for page 1.
	 */
	private int mCurPageIndex = 0;

	/**
	 * Set once a page comes back empty, which stops onBottom from requesting more. It is cleared
	 * only when the list is reloaded after a new comment.
	 */
	private boolean mIsLoadFinish = false;
	/**
	 * Guards against a second load-more request while one is in flight. It is set before posting
	 * MSG_BACK_LOAD_MORE and cleared by either load-more reply.
	 */
	private boolean mIsLoading = false;
	private DisplayImageOptions mOptions;
	private ImageLoader mImageLoader;
	private TipsLayout mTlLoading;
	private TieziEnitity mTieziEnitity;
	/**
	 * Target of the next comment: "0" for a comment on the post itself, or a comment's id after
	 * the user taps that comment to reply.
	 */
	private String parent_id = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before initData, because initData writes into the views that initView
		// looks up.
		setContentView(R.layout.fashion_activity_tiezi_detail);
		initView();
		initData();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);

		tv_title = (TextView) findViewById(R.id.tv_title);

		iv_add = (ImageView) findViewById(R.id.iv_add);
		iv_add.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		iv_add.setVisibility(View.VISIBLE);
		iv_add.setImageResource(R.drawable.ic_report);//举报

		sv_container = (BorderScrollView) findViewById(R.id.sv_container);

		btn_send_content = (ImageView) findViewById(R.id.btn_send_content);

		et_content = (EditText) findViewById(R.id.et_content);

		lv_tiezi = (InnerListView) findViewById(R.id.lv_tiezi);
		lv_tiezi.setOnItemClickListener(this);
		btn_send_content.setOnClickListener(this);

		iv_user = (RoundImageView) findViewById(R.id.iv_user);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
		tv_praise_num = (TextView) findViewById(R.id.tv_praise_num);
		tv_post_title = (TextView) findViewById(R.id.tv_post_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
		ll_container = (LinearLayout) findViewById(R.id.ll_container);
		tv_praise_num.setOnClickListener(this);
		mTlLoading = (TipsLayout) findViewById(R.id.tl_loading);
		// On the retry button of the failure tips, the code shows loading state 1 again and
		// repeats the full comment request at the current page index.
		mTlLoading.setITipsLayoutListener(new ITipsLayoutListener() {
			@Override
			public void onTipLayoutClick(int btnId) {
				switch (btnId) {
				case R.id.layout_load_faile:
					mTlLoading.show(1);
					getComment(MSG_BACK_GET_COMMENT_LIST);
					break;

				default:
					break;
				}
			}
		});
		initLoadMore();
	}

	private void initLoadMore() {
		// The scroll view reports reaching its bottom edge to onBottom, which drives paging.
		sv_container.setOnBorderListener(this);
		mFootview = new LoadMoreFtView(this);
		mFootview.setText("");
		// Tapping the footer after a failed load-more retries at once, with the same steps as
		// onBottom but without checking mIsLoadFinish or mIsLoading.
		mFootview.setmLoadagain(new LoadMoreFtView.LoadAgain() {
			@Override
			public void loadDataAgain() {
				mIsLoading = true;
				mFootview.setVisibility(View.VISIBLE);
				mFootview.setStatus(1);
				sendEmptyBackgroundMessage(MSG_BACK_LOAD_MORE);
			}
		});
		ll_container.addView(mFootview);
	}

	private void initData() {
		tv_title.setText("帖子详情");
		if (mDataList == null) {
			mDataList = new ArrayList<TieziCommentEnitity>();
		}
		//发布监听
		et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Returning true for any send or Enter action stops the default editor handling,
				// even when the text is empty and nothing is sent.
				boolean consumed = false;
				String content = et_content.getText().toString().trim();
				// A hardware Enter comes as a key down and a key up: only the down sends.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					if (!StringUtil.isEmpty(content) && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
						if (AppDataCache.getInstance().isLogin()) {
							// The loading dialog is created once and reused for later comments;
							// comment-reply handling dismisses it.
							if (mLoadingDialog == null) {
								mLoadingDialog = new LoadingDialog(
										TieziDetailActivity.this);
							}
							mLoadingDialog.setMessage("评论中...");
							mLoadingDialog.show();
							hideSoftInput(TieziDetailActivity.this);
							// parent_id makes this either a top-level comment or a reply,
							// depending on the last comment the user tapped.
							comment(content, parent_id, "");
						} else {
							showToast("您尚未登录！");
						}
					}
					consumed = true;
				}
				return consumed;
			}
		});
		// The post must be present in the intent, since initViewData and every request read its
		// fields.
		mTieziEnitity = (TieziEnitity) getIntent().getSerializableExtra(
				"tiezi");
		initViewData();
		// Tips state 1 is shown while the first page loads; handleUiMessage hides it on success or
		// switches to state 2 on failure.
		mTlLoading.show(1);
		getComment(MSG_BACK_GET_COMMENT_LIST);
	}

	private void initViewData() {
		mImageLoader = ImageLoader.getInstance();
		mOptions = DisplayImageOptionsFactory
				.getInstance(R.drawable.ic_default_loading);
		tv_name.setText(mTieziEnitity.getLogin_name());
		tv_post_title.setText(mTieziEnitity.getPost_title());
		tv_time.setText(mTieziEnitity.getCreatetime());
		tv_comment_num.setText(mTieziEnitity.getEvaluation_total_count() + "");
		tv_praise_num.setText(mTieziEnitity.getPraise_total_count() + "");
		tv_content.setText(mTieziEnitity.getPost_content());

		Drawable commentDrawable = getResources().getDrawable(
				R.drawable.ic_comment);
		// setCompoundDrawables draws nothing unless bounds are set, so each icon is sized to a
		// 20dp square first.
		commentDrawable.setBounds(0, 0, ScreenUtil.dip2px(20),
				ScreenUtil.dip2px(20));
		tv_comment_num.setCompoundDrawables(commentDrawable, null, null, null);

		Drawable praiseDrawable = getResources().getDrawable(
				R.drawable.ic_praise);
		praiseDrawable.setBounds(0, 0, ScreenUtil.dip2px(20),
				ScreenUtil.dip2px(20));
		tv_praise_num.setCompoundDrawables(praiseDrawable, null, null, null);

		// The avatar and the post images both take their relative paths after
		// Config.IMAGE_HEAD_URL.
		mImageLoader.displayImage(Config.IMAGE_HEAD_URL
				+ mTieziEnitity.getHead_image_url(), iv_user, mOptions);

		final android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
		lp.rightMargin = ScreenUtil.dip2px(5);
		// Thumbnails are rebuilt from scratch so a repeated call does not duplicate them.
		ll_pic.removeAllViews();
		if (!StringUtil.isEmpty(mTieziEnitity.getPost_image_urls())) {
			ll_pic.setVisibility(View.VISIBLE);
			// Image paths are a comma-separated list. For example, "a.jpg,b.jpg" gives two 60dp
			// thumbnails with a 5dp gap, and tapping the second opens the pager with both paths
			// and "b.jpg" as the starting one.
			final String[] imageUrls = mTieziEnitity.getPost_image_urls().split(",");
			for (int i = 0; i < imageUrls.length; i++) {
				// A final copy of the loop index so each click listener keeps its own position.
				final int index = i;
				ImageView iv = new ImageView(this);
				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(TieziDetailActivity.this,
								ImagePagerActivity.class);
						intent.putExtra("url",
								imageUrls);
						intent.putExtra(
								"path",
								imageUrls[index]);
						startActivity(intent);
					}
				});
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				mImageLoader.displayImage(Config.IMAGE_HEAD_URL + imageUrls[i], iv,
						mOptions);
				ll_pic.addView(iv, lp);
			}
		} else {
			ll_pic.setVisibility(View.GONE);
		}
	}

	/**
	 * The adapter is built once over mDataList itself, so later clear/addAll calls on that list
	 * show up after notifyDataSetChanged. An empty list is made INVISIBLE, which keeps its layout
	 * space.
	 */
	private void setAdapter() {
		if (mAdapter == null) {
			mAdapter = new TieziCommentAdapter(this, mDataList);
			lv_tiezi.setAdapter(mAdapter);
		}
		if (mDataList.size() == 0) {
			lv_tiezi.setVisibility(View.INVISIBLE);
		} else {
			lv_tiezi.setVisibility(View.VISIBLE);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Every click other than one on ll_pic or back first needs a login. Without one
		// it opens LoginActivity and does nothing else.
		if (v.getId() != R.id.ll_pic && v.getId() != R.id.iv_back) {
			if (!AppDataCache.getInstance().isLogin()) {
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
		}
		switch (v.getId()) {
		case R.id.iv_back://返回
			super.finishAnimationActivity();
			break;
		// Opens the report screen for this post, with type 0 and the post id; it is reached only
		// after the login check above.
		case R.id.iv_add:
			Intent it = new Intent(this, ReportActivity.class);
			it.putExtra("type", 0);
			it.putExtra("id", mTieziEnitity.getId());
			startAnimationActivity(it);
			break;
		case R.id.btn_send_content://发表评论，与键盘的发送键相同
			// Sends through the editor listener with a null event, so the button follows the same
			// empty-text and login checks as the keyboard send key.
			et_content.onEditorAction(EditorInfo.IME_ACTION_SEND);
			break;
		case R.id.tv_praise_num://点赞
			praise();
			break;
		default:
			break;
		}
	}

	/**
	 * 点赞
	 */
	private void praise() {
		String id = mTieziEnitity.getId();
		// Each praise sends value "1". On success the count shown is raised by one locally, not
		// read back from the server.
		String praise_value = "1";
		AsyncHttpTask.post(Config.TIEZI_PRAISE, HttpParamHelper.getInstance()
				.getEventPraiseRequestParm(id, praise_value),
				new HttpHandler<String>("", String.class) {
					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_PRAISE_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									TieziDetailActivity.this, data, error);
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
	private void comment(String evaluation, String parent_id,
			String evaluation_image_urls) {
		// The comment is posted under the post id and the cached user id; the reply returns
		// MSG_UI_COMMENT_SUCCESS or MSG_UI_COMMENT_FAILED.
		String post_id = mTieziEnitity.getId();
		String customer_id = AppDataCache.getInstance().getUserId();
		AsyncHttpTask.post(Config.TIEZI_COMMENT,
				HttpParamHelper.getInstance().getTieziCommentRequestParm(
						post_id, customer_id, evaluation, parent_id,
						evaluation_image_urls),
				new HttpHandler<String>("", String.class) {
					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_COMMENT_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									TieziDetailActivity.this, data, error);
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
	 * type only decides which UI code the reply uses, while the request always sends the current
	 * mCurPageIndex. A type other than the three handled ones leaves msg.what at 0, which
	 * handleUiMessage ignores.
	 */
	private void getComment(final int type) {
		AsyncHttpTask.post(Config.POST_COMMENT,
				HttpParamHelper.getInstance().getTieziCommentRequestParm(
						mTieziEnitity.getId(), mCurPageIndex),
				new HttpHandler<String>("", String.class) {
					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							if (type == MSG_BACK_GET_COMMENT_LIST) {
								msg.what = MSG_UI_GET_COMMENT_FAILED;
							} else if (type == MSG_BACK_LOAD_MORE) {
								msg.what = MSG_UI_LOAD_MORE_FAILED;
							} else if (type == MSG_BACK_GET_COMMENT_FROM_COMMENT_LIST) {
								// A failed reload after commenting reuses the first-load failure
								// code, so it shows the failure tips rather than a footer error.
								msg.what = MSG_UI_GET_COMMENT_FAILED;
							}
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									TieziDetailActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							if (type == MSG_BACK_GET_COMMENT_LIST) {
								msg.what = MSG_UI_GET_COMMENT_SUCCESS;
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

	@Override
	public void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_PRAISE_FAILED:
			showToast(msg.obj.toString());
			break;
		case MSG_UI_PRAISE_SUCCESS:
			showToast("赞成功");
			mTieziEnitity.setPraise_total_count(mTieziEnitity
					.getPraise_total_count() + 1);
			tv_praise_num.setText(mTieziEnitity.getPraise_total_count() + "");
			// A broadcast tells other screens that the post data changed.
			sendBroadcast(new Intent(
					BroadcastAction.ACTION_ADD_TIEZI_SUCCESS));
			break;
		case MSG_UI_GET_COMMENT_FAILED:
			mTlLoading.show(2);
			break;
		case MSG_UI_GET_COMMENT_SUCCESS:
			mTlLoading.hide();
			// The first page replaces the list. If it is empty, paging is marked finished and the
			// code leaves through break before setAdapter, so the list view is not refreshed.
			mDataList.clear();
			mDataList.addAll(HttpParseHelper.getInstance().parseTieziCommentList(
					msg.obj.toString()));
			if (mDataList == null || mDataList.size() == 0) {
				mIsLoadFinish = true;
				break;
			} else {
				mCurPageIndex++;
			}
			setAdapter();// 列表设置Adapter
			break;
		case MSG_UI_COMMENT_FAILED:
			if(mLoadingDialog != null){
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		case MSG_UI_COMMENT_SUCCESS:
			if(mLoadingDialog != null){
				mLoadingDialog.dismiss();
			}
			showToast("评论成功");
			et_content.setText("");
			et_content.setHint("评论：");
			// After a comment or reply, the target resets to the post and paging restarts from
			// page 0, so the reload below fetches the first page again.
			parent_id = "0";
			mCurPageIndex = 0;
			mFootview.setVisibility(View.GONE);
			// This builds a new footer and appends it to ll_container. mFootview then points to
			// the new one, and the old one is removed first.
			ll_container.removeView(mFootview);
			initLoadMore();
			getComment(MSG_BACK_GET_COMMENT_FROM_COMMENT_LIST);
			break;
		case MSG_UI_LOAD_MORE_FAILED:
			// 评论列表加载更多失败
			mIsLoading = false;
			mFootview.setStatus(4);
			break;
		case MSG_UI_LOAD_MORE_SUCCESS:
			// 评论列表加载更多成功
			mIsLoading = false;
			// Footer status 3 follows a successful load and status 4 follows a failure; status 1
			// is set while loading.
			mFootview.setStatus(3);
			List<TieziCommentEnitity> tempList = HttpParseHelper.getInstance().parseTieziCommentList(
					msg.obj.toString());
			// An empty page ends paging, and nothing is appended.
			if (tempList == null || tempList.size() == 0) {
				mIsLoadFinish = true;
				break;
			} else {
				mCurPageIndex++;
			}
			mDataList.addAll(tempList);
			setAdapter();
			break;
		case MSG_UI_GET_COMMENT_FROM_COMMENT_SUCCESS:
			// Clearing the finish flag lets paging resume, since the list starts again from page 0
			// after the new comment.
			mIsLoadFinish = false;
			mDataList.clear();
			mDataList.addAll(HttpParseHelper.getInstance().parseTieziCommentList(
					msg.obj.toString()));
			if (mDataList == null || mDataList.size() == 0) {
				mIsLoadFinish = true;
				break;
			} else {
				mCurPageIndex++;
			}
			setAdapter();// 列表设置Adapter
			break;
		default:
			break;
		}
	}

	@Override
	public void onTop() {

	}

	@Override
	public void onBottom() {
		// Guards against a scroll event arriving before initLoadMore has created the footer.
		if (mFootview == null) {
			return;
		}
		if (!mIsLoadFinish && !mIsLoading) {
			mIsLoading = true;
			mFootview.setVisibility(View.VISIBLE);
			mFootview.setStatus(1);
			sendEmptyBackgroundMessage(MSG_BACK_LOAD_MORE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions include any list header views, so the header count is subtracted to index into
		// mDataList.
		TieziCommentEnitity huifuComment = mDataList.get(position
				- lv_tiezi.getHeaderViewsCount());
		// A tap on the user's own comment is refused and the reply target stays unchanged; any
		// other comment becomes the parent of the next comment.
		if (huifuComment.getCustomer_id().equals(AppDataCache.getInstance().getUserId())) {
			showToast("您不能回复自己！");
		} else {
			parent_id = huifuComment.getId();
			et_content.setHint("回复  " + huifuComment.getLogin_name() + "：");
		}
	}

	@Override
	public void handleBackgroundMessage(Message msg) {
		switch (msg.what) {
		case MSG_BACK_LOAD_MORE:
			// Runs on the worker side; the HTTP reply later comes back through handleUiMessage as
			// a load-more success or failure.
			getComment(MSG_BACK_LOAD_MORE);
			break;
		default:
			break;
		}
	}
}
