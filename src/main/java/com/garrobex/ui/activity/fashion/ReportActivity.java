/*
 * Lets the user file a report with required text and up to three cropped photos picked from the
 * gallery, then posts it with the type and id given by the starting intent. Tapping the add button
 * prepares a temp file under the photo folder and launches the picker. onActivityResult decodes
 * the result into mImageIds and mImageMap, which initPicView turns into thumbnails. The temp file
 * reference survives recreation through the saved state. submit() joins the pictures as
 * comma-separated Base64, and handleUiMessage closes the screen on success or shows the error.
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
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ReportActivity extends BaseWorkerFragmentActivity {

    private static final int REQUEST_CODE_PIC = 1005;
    private static final int MSG_UI_COMPLAIN_FAILED=1;
	private static final int MSG_UI_COMPLAIN_SUCCESS=2;
	/**
	 * Read from the "type" intent extra, 0 when absent, and sent as the report's "type" parameter.
	 */
	private int mType = 0;
	private String mId="";
	/**
	 * Paths of picked images in display order; each entry is also a key of mImageMap, and both are
	 * changed together.
	 */
	private ArrayList<String> mImageIds;
	/**
	 * Decoded bitmaps keyed by path; sized for three because onClick refuses a fourth picture.
	 */
	private HashMap<String, Bitmap> mImageMap;
	private LayoutInflater mLayoutInflater;
	/**
	 * Set afresh on each add-picture tap, so only the latest pick's file is tracked.
	 */
	private File mSdcardTempFile;

    private ImageView iv_back;
    private TextView tv_title;

    private Button btn_submit;
    private EditText et_title;
    private LinearLayout ll_pic;
    private ImageView iv_add_pic;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Only a recreated activity has saved state; a fresh start leaves this null until the
    	// first pick.
    	if (savedInstanceState != null) {
    		mSdcardTempFile = (File) savedInstanceState.getSerializable("mSdcardTempFile");
    	}
        setContentView(R.layout.fashion_activity_report);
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

        iv_back = (ImageView) (findViewById(R.id.iv_back));
        tv_title = (TextView) (findViewById(R.id.tv_title));

        btn_submit = (Button) (findViewById(R.id.btn_submit));
        btn_submit.setOnClickListener(this);
        et_title = (EditText) (findViewById(R.id.et_title));
        ll_pic = (LinearLayout) (findViewById(R.id.ll_pic));
        iv_add_pic = (ImageView) (findViewById(R.id.iv_add_pic));
        iv_add_pic.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    private void initData() {
        tv_title.setText("举报");
        mLayoutInflater=LayoutInflater.from(this);
		// Missing extras give type 0 and a null id.
		mType = getIntent().getIntExtra("type", 0);
		mId = getIntent().getStringExtra("id");
		if(mImageIds==null){
			mImageIds=new ArrayList<String>();
		}
		if(mImageMap==null){
			mImageMap=new HashMap<String, Bitmap>(3);
		}
    }


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_back:
            super.finishAnimationActivity();
			break;
		case R.id.iv_add_pic:
			if (!SDCardUtil.hasSDCard()) {
				showToast("手机没有sd卡，请您先检查一下");
			}else{
				//先判断是否已经添加了三张图片了
				if(mImageIds.size()>=3){
					showToast("最多只能添加三张图片");
				}else{
					
					// Each pick gets a new file under the photo folder named from the clock
					// reading; the picker is asked for a square crop, 300 dp a side converted to
					// pixels.
					String path=SdcardConfig.PHOTO_FOLDER+SystemClock.currentThreadTimeMillis()+".jpg";
					mSdcardTempFile=new File(path);
					Intent intent = new Intent(Intent.ACTION_PICK);				
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mSdcardTempFile));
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
			if(checkInput()){
				if(mLoadingDialog==null){
        			mLoadingDialog = new LoadingDialog(this);
        		}
        		mLoadingDialog.setMessage("举报中...");
        		mLoadingDialog.show();
				submit();
			}
			break;
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
        	switch (requestCode) {
        	case REQUEST_CODE_PIC:
        		// 图库没写裁剪文件时从返回的 Uri 取图，取不到就不添加
        		Bitmap bmp = PhotoUtil.decodePicked(this, mSdcardTempFile, data, null);
        		if (bmp == null) {
        			break;
        		}
        		// The absolute path is both the list entry and the map key, keeping order and
        		// bitmap lookup tied together.
        		mImageIds.add(mSdcardTempFile.getAbsolutePath());
        		mImageMap.put(mSdcardTempFile.getAbsolutePath(), bmp);
        		initPicView();
				break;
        	}
        }
    }

    private void initPicView(){
    	// Rebuilds every thumbnail after each add or delete, so view indexes always match the
    	// current list.
    	ll_pic.removeAllViews();
    	for(int i=0;i<mImageIds.size();i++){
    		View view=mLayoutInflater.inflate(R.layout.layout_report_image, null);
    		ImageView ivPic = (ImageView)view.findViewById(R.id.iv_image);
    		ImageView iv_delete = (ImageView)view.findViewById(R.id.iv_delete);
    		// The delete icon's view id holds its list index for DeleteImageClickListener.
    		// Example: with three images, deleting id 1 removes the second, and the rebuild
    		// renumbers the rest 0 and 1.
    		iv_delete.setId(i);
    		iv_delete.setOnClickListener(new DeleteImageClickListener());
    		ivPic.setImageBitmap(mImageMap.get(mImageIds.get(i)));
    		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
    		lp.rightMargin=ScreenUtil.dip2px(10);
    		ll_pic.addView(view, lp);
    	}
    }
    
	/**
	 * 删除图片
	 *
	 */
	public class DeleteImageClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The index comes from setId in initPicView; the map entry is removed by key before
			// the list entry by position, then the thumbnails are rebuilt.
			int position = v.getId();
			String imageId = mImageIds.get(position);
			mImageMap.remove(imageId);
			mImageIds.remove(position);
			initPicView();
		}
	}
	
	private boolean checkInput(){
		boolean canPass=true;
		String content = et_title.getText().toString();
		// Only the text is required; pictures are optional.
		if(StringUtil.isEmpty(content)){
			showToast("请先填写投诉内容");
			canPass=false;
		}
		return canPass;
	}
	
	/**
	 * 提交
	 */
	private void submit() {
		String content = et_title.getText().toString();
		String base64ImageArray="";
		// Bitmaps are encoded in list order and joined by commas with none after the last: three
		// images give "a,b,c", one gives "a", and none leave an empty string.
		if(mImageIds.size()>0){
			StringBuilder sb=new StringBuilder();
			for(int i=0;i<mImageIds.size();i++){
				Bitmap bitmap = mImageMap.get(mImageIds.get(i));
				if(i==mImageIds.size()-1){
					sb.append(PhotoUtil.bitmapToBase64(bitmap));
				}else{
					sb.append(PhotoUtil.bitmapToBase64(bitmap)+",");
				}
			}
			base64ImageArray=sb.toString();
		} 
		// The helper fills in content and images; type and id are added on top.
		Hashtable<String, Object> params = HttpParamHelper.getInstance().getReportEventTieziRequestParm(content, base64ImageArray);
		// 被举报的是哪条：type 0 为帖子、1 为活动，id 为它的 id
		params.put("type", mType);
		params.put("id", mId);
		AsyncHttpTask.post(Config.REPORT_EVENT_TIEZI, params, new HttpHandler<String>("",String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				if(HttpErrorHelper.isRequestError(data, error)){
					Message msg=new Message();
					msg.what=MSG_UI_COMPLAIN_FAILED;
					msg.obj=HttpErrorHelper.getRequestErrorReason(ReportActivity.this, data, error);
					sendUiMessage(msg);
				}else{
					Message msg=new Message();
					msg.what=MSG_UI_COMPLAIN_SUCCESS;
					msg.obj=data;
					sendUiMessage(msg);
				}
			}
		}, false,false,true);
	}
	
	@Override
	protected void handleUiMessage(Message msg) {
		switch(msg.what){
		case MSG_UI_COMPLAIN_FAILED:
			// Both outcomes close the loading dialog; only success also finishes the activity, so
			// a failed report can be retried with the same input.
			if(mLoadingDialog!=null){
    			mLoadingDialog.dismiss();
    		}
			showToast(msg.obj.toString());
			break;
		case MSG_UI_COMPLAIN_SUCCESS:
			if(mLoadingDialog!=null){
    			mLoadingDialog.dismiss();
    		}
			showToast("举报成功");
			finishAnimationActivity();
			break;
		}
	}
}
