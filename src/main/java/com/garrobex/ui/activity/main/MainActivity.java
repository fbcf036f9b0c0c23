/*
 * Hosts the app's home screen: a custom radio group of four buttons drives a non-swipeable
 * ViewPager holding artist, fashion, chat-history and "mine" pages, and the chat and mine tabs
 * open only for a logged-in user. With a cached login, creation re-posts the stored credentials to
 * refresh the cached user, starts Baidu push tagged with the phone number, and registers and then
 * logs into the Easemob chat server through a background message. Network and SDK callbacks pass
 * results to the UI thread as numbered messages for handleUiMessage, or through runOnUiThread.
 * Each resume refetches badge counts, and a Baidu update check can raise an update dialog.
 */
package com.garrobex.ui.activity.main;

import android.app.Notification;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.ScreenUtil;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.app.LituApplication;
import com.garrobex.broadcast.BroadcastAction;
import com.garrobex.broadcast.Utils;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.UserEnitity;
import com.garrobex.data.enitity.UserRedNo;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.chat.DemoHXSDKHelper;
import com.garrobex.ui.activity.chat.activity.ChatAllHistoryFragment;
import com.garrobex.ui.activity.chat.controller.HXSDKHelper;
import com.garrobex.ui.activity.chat.db.UserDao;
import com.garrobex.ui.activity.chat.domain.User;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.order.MainOrderActivity;
import com.garrobex.ui.adapter.ViewPagerAdapter;
import com.garrobex.widget.custom.CustomRadioGroup;
import com.garrobex.widget.custom.NoScrollViewPager;
import com.garrobex.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on its base class for the worker and UI message queues (sendEmptyBackgroundMessage,
 * sendUiMessage and the two handle methods), for mLoadingDialog and showToast, and for being
 * usable as the buttons' click listener.
 */
public class MainActivity extends BaseWorkerFragmentActivity {
    /**
     * The MSG_BACK_ id is handled on the worker thread in handleBackgroundMessage and the MSG_UI_
     * ids on the UI thread in handleUiMessage; each must be distinct within its own handler.
     */
    private static final int MSG_BACK_IM_REGISTER = 1;
    private static final int MSG_UI_IM_REGISTER_FAILED = 2;
    private static final int MSG_UI_IM_REGISTER_SUCCESS = 3;
    private static final int MSG_UI_CHECK_SUCCESS = 4;
    private static final int MSG_UI_LOGIN_FAILED = 5;
    private static final int MSG_UI_LOGIN_SUCCESS = 6;
    private static final int MSG_UI_GETNO_FAILED = 7;
    private static final int MSG_UI_GETNO_SUCCESS = 8;

