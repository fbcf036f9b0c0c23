/*
 * Collects a written review, a one-to-five star rating and up to three picked, cropped pictures
 * for one order, then posts them to the order comment endpoint. The order and work ids come in as
 * intent extras. The add-picture button opens the gallery with request code 100 and asks it to
 * write the crop into mSdcardTempFile. onActivityResult decodes that file and records it in both
 * mImageIds and mImageMap, then rebuilds the thumbnail strip. Submitting checks the text, shows a
 * loading dialog and sends the request. The HTTP callback passes the outcome to handleUiMessage as
 * a Message, which dismisses the dialog and, on success, broadcasts the comment-success action and
 * closes the screen.
 */
package com.garrobex.ui.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.PhotoUtil;
import com.framework.util.SDCardUtil;
import com.framework.util.ScreenUtil;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.app.SdcardConfig;
import com.garrobex.broadcast.BroadcastAction;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 任务评论
 *
 */
public class OrderCommentActivity extends BaseWorkerFragmentActivity {
	/**
	 * 分发消息-举报失败
	 */
	private final static int MSG_UI_COMMENT_FAILED = 1;
	/**
	 * 分发消息-举报成功
	 */
	private final static int MSG_UI_COMMENT_SUCCESS = 2;
	/**
	 * 分发消息-取消失败
	 */
	private final static int MSG_UI_CANCEL_FAILED = 3;
	/**
	 * 分发消息-取消成功
	 */
	private final static int MSG_UI_CANCEL_SUCCESS = 4;

	/**
	 * 返回按钮
	 */
	private ImageView iv_back;

	/**
	 * 标题
	 */
	private TextView tv_title;

	/**
	 * 评论内容输入框
	 */
	private EditText et_content;

	/**
	 * 添加图片按钮
	 */
	private Button btn_add_pic;

	/**
	 * 提交按钮
	 */
	private Button btn_submit;

	/**
	 * 评级
	 */
	private ImageView iv_star1, iv_star2, iv_star3, iv_star4, iv_star5;

	/**
	 * Thumbnail strip holding one inflated row per entry in mImageIds; initPicView rebuilds it.
	 */
	private LinearLayout ll_pic;

	/**
	 * 布局加载器
	 */
	private LayoutInflater mLayoutInflater;

	/**
	 * 图片Id
	 */
	private ArrayList<String> mImageIds;

	/**
	 * 图片Id-Bitmap
	 */
	private HashMap<String, Bitmap> mImageMap;

	/**
	 * 选择的图片
	 */
	private File mSdcardTempFile;

	/**
	 * 评级星级
	 */
	private int mStarLevel = 3;

	/**
	 * 任务id
	 */
	private String mOrderId = "";

	/**
	 * 工作成果id
	 */
	private String mWorkId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a first launch the bundle is null, so mSdcardTempFile stays null until the
		// add-picture button assigns it.
		if (savedInstanceState != null) {
			mSdcardTempFile = (File) savedInstanceState.getSerializable("mSdcardTempFile");
		}
		setContentView(R.layout.order_activity_comment);

