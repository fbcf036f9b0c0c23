/*
 * Shows the signed-in user's profile from AppDataCache and lets the user edit nickname, age,
 * address and sex, or replace the head picture from the gallery or the camera. btn_send switches
 * between read-only and edit mode; finishing an edit validates the fields, writes them into
 * mUserEnitity and posts them to Config.UPDATE_INFO. For the head picture, onActivityResult
 * decodes the gallery crop with down-sampling, or sends a camera photo through a separate crop
 * step, then updateHead posts mCurBitmap as base64. Each network callback hands its outcome to
 * handleUiMessage through sendUiMessage, which dismisses the loading dialog, shows a toast and, on
 * success, stores the entity back in the cache as JSON and broadcasts.
 */
package com.garrobex.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.DisplayImageOptionsFactory;
import com.framework.util.FileUtil;
import com.framework.util.PhotoUtil;
import com.framework.util.SDCardUtil;
import com.framework.util.ScreenUtil;
import com.framework.util.StringUtil;
import com.google.gson.Gson;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.app.SdcardConfig;
import com.garrobex.broadcast.BroadcastAction;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.UserEnitity;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.login.UpdatePassword1Activity;
import com.garrobex.widget.custom.RoundImageView;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.dialog.SelectPhotoDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class MyInforActivity extends BaseWorkerFragmentActivity {

    private ImageView iv_back;
    private TextView tv_title;
    
    private Button btn_send;
    
    private RoundImageView iv_user;
    private TextView tv_update_pwd;
    
    private EditText et_nick;
    private EditText et_age;
    private EditText et_address;
    private TextView cb_sex_y;
    private TextView cb_sex_z;
    
    /**
     * Cached user object loaded in initData, changed in place by updateInfo and handleUiMessage,
     * then serialized back into AppDataCache.
     */
    private UserEnitity mUserEnitity;
    
    /**
     * Gates the two sex buttons: true only while in edit mode, set by the edit branch of onClick
     * and cleared after a save passes checkInput.
     */
    private boolean isSex = false;
    
    private DisplayImageOptions mDisplayImageOptions;
    private ImageLoader mImageLoader;

    // ------------------图片的参数--------------------//
    private SelectPhotoDialog mSelectPhotoDialog;
    
    /**
     * Full-size camera output; its file name is reused for the cropped copy saved in
     * SdcardConfig.CACHE_FOLDER.
     */
    private File mTempFile;
    
    /**
     * Target file for the gallery crop; after a camera crop it is re-pointed at the cached copy.
     */
    private File mSdcardTempFile;

    /**
     * Bitmap last shown in iv_user and the one updateHead encodes; while null, updateHead sends
     * its empty default.
     */
    private Bitmap mCurBitmap;
    // 从相册选取图片
    private static final int REQUEST_CODE_PIC = 1005;
    // 使用相机
    private static final int REQUEST_CODE_TAKE_PHOTO = 1006;
    // 使用相机，带裁剪功能
    private static final int REQUEST_CODE_TAKE_PHOTO_CROP = 1007;
    
    /**
     * Login phone number sent with each profile update; stays "" when no user is cached.
     */
    private String phone = "";
    
    /**
     * Currently selected sex; 0 highlights cb_sex_z, any other value highlights cb_sex_y.
     */
    private int sex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity may be recreated while the gallery or camera is open, so the temp files are
        // restored here before onActivityResult reads them.
        if (savedInstanceState != null) {
            mTempFile = (File) savedInstanceState.getSerializable("mTempFile");
            mSdcardTempFile = (File) savedInstanceState.getSerializable("mSdcardTempFile");
        }
        this.setContentView(R.layout.mine_activity_my_infor);
        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 拍照或选图时界面被重建，返回后仍要读这两个文件
        outState.putSerializable("mTempFile", mTempFile);
        outState.putSerializable("mSdcardTempFile", mSdcardTempFile);
    }

    private void initView() {
        // ======标题栏=======//
        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        iv_back.setOnClickListener(this);
        btn_send=(Button) this.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);
        // The button's text doubles as the mode flag that onClick tests, so it must stay exactly
        // "编辑" or "完成".
        btn_send.setVisibility(View.VISIBLE);
        
        iv_user=(RoundImageView) this.findViewById(R.id.iv_user);
        tv_update_pwd=(TextView) this.findViewById(R.id.tv_update_pwd);
        
        et_nick=(EditText) this.findViewById(R.id.et_nick);
        et_age=(EditText) this.findViewById(R.id.et_age);
        et_address=(EditText) this.findViewById(R.id.et_address);
        cb_sex_z=(TextView) this.findViewById(R.id.cb_sex_z);
        cb_sex_y=(TextView) this.findViewById(R.id.cb_sex_y);
        cb_sex_z.setOnClickListener(this);
        cb_sex_y.setOnClickListener(this);
        
        iv_user.setOnClickListener(this);
        tv_update_pwd.setOnClickListener(this);
    }

    private void initData() {
        tv_title.setText("我的信息");
        btn_send.setText("编辑");
        // When no user is cached the fields keep their layout defaults and the save path has no
        // entity to fill.
        mUserEnitity=AppDataCache.getInstance().getUserEnitity();
        if (mUserEnitity != null) {
            phone=mUserEnitity.getLogin_telephone_number();
            mUserEnitity.setCredits(AppDataCache.getInstance().getCredits()); // 保存时带上当前积分（签到只更新了 credits）
        }
         //图片
        mImageLoader=ImageLoader.getInstance();
        mDisplayImageOptions =DisplayImageOptionsFactory.getInstance(R.drawable.ic_default_head);
        if(mUserEnitity!=null){
        	// The stored head path is relative and is joined onto Config.IMAGE_HEAD_URL; the
        	// options are built around the default head drawable.
        	mImageLoader.displayImage(Config.IMAGE_HEAD_URL+mUserEnitity.getHead_image_url(), iv_user, mDisplayImageOptions);
        	et_nick.setText(mUserEnitity.getReal_name());
        	// Concatenating with "" turns the int into text, so an age of 0 shows as "0".
        	et_age.setText(mUserEnitity.getAge()+"");
        	et_address.setText(mUserEnitity.getAddress());
        	sex=mUserEnitity.getSex();
        	selectSex(mUserEnitity.getSex());
        	
        	// Opens read-only; only the edit button re-enables these fields.
        	et_nick.setEnabled(false);
        	et_age.setEnabled(false);
        	et_address.setEnabled(false);
        	isSex=false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // ======标题栏=======//
        case R.id.iv_back:
            super.finishAnimationActivity();
            break;
        case R.id.btn_send:
        	// A label of "编辑" means the screen is read-only, so this click enters edit mode;
        	// otherwise the label is "完成" and the click tries to save.
        	if (btn_send.getText().toString().equals("编辑")) {
				btn_send.setText("完成");
				et_nick.setEnabled(true);
	        	et_age.setEnabled(true);
	        	et_address.setEnabled(true);
	        	isSex=true;
			}else {
				// When validation fails the screen stays in edit mode so the user can correct the
				// input.
				if (checkInput()){
					btn_send.setText("编辑");
					et_nick.setEnabled(false);
		        	et_age.setEnabled(false);
		        	et_address.setEnabled(false);
		        	isSex=false;
		        	 // The dialog is created lazily and reused; mLoadingDialog is not declared
		        	 // here, so it is inherited from the base activity.
		        	 if (mLoadingDialog == null) {
		                 mLoadingDialog = new LoadingDialog(this);
		             }
		             mLoadingDialog.setMessage("修改中...");
		             mLoadingDialog.show();
					// Called after the dialog is shown; handleUiMessage dismisses it on both
					// outcomes.
					updateInfo();
				}
			}
            break;
        case R.id.iv_user:
        	// Built once, so later taps on the head reuse the same dialog and listener.
        	if (mSelectPhotoDialog == null) {
                mSelectPhotoDialog = new SelectPhotoDialog(this, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_photo:
                                if (!SDCardUtil.hasSDCard()) {
                                    showToast("手机没有sd卡，请您先检查一下");
                                } else {
                                    // New crop target for this pick, named by a millisecond count
                                    // under SdcardConfig.PHOTO_FOLDER.
                                    mSdcardTempFile = new File(SdcardConfig.PHOTO_FOLDER + SystemClock.currentThreadTimeMillis() + ".jpg");

                                    // The PICK intent carries crop extras asking the gallery to
                                    // crop square and write into mSdcardTempFile; the answer
                                    // arrives as REQUEST_CODE_PIC.
                                    Intent intent = new Intent("android.intent.action.PICK");
                                    // 如果朋友们要限制上传到服务器的图片类型时可以直接写如：image/jpeg 、 image/png等的类型
                                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    intent.putExtra("output", Uri.fromFile(mSdcardTempFile));
                                    intent.putExtra("crop", "true");
                                    // aspectX aspectY 是宽高的比例
                                    intent.putExtra("aspectX", 1);
                                    intent.putExtra("aspectY", 1);
                                    // outputX outputY 是裁剪图片宽高
                                    intent.putExtra("outputX", ScreenUtil.dip2px(300.0F));
                                    intent.putExtra("outputY", ScreenUtil.dip2px(300.0F));
                                    startAnimationActivityForResult(intent, REQUEST_CODE_PIC);
                                }
                                break;
                            case R.id.tv_camera:
                                if (!SDCardUtil.hasSDCard()) {
                                    showToast("手机没有sd卡，请您先检查一下");
                                } else {
                                     Intent cameraintent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
                                     // The camera writes the full photo to mTempFile; that file is
                                     // then handed to startPhotoZoom for cropping.
                                     mTempFile = new File(SdcardConfig.PHOTO_FOLDER, new PhotoUtil().getPhotoFileName());
                                     cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));  
                                     startAnimationActivityForResult(cameraintent,REQUEST_CODE_TAKE_PHOTO);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            mSelectPhotoDialog.show();
            
        	break;
        case R.id.tv_update_pwd:
        	super.startAnimationActivity(new Intent(this,UpdatePassword1Activity.class));
        	break;
        case R.id.cb_sex_z:
        	// Taps are ignored outside edit mode, so the read-only view cannot change sex.
        	if (isSex) {
				sex=0;
				selectSex(sex);
			} 
        	break;
        case R.id.cb_sex_y:
        	if (isSex) {
				sex=1;
				selectSex(sex);
			} 
        	break;
        default:
            break;
        }
    }
    /**
     * Colors the two sex buttons as a pair, e.g. sex=1 gives cb_sex_y white text on the blue
     * drawable and cb_sex_z black text on the white one.
     */
    private void selectSex(int sex){
        if (sex == 0) {
	        cb_sex_z.setTextColor(Color.WHITE);
	        cb_sex_z.setBackgroundResource(R.drawable.rb_sex_zblue);
	        cb_sex_y.setTextColor(Color.BLACK);
	        cb_sex_y.setBackgroundResource(R.drawable.rb_sex_ywhilt);
        }else {
	        cb_sex_z.setTextColor(Color.BLACK);
	        cb_sex_z.setBackgroundResource(R.drawable.rb_sex_zwhilt);
	        cb_sex_y.setTextColor(Color.WHITE);
	        cb_sex_y.setBackgroundResource(R.drawable.rb_sex_yblue);
        }
        
    }
    /**
     * 输入内容校验
     * 
     * @return
     */
    private boolean checkInput() {

        // Checks age, then nickname, then address; the first empty one gets a toast and false is
        // returned, and only all three filled returns true.
        boolean result = false;

        String nick = et_nick.getText().toString();
        String age =et_age.getText().toString();
        String address =et_address.getText().toString();

        if (StringUtil.isEmpty(age)) {
            showToast("请先填写年龄");
        } else if (StringUtil.isEmpty(nick)) {
            showToast("请先填写昵称");
        } else if (StringUtil.isEmpty(address)) {
            showToast("请先填写地址");
        } else {
            result = true;
        }
        return result;
    }
    /**
     * Copies the edited values into mUserEnitity before posting, so the success branch of
     * handleUiMessage can cache the entity without reading the views again.
     */
    private void updateInfo(){
		String nick = et_nick.getText().toString();
		String age = et_age.getText().toString();
		String address =et_address.getText().toString();
		int ages;
		// An empty age maps to 0 instead of reaching Integer.parseInt; checkInput has already
		// rejected empty text on the save path.
		if (StringUtil.isEmpty(age)) {
			ages=0;
		}else {
			ages=Integer.parseInt(age);
		}
		mUserEnitity.setAge(ages);
		mUserEnitity.setSex(sex);
		mUserEnitity.setReal_name(nick);
		mUserEnitity.setAddress(address);
		// The request sends the raw age text and sex as a string; the callback touches no views
		// and passes the error reason or the raw response to handleUiMessage as msg.obj.
		AsyncHttpTask.post(Config.UPDATE_INFO,
                HttpParamHelper.getInstance().getUpdateInfoRequestParm(nick,age,address,sex+"","",phone),
                new HttpHandler<String>("", String.class) {
                    public void onFinish(String result, HttpError error) {
                        // HttpErrorHelper judges failure from both the response body and the
                        // transport error.
                        if (HttpErrorHelper.isRequestError(result, error)) {
                            Message msg = new Message();
                            msg.what = MSG_UI_UPDATE_FAILED;
                            msg.obj = HttpErrorHelper.getRequestErrorReason(MyInforActivity.this, result, error);
                            sendUiMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = MSG_UI_UPDATE_SUCCESS;
                            msg.obj = result;
                            sendUiMessage(msg);
                        }
                    };
                }, false, false, true);
	}
    /**
     * Posts to the same endpoint as updateInfo but with head-only parameters built from the base64
     * of mCurBitmap.
     */
    private void updateHead(){
    	String base64ImageArray="";
    	if (mCurBitmap!=null) {
    		base64ImageArray=PhotoUtil.bitmapToBase64(mCurBitmap);
		}
		AsyncHttpTask.post(Config.UPDATE_INFO,
				HttpParamHelper.getInstance().getUpdateHeadRequestParm(base64ImageArray),
                new HttpHandler<String>("", String.class) {
                    public void onFinish(String result, HttpError error) {
                        if (HttpErrorHelper.isRequestError(result, error)) {
                            Message msg = new Message();
                            msg.what = MSG_UI_HEAD_FAILED;
                            msg.obj = HttpErrorHelper.getRequestErrorReason(MyInforActivity.this, result, error);
                            sendUiMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = MSG_UI_HEAD_SUCCESS;
                            msg.obj = result;
                            sendUiMessage(msg);
                        }
                    };
                }, false, false, true);
	}
    /**
     * These codes only need to be distinct within this activity's handleUiMessage.
     */
    private static final int MSG_UI_UPDATE_FAILED = 1;
    private static final int MSG_UI_UPDATE_SUCCESS = 2;
    private static final int MSG_UI_HEAD_FAILED = 3;
    private static final int MSG_UI_HEAD_SUCCESS = 4;
    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
        case MSG_UI_UPDATE_FAILED:
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            // msg.obj is the reason text built by HttpErrorHelper in the callback.
            showToast(msg.obj.toString());
            break;
        case MSG_UI_UPDATE_SUCCESS:
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            showToast("资料修改成功");
			Gson infoGson=new Gson();
	        // The whole edited entity is written back as JSON so the cache matches what was sent;
	        // the broadcast lets other screens refresh.
	        String infoJson=infoGson.toJson(mUserEnitity);
	        AppDataCache.getInstance().setUserEnitity(infoJson);
	        
	        sendBroadcast(new Intent(BroadcastAction.ACTION_UPDATE_INFO_SUCCESS));
	        break;
        case MSG_UI_HEAD_FAILED:
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            showToast(msg.obj.toString());
            break;
        case MSG_UI_HEAD_SUCCESS:
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            showToast("头像修改成功");
            // The new image path comes from the response and is stored in the entity before
            // caching, so the next initData loads the new head.
            String head_url=HttpParseHelper.getInstance().parseImageUrl(msg.obj.toString());
            mUserEnitity.setHead_image_url(head_url);
            Gson headGson=new Gson();
            String headJson=headGson.toJson(mUserEnitity);
	        AppDataCache.getInstance().setUserEnitity(headJson);
            
	        sendBroadcast(new Intent(BroadcastAction.ACTION_UPDATE_HEAD_SUCCESS));
            break;
        default:
            break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
        	if (requestCode == REQUEST_CODE_PIC) {
                try {
                	BitmapFactory.Options opts = new BitmapFactory.Options();
                	// First pass only reads the image size into opts; the sample size is then
                	// chosen to keep the decode near 16384 pixels and the second pass decodes for
                	// real, e.g. a 1000x1000 pick gives lowerBound ceil(sqrt(1000000/16384)) = 8,
                	// so it decodes at 125x125.
                	opts.inJustDecodeBounds = true;
                	// 图库没写裁剪文件时从返回的 Uri 取图
                	PhotoUtil.decodePicked(this, mSdcardTempFile, data, opts);
                	opts.inSampleSize = computeSampleSize(opts, -1, 16384);
                	opts.inJustDecodeBounds = false;
                	Bitmap pickedBitmap = PhotoUtil.decodePicked(this, mSdcardTempFile, data, opts);
                	if (pickedBitmap == null) {
                		return; // 取不到图片就不改头像
                	}
                	mCurBitmap=pickedBitmap;
                    iv_user.setImageBitmap(mCurBitmap);
					 
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new LoadingDialog(this);
                    }
                    mLoadingDialog.setMessage("上传中...");
                    mLoadingDialog.show();
                    updateHead();
                } catch (Exception e) {
					showToast("上传头像失败");
				}
            }else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                // 通过拍照并保存在本地的数据获取图片
            	 startPhotoZoom(Uri.fromFile(mTempFile));

            }else if (requestCode == REQUEST_CODE_TAKE_PHOTO_CROP) {

                // With return-data set the crop result is a small bitmap in the "data" extra; a
                // missing intent, bundle or bitmap leaves the head unchanged.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
                        if (bitmap != null) {

                            try {
                                  mCurBitmap = bitmap;
                                  // 给控件设置头像
                                  iv_user.setImageBitmap(mCurBitmap);

                                  // The cropped bitmap is saved under the camera file's name in
                                  // the cache folder, and mSdcardTempFile is pointed at that copy.
                                  new FileUtil().SavePicInSdcard(mCurBitmap,
                                          SdcardConfig.CACHE_FOLDER + mTempFile.getName());

                                mSdcardTempFile = new File(SdcardConfig.CACHE_FOLDER + mTempFile.getName());

                                if (mLoadingDialog == null) {
                                    mLoadingDialog = new LoadingDialog(this);
                                }
                                mLoadingDialog.setMessage("上传中...");
                                mLoadingDialog.show();

                                updateHead();
                            } catch (Exception e) {
                                showToast("上传头像失败");
                            }

                        }
                    }
                }
            }
        }
    }
 // 在屏幕和内存不匹配的情况下，对图片进行的缩放系数的计算。
    static public int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // Rounds the first estimate up to a power of two when it is at most 8, otherwise up to a
        // multiple of 8, e.g. 3 becomes 4 and 10 becomes 16.
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // Integer division does the rounding: (10 + 7) / 8 * 8 = 16.
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    static private int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // lowerBound is the smallest factor that keeps w*h/size² within maxNumOfPixels; upperBound
        // is the largest that keeps both sides at least minSideLength; -1 turns either limit off,
        // giving 1 and 128.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // With both limits off the answer is 1, with only the pixel cap it is lowerBound,
        // otherwise upperBound; the caller passes -1 and 16384, so lowerBound wins.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 开始裁剪图片
     */
    private void startPhotoZoom(Uri uri) {
        // Crop request for the camera photo: square, fixed 300x300 px, and with return-data the
        // result comes back as a bitmap in the extras instead of a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪切的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);

        super.startAnimationActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_CROP);
    }
}
