/*
 * Confirmation screen for an appointment order. It shows the artist, work, time and address from
 * the Intent, lets the user pick a coupon and one of two service types, and submits the order paid
 * from the cached balance. On start it fetches the account balance and caches it. Paying compares
 * that balance with new_price, which starts at the work price and is lowered by a chosen coupon.
 * Network callbacks run off the UI thread, so each one posts a Message that handleUiMessage
 * switches on to update dialogs and views.
 */
package com.garrobex.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.data.enitity.ArtistWorkEnitity;
import com.garrobex.data.enitity.MyQuanEnitity;
import com.garrobex.data.enitity.UserDetailEnitity;
import com.garrobex.data.enitity.UserEnitity;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.mine.ChargeActivity;
import com.garrobex.ui.activity.order.MainOrderActivity;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.dialog.TipDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 描述：确认订单页面
 */

public class SureOrderActivity extends BaseWorkerFragmentActivity{

	
	/**
	 * Message codes for handleUiMessage. MSG_UI_SAVE_FAILED is also posted when the balance
	 * request fails, so both failures end in the same toast.
	 */
	private final static int MSG_UI_SAVE_FAILED = 0x01;
	private final static int MSG_UI_SAVE_SUCCESS = 0x02;
	private final static int MSG_UI_BALANCE_SUCCESS = 0x03;
	/**
	 * Request code that ties onActivityResult to the coupon picker.
	 */
	private final static int REQUEST_CODE_SELECT = 0x65;
	
	private TextView tv_title;
	private ImageView iv_back;
	private Button btn_pay;
	
	private ImageView iv_goods;
	private TextView tv_artist,tv_zuopin,tv_price,tv_real_price,tv_time,tv_address,tv_phone,tv_quan;
	private RelativeLayout rl_youhui,rl_daodian,rl_shangmen;
	private View view_daodian,view_shangmen;
	
	private ArtistEnitity mArtistEnitity;
	private ArtistWorkEnitity mArtistWorkEnitity;
	private MyQuanEnitity mMyQuanEnitity;
	private UserEnitity mUserEnitity;
	
	private String mServiceTime;
	private String mServiceAddress;
	/**
	 * Service type sent with the order, 1 or 2. initData sets it from the work's service_type, and
	 * selectServiceType changes it.
	 */
	private int mServiceType;
	
