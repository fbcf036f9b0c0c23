/*
 * Runs the home tab: it fetches banner images, a scrolling announcement line, recommended artists
 * and recommended works, and shows the first three in a list header and the works as list rows.
 * Each fetch posts asynchronously, and its callback wraps the reply in a Message passed to
 * sendUiMessage. handleUiMessage then parses the reply into one of the four field lists and
 * redraws that part. Fetches start only once a city is known: from the cache in initData, from the
 * location callback, or from the city-change broadcast. The receiver is registered once and
 * unregistered in onDestroy, and the banner auto-advances through a delayed message that re-posts
 * itself every 3000 ms.
 */
package com.garrobex.ui.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragment;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.DisplayImageOptionsFactory;
import com.framework.util.ScreenUtil;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.broadcast.BroadcastAction;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.data.enitity.ArtistWorkEnitity;
import com.garrobex.data.enitity.BroadcastEnitity;
import com.garrobex.data.enitity.BroadcastTitleEnitity;
import com.garrobex.data.enitity.PositionEntity;
import com.garrobex.data.enitity.UserEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.listener.OnLocationGetListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.logic.LocationTask;
import com.garrobex.ui.activity.home.ArtistDetailActivity;
import com.garrobex.ui.activity.home.ArtistListActivity2;
import com.garrobex.ui.activity.home.MainWebViewActivity;
import com.garrobex.ui.activity.home.WorkListActivity;
import com.garrobex.ui.activity.home.YuyueDetailActivity;
import com.garrobex.ui.adapter.HorizontalScrollViewAdapter;
import com.garrobex.ui.adapter.WelcomePagerAdapter;
import com.garrobex.ui.adapter.WorkDetailAdapter;
import com.garrobex.ui.base.MyHorizontalScrollView;
import com.garrobex.widget.custom.ScrollingTextView;
import com.garrobex.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

// 首页视觉界面
public class MainArtistFragment extends BaseWorkerFragment  implements View.OnClickListener,IAdapterClickListener{
	
	/**
	 * The FAILED codes carry a reason string, but handleUiMessage has no case for them, so they
	 * fall to its default branch and change nothing on screen.
	 */
	private static final int MSG_UI_GET_BROADCAST_SUCCESS =1;//广播获取成功的返回
	private static final int MSG_UI_GET_BROADCAST_FAILED =2;//广播获取失败的返回
	private static final int MSG_UI_GET_BROADCAST_TITLE_SUCCESS =3;//广播标题获取成功的返回
	private static final int MSG_UI_GET_BROADCAST_TITLE_FAILED =4;//广播标题获取失败的返回
	private static final int MSG_UI_RECOMMEND_ARTIST_SUCCESS =5;//推荐艺人获取成功的返回
	private static final int MSG_UI_RECOMMEND_ARTIST_FAILED =6;//推荐艺人获取失败的返回
	private static final int MSG_UI_RECOMMEND_WORK_SUCCESS =7;//艺人作品获取成功的返回
	private static final int MSG_UI_RECOMMEND_WORK_FAILED =8;//艺人作品获取失败的返回
	/**
	 * Posted with a delay, never with data; each time it is handled it posts itself again, so one
	 * post starts an endless three-second cycle.
	 */
	private static final int MSG_UI_BROADCAST = 9;//轮播图片的handler
	
