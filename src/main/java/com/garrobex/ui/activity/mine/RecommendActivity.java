/*
 * Lets the user recommend the app to a phone number. The entered number is checked for length, a
 * confirmation dialog is shown, and only on confirmation does recommend() post it to the server.
 * The network callback wraps the outcome in a Message and passes it to sendUiMessage.
 * handleUiMessage then shows a dialog with either the error reason or the recommendation code
 * parsed from the reply. The two MSG_UI constants are the only link between the callback and that
 * handler.
 */
package com.garrobex.ui.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.widget.dialog.TipDialog;

public class RecommendActivity extends BaseWorkerFragmentActivity{
	private ImageView iv_back;
	private TextView tv_title;
	private Button btn_send;
	private EditText et_content; 
	
	/**
	 * Message codes that route the request outcome from the network callback into handleUiMessage;
	 * they only need to differ from each other within this activity.
	 */
	private static final int MSG_UI_RECOMMEND_FAILED = 1;
	private static final int MSG_UI_RECOMMEND_SUCCESS = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_recommend);
		
		initView();
		initData();
	}

	private void initView() {
		iv_back = (ImageView)findViewById(R.id.iv_back);
		tv_title = (TextView)findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);
		et_content = (EditText)findViewById(R.id.et_content);
		btn_send = (Button)findViewById(R.id.btn_send);
		btn_send.setOnClickListener(this);
		// The title bar's send button is made visible here, and initData relabels it so it serves
		// as the submit button.
		btn_send.setVisibility(View.VISIBLE);
	}
	private void initData() {
		tv_title.setText("我要推荐");
		btn_send.setText("推荐");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				super.finishAnimationActivity();
				break;
			case R.id.btn_send:
				String phone = et_content.getText().toString();
				// Only emptiness and length are checked, so the input must be exactly 11
				// characters; a 10-character entry, for example, stops here with an error dialog
				// and no request.
				if(StringUtil.isEmpty(phone) || phone.length()!=11){
					TipDialog tip = new TipDialog(this, null);
					tip.setMessage("手机号码有误，请检查");
					tip.setBtnCancelVisible(View.GONE);
					tip.show();
					return;
				}
				// The request is not sent yet: recommend() runs only when the dialog's confirm
				// button is pressed, and any other button does nothing here.
				TipDialog tip = new TipDialog(this, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.dialog_btn_sure://确定
							recommend();
							break;
						default:
							break;
						}
					}
				});
				tip.setMessage("服务器将以短信的方式推荐给对方，请确认！");
				tip.setBtnCancel("取消");
				tip.setBtnSure("确定");
				tip.show();
				break;
			default:
				break;
			}
	}
		
	private void recommend() {
		// Reads the field again rather than reusing the value checked in onClick, so it sends
		// whatever the field holds when confirm is pressed.
		String telephone = et_content.getText().toString();
		AsyncHttpTask.post(Config.RECOMMEND, HttpParamHelper.getInstance().getRecommendRequestParm(telephone), new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String result, HttpError error) {
				if(HttpErrorHelper.isRequestError(result, error)){
					Message msg = new Message();
					msg.what = MSG_UI_RECOMMEND_FAILED;
					// The reason text is resolved here in the callback; handleUiMessage
					// substitutes a default network error message if it comes back empty.
					msg.obj = HttpErrorHelper.getRequestErrorReason(RecommendActivity.this, result, error);
					sendUiMessage(msg);
				}else{
					Message msg = new Message();
					msg.what = MSG_UI_RECOMMEND_SUCCESS;
					msg.obj = result;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}
	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_RECOMMEND_FAILED:
			String reason  = msg.obj.toString();
			if(StringUtil.isEmpty(reason)){
				reason = "网络出错，请重试";
			}
			TipDialog errorTip = new TipDialog(this, null);
			errorTip.setMessage(reason);
			errorTip.setBtnCancelVisible(View.GONE);
			errorTip.show();
			break;
		case MSG_UI_RECOMMEND_SUCCESS:
			// The raw reply is parsed only here, and the extracted code is inserted into the
			// confirmation text shown to the user.
			String rescode = HttpParseHelper.getInstance().parseRecommend(msg.obj.toString());
			TipDialog codeTip = new TipDialog(this, null);
			codeTip.setMessage("推荐码为："+rescode+"，已推荐给对方！");
			codeTip.setBtnCancelVisible(View.GONE);
			codeTip.show();
			break;
		default:
			break;
		}
	}
}