    private CustomRadioGroup mRgBanner;
    private RadioButton mRbArtist, mRbFashion, mRbChat, mRbMine;
    private ImageView rb_fashion_image, rb_chat_image, rb_mine_image;
    private NoScrollViewPager mViewPager;
    /**
     * Page order here is the tab order 0 to 3 and must match the child order of mRgBanner, because
     * switchTab uses one index for both.
     */
    private ArrayList<Fragment> mFragments = null;
    private MainArtistFragment mMainArtistFragment;
    private MainFashionFragment mMainFashionFragment;
    private MainOrderActivity mMainOrderFragment;
    private ChatAllHistoryFragment mChatAllHistoryFragment;
    private MainMineFragment mMineFragment;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Starting tab, taken from the launching intent's "index" extra.
     */
    private int mIndex = 0;
    /**
     * Currently shown tab; it starts at -1 so the first switchTab call always runs.
     */
    private int mSelectIndex = -1;
    private long mExitTime = 0;
    /**
     * False for the first chat login, which uses the user's stored passwords; set to true after
     * that attempt fails so the single retry uses the fixed registration password.
     */
    private Boolean byImLoginIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);
        // Read before login() and imLoginIn(), which both take credentials from this object.
        user = AppDataCache.getInstance().getUserEnitity();
        initView();
        initViewData();//需要放在initView之后，初始化数据

        if (AppDataCache.getInstance().isLogin()) {
            login();
            initBaiduPush();
            // Registration runs on the worker thread; its success message then leads to imLoginIn
            // on the UI thread.
            sendEmptyBackgroundMessage(MSG_BACK_IM_REGISTER);
        }
    }

    /**
     * Re-posts the cached phone number and password to Config.LOGIN; success replaces the cached
     * user with the response text, failure shows the error reason as a toast.
     */
    private void login() {
        final String account = user.getLogin_telephone_number();
        final String password = user.getLogin_password();

        AsyncHttpTask.post(Config.LOGIN, HttpParamHelper.getInstance().getLoginRequestParm(account, password), new
                HttpHandler<String>("", String.class) {
                    @Override
                    public void
                    onFinish(String data, HttpError error) {
                        // Both outcomes are handed to handleUiMessage as messages rather than
                        // touching the UI inside the callback.
                        if (HttpErrorHelper.isRequestError(data, error)) {
                            Message msg = new Message();
                            msg.what = MSG_UI_LOGIN_FAILED;
                            msg.obj = HttpErrorHelper.getRequestErrorReason(MainActivity.this, data, error);
                            sendUiMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = MSG_UI_LOGIN_SUCCESS;
                            msg.obj = data;
                            sendUiMessage(msg);
                        }
                    }
                }, false, false, true);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case MSG_BACK_IM_REGISTER:
                try {
                    // The chat id is the fixed prefix plus the cached phone; imLoginIn builds the
                    // same id, so the two must stay in step.
                    String userName = "hxyh" + AppDataCache.getInstance().getPhone(); // 环信id
                    // The same fixed password is what imLoginIn falls back to on its retry.
                    String password = "<IM_PASSWORD>"; // 密码
                    EMChatManager.getInstance().createAccountOnServer(userName, password);
                    sendEmptyUiMessage(MSG_UI_IM_REGISTER_SUCCESS);
                } catch (EaseMobException e) {
                    //注册失败
                    int errorCode = e.getErrorCode();
                    // Only -1015 counts as success; -1001, -1021 and every other code send
                    // MSG_UI_IM_REGISTER_FAILED, which has no case in handleUiMessage, so no chat
                    // login follows.
                    if (errorCode == -1001) {
                        sendEmptyUiMessage(MSG_UI_IM_REGISTER_FAILED);
                    } else if (errorCode == -1015) {
                        // 账号已存在，按注册成功处理
                        sendEmptyUiMessage(MSG_UI_IM_REGISTER_SUCCESS);
                    } else if (errorCode == -1021) {

                        sendEmptyUiMessage(MSG_UI_IM_REGISTER_FAILED);
                    } else {
                        sendEmptyUiMessage(MSG_UI_IM_REGISTER_FAILED);
                    }
                }
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            // Reached after a new registration or when the account already exists.
            case MSG_UI_IM_REGISTER_SUCCESS:
                imLoginIn();
                break;
            case MSG_UI_CHECK_SUCCESS:
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                // Only the confirm button acts, opening appUrl with ACTION_VIEW; the update
                // callback sets appUrl and appVersionName before sending this message.
                TipDialog tip = new TipDialog(MainActivity.this, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dialog_btn_sure:
                                Uri uri = Uri.parse(appUrl);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(it);
                                break;
                            default:
                                break;
                        }
                    }
                });
                tip.setMessage("发现新版本" + appVersionName + ",马上更新？");
                tip.setBtnCancel("下次再说");
                tip.setBtnSure("现在更新");
                tip.show();

                break;
            case MSG_UI_LOGIN_FAILED:
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                // msg.obj carries the reason string built by HttpErrorHelper in login().
                showToast(msg.obj.toString());
                break;
            case MSG_UI_LOGIN_SUCCESS:
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                // Updates the cache only; the user field keeps the snapshot read in onCreate.
                AppDataCache.getInstance().setUserEnitity(msg.obj.toString());
                break;
            case MSG_UI_GETNO_FAILED:
                showToast(msg.obj.toString());
                break;
            case MSG_UI_GETNO_SUCCESS:
                // 获取红点数量，存储，显示
                UserRedNo userRedNo = HttpParseHelper.getInstance().parseRedNo(msg.obj.toString());
                UserRedNo oldRedNo = AppDataCache.getInstance().getUserRed(); // 上次存的，用来比较回复数
                AppDataCache.getInstance().setUserRed(msg.obj.toString());
                sendBroadcast(new Intent(BroadcastAction.ACTION_UPDATE_REDNOORDER_SUCCESS));
                // The post flag turns on when the reply count differs from the stored one, e.g.
                // old "3" and new "5"; same values, or no stored counts on the first fetch, turn
                // it off.
                if (oldRedNo != null && !userRedNo.getHuifunum().equals(oldRedNo.getHuifunum())) {
                    AppDataCache.getInstance().seTiezi(true);
                    sendBroadcast(new Intent(BroadcastAction.ACTION_UPDATE_REDNO_SUCCESS));
                } else {
                    AppDataCache.getInstance().seTiezi(false);
                }
                // The mine badge shows if either stored count is not the string "0" or the post
                // flag is on; e.g. "0", "0" with the flag off hides it.
                if (!AppDataCache.getInstance().getUserRed().getDaipingjianum().equals("0") || !AppDataCache
                        .getInstance().getUserRed().getYiyuyuenum().equals("0")) {
                    rb_mine_image.setVisibility(View.VISIBLE);
                } else {
                    if (AppDataCache.getInstance().getTiezi()) {
                        rb_mine_image.setVisibility(View.VISIBLE);
                    } else {
                        rb_mine_image.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks the password by state: the first attempt uses hx_login_password when it is non-empty,
     * else the app login password; after one failure the fixed registration password is used.
     */
    private void imLoginIn() {
        final String userName = "hxyh" + AppDataCache.getInstance().getPhone();
        String ps;
        if (byImLoginIn) {
            ps = "<IM_PASSWORD>";
        } else {
            if (StringUtil.isEmpty(user.getHx_login_password())) {
                ps = user.getLogin_password();
            } else {
                ps = user.getHx_login_password();
            }
        }
        final String password = ps;
        // On success the credentials are saved on the application object and groups, conversations
        // and default contacts are loaded on the UI thread; any exception there logs out of chat
        // and shows a failure toast.
        EMChatManager.getInstance().login(userName, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                // 登陆成功，保存用户名密码
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LituApplication.getInstance().setUserName(userName);
                        LituApplication.getInstance().setPassword(password);
                        try {
                            // ** 第一次登录或者之前logout后，加载所有本地群和回话
                            EMGroupManager.getInstance().loadAllGroups();
                            EMChatManager.getInstance().loadAllConversations();
                            initializeContacts();
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DemoHXSDKHelper.getInstance().logout(true, null);
                                    Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast
                                            .LENGTH_LONG).show();
                                }
                            });
                            // Returning here skips the success log line.
                            return;
                        }
                        Log.d("main", "登陆聊天服务器成功！");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "登陆聊天服务器失败！");
                // The flag is only ever set to true, so each activity instance retries the chat
                // login at most once.
                if (byImLoginIn) {
                    return; // 用创建账号时的密码也登录不上：不再重试
                }
                byImLoginIn = true;
                imLoginIn();
            }
        });
    }

    /**
     * 初始化联系人列表
     */
    private void initializeContacts() {
        // Builds three fixed placeholder contacts keyed by their usernames, with nicknames from
        // string resources, and stores them both in the chat helper's memory and in the local
        // database.
        Map<String, User> userlist = new HashMap<String, User>();
        // 添加user"申请与通知"
        User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        String strChat = getResources().getString(R.string.Application_and_notify);
        newFriends.setNick(strChat);

        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        // The group and robot entries get an empty header, while the new-friends entry leaves it
        // unset.
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);

        // 添加"Robot"
        User robotUser = new User();
        String strRobot = getResources().getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        userlist.put("item_robots", robotUser);

        // 存入内存
        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(userlist);
        // 存入db
        UserDao dao = new UserDao(this);
        // The DAO takes a list, so the map's values are copied into one.
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);
    }

    /**
     * Starts Baidu push with the api_key from the app's metadata, installs a custom notification
     * layout whose resource ids are looked up by name, and tags this device with the cached phone
     * number.
     */
    private void initBaiduPush() {
        Resources resource = this.getResources();
        String pkgName = this.getPackageName();
        // 0: 以api_key方式登录
        PushManager.startWork(getApplicationContext(), 0, Utils.getMetaValue(this,
                "api_key"));
        // 通知类型
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(resource.getIdentifier
                ("notification_custom_builder", "layout", pkgName), resource.getIdentifier("notification_icon", "id",
                pkgName), resource.getIdentifier("notification_title", "id", pkgName), resource.getIdentifier
                ("notification_text", "id", pkgName));
        // Notifications clear themselves when tapped and use the default vibration.
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        cBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE);
        cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
        cBuilder.setLayoutDrawable(resource.getIdentifier("simple_notification_icon", "drawable", pkgName));
        // The sound URI is a fixed entry appended to the internal audio content URI of the media
        // store.
        cBuilder.setNotificationSound(Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6").toString
                ());
        PushManager.setNotificationBuilder(this, 1, cBuilder);

        List<String> tags = new ArrayList<String>();
        // 设置Tag
        tags.add(AppDataCache.getInstance().getPhone());
        PushManager.setTags(this, tags);
    }

    /**
     * Binds the views; the four tab buttons route clicks to onClick, which does the login gating.
     */
    private void
    initView() {
        mRgBanner = (CustomRadioGroup) findViewById(R.id.rg_banner);
        rb_fashion_image = (ImageView) findViewById(R.id.rb_fashion_image);
        rb_chat_image = (ImageView) findViewById(R.id.rb_chat_image);
        rb_mine_image = (ImageView) findViewById(R.id.rb_mine_image);
        mRbArtist = (RadioButton) findViewById(R.id.rb_artist);
        mRbFashion = (RadioButton) findViewById(R.id.rb_fashion);
        mRbChat = (RadioButton) findViewById(R.id.rb_chat);
        mRbMine = (RadioButton) findViewById(R.id.rb_mine);

        mRbArtist.setOnClickListener(this);
        mRbFashion.setOnClickListener(this);
        mRbChat.setOnClickListener(this);
        mRbMine.setOnClickListener(this);

        mViewPager = (NoScrollViewPager) findViewById(R.id.vp_main);
    }

    private void initViewData() {
        // Must be 0 to 3, since it indexes both the radio group children and the pager pages.
        mIndex = getIntent().getIntExtra("index", 0);
        Drawable artist = getResources().getDrawable(R.drawable.selector_rb_artist);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is sized to a
        // 22dp square first.
        artist.setBounds(0, 0, ScreenUtil.dip2px(22), ScreenUtil.dip2px(22));
        mRbArtist.setCompoundDrawables(null, artist, null, null);

        Drawable fashion = getResources().getDrawable(R.drawable.selector_rb_fashion);
        fashion.setBounds(0, 0, ScreenUtil.dip2px(22),
                ScreenUtil.dip2px(22));
        mRbFashion.setCompoundDrawables(null, fashion, null, null);

        Drawable chat = getResources().getDrawable(R.drawable.selector_rb_chat);
        chat.setBounds(0, 0, ScreenUtil.dip2px(22), ScreenUtil.dip2px(22));
        mRbChat.setCompoundDrawables(null, chat, null, null);

        Drawable mine = getResources().getDrawable(R.drawable.selector_rb_mine);
        mine.setBounds(0, 0, ScreenUtil.dip2px(22), ScreenUtil.dip2px(22));
        mRbMine.setCompoundDrawables(null, mine, null, null);

        mFragments = new ArrayList<Fragment>();
        mMainArtistFragment = MainArtistFragment.newInstance();
        mMainFashionFragment = MainFashionFragment.newInstance();
        mMineFragment = MainMineFragment.newInstance();
        mChatAllHistoryFragment = new ChatAllHistoryFragment();
        mFragments.add(mMainArtistFragment);
        mFragments.add(mMainFashionFragment);
        mFragments.add(mChatAllHistoryFragment);
        mFragments.add(mMineFragment);
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        // For chat and mine while logged out, the listener re-checks the button of the current
        // tab, so the selection reverts and onClick opens the login screen instead.
        mRgBanner.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_artist: {
                        mRbArtist.setChecked(true);
                        switchTab(0);
                        break;
                    }
                    case R.id.rb_fashion: {
                        mRbFashion.setChecked(true);
                        switchTab(1);
                        break;
                    }
                    case R.id.rb_chat: {
                        mRbChat.setChecked(true);
                        if (AppDataCache.getInstance().isLogin()) {
                            switchTab(2);
                        } else {
                            // 没登录：留在原来的标签页，onClick 打开登录
                            mRgBanner.check(mRgBanner.getChildAt(mSelectIndex).getId());
                        }
                        break;
                    }
                    case R.id.rb_mine: {
                        mRbMine.setChecked(true);
                        if (AppDataCache.getInstance().isLogin()) {
                            switchTab(3);
                        } else {
                            // 没登录：留在原来的标签页，onClick 打开登录
                            mRgBanner.check(mRgBanner.getChildAt(mSelectIndex).getId());
                        }
                        break;
                    }
                }
            }
        });
        // Since mSelectIndex is still -1, this first switch always runs, then the matching button
        // is checked.
        switchTab(mIndex);
        ((RadioButton) mRgBanner.getChildAt(mIndex)).setChecked(true);

        // 自动更新--检测自动更新
        BDAutoUpdateSDK.cpUpdateCheck(this, new MyCPCheckUpdateCallback());
    }

    /**
     * Setting mSelectIndex before check() matters: check() fires the change listener, which calls
     * switchTab again with the same index and returns at once. Without it, the two would call each
     * other again and again.
     */
    public void switchTab(int index) {
        if (mSelectIndex != index) {
            mSelectIndex = index;
            mRgBanner.check(mRgBanner.getChildAt(index).getId());
            // false switches the page without the scroll animation.
            mViewPager.setCurrentItem(index, false);
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each tap on the artist tab, even when it is already shown, also sends
     * ACTION_UPDATE_MAINARTIST_SUCCESS. Taps on chat or mine while logged out open LoginActivity
     * and leave the tab unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_artist:
                mRbArtist.setChecked(true);
                switchTab(0);
                sendBroadcast(new Intent(BroadcastAction.ACTION_UPDATE_MAINARTIST_SUCCESS));
                break;
            case R.id.rb_fashion:
                mRbFashion.setChecked(true);
                switchTab(1);
                break;
            case R.id.rb_chat:
                if (!AppDataCache.getInstance().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                mRbChat.setChecked(true);
                // Clearing the stored flag keeps onResume from showing the chat badge again.
                AppDataCache.getInstance().setMainChatRed(false);
                rb_chat_image.setVisibility(View.GONE);
                switchTab(2);
                break;
            case R.id.rb_mine:
                if (!AppDataCache.getInstance().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                mRbMine.setChecked(true);
                switchTab(3);
                break;
        }
    }

    /**
     * Back moves the whole task to the background rather than finishing, so this activity and its
     * pages stay alive.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users get no badge refresh and no count request.
        if (AppDataCache.getInstance().isLogin()) {
            if (AppDataCache.getInstance().getMainChatRed()) {
                rb_chat_image.setVisibility(View.VISIBLE);
            } else {
                rb_chat_image.setVisibility(View.GONE);
            }
            getNo();
        }

    }

    /**
     * Posts to Config.GETNO for the badge counts; the result reaches handleUiMessage as
     * GETNO_SUCCESS with the raw text, or GETNO_FAILED with an error reason.
     */
    private void getNo() {
        AsyncHttpTask.post(Config.GETNO, HttpParamHelper.getInstance().getNoParm(), new HttpHandler<String>("",
                String.class) {
            @Override
            public void onFinish(String data, HttpError error) {
                if (HttpErrorHelper.isRequestError(data, error)) {
                    Message msg = new Message();
                    msg.what = MSG_UI_GETNO_FAILED;
                    msg.obj = HttpErrorHelper.getRequestErrorReason(MainActivity.this, data, error);
                    sendUiMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = MSG_UI_GETNO_SUCCESS;
                    msg.obj = data;
                    sendUiMessage(msg);
                }
            }
        }, false, false, true);
    }

    /**
     * Set by the update callback and read by the update dialog in handleUiMessage.
     */
    private String appVersionName;
    private int appVersionCode;
    private String appUrl;
    /**
     * Snapshot from the cache taken in onCreate; it is not reassigned after a refreshed login.
     */
    private UserEnitity user;

    /**
     * CPCheckUpdate 回调函数
     */
    private class MyCPCheckUpdateCallback implements CPCheckUpdateCallback {


        /**
         * A null info means no newer version; otherwise the fields are filled before the message
         * is sent, so the dialog sees them.
         */
        @Override
        public void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall) {
            if (info != null) {
                appVersionName = info.getAppVersionName();
                appVersionCode = info.getAppVersionCode();
                appUrl = info.getAppUrl();
                Message msg = new Message();
                msg.what = MSG_UI_CHECK_SUCCESS;
                sendUiMessage(msg);
            } else {
                Log.d("main", "当前已是最新版本！");
            }
        }

    }
}
