/*
 * Runs a two-page pager, with posts at index 0 and events at index 1, under a radio-button tab bar
 * and a sliding underline, plus a city label and an add button. onCreateView builds the views
 * first, then resolves the city, then registers a receiver for the city-updated broadcast. A city
 * cached in AppDataCache is used at once. Otherwise an AMap location request fills the label,
 * caches the city and coordinates, and sends that same broadcast so the pages fetch again. Tab
 * clicks, page swipes and switchTab keep the pager and radio group in step, and onDestroy
 * unregisters the receiver and stops location updates.
 */
package com.garrobex.ui.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.framework.base.BaseWorkerFragment;
import com.framework.util.ScreenUtil;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.broadcast.BroadcastAction;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.fashion.AddEventActivity;
import com.garrobex.ui.activity.fashion.AddTieziActivity;
import com.garrobex.ui.activity.fashion.EventPageFragment;
import com.garrobex.ui.activity.fashion.TieziPageFragment;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.adapter.ViewPagerAdapter;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.dialog.TipDialog;

import java.util.ArrayList;

public class MainFashionFragment extends BaseWorkerFragment implements View.OnClickListener {
	/**
	 * Created on the first onCreateView and kept for the fragment's life, so a recreated view does
	 * not register a second receiver.
	 */
	private UpdateBroadcastReceiver mReceiver;
	/** 布局文件View */
	private View mView;
	/** 获取屏幕宽度 */
	private int mScreenWidth = 0;
	/** 页卡数量 */
	private int mViewPagerSize = 0;
	/**
	 * Underline under the tab bar; it is sized to one page's share of the screen and moved by
	 * scrolling its parent.
	 */
	private View mViewBottomLine;
	/** 网络请求框 */
	private LoadingDialog mLoadingDialog;
	private ViewPager mViewPager;
	private RadioGroup rg_banner;
	private RadioButton rb_tiezi, rb_event;
	private ImageView iv_location;
	private TextView tv_location;
	private ImageView id_add_event;
	private ViewPagerAdapter mPagerAdapter;
	/** 是否选择城市 */
	private boolean mIsSelectCity = false;
	/** 没有缓存城市时的定位，onDestroy 时销毁 */
	private LocationManagerProxy mLocationManagerProxy;

	public static MainFashionFragment newInstance() {
		MainFashionFragment rf = new MainFashionFragment();
		return rf;
	}

