/*
 * Lets the user fill an area line and a detailed address, then returns both joined as "address" to
 * the caller. AMap location updates fill the area line with city, district and street until the
 * user picks on SelectAddressChooseActivity. That sets mIsSelectAddress, which stops later fixes
 * from overwriting the line. mCity and mStreet from the latest fix seed that chooser. Finishing
 * needs both the area line and the detail to be non-empty.
 */
package com.garrobex.ui.activity.home;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.util.StringUtil;
import com.garrobex.R;

/**
 * 选择地址界面
 */
public class SelectAddressActivity extends BaseWorkerFragmentActivity {
	/** 返回 */
	private ImageView iv_back;
	/** 标题 */
	private TextView tv_title;
	/** 发送按钮 */
	private TextView btn_send;
	/** 选择地址 */
	private RelativeLayout rl_location;
	/** 地址 */
	private TextView tv_location;
	/** 详细地址 */
	private EditText et_address;
	/** 选择区域 */
	private static final int REQUEST_CODE_SELECT = 101;
    /**城市*/
    private String mCity="";
    /**街道*/
    private String mStreet="";
    /**判断是否是手动选择了地址*/
    private boolean mIsSelectAddress=false;
    /**定位*/
    private LocationManagerProxy mLocationManagerProxy;
    /**
     * Kept so that onDestroy can unregister the same listener object that was registered.
     */
    private AMapLocationListener mLocationListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_select_address);
		
		initView();
		initData();
		getLocation();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);

		btn_send = (TextView) findViewById(R.id.tv_send);
		btn_send.setOnClickListener(this);
		btn_send.setVisibility(View.VISIBLE);

		rl_location = (RelativeLayout) findViewById(R.id.rl_location);
		tv_location = (TextView) findViewById(R.id.tv_location);
		et_address = (EditText) findViewById(R.id.et_address);
		rl_location.setOnClickListener(this);
	}

	private void initData() {
		tv_title.setText("地址选择");
		btn_send.setText("完成");
	}
	
	  
	private void getLocation() {
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        // Registers for repeated updates from the "lbs" provider with 1000 and 2 as its time and
        // distance thresholds; the listener is stored in the field as it is passed.
        mLocationManagerProxy.requestLocationData("lbs", 1000, 2, mLocationListener = new AMapLocationListener() {			
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				
			}
			@Override
			public void onProviderEnabled(String provider) {
				
			}
			@Override
			public void onProviderDisabled(String provider) {
				
			}
			@Override
			public void onLocationChanged(Location location) {
				
			}
			@Override
			public void onLocationChanged(AMapLocation location) {
				// 如果没有手动选择地址，用定位结果填充
				if(!mIsSelectAddress){
					// The area line joins city, district and street with two spaces between them.
					tv_location.setText(location.getCity() + "  " + location.getDistrict()+"  "+location.getStreet());
					mCity=location.getCity();
					// Saved for the rl_location click, which passes them to the chooser as "city"
					// and "keyword".
					mStreet=location.getStreet();
				} 
			}
		});
        // GPS is turned off on the proxy after the request is made.
        mLocationManagerProxy.setGpsEnable(false);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 离开时停止定位
		mLocationManagerProxy.removeUpdates(mLocationListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.tv_send:
			if (checkInput()) {
				Intent it = new Intent();
				// Area line and detail are joined with no separator: "CityA  DistrictB  StreetC"
				// plus "No. 5" gives "CityA  DistrictB  StreetCNo. 5".
				it.putExtra("address", tv_location.getText().toString() +et_address.getText().toString());
				setResult(RESULT_OK, it);
				super.finishAnimationActivity();
			}
			break;
		case R.id.rl_location:
			Intent it = new Intent(this, SelectAddressChooseActivity.class);
			it.putExtra("city", mCity);
			it.putExtra("keyword", mStreet);
			// The choice comes back through onActivityResult under REQUEST_CODE_SELECT (101).
			super.startAnimationActivityForResult(it, REQUEST_CODE_SELECT);
			break;
		}
	}

	/**
	 * 判断输入
	 * 
	 * @return boolean
	 */
	private boolean checkInput() {
		boolean flag = false;

		String address = tv_location.getText().toString();
		String etaddress = et_address.getText().toString();

		// The area is checked first, so when both are empty only the area toast is shown.
		if (StringUtil.isEmpty(address)) {
			showToast("请先选择区域");
		} else if (StringUtil.isEmpty(etaddress)) {
			showToast("请先填写地址");
		} else {
			flag = true;
		}

		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results and other request codes leave the fields unchanged.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT) {
			String cityDistrict = data.getStringExtra("cityDistrict");
			String address = data.getStringExtra("address");
			// Either non-empty extra sets the flag, so returning only an address also stops
			// location fixes from changing the area line.
			if (!StringUtil.isEmpty(cityDistrict)) {
				mIsSelectAddress=true;
				tv_location.setText(cityDistrict);
			}
			if (!StringUtil.isEmpty(address)) {
				mIsSelectAddress=true;
				et_address.setText(address);
			}
		}
	}
}
