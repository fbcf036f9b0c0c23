/*
 * Lets the user write a complaint, attach up to three square-cropped photos picked from the
 * gallery, and post both to the server. Tapping the add-image view sends a pick-and-crop intent
 * whose output goes to a new file. onActivityResult decodes that result into a bitmap and stores
 * it under the file's absolute path in both mImageIds, which keeps order, and mImageMap, which
 * holds the bitmap. initPicView then redraws the thumbnails from those two collections. Submit
 * checks the text, shows the loading dialog and posts the text with the comma-joined base64
 * images; the HTTP callback routes the outcome to handleUiMessage through sendUiMessage.
 */
package com.garrobex.ui.activity.mine;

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
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 申请投诉界面
 * 
 * 
 */
public class ComplainActivity extends BaseWorkerFragmentActivity
{

	private LinearLayout ll_pic = null;
	private Button btn_submit = null;
	private ImageView iv_add_pic = null;

	private EditText et_title = null;
	private ImageView iv_back = null;
	private TextView tv_title = null;

	// ///////////////////////////////////////////////////
	private ArrayList<String> mImageIds = null;// 图片id集合
	/**
	 * Bitmaps keyed by the same absolute paths held in mImageIds: the list gives order and
	 * position, the map gives the image, so every add or delete changes both.
	 */
	private HashMap<String, Bitmap> mImageMap = null;// 图片集合
	private LayoutInflater mLayoutInflater = null;
	private static final int REQUEST_CODE_PIC = 1005;// 选图请求码
	/**
	 * Assigned just before each pick request and read when the result comes back, so it is saved
	 * in onSaveInstanceState and restored in onCreate.
	 */
	private File mSdcardTempFile = null;// 裁剪后保存的本地图片

	// ///// handler msg /////////////
	private static final int MSG_UI_COMPLAIN_FAILED = 1;
	/**
	 * Message codes sent from the HTTP callback to handleUiMessage: on failure obj holds the error
	 * reason text, on success it holds the raw response.
	 */
	private static final int MSG_UI_COMPLAIN_SUCCESS = 2;

