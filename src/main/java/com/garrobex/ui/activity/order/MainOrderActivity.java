/*
 * Hosts four order fragments in a ViewPager, with a matching row of radio buttons and a sliding
 * underline. Tab clicks go through switchTab, which moves the pager and checks the matching
 * button. Page swipes reach switchTab through onPageSelected, while onPageScrolled slides the
 * underline in step with the swipe. The starting tab comes from the intent's "index" extra. Each
 * onResume calls getNo(), whose reply is parsed in handleUiMessage to show or hide the badge
 * images on the comment and order tabs.
 */
package com.garrobex.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.ScreenUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.UserRedNo;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.ViewPagerAdapter;
import com.garrobex.widget.custom.CustomRadioGroup;

import java.util.ArrayList;

public class MainOrderActivity extends BaseWorkerFragmentActivity implements View.OnClickListener{
	private TextView mTvTitle;
	private ViewPager mViewPager;//声明一个ViewPager
	private RadioButton rb_order ;
	private RadioButton rb_comment;
	private RadioButton rb_finish;
	private RadioButton rb_other;
	private CustomRadioGroup rg_banner;
	private int mScreenWidth = 0;
	private ImageView comment_img; 
	private ImageView order_img; 
	private int mViewPagerSize = 0;
	private View mView;
	private ArrayList<Fragment> fragments = null;
	private ViewPagerAdapter mPagerAdapter;
	private View mViewBottomLine;
	
	private int mIndex = 0;//显示第几页，0为默认
	
	private OrderOrderFragment mOrderOrderFragment;
	private OrderCommentFragment mOrderCommentFragment;
	private OrderFinishFragment mOrderFinishFragment;
	private OrderOtherFragment mOrderOtherFragment;
	