	private ArrayList<Fragment> fragments = null;
	private TieziPageFragment mTieziPageFragment;
	private EventPageFragment mEventPageFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_main_fashion, container,
				false);
		initView(mView);
		initData();
		registerBroadcast();
		return mView;
	}

	private void registerBroadcast() {
		if (mReceiver != null) {
			return; // 视图重建时已经注册过了
		}
		mReceiver = new UpdateBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BroadcastAction.ACTION_UPDATE_CITY_SUCCESS);
		// Registered on the host activity, so it stays live until the unregister in onDestroy.
		getActivity().registerReceiver(mReceiver, filter);
	}

	private void initView(View view) {
		mViewPager = (ViewPager) view.findViewById(R.id.vp_fashion);
		tv_location = (TextView) view.findViewById(R.id.tv_location);
		tv_location.setOnClickListener(this);
		iv_location = (ImageView) view.findViewById(R.id.iv_location);
		iv_location.setOnClickListener(this);

		fragments = new ArrayList<Fragment>();
		mTieziPageFragment = new TieziPageFragment();
		mEventPageFragment = new EventPageFragment();

		fragments.add(mTieziPageFragment);
		fragments.add(mEventPageFragment);
		// With the limit equal to the page count (2), both pages stay alive, so switching tabs
		// does not rebuild either one.
		mViewPager.setOffscreenPageLimit(fragments.size()); // 加载的页面数

		id_add_event = (ImageView) view.findViewById(R.id.id_add_event);
		id_add_event.setOnClickListener(this);

		rb_tiezi = (RadioButton) view.findViewById(R.id.rb_tiezi);
		rb_event = (RadioButton) view.findViewById(R.id.rb_event);
		rb_tiezi.setOnClickListener(this);
		rb_event.setOnClickListener(this);
		mScreenWidth = ScreenUtil.getScreenWidth();
		// 页卡总数
		mViewPagerSize = fragments.size();
		mViewBottomLine = view.findViewById(R.id.view_bottom_line);
		ViewGroup.LayoutParams lps = mViewBottomLine.getLayoutParams();
		// Each tab gets an equal share of the width, e.g. a 1080 px screen with 2 pages gives a
		// 540 px underline.
		lps.width = mScreenWidth / mViewPagerSize;
		mViewBottomLine.setLayoutParams(lps);
		mPagerAdapter = new ViewPagerAdapter(getFragmentManager());
		mPagerAdapter.setFragments(fragments);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				// Calls switchTab only when the checked radio button differs from the page just
				// selected, so a selection that switchTab itself caused does not loop back into
				// it.
				if (rg_banner.getCheckedRadioButtonId() != rg_banner
						.getChildAt(index).getId()) {
					switchTab(index);
				}
			}

			@Override
			public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
				// The offset follows the finger, e.g. 1080 px wide, position 0 and offset 0.5 give
				// x = 0.5*1080/2 = 270; a negative scroll shifts the parent's content 270 px to
				// the right.
				int x = (int) ((position + offset) * mScreenWidth / mViewPagerSize);
				((View) mViewBottomLine.getParent()).scrollTo(-x,
						mViewBottomLine.getScrollY());
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// Must be found before switchTab(0) below and before any page change, because both of them
		// read rg_banner.
		rg_banner = (RadioGroup) view.findViewById(R.id.rg_banner);

		switchTab(0);
	}

	private void initData() {
		getLocation();
	}

	private void getLocation() {
		// A cached city wins: mIsSelectCity is set so that a later location fix cannot overwrite
		// the label.
		String city = AppDataCache.getInstance().getCity();
		if (!StringUtil.isEmpty(city)) {
			mIsSelectCity = true;
			tv_location.setText(city);
		} else {
			mLocationManagerProxy = LocationManagerProxy
					.getInstance(getActivity());
			// Only runs when no city is cached; each callback dismisses the loading dialog if one
			// exists.
			mLocationManagerProxy.requestLocationData("lbs", 1000, 2,
					new AMapLocationListener() {

						@Override
						public void onStatusChanged(String provider,
								int status, Bundle extras) {
							if (mLoadingDialog != null) {
								mLoadingDialog.dismiss();
							}
						}

						@Override
						public void onProviderEnabled(String provider) {
							if (mLoadingDialog != null) {
								mLoadingDialog.dismiss();
							}
						}

						@Override
						public void onProviderDisabled(String provider) {
							if (mLoadingDialog != null) {
								mLoadingDialog.dismiss();
							}
							// The confirm button opens the system location settings; other buttons
							// do nothing here.
							TipDialog tip = new TipDialog(getActivity(),
									new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											switch (v.getId()) {
											case R.id.dialog_btn_sure:
												Intent intent = new Intent(
														android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
												startActivity(intent);
												break;

											}
										}
									});
							tip.setMessage("您已关闭丽兔的定位功能，是否开启？");
							tip.show();
						}

						@Override
						public void onLocationChanged(Location location) {
							if (mLoadingDialog != null) {
								mLoadingDialog.dismiss();
							}
						}

						@Override
						public void onLocationChanged(AMapLocation location) {
							if (mLoadingDialog != null) {
								mLoadingDialog.dismiss();
							}
							// Location fills the label and cache only while no city has been
							// chosen. The broadcast below carries no "city" extra, so this
							// fragment's own receiver leaves mIsSelectCity false.
							if (!mIsSelectCity) {
								tv_location.setText(location.getCity());
								AppDataCache.getInstance()
										.setCity(location.getCity());
								AppDataCache.getInstance().setLatitude(
										location.getLatitude());
								AppDataCache.getInstance().setLongitue(
										location.getLongitude());
								// 帖子、活动页先按默认城市取过，定位到了按新城市重取
								getActivity().sendBroadcast(new Intent(BroadcastAction.ACTION_UPDATE_CITY_SUCCESS));
							}
						}
					});
			// Turns GPS off for this proxy once the "lbs" request is in place.
			mLocationManagerProxy.setGpsEnable(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_location:
		case R.id.tv_location:
			// Opens the city picker; a chosen city comes back only through
			// ACTION_UPDATE_CITY_SUCCESS carrying a "city" extra.
			startActivity(new Intent(getActivity(), SelectCityActivity.class));
			break;
		case R.id.rb_tiezi:
			switchTab(0);
			break;
		case R.id.rb_event:
			switchTab(1);
			break;
		case R.id.id_add_event:
			// Publishing needs a login; when logged in, the current page picks the target, with
			// page 0 for posts and any other page for events.
			if (!AppDataCache.getInstance().isLogin()) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				if (mViewPager.getCurrentItem() == 0) {
					// 去发布帖子
					getActivity().startActivity(
							new Intent(getActivity(), AddTieziActivity.class));
				} else {
					// 去发布活动
					getActivity().startActivity(
							new Intent(getActivity(), AddEventActivity.class));
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * index: 0--帖子, 1--活动
	 */
	private void switchTab(int index) {
		// 设置当前显示标签页
		mViewPager.setCurrentItem(index, true);
		mPagerAdapter.notifyDataSetChanged();
		// Checks the radio child at the same index, so the child order in rg_banner must match the
		// page order in fragments.
		rg_banner.check(rg_banner.getChildAt(index).getId());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is null only if onCreateView never ran.
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
		}
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.destroy(); // 停掉每秒一次的定位
		}
	}

	private class UpdateBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only a non-empty "city" extra updates the label and cache; it also sets
			// mIsSelectCity, so later location fixes are ignored.
			if (intent.getAction().equals(
					BroadcastAction.ACTION_UPDATE_CITY_SUCCESS)) {
				String city = intent.getStringExtra("city");
				if (!StringUtil.isEmpty(city)) {
					mIsSelectCity = true;
					tv_location.setText(city);
					AppDataCache.getInstance().setCity(city);
				}
			}
		}
	}
}
