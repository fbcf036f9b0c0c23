/*
 * Lets the user file a complaint about one order: text plus up to three square-cropped gallery
 * pictures, sent together in one POST request. Picked pictures live in two parallel structures:
 * mImageIds keeps their file paths in order, and mImageMap maps each path to its decoded bitmap.
 * Adding a picture runs from onClick through the gallery to onActivityResult, then initPicView
 * redraws the thumbnails. Submitting runs from checkInput and the loading dialog to submit(),
 * whose HTTP callback posts a message that handleUiMessage turns into a toast, and on success into
 * a broadcast and closing the screen.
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
 * 订单投诉
 */
public class OrderComplainActivity extends BaseWorkerFragmentActivity {

    /**
     * Message codes posted by the HTTP callback in submit() and handled in handleUiMessage.
     */
    private static final int MSG_UI_COMPLAIN_FAILED = 0x01;
    private static final int MSG_UI_COMPLAIN_SUCCESS = 0x02;

    private TextView tv_title;
    private ImageView iv_back;

    private LinearLayout ll_pic;
    private EditText et_content;
    private Button btn_add_pic, btn_submit;

    /**
     * Taken from the "id" intent extra in initData; it is null when the extra is absent, and is
     * sent to the request unchanged.
     */
    private String mOrderId = "";
    /**
     * Both collections must change together: initPicView and submit look each bitmap up in
     * mImageMap by the path stored at each list index.
     */
    private ArrayList<String> mImageIds;
    private HashMap<String, Bitmap> mImageMap;
    private LayoutInflater mLayoutInflater;
    /**
     * Target of the crop output for the pick in progress; it is restored in onCreate so
     * onActivityResult can still read it after the activity was recreated.
     */
    private File mSdcardTempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mSdcardTempFile = (File) savedInstanceState.getSerializable("mSdcardTempFile");
        }
        setContentView(R.layout.order_activity_complain);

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
        btn_add_pic.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    private void initData() {
        tv_title.setText("投诉");
        et_content.setHint("投诉内容");

        mOrderId = getIntent().getStringExtra("id");

        mLayoutInflater = LayoutInflater.from(this);

        if (mImageIds == null) {
            mImageIds = new ArrayList<String>();
        }
        if (mImageMap == null) {
            mImageMap = new HashMap<String, Bitmap>(3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                super.finishAnimationActivity();
                break;
            case R.id.btn_add_pic:
                // 选择图片
                if (SDCardUtil.hasSDCard()) {
                    // The limit is checked before a new file is created, so a fourth pick never
                    // starts; for example, with three thumbnails shown the user only sees the
                    // toast.
                    if (mImageIds.size() >= 3) {
                        showToast("最多添加三张图片");
                        return;
                    }

                    // 裁剪后的图片存储到文件里
                    mSdcardTempFile =
                            new File(SdcardConfig.PHOTO_FOLDER + SystemClock.currentThreadTimeMillis()
                                    + ".jpg");
                    // 从相册中取
                    Intent imageIntent = new Intent(Intent.ACTION_PICK);
                    // The crop extras ask the gallery to write a 1:1, 300x300 crop to
                    // mSdcardTempFile; request code 100 is the one onActivityResult checks.
                    imageIntent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");

                    imageIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(mSdcardTempFile));
                    imageIntent.putExtra("crop", "true");
                    // aspectX、aspectY 是宽高的比例
                    imageIntent.putExtra("aspectX", 1);
                    imageIntent.putExtra("aspectY", 1);
                    // outputX, outputY 是剪裁图片的宽高
                    imageIntent.putExtra("outputX", 300);
                    imageIntent.putExtra("outputY", 300);
                    startAnimationActivityForResult(imageIntent, 100);
                } else {
                    showToast("手机没有sd卡，请您先检查一下");
                }
                break;
            case R.id.btn_submit:
                // One dialog instance is kept and reused for later submits; handleUiMessage
                // dismisses it on both outcomes.
                if (checkInput()) {
                    // 投诉
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new LoadingDialog(this);
                    }
                    mLoadingDialog.setMessage("投诉中...");
                    mLoadingDialog.show();
                    submit();
                }
                break;

            default:
                break;
        }
    }

    private boolean checkInput() {
        // Only the text is required; a complaint with no pictures is accepted.
        boolean valid = true;

        String content = et_content.getText().toString();
        if (StringUtil.isEmpty(content)) {
            valid = false;
            showToast("请先输入投诉内容");
        }

        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A cancelled or failed pick adds nothing, though mSdcardTempFile still names the
            // unused file.
            if (requestCode == 100) {

                // 图库没写裁剪文件时从返回的 Uri 取图，取不到就不添加
                Bitmap bmp = PhotoUtil.decodePicked(this, mSdcardTempFile, data, null);
                if (bmp == null) {
                    return;
                }

                // Each pick gets a new file name, so the path works as the key into mImageMap.
                mImageIds.add(mSdcardTempFile.getAbsolutePath());
                mImageMap
                        .put(mSdcardTempFile.getAbsolutePath(), bmp);

                initPicView();
            }
        }
    }

    private void initPicView() {
        // Every row is rebuilt from the lists each time, so each delete button's id always equals
        // the current index of its image.
        ll_pic.removeAllViews();
        for (int i = 0; i < mImageIds.size(); i++) {

            View view = mLayoutInflater.inflate(R.layout.layout_report_image, null);
            ImageView ivPic = (ImageView) view.findViewById(R.id.iv_image);
            ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            // The index is stored as the view id and read back by DeleteImageClickListener; for
            // example, after deleting index 1 of [a, b, c] the rebuild gives c the id 1.
            iv_delete.setId(i);
            iv_delete.setOnClickListener(new DeleteImageClickListener());

            ivPic.setImageBitmap(mImageMap.get(mImageIds.get(i)));

            // Each thumbnail is a 60dp square with 10dp of space on its right.
            LinearLayout.LayoutParams lp = new
                    LinearLayout.LayoutParams(ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
            lp.rightMargin = ScreenUtil.dip2px(10);

            ll_pic.addView(view, lp);
        }
    }

    public class DeleteImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = v.getId();

            // The path is read before the list entry is removed; removing by index first would
            // shift the next image into that slot and drop the wrong bitmap from the map.
            String imageId = mImageIds.get(position);
            mImageMap.remove(imageId);

            mImageIds.remove(position);

            initPicView();
        }
    }

    private void submit() {
        String content = et_content.getText().toString();

        // This stays an empty string when no picture is attached.
        String base64ImageArray = "";
        if (mImageIds.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // The Base64 strings are joined with commas and no comma after the last one; for
            // example, two images give "A,B" and one image gives "A".
            for (int i = 0; i < mImageIds.size(); i++) {
                Bitmap bitmap = mImageMap.get(mImageIds.get(i));
                if (i == mImageIds.size() - 1) {
                    sb.append(PhotoUtil.bitmapToBase64(bitmap));
                } else {
                    sb.append(PhotoUtil.bitmapToBase64(bitmap)).append(",");
                }
            }
            base64ImageArray = sb.toString();
        }

        AsyncHttpTask.post(Config.REPORT_ORDER, HttpParamHelper.getInstance()
                        .getReportOrderRequestParm(mOrderId, content,
                                base64ImageArray),
                new HttpHandler<String>("", String.class) {

                    @Override
                    public void onFinish(String data, HttpError error) {
                        // The callback does not touch views; it only posts a message, and
                        // handleUiMessage does the UI work.
                        if (HttpErrorHelper.isRequestError(data, error)) {

                            Message msg = new Message();
                            msg.what = MSG_UI_COMPLAIN_FAILED;
                            // The failure reason becomes msg.obj, and handleUiMessage shows it as
                            // a toast.
                            msg.obj = HttpErrorHelper.getRequestErrorReason(
                                    OrderComplainActivity.this, data, error);
                            sendUiMessage(msg);

                        } else {
                            Message msg = new Message();
                            msg.what = MSG_UI_COMPLAIN_SUCCESS;
                            msg.obj = data;
                            sendUiMessage(msg);
                        }
                    }
                }, false, false, true);
    }

    @Override
    protected void handleUiMessage(Message msg) {
        switch (msg.what) {
            case MSG_UI_COMPLAIN_FAILED:
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                showToast(msg.obj.toString());
                break;
            case MSG_UI_COMPLAIN_SUCCESS:
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                showToast("投诉成功");

                // Any receiver registered for this action is told that the complaint went through
                // before this screen closes.
                sendBroadcast(new Intent(BroadcastAction.ACTION_COMMENT_REPORT_SUCCESS));

                finishAnimationActivity();
                break;
            default:
                break;
        }
    }
}