	private static final int MSG_UI_GETNO_FAILED = 1;
	private static final int MSG_UI_GETNO_SUCCESS = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main_order);
		initView();
		initData();
	}
	
	private void initView() {
		
		Intent i = getIntent();
		// A missing extra means tab 0; the value goes straight to switchTab, so it must be the
		// index of an existing child of rg_banner.
		mIndex = i.getIntExtra("index", 0);
		findViewById(R.id.iv_back).setOnClickListener(this);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		order_img = (ImageView) findViewById(R.id.order_img);
		comment_img = (ImageView) findViewById(R.id.comment_img);
		mViewPager = (ViewPager) findViewById(R.id.vp_order);
		fragments = new ArrayList<Fragment>();
		mOrderOrderFragment = new OrderOrderFragment();
		mOrderCommentFragment= new OrderCommentFragment();
		mOrderFinishFragment = new OrderFinishFragment();
		mOrderOtherFragment = new OrderOtherFragment();
		fragments.add(mOrderOrderFragment);
		fragments.add(mOrderCommentFragment);
		fragments.add(mOrderFinishFragment);
		fragments.add(mOrderOtherFragment);
		// The limit equals the page count, so all four fragments stay alive while swiping instead
		// of being rebuilt.
		mViewPager.setOffscreenPageLimit(fragments.size());
		rb_order = (RadioButton)findViewById(R.id.rb_order);
		rb_comment = (RadioButton)findViewById(R.id.rb_comment);
		rb_finish = (RadioButton)findViewById(R.id.rb_finish);
		rb_other = (RadioButton)findViewById(R.id.rb_other);
		rb_order.setOnClickListener(this);
		rb_comment.setOnClickListener(this);
		rb_finish.setOnClickListener(this);
		rb_other.setOnClickListener(this);
		mScreenWidth = ScreenUtil.getScreenWidth();// 获取系统分辨率宽度
		mViewPagerSize = fragments.size();
		mViewBottomLine = findViewById(R.id.view_bottom_line);
		final ViewGroup.LayoutParams lps = mViewBottomLine.getLayoutParams();
		// The underline is one tab wide: on a 1080-pixel screen with four pages it is 270 pixels.
		lps.width = mScreenWidth / mViewPagerSize;
		mViewBottomLine.setLayoutParams(lps);
		mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		mPagerAdapter.setFragments(fragments);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			public void onPageSelected(int index) {
				// switchTab is needed only when a swipe lands on a page whose button is not yet
				// checked; when the checked button already matches, nothing is redone.
				if (rg_banner.getCheckedRadioButtonId() != rg_banner
						.getChildAt(index).getId()) {
					switchTab(index);
				}
			}
			
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Converts scroll progress into pixels: at position 1 with offset 0.5 on a
				// 1080-pixel screen, x = 1.5 × 1080 / 4 = 405. Scrolling the parent to -405 then
				// shifts the underline 405 pixels right, halfway between the second and third
				// tabs.
				int x = (int) ((position + positionOffset) * mScreenWidth / mViewPagerSize);
				View lineContainer = (View) mViewBottomLine.getParent();
				lineContainer.scrollTo(-x, mViewBottomLine.getScrollY());
			}
			
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Assigned after the page listener is set but before switchTab(mIndex), which needs it to
		// check the starting tab.
		rg_banner = (CustomRadioGroup) findViewById(R.id.rg_banner);
		
		/**判断显示第几页**/
		switchTab(mIndex);
	}
	private void initData() {
		mTvTitle.setText("订单");
	}
	
	
	/**
	 * Fetches the counts behind the tab badges; the callback only packages the result, and all
	 * view changes happen in handleUiMessage.
	 */
	private void getNo() {
		AsyncHttpTask.post(Config.GETNO, HttpParamHelper.getInstance().getNoParm(), new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String result, HttpError error) {
				if(HttpErrorHelper.isRequestError(result, error)){
					Message msg = new Message();
					msg.what = MSG_UI_GETNO_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(MainOrderActivity.this, result, error);
					sendUiMessage(msg);
				}else{
					Message msg = new Message();
					msg.what = MSG_UI_GETNO_SUCCESS;
					msg.obj = result;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:	// 返回键
			finishAnimationActivity();
			break;
		case R.id.rb_order:
			switchTab(0);
			break;
		case R.id.rb_comment:
			switchTab(1);
			break;
		case R.id.rb_finish:
			switchTab(2);
			break;
		case R.id.rb_other:
			switchTab(3);
			break;
		default:
			break;
		}
	}

	/**
	 * 切换订单tab
	 * 
	 * @param index
	 */
	private void switchTab(int index) {
		// The pager moves with animation, and checking the group child at the same index keeps the
		// button row in step; the final else makes every index above 2 select the last button.
		mViewPager.setCurrentItem(index,true);
		mPagerAdapter.notifyDataSetChanged();
		rg_banner.check(rg_banner.getChildAt(index).getId());
		if (index == 0) {
			rb_order.setChecked(true);
		} else if (index == 1) {
			rb_comment.setChecked(true);
		} else if (index == 2) {
			rb_finish.setChecked(true);
		} else {
			rb_other.setChecked(true);
		}
	}
	
	@Override
	public void handleUiMessage(Message msg) {
		// The base class gets the message first, and only the two codes below are handled here.
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_GETNO_FAILED:
			showToast(msg.obj.toString());
			break;
		case MSG_UI_GETNO_SUCCESS:
			UserRedNo userRedNo = HttpParseHelper.getInstance().parseRedNo(msg.obj.toString());
			// A badge is shown whenever its count string is not exactly "0": the comment-tab badge
			// follows getDaipingjianum and the order-tab badge follows getYiyuyuenum.
			if(!userRedNo.getDaipingjianum().equals("0")){
				comment_img.setVisibility(View.VISIBLE);
			}else{
				comment_img.setVisibility(View.GONE);
			}
			if(!userRedNo.getYiyuyuenum().equals("0")){
				order_img.setVisibility(View.VISIBLE);
			}else{
				order_img.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, not only at creation, so the badges are
		// refreshed each time the screen is shown again.
		getNo();
	}
}