		// initView has to run first, because initData writes into tv_title.
		initView();
		initData();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 选图时界面被重建，返回后仍要读这个文件
		outState.putSerializable("mSdcardTempFile", mSdcardTempFile);
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);

		iv_back.setOnClickListener(this);

		ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
		et_content = (EditText) findViewById(R.id.et_content);
		btn_add_pic = (Button) findViewById(R.id.btn_add_pic);

		btn_submit = (Button) findViewById(R.id.btn_submit);

		iv_star1 = (ImageView) findViewById(R.id.iv_star1);
		iv_star2 = (ImageView) findViewById(R.id.iv_star2);
		iv_star3 = (ImageView) findViewById(R.id.iv_star3);
		iv_star4 = (ImageView) findViewById(R.id.iv_star4);
		iv_star5 = (ImageView) findViewById(R.id.iv_star5);

		iv_star1.setOnClickListener(this);
		iv_star2.setOnClickListener(this);
		iv_star3.setOnClickListener(this);
		iv_star4.setOnClickListener(this);
		iv_star5.setOnClickListener(this);

		btn_add_pic.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	private void initData() {
		tv_title.setText("填写评论");

		// getStringExtra returns null when an extra is absent, replacing the "" defaults; both ids
		// go into the request parameters unchanged.
		mOrderId = getIntent().getStringExtra("orderId");
		mWorkId = getIntent().getStringExtra("workId");

		mLayoutInflater = LayoutInflater.from(this);
		// Only mSdcardTempFile is kept in the instance state, so a recreated screen starts with
		// empty picture collections.
		if (mImageIds == null) {
			mImageIds = new ArrayList<String>();
		}
		if (mImageMap == null) {
			// The initial capacity matches the three-picture limit.
			mImageMap = new HashMap<String, Bitmap>(3);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.btn_submit:
			if (checkInput()) {
				// The dialog is created on the first submit and reused on later ones.
				if (mLoadingDialog == null) {
					mLoadingDialog = new LoadingDialog(this);
				}
				mLoadingDialog.setMessage("评论中...");
				mLoadingDialog.show();
				comment();
			}
			break;
		case R.id.btn_add_pic:
			if (!SDCardUtil.hasSDCard()) {
				showToast("手机没有sd卡，请您先检查一下");
			} else {
				// The three-image cap is checked only here, before the picker opens.
				// onActivityResult adds each picture that comes back without checking again.
				if (mImageIds.size() >= 3) {
					showToast("最多添加三张图片");
				} else {
					// The file name comes from the thread's CPU time in milliseconds: a reading of
					// 12345 gives PHOTO_FOLDER + "12345.jpg".
					mSdcardTempFile = new File(SdcardConfig.PHOTO_FOLDER
							+ SystemClock.currentThreadTimeMillis() + ".jpg");
					Intent intent = new Intent("android.intent.action.PICK");
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*"); // "image/*"指定了所有类型的图片
					// The extras ask the picker to write a square crop, scaled to 300 by 300, into
					// the temp file.
					intent.putExtra("output",
							Uri.fromFile(mSdcardTempFile));
					intent.putExtra("crop", "true");
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 300);
					intent.putExtra("outputY", 300);
					// Request code 100 is the only one onActivityResult handles.
					startAnimationActivityForResult(intent, 100);
				}
			}
			break;
		case R.id.iv_star1:
			selectStar(1);
			break;
		case R.id.iv_star2:
			selectStar(2);
			break;
		case R.id.iv_star3:
			selectStar(3);
			break;
		case R.id.iv_star4:
			selectStar(4);
			break;
		case R.id.iv_star5:
			selectStar(5);
			break;
		}
	}

	/**
	 * 选择星标
	 * 
	 * @param level
	 *            1 - 5 颗星
	 */
	private void selectStar(int level) {
		// Stars 1 through level get the dark drawable and the rest get the light one, so level 4
		// makes stars 1–4 dark and star 5 light. Any other value is stored but leaves the icons
		// unchanged.
		mStarLevel = level;
		switch (mStarLevel) {
		case 1:
			iv_star1.setImageResource(R.drawable.ic_star_dark);
			iv_star2.setImageResource(R.drawable.ic_star_light);
			iv_star3.setImageResource(R.drawable.ic_star_light);
			iv_star4.setImageResource(R.drawable.ic_star_light);
			iv_star5.setImageResource(R.drawable.ic_star_light);
			break;
		case 2:
			iv_star1.setImageResource(R.drawable.ic_star_dark);
			iv_star2.setImageResource(R.drawable.ic_star_dark);
			iv_star3.setImageResource(R.drawable.ic_star_light);
			iv_star4.setImageResource(R.drawable.ic_star_light);
			iv_star5.setImageResource(R.drawable.ic_star_light);
			break;
		case 3:
			iv_star1.setImageResource(R.drawable.ic_star_dark);
			iv_star2.setImageResource(R.drawable.ic_star_dark);
			iv_star3.setImageResource(R.drawable.ic_star_dark);
			iv_star4.setImageResource(R.drawable.ic_star_light);
			iv_star5.setImageResource(R.drawable.ic_star_light);
			break;
		case 4:
			iv_star1.setImageResource(R.drawable.ic_star_dark);
			iv_star2.setImageResource(R.drawable.ic_star_dark);
			iv_star3.setImageResource(R.drawable.ic_star_dark);
			iv_star4.setImageResource(R.drawable.ic_star_dark);
			iv_star5.setImageResource(R.drawable.ic_star_light);
			break;
		case 5:
			iv_star1.setImageResource(R.drawable.ic_star_dark);
			iv_star2.setImageResource(R.drawable.ic_star_dark);
			iv_star3.setImageResource(R.drawable.ic_star_dark);
			iv_star4.setImageResource(R.drawable.ic_star_dark);
			iv_star5.setImageResource(R.drawable.ic_star_dark);
			break;
		}
	}

	/**
	 * 检查用户输入评论内容
	 * 
	 * @return
	 */
	private boolean checkInput() {
		boolean result = true;
		String content = et_content.getText().toString();
		// Submitting is blocked only when StringUtil.isEmpty reports the text empty; the method
		// returns false and shows a toast.
		if (StringUtil.isEmpty(content)) {
			result = false;
			showToast("请先填写评论内容");
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker adds nothing; mSdcardTempFile keeps the unused path until the next
		// pick replaces it.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 100:
			// 图库没写裁剪文件时从返回的 Uri 取图，取不到就不添加
			Bitmap bmp = PhotoUtil.decodePicked(this, mSdcardTempFile, data, null);
			if (bmp == null) {
				break;
			}
			// The absolute path serves as the picture's id. It goes into both collections
			// together, because initPicView and comment look up each id's bitmap in mImageMap.
			mImageIds.add(mSdcardTempFile.getAbsolutePath());
			mImageMap.put(mSdcardTempFile.getAbsolutePath(), bmp);
			initPicView();
			break;
		}
	}

	private void initPicView() {
		// The strip is cleared and re-inflated so each row's index matches the current list order
		// after an add or a delete.
		ll_pic.removeAllViews();
		for (int i = 0; i < mImageIds.size(); i++) {
			View view = mLayoutInflater.inflate(R.layout.layout_report_image,
					null);
			ImageView ivPic = (ImageView) view.findViewById(R.id.iv_image);
			ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			// The delete icon's view id is set to its list index, so the second thumbnail's icon
			// gets id 1, which the listener reads back as the position.
			iv_delete.setId(i);
			iv_delete.setOnClickListener(new DeleteImageClickListener());

			ivPic.setImageBitmap(mImageMap.get(mImageIds.get(i)));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
			lp.rightMargin = ScreenUtil.dip2px(10);
			ll_pic.addView(view, lp);
		}
	}

	/**
	 * 删除图片
	 */
	public class DeleteImageClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int position = v.getId();
			// The id is read before the list entry is removed, so the map entry can still be
			// found. position is an int, so ArrayList.remove removes by index. The rebuild then
			// renumbers the later icons down by one.
			String imageId = mImageIds.get(position);
			mImageMap.remove(imageId);
			mImageIds.remove(position);
			initPicView();
		}

	}

	/**
	 * 进行评论
	 */
	private void comment() {
		final String evaluation = et_content.getText().toString();
		String base64ImageArray = "";
		// Joins the Base64 bitmaps in mImageIds order with commas and no trailing comma, so two
		// pictures give "A,B" and none gives "".
		if (mImageIds.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < mImageIds.size(); i++) {
				Bitmap bitmap = mImageMap.get(mImageIds.get(i));
				if (i == mImageIds.size() - 1) {
					sb.append(PhotoUtil.bitmapToBase64(bitmap));
				} else {
					sb.append(PhotoUtil.bitmapToBase64(bitmap) + ",");
				}
			}
			base64ImageArray = sb.toString();
		}

		// Sends work id, order id, text, star level and the joined image string.
		AsyncHttpTask.post(Config.ORDER_COMMENT,
				HttpParamHelper.getInstance().getReportCommentRequestParm(
						mWorkId, mOrderId, evaluation, mStarLevel,
						base64ImageArray), new HttpHandler<String>("", String.class) {
					@Override
					public void onFinish(String data, HttpError error) {
						// The callback touches no views. It posts a Message through sendUiMessage,
						// and handleUiMessage acts on it.
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_COMMENT_FAILED;
							// The error reason string travels as msg.obj and is shown as a toast.
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									OrderCommentActivity.this, data, error);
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

	@Override
	protected void handleUiMessage(Message msg) {
		// Each branch dismisses the loading dialog only if one has been created.
		switch (msg.what) {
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
			showToast("评论成功");
			// List screens registered for this action, such as OrderCommentFragment, react to it.
			sendBroadcast(new Intent(BroadcastAction.ACTION_COMMENT_REPORT_SUCCESS));
			finishAnimationActivity();
			break;
		// The cancel messages are handled like the comment ones: a failure shows its reason, and a
		// success only dismisses the dialog.
		case MSG_UI_CANCEL_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		case MSG_UI_CANCEL_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			break;
		}
	}

}