	private ImageLoader mImageLoader;
	private View.OnClickListener mListener;
	private TipDialog tip;
	/**
	 * balance is read from AppDataCache at pay time. new_price is the amount charged: it starts at
	 * the work price and is reduced by a coupon.
	 */
	private double balance;
	private double shop_price;
	private double new_price;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_sure_order);
		initView();
		initData();
	}

	private void initView(){
		iv_back=(ImageView)findViewById(R.id.iv_back);
	    tv_title=(TextView)findViewById(R.id.tv_title);
	    iv_back.setOnClickListener(this);
	    
	    tv_phone=(TextView)findViewById(R.id.tv_phone);
	    tv_time=(TextView)findViewById(R.id.tv_time);
	    tv_address=(TextView)findViewById(R.id.tv_address);
	    iv_goods=(ImageView)findViewById(R.id.iv_goods);
	    tv_artist=(TextView)findViewById(R.id.tv_artist);
	    tv_zuopin=(TextView)findViewById(R.id.tv_zuopin);
	    tv_price=(TextView)findViewById(R.id.tv_price);
	    tv_real_price=(TextView)findViewById(R.id.tv_real_price);
	    tv_quan=(TextView)findViewById(R.id.tv_quan);
	    
	    view_daodian=findViewById(R.id.view_daodian);
	    view_shangmen=findViewById(R.id.view_shangmen);
	    
	    btn_pay=(Button)findViewById(R.id.btn_pay);
	    
	    rl_youhui=(RelativeLayout)findViewById(R.id.rl_youhui);
	    rl_daodian=(RelativeLayout)findViewById(R.id.rl_daodian);
	    rl_shangmen=(RelativeLayout)findViewById(R.id.rl_shangmen);
	    
	    btn_pay.setOnClickListener(this);
	    rl_youhui.setOnClickListener(this);
	    rl_daodian.setOnClickListener(this);
	    rl_shangmen.setOnClickListener(this);
	    
	    mImageLoader=ImageLoader.getInstance();
	}
	
	private void initData(){
		tv_title.setText("确认订单");
		
		mServiceTime=getIntent().getStringExtra("time");
		mServiceAddress=getIntent().getStringExtra("address");
		mUserEnitity=AppDataCache.getInstance().getUserEnitity();
		mArtistEnitity=(ArtistEnitity)getIntent().getSerializableExtra("artist");
		mArtistWorkEnitity=(ArtistWorkEnitity)getIntent().getSerializableExtra("work");
	    
		// mUserEnitity comes from the app cache and is used here without a check, so a user must
		// be cached before this screen opens.
		tv_phone.setText(mUserEnitity.getLogin_telephone_number());
		tv_time.setText(mServiceTime);
		tv_address.setText(mServiceAddress);
		
		if(mArtistEnitity!=null){
			tv_artist.setText("美妆师："+mArtistEnitity.getReal_name());
		}
		
		if(mArtistWorkEnitity!=null){
			tv_zuopin.setText("作品："+mArtistWorkEnitity.getWorks_title());
			tv_price.setText("价格："+mArtistWorkEnitity.getWorks_price());
			new_price=mArtistWorkEnitity.getWorks_price();
			tv_real_price.setText(new_price+"");
			// service_type "1" hides rl_daodian and sets type 1. "2" hides rl_shangmen and sets
			// type 2. Any other value keeps both rows and defaults to 2.
			if(mArtistWorkEnitity.getService_type().equals("1")){
				rl_daodian.setVisibility(View.GONE);
				mServiceType=1;
				view_shangmen.setVisibility(View.VISIBLE);
			}else if(mArtistWorkEnitity.getService_type().equals("2")){
				rl_shangmen.setVisibility(View.GONE);
				mServiceType=2;
			}else{
				mServiceType=2;
			}
		}
		
		
		
		//暂时取第一张图来显示
		if(mArtistWorkEnitity!=null){
	    // image_url holds comma-separated paths, and only the first is shown, prefixed with
	    // Config.IMAGE_HEAD_URL. A value with no comma splits into one element, the whole string.
	    String[] temp=mArtistWorkEnitity.getImage_url().split(",");
	    String url=temp[0];
	    mImageLoader.displayImage(Config.IMAGE_HEAD_URL+url, iv_goods);
		}
		
		// Started once the views are filled, so the cached balance is refreshed while the user
		// reviews the order.
		getMoney();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.rl_youhui:
			// The coupon picker opens only when the original work price is at least 100. For
			// example, a price of 99.5 shows the toast instead.
			if(mArtistWorkEnitity.getWorks_price()>=100){
				Intent it=new Intent(this,SelectQuanActivity.class);
				super.startAnimationActivityForResult(it, REQUEST_CODE_SELECT);
			}else{
				showToast("消费金额超过100才能使用优惠券！");
			}
			break;
		case R.id.rl_daodian:
			// The rl_daodian row selects type 2 and rl_shangmen selects type 1, the same values
			// initData assigns.
			selectServiceType(2);
			break;
		case R.id.rl_shangmen:
			selectServiceType(1);
			break;
		case R.id.btn_pay:
			payOrderDialog();
			break;
		default:
			break;
		}
	}
	
	
	private void selectServiceType(int type){
		mServiceType=type;
		
		if(type==1){
		  view_daodian.setVisibility(View.GONE);
		  view_shangmen.setVisibility(View.VISIBLE);
		}else{
		  view_daodian.setVisibility(View.VISIBLE);
		  view_shangmen.setVisibility(View.GONE);
		}
	}
	
	private void saveOrder(){
		// Posts the artist, work, coupon (still null if none was picked), service type, time,
		// address and new_price. The handler reports back only through UI messages.
		AsyncHttpTask.post(Config.SAVE_ORDER, HttpParamHelper.getInstance().getSaveOrderRequestParm(
				mArtistEnitity, mArtistWorkEnitity,mMyQuanEnitity,mServiceType,mServiceTime,mServiceAddress,new_price), new HttpHandler<String>(
						"", String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_SAVE_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(SureOrderActivity.this, data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UI_SAVE_SUCCESS;
					msg.obj = data;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);//注意此回调是在新开启的线程中进行的，如果需要更新UI，应该发送消息到主界面UI线程中更新
	}

	private void payOrderDialog(){
		if(StringUtil.isEmpty(mServiceType+"")){
			showToast("请选择服务类型");
		}else{
			// Both branches build a TipDialog with the same listener. That listener repeats this
			// balance test to choose between saving the order and opening ChargeActivity. For
			// example, a balance of 80 against a price of 100 gives the recharge prompt.
			balance=AppDataCache.getInstance().getBalance();
			shop_price=mArtistWorkEnitity.getShop_price();
			
		    if((balance-new_price)>= 0){//余额足够
			    mListener=new MyOnClickListener();
			    tip = new TipDialog(this, mListener);
			    tip.setTitle("支付");
			    tip.setPayMessage(String.valueOf(balance), String.valueOf(new_price));
			    tip.setBtnSure("确定支付");
			    tip.show();
		    }else{
			    mListener=new MyOnClickListener();
			    tip = new TipDialog(this, mListener);
			    tip.setMessage("您的余额不足,是否前去充值？");
			    tip.setBtnSure("是");
			    tip.setBtnCancel("否");
			    tip.show();
		    }
		}
	}
	
	//请求我的钱包数据
	private void getMoney(){
		AsyncHttpTask.post(Config.GET_ACCOUNT_BALANCE, HttpParamHelper.getInstance()
				.getMoneyRequestParm(), new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_SAVE_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(
							SureOrderActivity.this, data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UI_BALANCE_SUCCESS;
					msg.obj = data;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);//注意此回调是在新开启的线程中进行的，如果需要更新UI，应该发送消息到主界面UI线程中更新
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from the coupon picker changes the price.
		if (resultCode == RESULT_OK&&requestCode==REQUEST_CODE_SELECT) {
			if (data != null) {
				mMyQuanEnitity=(MyQuanEnitity)data.getSerializableExtra("quan");
				if(mMyQuanEnitity!=null)tv_quan.setText(mMyQuanEnitity.getCoupon_name());
				
				// The discount is taken from the original work price, not the current new_price,
				// so a second coupon replaces the first. For example, price 120 with cutoff 30
				// gives 90, and a cutoff of 150 clamps to 0.
				new_price=(mArtistWorkEnitity.getWorks_price()-mMyQuanEnitity.getCutoff_amount());
				if(new_price<0){
					new_price=0;
				}
				
				tv_real_price.setText(new_price+"");
			}
		}
	}
	
	class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_btn_sure:
		            // Repeats payOrderDialog's test, so the sure button either pays or opens
		            // recharge, matching the dialog that was shown.
		            if((balance-new_price) >= 0){//余额足够,直接支付
		    			// The loading dialog is created once and reused. handleUiMessage dismisses
		    			// it when the save result arrives.
		    			if (mLoadingDialog == null) {
		    				mLoadingDialog = new LoadingDialog(SureOrderActivity.this);
		    			}
		    			mLoadingDialog.setMessage("预约中...");
		    			mLoadingDialog.show();
		    		    saveOrder();
                    }else{//余额不足,去充值
                    	startAnimationActivity(new Intent(SureOrderActivity.this, ChargeActivity.class));
                    }
                    tip.cancel();
                    break;
                case R.id.dialog_btn_cancel:
                    tip.cancel();
                    break;
            }
        }
    }

	
	
	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_SAVE_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		case MSG_UI_SAVE_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			
			// Only the sure button acts: it opens the order list and finishes this screen. The
			// cancel button is hidden and the dialog is made non-cancelable, so back cannot
			// dismiss it.
			TipDialog tip=new TipDialog(this, new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case R.id.dialog_btn_sure:
							Intent it=new Intent(SureOrderActivity.this,MainOrderActivity.class);
							startActivity(it);
							finish();
							break;
					}
				}
			});
			tip.setMessage("预约成功,艺人2个小时内未接单将自动退款！");
			tip.setBtnCancelVisible(View.GONE);
			tip.show();
			tip.setCancelable(false);
			break;
		case MSG_UI_BALANCE_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// The balance response is parsed as a user detail, and total_money becomes the cached
			// balance that payOrderDialog reads. A null parse leaves the old cached value.
			UserDetailEnitity mUserDetailEnitity=HttpParseHelper.getInstance().parseUserDetail(msg.obj.toString());
			if(mUserDetailEnitity!=null){
				AppDataCache.getInstance().setBalance(mUserDetailEnitity.getTotal_money());
			}
			break;
		}
	}
}