	private View mView;
	private View mHeadView;
	private TextView tv_artist;
	private TextView tv_location;
	private ImageView iv_location;
	private ViewPager mVpPic;
	private ScrollingTextView tv_broadcast;
	private ListView lv_common;//主页列表
	private LinearLayout ll_dot;//轮播图点点
	private MyHorizontalScrollView hs_artist;
	private RelativeLayout rl_zuopin;
	private RelativeLayout rl_artist;
	private ImageView iv_close;
	private TextView noArtist;
	private RelativeLayout rl_broadcast;
	private TextView  nowork;
	/**
	 * Index of the highlighted dot; onPageSelected uses it to reset the previous dot before
	 * highlighting the new one.
	 */
	private int	mCurPos = 0;
	private WorkDetailAdapter mAdapter;
	private LocationTask mLocationTask;//定位类
	private LoadingDialog mLoadingDialog;//加载框
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	private UserEnitity mUserEnitity;
	private List<BroadcastEnitity> mBroadList;
	private List<BroadcastTitleEnitity> mBroadTitleList;
	private List<ArtistEnitity> mArtistList;
	private List<ArtistWorkEnitity> mArtistWorkList;
	/**
	 * One ImageView per banner, handed to WelcomePagerAdapter; initBroadcast empties and refills
	 * it on each banner reply.
	 */
	private List<View> mGuideViewList = new ArrayList<>();
	/**
	 * Set true when a city comes from the cache or the city-change broadcast; it triggers the
	 * fetches in initData and makes a later location result leave the city unchanged.
	 */
	private boolean mIsSelectCity = false;//是否手动选择城市
	/**
	 * Kept across view rebuilds, so the null check in registerBroadcast registers it only once per
	 * fragment instance.
	 */
	private UpdateBroadcastReceiver mReceiver;
	public static MainArtistFragment newInstance() {
		MainArtistFragment fragment = new MainArtistFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Order matters: initView creates mHeadView, which initHeadView reads, and initData writes
		// to tv_location, so both views must exist before the data step.
		mView = inflater.inflate(R.layout.fragment_main_artist, container, false);
		initView(mView);
		initHeadView();
		initData();
		registerBroadcast();
		return mView;
	}	
	
