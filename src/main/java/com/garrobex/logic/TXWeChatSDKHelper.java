/*
 * Wraps the WeChat Android SDK to register the app, check the installed WeChat and send payment
 * requests. A lazily created singleton gives access to the helper. Every call goes through
 * getIWXAPI, which builds one IWXAPI on first use and keeps it in a static field shared by all
 * later calls.
 */
package com.garrobex.logic;

import android.content.Context;

import com.garrobex.data.enitity.WxPayParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class TXWeChatSDKHelper{
    public final static String TAG=TXWeChatSDKHelper.class.getSimpleName();
    
    public final static int WECHAT_FRIEND=0x0101;
    public final static int WECHAT_TIMELINE=0x0102;
    
    private static final int WX_THUMB_SIZE=100;
    private static final int TIMELINE_SUPPORTED_VERSION=0x21020001;

    

    /**
     * Created from the first Context passed to getIWXAPI; Contexts passed on later calls are
     * ignored.
     */
    private static IWXAPI wechatAPI;

    private static TXWeChatSDKHelper singleInstance=null;
    
    private TXWeChatSDKHelper(){
    }
    
    public static TXWeChatSDKHelper getInstance()
    {
        if (singleInstance == null) {
            synchronized (TXWeChatSDKHelper.class) {
                if (singleInstance == null) {
                    singleInstance=new TXWeChatSDKHelper();
                }
            }
        }
        return singleInstance;
    }

    public IWXAPI getIWXAPI(Context mContext)
    {
        if(wechatAPI==null)
        {
            // Uses the same app id string that register2WeChat registers.
            wechatAPI= WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        }
        
        return wechatAPI;
    }

    //将应用的APP ID注册到微信
    public void register2WeChat(Context mContext) {
        getIWXAPI(mContext).registerApp("YOUR_WECHAT_APP_ID");
    }

    //判断微信是否安装
    public boolean isWeChatInstalled(Context mContext) {
        return getIWXAPI(mContext).isWXAppInstalled();
    }

    //判断微信朋友圈是否支持
    public boolean isWeChatTimeLineSupported(Context mContext) {

        boolean isWXInstalled=getIWXAPI(mContext).isWXAppInstalled();
        int wxSdkVersion=getIWXAPI(mContext).getWXAppSupportAPI();
        // Both checks must pass, so a device without WeChat fails even if the reported API level
        // is high enough.
        return isWXInstalled&&wxSdkVersion>=TIMELINE_SUPPORTED_VERSION;
    }

    private String buildTransaction(final String type) {
        // Example: type "pay" at 12345 ms gives "pay12345", and a null type gives "12345".
        return (type==null)?String.valueOf(System.currentTimeMillis()):type+System.currentTimeMillis();
    }
    
    public void  sendPayReq(final Context mContext,final WxPayParams payParams){
        if(payParams!=null)
        {
            // Each field is copied as-is from payParams with no checks. A null payParams sends
            // nothing.
            PayReq req = new PayReq();
            req.appId=payParams.getAppid();
            req.partnerId=payParams.getPartnerid();
            req.prepayId=payParams.getPrepayid();
            req.packageValue= payParams.getPackagestr();
            req.nonceStr=payParams.getNoncestr();
            req.timeStamp=payParams.getTimestamp();
            req.sign=payParams.getSign();
            getIWXAPI(mContext).sendReq(req);
        }
        return;
    }


}
