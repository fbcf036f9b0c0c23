/*
 * Shows recommended artists as markers on an AMap map around the user's position, and opens an
 * artist's detail page when a marker is tapped. onCreate wires the views and map listeners and
 * starts one HTTP request. Its result returns through handleUiMessage and is appended to
 * mDataList. Markers are drawn by initMap, which runs on the first onCameraChangeFinish and again
 * when the rows arrive if that finish came first; mIsFirst records which of the two has happened.
 * Each artist marker's icon is a snapshot of an inflated view, swapped once the head image
 * finishes loading.
 */
package com.garrobex.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.DisplayImageOptionsFactory;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.data.enitity.PositionEntity;
import com.garrobex.listener.OnLocationGetListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.logic.LocationTask;
import com.garrobex.logic.RegeocodeTask;
import com.garrobex.widget.custom.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐艺人列表界面
 */
public class ArtistListMapActivity extends BaseWorkerFragmentActivity implements
		AMap.OnCameraChangeListener, AMap.OnMapLoadedListener,
		OnLocationGetListener, View.OnClickListener, AMap.OnMarkerClickListener {
	/** 成功 */
	private static final int MSG_UI_RECOMMEND_ARTIST_SUCCESS = 2;
	/** 失败 */
	private static final int MSG_UI_RECOMMEND_ARTIST_FAILED = 1;
	/** 高德地图 */
	private AMap mAmap;
	private TextView tv_title;
	private ImageView iv_back;
	private EditText et_search;

	/** 地图 */
	private MapView mMapView;
	/** 是否第一次执行的标识位 */
	private boolean mIsFirst = true;

	/** 位置图标 */
	private ImageView mLocationImage;
	/** 位置地址 */
	private TextView mAddressTextView;

	/** 初始 */
	private LatLng mStartPosition;
	/** Marker */
	private ArrayList<Marker> markers = new ArrayList<Marker>();
	/** 定位Marker */
	private Marker mPositionMark;
	/** 定位任务 */
	private LocationTask mLocationTask;
	/** 反地理编码任务 */
	private RegeocodeTask mRegeocodeTask;
	/**要显示的艺人的数据*/
	private List<ArtistEnitity> mDataList;
	/* 网络加载图片 */
	private ImageLoader mImageLoader;
	private DisplayImageOptions mDisplayImageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_recommend_map);
		init(savedInstanceState);
		// LocationTask comes from getInstance and this activity registers as its listener, so
		// location fixes arrive in onLocationGet; onDestroy calls its onDestroy.
		mLocationTask = LocationTask.getInstance(getApplicationContext());
		mLocationTask.setOnLocationGetListener(this);
		mRegeocodeTask = new RegeocodeTask(getApplicationContext());
		mImageLoader = ImageLoader.getInstance();
		mDisplayImageOptions = DisplayImageOptionsFactory.getInstance(R.drawable.ic_default_head);
	}

	/**
	 * 初始化相关数据
	 *
	 * @param savedInstanceState
	 *            Bundle
	 */
	private void init(Bundle savedInstanceState) {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);
		et_search.setOnClickListener(this);
		tv_title.setText("推荐艺人");
		// 位置
		mLocationImage = (ImageView) findViewById(R.id.location_image);
		mLocationImage.setOnClickListener(this);
		// 地图
		mMapView = (MapView) findViewById(R.id.map);
		// MapView needs the activity lifecycle forwarded: onCreate here with the saved state, and
		// onResume, onPause, onSaveInstanceState and onDestroy below.
		mMapView.onCreate(savedInstanceState);
		// 初始化地图相关对象
		mAmap = mMapView.getMap();
		mAmap.getUiSettings().setZoomControlsEnabled(false);
		// onMapLoaded starts locating, onCameraChangeFinish triggers the first marker drawing and
		// reverse geocoding, and onMarkerClick opens artist details.
		mAmap.setOnMapLoadedListener(this);
		mAmap.setOnCameraChangeListener(this);
		mAmap.setOnMarkerClickListener(this);//标志点的监听

		if (mDataList == null) {
			mDataList = new ArrayList<ArtistEnitity>();
		}
		// Asynchronous. Markers are built when initMap runs on the first camera-change finish, or
		// when the rows arrive if that finish came first.
		getDateList();// 获取推荐艺人的位置信息

		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				String content = et_search.getText().toString();
				if (StringUtil.isEmpty(content)) {
					showToast("请先输入搜索关键字");
				} else {
					// Only the send action or an Enter key opens the search; other editor actions
					// with text do nothing. The keyword goes as "key" with ITEM 1, and
					// SearchActivity searches it straight away.
					if (actionId == EditorInfo.IME_ACTION_SEND
							|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
						Intent it = new Intent(ArtistListMapActivity.this,
								SearchActivity.class);
						it.putExtra("ITEM", 1);
						it.putExtra("key", content);
						startAnimationActivity(it);
					}
				}
				// Returning false leaves the event unconsumed, so the editor still does its
				// default handling.
				return false;
			}

		});
	}

	private void getDateList() {
		// The handler turns either outcome into a UI message: a failure carries a readable reason
		// from HttpErrorHelper, and a success carries the raw response text for handleUiMessage to
		// parse.
		AsyncHttpTask.post(Config.RECOMMEDN_ARTIST_DISTANCE,
				HttpParamHelper.getInstance().getRecommendArtistRequestParm(0),
				new HttpHandler<String>("", String.class) {
					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_RECOMMEND_ARTIST_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									ArtistListMapActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_RECOMMEND_ARTIST_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);
	}

	@Override
	public void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_RECOMMEND_ARTIST_FAILED:
			showToast(msg.obj.toString());

			break;

		case MSG_UI_RECOMMEND_ARTIST_SUCCESS:
			// Rows are appended, not replaced; getDateList runs only once, from init, so the list
			// fills a single time.
			mDataList.addAll(HttpParseHelper.getInstance().parseArtistList(
					msg.obj.toString()));
			// 地图先停下时艺人还没到：现在补画
			if (!mIsFirst) {
				initMap(mAmap);
			}
			break;
		}
	}

	/**
	 * 初始化地图
	 *
	 * @param amap
	 *            AMap
	 */
	private void initMap(AMap amap) {
		// The my-location marker is drawn only on the call from the first onCameraChangeFinish,
		// because that is the only time initMap runs while mIsFirst is still true.
		if (mIsFirst) {
			drawMarkers();
		}
		
		// Each call adds a marker for every row in mDataList, and the two callers are ordered so
		// that each row is drawn once. If the rows arrive first, only the first camera finish
		// draws them; if that finish comes first, it draws no artists and the success message
		// draws them.
		if(mDataList != null){
			for (int i = 0; i < mDataList.size(); i++) {
				ArtistEnitity enitity = mDataList.get(i);
				MarkerOptions markerOptions = new MarkerOptions();
				// The title holds the artist id, which onMarkerClick passes on as "id"; the
				// location marker's fixed title "我的位置" is how it is told apart.
				markerOptions.title(enitity.getId());
				markerOptions.draggable(true);
				markerOptions.anchor(0.5f, 0.5f);
				// The icon shows the placeholder until the head image is loaded; addImg then
				// replaces it on this marker.
				markerOptions.icon(addImg(enitity.getHead_image_url()));
				markerOptions.position(new LatLng(enitity.getBarber_latitude(),
						enitity.getBarber_longitude()));
				Marker marker = amap.addMarker(markerOptions);
				// markers holds only artist markers, in insertion order, so its positions match
				// the indexes that addImg reserves; the location marker is never added to it.
				markers.add(marker);
			}
		}
	}

	/**
	 * Inflates a fresh view on each call so every marker has its own snapshot, starts loading the
	 * head image into that view, and returns a snapshot of the view as it is now.
	 */
	public BitmapDescriptor addImg(String url) {
		final View view = getLayoutInflater().inflate(R.layout.item_poi_view, null);
		RoundImageView iv = (RoundImageView) view.findViewById(R.id.iv_img);
		// 下一个加入 markers 的就是用这个图标的标记
		final int index = markers.size();
		// Example: with three markers already in the list, index is 3; initMap's addMarker then
		// appends the new marker at position 3, and the callback updates markers.get(3).
		mImageLoader.displayImage(Config.IMAGE_HEAD_URL + url, iv,
				mDisplayImageOptions, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View image, Bitmap loadedImage) {
						// 头像下载完成后重新截图，换掉占位图（缓存里的头像到得早，标记还没加上，也不用换）
						if (index < markers.size()) {
							markers.get(index).setIcon(BitmapDescriptorFactory.fromView(view));
						}
					}
				});
		return BitmapDescriptorFactory.fromView(view);
	}

	/**
	 * Places the azure my-location marker at the coordinates cached in AppDataCache and resets
	 * mStartPosition to them.
	 */
	public void drawMarkers() {
		mStartPosition = new LatLng(AppDataCache.getInstance().getLatitude(),
				AppDataCache.getInstance().getLongitue());// 纬度在前，经度在后
		mAmap.addMarker(new MarkerOptions()
				.position(mStartPosition)
				.title("我的位置")
				.snippet(AppDataCache.getInstance().getAddress())
				.icon(BitmapDescriptorFactory
						.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
				.draggable(true));
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		// 更改中位置
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// 更改完成之后位置
		mStartPosition = cameraPosition.target;

		// 请求反地理编码
		mRegeocodeTask.setOnLocationGetListener(this);
		mRegeocodeTask.search(mStartPosition.latitude, mStartPosition.longitude);

		if (mIsFirst) {
			// initMap must run before mIsFirst turns false, since it checks the flag to decide
			// whether to draw the location marker.
			initMap(mAmap);
			mIsFirst = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
		// LocationTask is released as well, because this activity registered itself as its
		// listener in onCreate.
		mLocationTask.onDestroy();
	}

	@Override
	public void onMapLoaded() {
		// 地图加载完毕，开始定位
		mLocationTask.startSingleLocate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.et_search:
			Intent intent = new Intent(ArtistListMapActivity.this,
					SearchActivity.class);
			intent.putExtra("ITEM", 1);
			// Tapping the field opens SearchActivity with ITEM 1 and no key, so nothing is
			// searched until the user submits there; it uses plain startActivity instead of
			// startAnimationActivity.
			super.startActivity(intent);
			break;
		case R.id.location_image:
			// Asks for another single fix, which recentres the map through onLocationGet.
			mLocationTask.startSingleLocate();
			break;

		default:
			break;
		}

	}

	@Override
	public void onLocationGet(PositionEntity entity) {
		mStartPosition = new LatLng(entity.latitue, entity.longitude);
		// Position and zoom are applied as two separate camera moves: centre on the fix first,
		// then zoom level 12.
		mAmap.moveCamera(CameraUpdateFactory.changeLatLng(mStartPosition));
		mAmap.moveCamera(CameraUpdateFactory.zoomTo(12));
	}

	@Override
	public void onRegecodeGet(PositionEntity entity) {
		// 更改地址信息
		entity.latitue = mStartPosition.latitude;
		entity.longitude = mStartPosition.longitude;
	}

	/**
	 * 监听地图上的标志
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Hiding the info window and returning true consumes the click, so only this handler's
		// action takes effect.
		marker.hideInfoWindow();
		if (!"我的位置".equals(marker.getTitle())) {
			Intent it = new Intent(this, ArtistDetailActivity.class);
			it.putExtra("id", marker.getTitle());
			startAnimationActivity(it);
		}
		return true;
	}

	/**
	 * 选择位置回调
	 *
	 */
	public interface OnGetLocationListener {
		void getLocation(String location);
	}
}
