/*
 * Shows the cached credit total, opens the credit record screen and requests an exchange from
 * Config.EXCHANGE_CREDIT. The exchange result comes back through sendUiMessage to handleUiMessage,
 * which on success lowers the cached credits by 100, refreshes the total and broadcasts
 * ACTION_UPDATE_INFO_SUCCESS.
 */
package com.garrobex.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.broadcast.BroadcastAction;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;

public class MyJifenActivity extends BaseWorkerFragmentActivity {
    
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_jifen;
    private TextView tv_record;
    private TextView tv_quan_100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mine_activity_jifen);
        initView();
        initData();
    }
    private void initView(){
    	// ======标题栏=======//
        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        iv_back.setOnClickListener(this);
        tv_jifen=(TextView) this.findViewById(R.id.tv_jifen);
        tv_record=(TextView) this.findViewById(R.id.tv_record);
        tv_quan_100=(TextView) this.findViewById(R.id.tv_quan_100);
        tv_record.setOnClickListener(this);
        tv_quan_100.setOnClickListener(this);
    }
    private void initData(){
    	tv_title.setText("我的积分");
    	// The total is read from AppDataCache once at creation and only changes here after a
    	// successful exchange.
    	tv_jifen.setText(AppDataCache.getInstance().getCredits()+"分");
    }
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// ======标题栏=======//
			case R.id.iv_back:
			     super.finishAnimationActivity();
			     break;
			case R.id.tv_record:
				 super.startAnimationActivity(new Intent(this,MyJifenRecordActivity.class));
				 break;
		    case R.id.tv_quan_100:
		    	 // This option always requests exchange id "2".
		    	 exchange("2");
		    	 break;
			default:
			     break;
			}
	}
	private static final int MSG_UI_EXCHANGE_FAILED = 1;
    private static final int MSG_UI_EXCHANGE_SUCCESS = 2;
	/**
	 * No loading dialog is shown before this post, so mLoadingDialog may still be null in
	 * handleUiMessage, which is why it is checked there.
	 */
	private void exchange(String id){
		AsyncHttpTask.post(Config.EXCHANGE_CREDIT,
				HttpParamHelper.getInstance().getExchangeRequestParm(id),
                new HttpHandler<String>("", String.class) {
                    public void onFinish(String result, HttpError error) {
                        // Failures carry the reason text in msg.obj; success carries the raw
                        // response, which handleUiMessage does not read.
                        if (HttpErrorHelper.isRequestError(result, error)) {
                            Message msg = new Message();
                            msg.what = MSG_UI_EXCHANGE_FAILED;
                            msg.obj = HttpErrorHelper.getRequestErrorReason(MyJifenActivity.this, result, error);
                            sendUiMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = MSG_UI_EXCHANGE_SUCCESS;
                            msg.obj = result;
                            sendUiMessage(msg);
                        }
                    };
                }, false, false, true);
	}
	@Override
    protected void handleUiMessage(Message msg) {
        switch (msg.what) {
        case MSG_UI_EXCHANGE_FAILED:
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            showToast(msg.obj.toString());
            break;
        case MSG_UI_EXCHANGE_SUCCESS:
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            showToast("兑换成功");
			// The cached total drops by a fixed 100 instead of a value read from the response,
			// e.g. 350 becomes 250 and shows "250分".
			AppDataCache.getInstance().setCredits(AppDataCache.getInstance().getCredits()-100);
	        tv_jifen.setText(AppDataCache.getInstance().getCredits()+"分");
	        
	        // Sends the same action as a profile update so screens listening for it refresh their
	        // user data.
	        sendBroadcast(new Intent(BroadcastAction.ACTION_UPDATE_INFO_SUCCESS));
            break;
        default:
            break;
        }
    }
}