	// ///////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The pending crop target is restored before initView and initData, so a result arriving
		// after recreation still finds its file.
		if (savedInstanceState != null)
		{
			mSdcardTempFile = (File) savedInstanceState.getSerializable("mSdcardTempFile");
		}
		setContentView(R.layout.fashion_activity_report);
		initView();
		initData();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// 选图时界面被重建，返回后仍要读这个文件
		outState.putSerializable("mSdcardTempFile", mSdcardTempFile);
	}

	/**
	 * 初始化控件
	 */
	private void initView()
	{
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		et_title = (EditText) findViewById(R.id.et_title);
		ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
		iv_add_pic = (ImageView) findViewById(R.id.iv_add_pic);
		iv_add_pic.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		tv_title.setText("我要投诉");
		mLayoutInflater = LayoutInflater.from(this);
		// The null checks keep existing collections if initData runs again; the map's initial
		// capacity of 3 matches the three-image cap enforced in onClick.
		if (mImageIds == null)
		{
			mImageIds = new ArrayList<String>();
		}
		if (mImageMap == null)
		{
			mImageMap = new HashMap<String, Bitmap>(3);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.iv_add_pic:
			if (!SDCardUtil.hasSDCard())
			{
				showToast("手机没有sd卡，请您先检查一下");
			}
			else
			{
				// With 0, 1 or 2 images attached a new pick starts; at 3 only the toast shows and
				// no intent is sent.
				if (mImageIds.size() >= 3)
				{
					showToast("最多只能添加三张图片");
				}
				else
				{
					// Every pick gets a new target file named after
					// SystemClock.currentThreadTimeMillis, and that path later becomes the image's
					// id.
					String sdPhotoPath = SdcardConfig.PHOTO_FOLDER + SystemClock.currentThreadTimeMillis() + ".jpg";
					mSdcardTempFile = new File(sdPhotoPath);
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mSdcardTempFile));
					// The crop extras ask the picker for a 1:1 crop, scaled to 300dp by 300dp
					// converted to pixels, written to mSdcardTempFile through EXTRA_OUTPUT.
					intent.putExtra("crop", "true");
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", ScreenUtil.dip2px(300));
					intent.putExtra("outputY", ScreenUtil.dip2px(300));
					super.startAnimationActivityForResult(intent, REQUEST_CODE_PIC);
				}
			}
			break;
		case R.id.btn_submit:

			if (checkInput())
			{
				// The dialog is created once and reused on later submits; handleUiMessage
				// dismisses it on either outcome.
				if (mLoadingDialog == null)
				{
					mLoadingDialog = new LoadingDialog(this);
				}
				mLoadingDialog.setMessage("投诉中...");
				mLoadingDialog.show();
				// 提交数据到服务器
				submit();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 校验输入框内容
	 * 
	 * @return
	 */
	private boolean checkInput()
	{
		// Only the text is required; images are optional.
		String title = et_title.getText().toString();
		if (StringUtil.isEmpty(title))
		{
			showToast("请先填写投诉内容");
			return false;
		}
		return true;
	}

	/**
	 * 提交数据到服务器
	 */
	private void submit()
	{
		String issue = et_title.getText().toString();
		String images = "";
		// With no images, images stays the empty string. Otherwise the base64 strings are joined
		// with commas and none after the last, so three images give "b0,b1,b2" in list order.
		if (mImageIds.size() > 0)
		{
			// 拼接图片base64字符串
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < mImageIds.size(); i++)
			{
				Bitmap bitmap = mImageMap.get(mImageIds.get(i));
				if (i == mImageIds.size() - 1)
				{
					sb.append(PhotoUtil.bitmapToBase64(bitmap));
				}
				else
				{
					sb.append(PhotoUtil.bitmapToBase64(bitmap) + ",");
				}
			}
			images = sb.toString();
		}

		// onFinish only builds a Message; the dialog and the toasts are handled later in
		// handleUiMessage through sendUiMessage.
		AsyncHttpTask.post(Config.COMPLAIN, HttpParamHelper.getInstance().getComplainRequestParm(issue, images),
				new HttpHandler<String>("", String.class)
				{
					@Override
					public void onFinish(String data, HttpError error)
					{
						if (HttpErrorHelper.isRequestError(data, error))
						{
							Message msg = new Message();
							msg.what = MSG_UI_COMPLAIN_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(ComplainActivity.this, data, error);
							sendUiMessage(msg);
						}
						else
						{
							Message msg = new Message();
							msg.what = MSG_UI_COMPLAIN_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);

	}

	/**
	 * 回调函数，通过文件路径得到bitmap，并保存下来
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick changes nothing; mSdcardTempFile keeps the unused path until the next
		// pick replaces it.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == REQUEST_CODE_PIC)
			{
				// The file path serves as both the list entry and the map key. Picking the same
				// path twice would add a second list entry pointing at a single map entry.
				// 图库没写裁剪文件时从返回的 Uri 取图，取不到就不添加
				Bitmap bmp = PhotoUtil.decodePicked(this, mSdcardTempFile, data, null);
				if (bmp == null)
				{
					return;
				}
				// The path is appended to the list and used as the map key, then every thumbnail
				// is rebuilt.
				mImageIds.add(mSdcardTempFile.getAbsolutePath());
				mImageMap.put(mSdcardTempFile.getAbsolutePath(), bmp);
				initPicView();

			}
		}
	}

	/**
	 * 初始化图片显示控件
	 */
	private void initPicView()
	{
		// The row is cleared and rebuilt in full so that the index stored on each delete button
		// matches the current list. For example, after index 1 of three is deleted, the old index
		// 2 is redrawn as 1.
		ll_pic.removeAllViews();
		for (int i = 0; i < mImageIds.size(); i++)
		{
			View view = mLayoutInflater.inflate(R.layout.layout_report_image, null);
			ImageView ivPic = (ImageView) view.findViewById(R.id.iv_image);
			ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			// The delete icon's view id is replaced by its list index, which
			// DeleteImageClickListener reads back as the position to remove.
			iv_delete.setId(i);
			iv_delete.setOnClickListener(new DeleteImageClickListener());
			ivPic.setImageBitmap(mImageMap.get(mImageIds.get(i)));
			// Each thumbnail is 60dp square with a 10dp gap on its right.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
			lp.rightMargin = ScreenUtil.dip2px(10);
			ll_pic.addView(view, lp);
		}
	}

	@Override
	protected void handleUiMessage(Message msg)
	{

		switch (msg.what)
		{
		case MSG_UI_COMPLAIN_FAILED:
			if (mLoadingDialog != null)
			{
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		case MSG_UI_COMPLAIN_SUCCESS:
			if (mLoadingDialog != null)
			{
				mLoadingDialog.dismiss();
			}
			showToast("投诉成功");
			// On success the screen closes, so the entered text and the attached images are
			// dropped.
			finishAnimationActivity();
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the image at the index held in the clicked view's id. The key is read from the list
	 * before that entry is removed, so the map entry is deleted first.
	 */
	public class DeleteImageClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			int position = view.getId();
			// 获取当前删除图片的在mImageIds中的图片ID
			String imageId = mImageIds.get(position);
			mImageMap.remove(imageId);// 把这个图片从图片的Map中删除
			mImageIds.remove(position);// 同时删除这个图片的记录
			// 重新显示
			initPicView();
		}
	}

}
