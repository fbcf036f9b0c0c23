/*
 * Lets a logged-in user write a post with a title, content and up to three square-cropped
 * pictures, then sends it to the server. Adding a picture opens the gallery picker with crop
 * extras that write into a temporary file. The result is decoded into a bitmap and stored in a
 * list and a map, both keyed by that file's path, and the thumbnail row is rebuilt from them.
 * Sending checks the input, shows a loading dialog, and posts the pictures as comma-joined Base64.
 * The network callback turns the outcome into a UI message that closes the dialog and, on success,
 * broadcasts and finishes the screen.
 */
package com.garrobex.ui.activity.fashion;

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
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/***
 * 发布帖子
 */
public class AddTieziActivity extends BaseWorkerFragmentActivity {
	private ImageView iv_back;

	private TextView tv_title;

	/**
	 * 发表
	 */
	private Button btn_send;

	/**
	 * 内容
	 */
	private EditText et_content;

	/**
	 * 标题
	 */
	private EditText et_title;

	/**
	 * 图片
	 */
	private LinearLayout ll_pic;

	private ImageView iv_add_pic;

	private LayoutInflater mLayoutInflater;

	private static final int MSG_UI_ADD_TIEZI_FAILED = 1;
	private static final int MSG_UI_ADD_TIEZI_SUCCESS = 2;

	/**
	 * Set just before the picker starts and read when it returns, so it is saved in the instance
	 * state in case the screen is recreated in between.
	 */
	private File mSdcardTempFile;

	/**
	 * Path of each picked picture, in the order it was added. That order drives both the thumbnail
	 * order and the upload order. Each entry is also the key of its bitmap in mImageMap.
	 */
	private ArrayList<String> mImageIds;
	private HashMap<String, Bitmap> mImageMap;