	/**
	 * 注册广播接收器
	 */
	private void registerBroadcast(){
		if(mReceiver != null){
			return; // 视图重建时已经注册过了
		}
		// Listens for a changed city and a request to reload the recommendations; both are handled
		// in UpdateBroadcastReceiver.
		mReceiver = new UpdateBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BroadcastAction.ACTION_UPDATE_CITY_SUCCESS);
		filter.addAction(BroadcastAction.ACTION_UPDATE_MAINARTIST_SUCCESS);
		getActivity().registerReceiver(mReceiver, filter);
	}
	// 初始化界面
	private void initView(View view){
		tv_location =(TextView)view.findViewById(R.id.tv_location);
		iv_location =(ImageView)view.findViewById(R.id.iv_location);
		iv_location.setOnClickListener(this);
		lv_common =(ListView)view.findViewById(R.id.lv_common);
		tv_location.setOnClickListener(this);
		// The header holds the banner, the announcement and the artist strip; it is attached
		// before setAdapter gives the list its adapter.
		mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_main_artist_head, null);
		lv_common.addHeaderView(mHeadView);
		// 视图重建后是新的列表，setAdapter 要给它新建 adapter
		mAdapter = null;
	
	}
	// 初始化头布局
	private void initHeadView(){
		mVpPic = (ViewPager)mHeadView.findViewById(R.id.vp_pic);
		tv_artist =(TextView)mHeadView.findViewById(R.id.tv_artist);
		noArtist=(TextView)mHeadView.findViewById(R.id.noArtist);
		nowork=(TextView)mHeadView.findViewById(R.id.nowork);
		ll_dot =(LinearLayout)mHeadView.findViewById(R.id.ll_dot);
		rl_zuopin= (RelativeLayout)mHeadView.findViewById(R.id.rl_zuopin);
		rl_artist =(RelativeLayout)mHeadView.findViewById(R.id.rl_artist);
		tv_broadcast =(ScrollingTextView)mHeadView.findViewById(R.id.tv_broadcast);
		rl_broadcast =(RelativeLayout)mHeadView.findViewById(R.id.rl_broadcast);
		
		iv_close =(ImageView)mHeadView.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(this);
		rl_zuopin.setOnClickListener(this);
		rl_artist.setOnClickListener(this);
	}
	// 初始化数据
	private void initData(){
		// Lists are created once; each successful reply replaces their contents, so a rebuilt view
		// that fetches again shows every item once.
		if(mArtistList == null){
			mArtistList = new ArrayList<>();
		}
		if(mArtistWorkList == null){
			mArtistWorkList = new ArrayList<>();
		}
		if(mBroadList == null){
			mBroadList = new ArrayList<>();
		}
		if(mBroadTitleList == null){
			mBroadTitleList = new ArrayList<>();
		}
		mUserEnitity = AppDataCache.getInstance().getUserEnitity();
		mImageLoader = ImageLoader.getInstance();
		mOptions = DisplayImageOptionsFactory.getInstance();
		// With a cached city the four fetches run at once; otherwise locationTaskListener runs them
		// when the location arrives, or tells that it failed.
		getLocation();
		
		// getLocation, just above, sets this flag when the cache already holds a city; otherwise
		// the four fetches wait for locationTaskListener.
		if(mIsSelectCity){
			getBroadcast();
			getBroadcastTitle();
			getArtist();
			getArtistWork();
		}
		
	}
	/**
	 * 获取到广播后展示
	 */
	private void initBroadcast(){
		// Each page dot is 20 dp square, converted to pixels for the current screen.
		LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(20), ScreenUtil.dip2px(20));
		// 视图重建后重新来：不留旧的轮播视图
		mGuideViewList.clear();
		mCurPos = 0;
		for(int i=0;i<mBroadList.size();i++){
			final int position = i;
			ImageView iv = new ImageView(getActivity());
			// The image address is Config.IMAGE_HEAD_URL followed by the relative path from the
			// reply.
			mImageLoader.displayImage(Config.IMAGE_HEAD_URL + mBroadList.get(i).getAdvertisement_url(), iv,mOptions);
			final String url = mBroadList.get(i).getAdvertisement_content();
			ViewGroup.LayoutParams  params= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			iv.setLayoutParams(params);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The banner is clickable only when its content looks like a link by substring match;
			// any content containing ".com" or "www", for example, opens in MainWebViewActivity,
			// and other content gives no click handler.
			if(url.contains("www")||url.contains("http")||url.contains("wap")||url.contains(".com")||url.contains(".cn")||url.contains(".net")){
				iv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent it = new Intent(getActivity(), MainWebViewActivity.class);
						// Reads the list at the index captured when the banner was built, so a
						// reply that shrinks the list changes which entry a later click opens.
						it.putExtra("url", mBroadList.get(position).getAdvertisement_content());
						startActivity(it);
					}
				});
			}
			mGuideViewList.add(iv);
			ImageView dot = new ImageView(getActivity());
			// The first dot starts highlighted to match page 0 and mCurPos reset to 0 just above.
			if(i == 0){
				dot.setImageResource(R.drawable.ic_welcome_cur_dot);
			}else{
				dot.setImageResource(R.drawable.ic_welcome_dot);
			}
			dot.setScaleType(ImageView.ScaleType.FIT_XY);
			ll_dot.addView(dot,dotLp);
		}
		
		mVpPic.setAdapter(new WelcomePagerAdapter(mGuideViewList));
		mVpPic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override 
			public void onPageSelected(int position) {
				((ImageView)ll_dot.getChildAt(mCurPos)).setImageResource(R.drawable.ic_welcome_dot);
				((ImageView)ll_dot.getChildAt(position)).setImageResource(R.drawable.ic_welcome_cur_dot);
				mCurPos = position;
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Auto-rotation is scheduled only when at least one banner exists, because the rotation
		// step takes the next page modulo the list size.
		if(mBroadList.size()>0){
			sendEmptyUiMessageDelayed(MSG_UI_BROADCAST, 3000);
		}
	}
	// 初始化广播展示
	private void initBroadcastTitle(){
		StringBuilder title=new StringBuilder();
		for(int i=0;i<mBroadTitleList.size();i++){
			title.append(mBroadTitleList.get(i).getBanner_content()+"        ");
		}
		// Each title is followed by eight spaces and the whole text is repeated; titles A and B
		// give "A        B        A        B        ".
		tv_broadcast.setText(title.toString()+title.toString());
		tv_broadcast.setFocusable(true);
	}
	//初始化推荐艺人展示
	private void initArtist(){
		if(mArtistList.size() == 0){
			noArtist.setVisibility(View.VISIBLE);
		}else{
			noArtist.setVisibility(View.GONE);
		}
		// A new HorizontalScrollViewAdapter is built over the shared mArtistList on every call, so
		// an emptied list also clears the strip.
		hs_artist =(MyHorizontalScrollView) mHeadView.findViewById(R.id.hs_artist);
		HorizontalScrollViewAdapter artistAdapter = new HorizontalScrollViewAdapter(getActivity().getApplicationContext(), mArtistList);
		hs_artist.initDatas(artistAdapter);
		hs_artist.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
			
			@Override
			public void onClick(View view, int position) {
				Intent it = new Intent(getActivity(),ArtistDetailActivity.class);
				// The click position indexes mArtistList, and the artist id is passed to the
				// detail screen as the "id" extra.
				it.putExtra("id", mArtistList.get(position).getId());
				getActivity().startActivity(it);
			}
		});
	}
	/**
	 * 定位获取得到的城市信息放入tv_location
	 */
	private void getLocation(){
		// A cached city takes priority; without one, a single location request runs and its result
		// arrives in locationTaskListener.
		String city = AppDataCache.getInstance().getCity();
		if(!StringUtil.isEmpty(city)){
			mIsSelectCity = true;
			tv_location.setText(city);
		}else{
			mLocationTask = LocationTask.getInstance(getActivity());
			mLocationTask.setOnLocationGetListener(locationTaskListener);
			mLocationTask.startSingleLocate();
		}
		
	}
	
	/**
	 * 获取广播
	 */
	private void getBroadcast(){
		// The four fetch methods share this shape: on error msg.obj carries the reason text from
		// HttpErrorHelper, on success the raw reply body, and views are changed only later in
		// handleUiMessage.
		AsyncHttpTask.post(Config.BROADCAST, HttpParamHelper.getInstance().getPPTRequestParm(), 
				new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_GET_BROADCAST_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(getActivity(), data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UI_GET_BROADCAST_SUCCESS;
					msg.obj = data;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}
	
	/**
	 * 获取广播标题
	 */
	private void getBroadcastTitle(){
		// The title request sends an empty parameter table.
		AsyncHttpTask.post(Config.BROADCAST_TITLE, new Hashtable<String, Object>(), 
				new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_GET_BROADCAST_TITLE_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(getActivity(), data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UI_GET_BROADCAST_TITLE_SUCCESS;
					msg.obj = data;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}
	
	/**
	 * 获取推荐的艺人
	 */
	private void getArtist(){
		AsyncHttpTask.post(Config.RECOMMEDN_MAIN_ARTIST, HttpParamHelper.getInstance().getSouyeArtistRequestParm(), 
				new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_RECOMMEND_ARTIST_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(getActivity(), data, error);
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
	
	/**
	 * 获取艺人作品
	 */
	private void getArtistWork(){
		AsyncHttpTask.post(Config.RECOMMEDN_MAIN_WORK, HttpParamHelper.getInstance().getSouyeWorkRequestParm(), 
				new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_RECOMMEND_WORK_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(getActivity(), data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UI_RECOMMEND_WORK_SUCCESS;
					msg.obj = data;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}
	
	/**
	 * Shows the empty-works hint and creates the list adapter only once per view, since initView
	 * resets mAdapter; later calls just notify it, as it reads mArtistWorkList directly.
	 */
	private void setAdapter(){
		if(mArtistWorkList.size()==0){
			nowork.setVisibility(View.VISIBLE);
		}else{
			nowork.setVisibility(View.GONE);
		}
			if(mAdapter == null){
				mAdapter = new WorkDetailAdapter(getActivity(), mArtistWorkList, new IAdapterClickListener(){
					@Override
					public void adapterClick(int id, int position) {
						Intent it = new Intent(getActivity(),YuyueDetailActivity.class);
						// The whole work object goes into the Intent, so ArtistWorkEnitity must be
						// Serializable or Parcelable for this putExtra to compile.
						it.putExtra("work", mArtistWorkList.get(position));
						getActivity().startActivity(it);
					}
					
				});
				lv_common.setAdapter(mAdapter);
			}
			mAdapter.notifyDataSetChanged();
	}
	/**
	 * 定位监听
	 */
	OnLocationGetListener locationTaskListener = new OnLocationGetListener() {
		
		@Override
		public void onLocationGet(PositionEntity positon) {
			// When a city is already set, only the dialog handling below runs and the location
			// result is discarded.
			if(!mIsSelectCity){
				tv_location.setText(positon.city);
				// The city, latitude and longitude are cached even when the city is empty; an
				// empty city only shows a toast and starts no fetch.
				AppDataCache.getInstance().setCity(positon.city);
				AppDataCache.getInstance().setLatitude(positon.latitue);
				AppDataCache.getInstance().setLongitue(positon.longitude);
				// 定位到了城市才取首页数据
				if(StringUtil.isEmpty(positon.city)){
					showToast("定位失败，请检查定位服务！");
				}else{
					getBroadcast();
					getBroadcastTitle();
					getArtist();
					getArtistWork();
				}
			}
			if(mLoadingDialog != null){
				mLoadingDialog.cancel();
			}
		}
		
		@Override
		public void onRegecodeGet(PositionEntity entity) {
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both location views open the city picker.
		case R.id.tv_location:
		case R.id.iv_location:
			startActivity(new Intent(getActivity(), SelectCityActivity.class));
			break;
		case R.id.iv_close:
			// Hides the whole announcement bar for the life of this view.
			rl_broadcast.setVisibility(View.GONE);
			break;
		case R.id.rl_artist:
			getActivity().startActivity(new Intent(getActivity(),ArtistListActivity2.class));//艺人列表界面
			break;
		case R.id.rl_zuopin:
			getActivity().startActivity(new Intent(getActivity(),WorkListActivity.class));//作品界面
			break;
		default:
			break;
		}

	}
	
	@Override
	public void adapterClick(int id, int position) {
		// The position indexes mArtistList, just like the click handler of the artist strip.
		Intent it = new Intent(getActivity(),ArtistDetailActivity.class);
		it.putExtra("id", mArtistList.get(position).getId());
		getActivity().startActivity(it);
	}
	
	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_GET_BROADCAST_SUCCESS:
			Log.e("hehe", msg.obj.toString());
			mBroadList.clear();
			// The list is cleared and refilled in place, so adapters holding this same instance
			// see the new items without being rebuilt.
			mBroadList.addAll(HttpParseHelper.getInstance().parseBroadList(msg.obj.toString()));
			initBroadcast();
			break;
		case MSG_UI_GET_BROADCAST_TITLE_SUCCESS:
			mBroadTitleList.clear();
			mBroadTitleList.addAll(HttpParseHelper.getInstance().parseBroadTitleList(msg.obj.toString()));
			initBroadcastTitle();
			break;
		case MSG_UI_RECOMMEND_ARTIST_SUCCESS:
			mArtistList.clear();
			mArtistList.addAll(HttpParseHelper.getInstance().parseArtistList(msg.obj.toString()));
			initArtist();
			break;
		case MSG_UI_RECOMMEND_WORK_SUCCESS:
			mArtistWorkList.clear();
			mArtistWorkList.addAll(HttpParseHelper.getInstance().parseArtistWorkList(msg.obj.toString()));
			setAdapter();
			break;
		case MSG_UI_BROADCAST:  //三秒刷新一次轮播的图片
			// The next tick is posted before the page moves; with 3 banners on page 2, (2+1)%3
			// gives 0 and the pager wraps to the first.
			sendEmptyUiMessageDelayed(MSG_UI_BROADCAST, 3000);
			mVpPic.setCurrentItem((mVpPic.getCurrentItem() + 1)%mBroadList.size(), true); 
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 销毁广播接收器
		if(mReceiver!=null){
			// Unregistered in onDestroy rather than when the view is destroyed, matching the
			// single registration that survives view rebuilds.
			getActivity().unregisterReceiver(mReceiver);
		}
	}
	
	
	private class UpdateBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An empty "city" extra is ignored; otherwise the flag is set, so a location result
			// that arrives later keeps this city.
			if (intent.getAction().equals(BroadcastAction.ACTION_UPDATE_CITY_SUCCESS)) {
				String city = intent.getStringExtra("city");
				if(!StringUtil.isEmpty(city)){
					// 选择城市后重新获取推荐数据
					mIsSelectCity = true;
					tv_location.setText(city);
					AppDataCache.getInstance().setCity(city);
					// Cleared, and the views told at once, so none shows rows the lists no longer hold.
					mArtistList.clear();
					mArtistWorkList.clear();
					initArtist();
					setAdapter();
					getArtist();
					getArtistWork();
				}
			}else if(intent.getAction().equals(BroadcastAction.ACTION_UPDATE_MAINARTIST_SUCCESS)){
				// 重新刷新
				mArtistList.clear();
				mArtistWorkList.clear();
				initArtist();
				setAdapter();
				getArtist();
				getArtistWork();
			}
		}
	}
	
	
}
