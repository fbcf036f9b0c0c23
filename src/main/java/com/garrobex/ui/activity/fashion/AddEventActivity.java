/*
 * Form for publishing an event with a title, participant count, content, start and end time, and
 * up to three cropped photos. Picking a photo opens the gallery with crop extras that write into
 * mSdcardTempFile. That file's path is the shared key: mImageIds keeps the display order and
 * mImageMap holds the bitmap for each path, and initPicView rebuilds the thumbnail row from both.
 * Sending requires a login and a passing checkInput; it then shows a loading dialog, and submit
 * posts the fields with the images joined as Base64. The HTTP callback turns the outcome into a UI
 * message, which handleUiMessage uses to dismiss the dialog and then either toast the error or
 * broadcast success and close.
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
import com.framework.util.DateTimeUtil;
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
import com.garrobex.widget.custom.DateTimeButton;
import com.garrobex.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发布活动
 * 
 */
public class AddEventActivity extends BaseWorkerFragmentActivity {
	private LayoutInflater mLayoutInflater;
	private ImageView iv_back;
	private TextView tv_title;
	private Button btn_send;
	private DateTimeButton tv_start_time;
	private DateTimeButton tv_end_time;
	private EditText et_title;
	private EditText et_number;
	private EditText et_content;
	private ImageView iv_add_pic;
	private LinearLayout ll_pic;
	/**
	 * Target file for the photo currently being picked; it is saved in the instance state so
	 * onActivityResult can still find it if the screen is rebuilt while the gallery is open.
	 */
	private File mSdcardTempFile;

	/**
	 * Paths of the added images in display order; a path's index here also becomes the id of its
	 * delete button.
	 */
	private ArrayList<String> mImageIds;
	/**
	 * Bitmap for each path in mImageIds; the two must stay in step, because initPicView and submit
	 * look up every id here.
	 */
	private HashMap<String, Bitmap> mImageMap;