	private static final int REQUEST_CODE_PIC = 1005;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mSdcardTempFile = (File) savedInstanceState.getSerializable("mSdcardTempFile");
		}
		setContentView(R.layout.fashion_activity_add_tiezi);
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

		btn_send = (Button) findViewById(R.id.btn_send);
		btn_send.setOnClickListener(this);
		btn_send.setVisibility(View.VISIBLE);
		btn_send.setText("发布");
		et_content = (EditText) findViewById(R.id.et_content);
		et_title = (EditText) findViewById(R.id.et_title);
		ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
		iv_add_pic = (ImageView) findViewById(R.id.iv_add_pic);
		iv_add_pic.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	private void initData() {
		tv_title.setText("发布帖子");

		mLayoutInflater = LayoutInflater.from(this);

		// The pictures are not saved in the instance state, so a recreated screen always starts
		// with an empty list and map here.
		if (mImageIds == null) {
			mImageIds = new ArrayList<String>();
		}
		if (mImageMap == null) {
			mImageMap = new HashMap<String, Bitmap>(3);
		}
	}

	/**
	 * The title is checked first, so only one toast shows. The method returns true only when both
	 * fields are non-empty.
	 */
	private boolean checkInput() {
		boolean sumbit = false;
		String title = et_title.getText().toString();
		String content = et_content.getText().toString();
		if (StringUtil.isEmpty(title)) {
			showToast("请先填写标题");
		} else if (StringUtil.isEmpty(content)) {
			showToast("请先填写内容");
		} else {
			sumbit = true;
		}

		return sumbit;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.iv_add_pic: {
			if (!SDCardUtil.hasSDCard()) {
				showToast("手机没有sd卡，请您先检查一下");
				return;
			}
			// Caps the post at three pictures, matching the map's initial capacity.
			if (mImageIds.size() >= 3) {
				showToast("最多只能添加三张图片");
				return;
			}
			// The file name is the current thread's running time in milliseconds plus ".jpg".
			mSdcardTempFile = new File(SdcardConfig.PHOTO_FOLDER + SystemClock.currentThreadTimeMillis() + ".jpg");
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mSdcardTempFile));
			// The crop extras ask the picker for a 1:1 crop scaled to 300dp by 300dp, written to
			// the Uri passed as EXTRA_OUTPUT.
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", ScreenUtil.dip2px(300));
			intent.putExtra("outputY", ScreenUtil.dip2px(300));
			super.startAnimationActivityForResult(intent, REQUEST_CODE_PIC);
		}
			break;
		case R.id.btn_send:
			// A user who is not logged in is sent to the login screen, and the typed post stays in
			// place.
			if (AppDataCache.getInstance().isLogin()) {
				if (checkInput()) {
					if (mLoadingDialog == null) {
						mLoadingDialog = new LoadingDialog(this);
					}
					mLoadingDialog.setMessage("帖子发表中...");
					mLoadingDialog.show();
					submit();
				}
			} else {
				Intent intent = new Intent(AddTieziActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the list and map untouched.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_PIC) {
				// The list entry and the map key come from the temporary path; the picture from
				// that file, or from the returned Uri when the picker wrote none.
				Bitmap bmp = PhotoUtil.decodePicked(this, mSdcardTempFile, data, null);
				// If no bitmap can be decoded, nothing is added, so the list and map stay in step.
				if (bmp == null) {
					return;
				}
				mImageIds.add(mSdcardTempFile.getAbsolutePath());
				mImageMap.put(mSdcardTempFile.getAbsolutePath(), bmp);
				initPicView();
			}
		}
	}

	private void initPicView() {
		// The row is rebuilt from scratch, so each delete button's id always equals its picture's
		// current index.
		ll_pic.removeAllViews();
		for (int i = 0; i < mImageIds.size(); i++) {
			View view = mLayoutInflater.inflate(R.layout.layout_report_image, null);
			ImageView ivPic = (ImageView) view.findViewById(R.id.iv_image);
			ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			// The view id carries the position to DeleteImageClickListener. With three pictures,
			// the second picture's delete button gets id 1.
			iv_delete.setId(i);
			iv_delete.setOnClickListener(new DeleteImageClickListener());
			ivPic.setImageBitmap(mImageMap.get(mImageIds.get(i)));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
			lp.rightMargin = ScreenUtil.dip2px(10);
			ll_pic.addView(view, lp);
		}
	}

	public class DeleteImageClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Removing an entry shifts later entries down by one. Deleting index 0 of [A, B, C]
			// leaves [B, C], and the rebuild renumbers the buttons to 0 and 1.
			int position = v.getId();
			String imageId = mImageIds.get(position);
			mImageMap.remove(imageId);
			mImageIds.remove(position);
			initPicView();
		}
	}

	/**
	 * Encodes pictures in list order and joins them with commas, with no trailing comma. Two
	 * pictures give "A,B", and no pictures leave an empty string.
	 */
	private void submit() {
		String title = et_title.getText().toString();
		String content = et_content.getText().toString();
		String picCoded = "";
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
			picCoded = sb.toString();
		}
		// The callback never touches views itself. It wraps the result in a message for
		// handleUiMessage, sending either the error reason or the response data.
		AsyncHttpTask.post(Config.ADD_TIEZI, HttpParamHelper.getInstance().getAddTieziRequestParm(title, content, picCoded), new HttpHandler<String>("",
				String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_ADD_TIEZI_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(AddTieziActivity.this, data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UI_ADD_TIEZI_SUCCESS;
					msg.obj = data;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}

	@Override
	protected void handleUiMessage(Message msg) {
		// Both outcomes close the loading dialog. On failure the screen stays open so the user can
		// retry. On success it broadcasts ACTION_ADD_TIEZI_SUCCESS before finishing.
		switch (msg.what) {
		case MSG_UI_ADD_TIEZI_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		case MSG_UI_ADD_TIEZI_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast("帖子发表成功");
			sendBroadcast(new Intent(BroadcastAction.ACTION_ADD_TIEZI_SUCCESS));
			finishAnimationActivity();
			break;
		}
	}

}