	private static final int REQUEST_CODE_PIC = 1005;
	private static final int MSG_UI_ADD_EVENT_FAILED = 1;
	private static final int MSG_UI_ADD_EVENT_SUCCESS = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mSdcardTempFile = (File) savedInstanceState.getSerializable("mSdcardTempFile");
		}
		setContentView(R.layout.fashion_activity_add_event);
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
		tv_start_time = (DateTimeButton) findViewById(R.id.tv_start_time);
		tv_end_time = (DateTimeButton) findViewById(R.id.tv_end_time);
		et_title = (EditText) findViewById(R.id.et_title);
		et_number = (EditText) findViewById(R.id.et_number);
		et_content = (EditText) findViewById(R.id.et_content);
		ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
		iv_add_pic = (ImageView) findViewById(R.id.iv_add_pic);
		iv_add_pic.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	private void initData() {
		tv_title.setText("发布活动");
		tv_start_time.setText(DateTimeUtil.getEventTime());
		tv_end_time.setText(DateTimeUtil.getEventTime());
		mLayoutInflater = LayoutInflater.from(this);
		if (mImageIds == null) {
			mImageIds = new ArrayList<String>();
		}
		if (mImageMap == null) {

			// Initial capacity of three matches the three-image limit enforced in onClick.
			mImageMap = new HashMap<String, Bitmap>(3);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.btn_send:
			// Without a login the user is sent to the login screen, and the form is left
			// untouched.
			if (!AppDataCache.getInstance().isLogin()) {
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			if (checkInput()) {
				// The dialog is created on the first send and reused for later attempts.
				if (mLoadingDialog == null) {
					mLoadingDialog = new LoadingDialog(this);
				}
				mLoadingDialog.setMessage("活动发表中...");
				mLoadingDialog.show();
				submit();
			}
			break;
		case R.id.iv_add_pic:
			if (!SDCardUtil.hasSDCard()) {
				showToast("手机没有sd卡，请您先检查一下");
				return;
			}
			if (mImageIds.size() >= 3) {
				showToast("最多只能添加三张图片");
				return;
			}
			// The name comes from the current thread's running time in milliseconds, so 1234 gives
			// PHOTO_FOLDER plus "1234.jpg".
			mSdcardTempFile = new File(SdcardConfig.PHOTO_FOLDER
					+ String.valueOf(SystemClock.currentThreadTimeMillis())
					+ ".jpg");
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// Asks the picker to write the cropped result into the temp file, which
			// onActivityResult reads back.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(mSdcardTempFile));
			intent.putExtra("crop", "true"); // 设置可裁剪
			// A 1:1 crop with a 300 dp square output, converted to pixels for the device.
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", ScreenUtil.dip2px(300));
			intent.putExtra("outputY", ScreenUtil.dip2px(300));
			super.startAnimationActivityForResult(intent, REQUEST_CODE_PIC);
			break;
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return for this request adds an image; a cancelled pick leaves both
		// collections unchanged.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PIC) {// 选择并裁剪图片后返回

			// 图库没写裁剪文件时从返回的 Uri 取图，取不到就不添加
			Bitmap bmp = PhotoUtil.decodePicked(this, mSdcardTempFile, data, null);
			if (bmp == null) {
				return;
			}
			// The same path is added to both collections before the row is rebuilt, which keeps
			// them in step.
			mImageIds.add(mSdcardTempFile.getAbsolutePath());
			mImageMap.put(mSdcardTempFile.getAbsolutePath(), bmp);
			initPicView();

		}
	}

	private void initPicView() {
		// The row is rebuilt from scratch each time, so every delete id matches the image's
		// current index.
		ll_pic.removeAllViews();
		for (int i = 0; i < mImageIds.size(); i++) {

			View view = mLayoutInflater
					.inflate(R.layout.layout_report_image, null);
			ImageView ivPic = (ImageView) view.findViewById(R.id.iv_image);
			ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			// The view id carries the index, so DeleteImageClickListener reads its position from
			// it; with two images the ids are 0 and 1.
			iv_delete.setId(i);
			iv_delete.setOnClickListener(new DeleteImageClickListener());
			ivPic.setImageBitmap(mImageMap.get(mImageIds.get(i)));
			// Each thumbnail is a 60 dp square with a 10 dp gap to its right.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
			lp.rightMargin = ScreenUtil.dip2px(10);
			ll_pic.addView(view, lp);

		}

	}

	/**
	 * Checks run in order and stop at the first failure, showing its message and returning false.
	 */
	private boolean checkInput() {
		String subject = et_title.getText().toString();
		String number = et_number.getText().toString();
		String content = et_content.getText().toString();
		if (StringUtil.isEmpty(subject)) {
			showToast("请先填写主题");
			return false;
		}
		if (StringUtil.isEmpty(number)) {
			showToast("请先填写人数");
			return false;
		}
		if (StringUtil.isEmpty(content)) {
			showToast("请先填写活动内容");
			return false;
		}
		int num = Integer.parseInt(number);
		// Zero is tested before the range check so it gets its own message; "51" fails the 1 to 50
		// range instead.
		if (num == 0) {
			showToast("人数不可以为0");
			return false;
		}
		if ((num > 50) || (num < 1)) {
			showToast("人数应该在1-50人");
			return false;
		}
		// 日期判断
		String promotion_starttime = tv_start_time.getText().toString();
		String promotion_endtime = tv_end_time.getText().toString();
		// The times are compared as text, and equal strings also fail, so the end must sort
		// strictly after the start.
		if (promotion_starttime.compareTo(promotion_endtime) >= 0) {
			showToast("结束时间要大于开始时间");
			return false;
		}

		return true;
	}

	private void submit() {
		String promotion_title = et_title.getText().toString();
		String promotion_content = et_content.getText().toString();
		String promotion_starttime = tv_start_time.getText().toString();
		String promotion_endtime = tv_end_time.getText().toString();
		String promotion_maxcount = et_number.getText().toString();
		AppDataCache.getInstance().getLongitue();
		AppDataCache.getInstance().getLatitude();
		StringBuilder sb = new StringBuilder();
		String base64ImageArray = "";
		// Images are joined in list order with commas between them and no trailing comma, giving
		// "A,B,C" for three images; with no images the parameter stays an empty string.
		if (mImageIds.size() > 0) {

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

		AsyncHttpTask.post(
				Config.ADD_EVENT,
				HttpParamHelper.getInstance().getAddEventRequestParm(
						promotion_title, promotion_content, promotion_starttime,
						promotion_endtime, promotion_maxcount, base64ImageArray),
				new HttpHandler<String>("", String.class) {
					@Override
					public void onFinish(String data, HttpError error) {
						// Both outcomes become messages, so handleUiMessage does all the dialog
						// and toast work.
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_ADD_EVENT_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									AddEventActivity.this, data, error);
							sendUiMessage(msg);
						} else {

							Message msg = new Message();
							msg.what = MSG_UI_ADD_EVENT_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);

	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		// msg.obj holds the reason text from HttpErrorHelper.
		case MSG_UI_ADD_EVENT_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		case MSG_UI_ADD_EVENT_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast("活动发表成功");

			// The success action is broadcast before the screen closes.
			sendBroadcast(new Intent(BroadcastAction.ACTION_ADD_EVENT_SUCCESS));
			finishAnimationActivity();
			break;
		}

	}

	/**
	 * Removes the image whose delete button was clicked, using the index that initPicView stored
	 * as the button's view id.
	 */
	public class DeleteImageClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int position = v.getId();
			// The path is read before the list entry is removed, because the map is keyed by that
			// path.
			String imageId = mImageIds.get(position);
			mImageMap.remove(imageId);
			// An int argument removes by index, so the later images shift down one place, and the
			// rebuild renumbers their ids.
			mImageIds.remove(position);
			initPicView();
		}

	}
}
