/*
 * Turns raw HTTP response bodies into app entities and plain values for callers. Most list parsers
 * read the top-level "data" array and map each element with a fresh Gson into a list. The
 * single-object parsers hand either the whole body or one nested object to Gson, and the short
 * readers pull one field with org.json's opt getters. Every method swallows any exception raised
 * while parsing and returns a fallback instead: an empty list, "", 0, null or a new default
 * entity. Callers therefore cannot tell a failure from genuinely empty data. Only parseUserDetail
 * has a side effect: it stores the raw body in AppDataCache.
 */
package com.garrobex.logic;

import com.framework.util.StringUtil;
import com.google.gson.Gson;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.data.enitity.ArtistWorkEnitity;
import com.garrobex.data.enitity.BroadcastEnitity;
import com.garrobex.data.enitity.BroadcastTitleEnitity;
import com.garrobex.data.enitity.CommentEnitity;
import com.garrobex.data.enitity.ComplainEnitity;
import com.garrobex.data.enitity.EventCommentEnitity;
import com.garrobex.data.enitity.EventEnitity;
import com.garrobex.data.enitity.JiFenEnitity;
import com.garrobex.data.enitity.MoneyEnitity;
import com.garrobex.data.enitity.MyCommentEnitity;
import com.garrobex.data.enitity.MyMessageEnitity;
import com.garrobex.data.enitity.MyQuanEnitity;
import com.garrobex.data.enitity.OrderEnitity;
import com.garrobex.data.enitity.TieziCommentEnitity;
import com.garrobex.data.enitity.TieziEnitity;
import com.garrobex.data.enitity.UserDetailEnitity;
import com.garrobex.data.enitity.UserEnitity;
import com.garrobex.data.enitity.UserRedNo;
import com.garrobex.data.enitity.VersionEnitity;
import com.garrobex.data.enitity.WxPayParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**http请求后，数据返回解析辅助工具类
 */
public class HttpParseHelper{

    /**
     * Shared instance, created on the first getInstance call. The class keeps no other state, so
     * this instance is only a common handle to parsers that hold nothing between calls.
     */
    private static HttpParseHelper sHttpParseHelper;
    
    /**
     * Synchronized on the class, so two threads calling at the same moment cannot each create an
     * instance. The cost is that every call takes the lock, even after creation.
     */
    public static synchronized HttpParseHelper getInstance()
    {
        
        if(sHttpParseHelper==null)
        {
            sHttpParseHelper = new HttpParseHelper();
        }
        return sHttpParseHelper;
        
    }

    /**验证码
     */
    public String parseSmsCode(String result) {
        // Stays "" when StringUtil.isEmpty reports the body empty or when any step below fails, so
        // callers get an empty code rather than an exception.
        String resultObj="";
        if(StringUtil.isEmpty(result))
            return resultObj;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");
            // Only the first array element is read. If "data" is missing, not an array or empty,
            // array or object is null, and the resulting NullPointerException is caught, leaving
            // "". Example: {"data":[{"smsCode":"1234"}]} yields "1234".
            JSONObject object=array.optJSONObject(0);
            resultObj=object.optString("smsCode");
        }catch(Exception e)
        {
        }
        
        return resultObj;
    }

    /**艺人
     */
    public List<ArtistEnitity> parseArtistList(String result) {
        // Returned even on failure, so callers always receive a non-null list. An empty list can
        // mean no items, a blank body or a parse error.
        List<ArtistEnitity> resultlist=new ArrayList<ArtistEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            // optJSONArray gives null when "data" is absent or is not an array. array.length()
            // then throws, and the catch returns the list still empty.
            JSONArray array=json.optJSONArray("data");  
            // A new Gson is built on every call. Keys with no matching field are ignored, and
            // fields with no matching key keep their default values.
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                // Each element is turned back into text for Gson. A non-object element makes
                // optJSONObject return null and throws here, which ends the loop. Elements already
                // added stay in the returned list. Example: a "data" of [objA, 5, objB] yields a
                // list holding only objA.
                String object=array.optJSONObject(i).toString();
                ArtistEnitity entity=gson.fromJson(object, ArtistEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }
    
    /**艺人
     */
    public ArtistEnitity parseArtist(String result) {
        ArtistEnitity resultObj=null;
        if(StringUtil.isEmpty(result))
            return resultObj;

        try{
            
            Gson gson=new Gson();
            // The whole body is mapped, not a "data" element as in parseArtistList, so the artist
            // fields must sit at the top level. On a Gson error resultObj stays null.
            resultObj= gson.fromJson(
                    result, ArtistEnitity.class);

        }catch(Exception e)
        {
        }
        
        return resultObj;
    }
    
    
    /**用户红点数
     */
    public UserRedNo parseRedNo(String result) {
        // Null, not a default object, is the fallback here, so callers must null-check the result
        // before using it.
        UserRedNo resultObj=null;
        if(StringUtil.isEmpty(result))
            return resultObj;

        try{
            
            Gson gson=new Gson();
            resultObj= gson.fromJson(
                    result, UserRedNo.class);

        }catch(Exception e)
        {
        }
        
        return resultObj;
    }

    /**作品
     */
    public ArtistWorkEnitity parseWork(String result) {
        // Maps the top-level body straight onto ArtistWorkEnitity and returns null for an empty
        // body or a mapping error.
        ArtistWorkEnitity resultObj=null;
        if(StringUtil.isEmpty(result))
            return resultObj;

        try{
            
            Gson gson=new Gson();
            resultObj= gson.fromJson(
                    result, ArtistWorkEnitity.class);

        }catch(Exception e)
        {
        }
        
        return resultObj;
    }

    /**作品信息
     */
    public ArtistWorkEnitity parseArtistWork(String result) {
        // Same steps as parseWork, yielding the same entity type; the two methods differ only in
        // name.
        ArtistWorkEnitity resultObj=null;
        if(StringUtil.isEmpty(result))
            return resultObj;

        try{
            Gson gson=new Gson();
            resultObj= gson.fromJson(
                    result, ArtistWorkEnitity.class);

        }catch(Exception e)
        {
        }
        
        return resultObj;
    }

    
    /**账户
     */
    public List<MoneyEnitity> parseMoneyList(String result) {
        // Follows the "data" array pattern of parseArtistList. The list is empty for blank or
        // malformed input and partial if an element fails midway.
        List<MoneyEnitity> resultlist=new ArrayList<MoneyEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                MoneyEnitity entity=gson.fromJson(object, MoneyEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }
    
    /**添加用户
     */
    public List<UserEnitity> parseAddUserList(String result) {
        // Each "data" element becomes a UserEnitity. Order in the list matches order in the
        // response array.
        List<UserEnitity> resultlist=new ArrayList<UserEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                UserEnitity entity=gson.fromJson(object, UserEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }

    /**积分
     */
    public List<JiFenEnitity> parseJifenList(String result) {
        // Same loop as the other list parsers. A response whose "data" is an empty array yields an
        // empty list without any exception.
        List<JiFenEnitity> resultlist=new ArrayList<JiFenEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                JiFenEnitity entity=gson.fromJson(object, JiFenEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }
    
    /**message
     */
    public List<MyMessageEnitity> parseMessageList(String result) {
        // Message entries are read from "data" in order. A non-object entry ends the loop early,
        // keeping the entries before it.
        List<MyMessageEnitity> resultlist=new ArrayList<MyMessageEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                MyMessageEnitity entity=gson.fromJson(object, MyMessageEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }

    /**quan
     */
    public List<MyQuanEnitity> parseQuanList(String result) {
        // Each "data" object is mapped onto MyQuanEnitity. An unparsable body yields an empty
        // list.
        List<MyQuanEnitity> resultlist=new ArrayList<MyQuanEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                MyQuanEnitity entity=gson.fromJson(object, MyQuanEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }

    /**评价
     */
    public List<MyCommentEnitity> parseMyPingjiaList(String result) {
        // Produces MyCommentEnitity objects from "data", exactly as parseMyCommentList does.
        List<MyCommentEnitity> resultlist=new ArrayList<MyCommentEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                MyCommentEnitity entity=gson.fromJson(object, MyCommentEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }
    
    /**评论
     */
    public List<MyCommentEnitity> parseMyCommentList(String result) {
        // Same body as parseMyPingjiaList, both producing MyCommentEnitity; the two differ only in
        // name.
        List<MyCommentEnitity> resultlist=new ArrayList<MyCommentEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                MyCommentEnitity entity=gson.fromJson(object, MyCommentEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }

    /**艺人
     */
    public List<ArtistEnitity> parseMyArtistList(String result) {
        // Identical to parseArtistList: both read the "data" array into ArtistEnitity objects.
        List<ArtistEnitity> resultlist=new ArrayList<ArtistEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                ArtistEnitity entity=gson.fromJson(object, ArtistEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }

    /**广播
     */
    public List<BroadcastEnitity> parseBroadList(String result) {
        // Broadcast entries come from "data". Gson fills only the fields whose keys are present in
        // each element.
        List<BroadcastEnitity> resultlist=new ArrayList<BroadcastEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                BroadcastEnitity entity=gson.fromJson(object, BroadcastEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }

    /**广播标题
     */
    public List<BroadcastTitleEnitity> parseBroadTitleList(String result) {
        // Each element becomes a BroadcastTitleEnitity. The entity type decides which keys are
        // kept; the loop itself matches the other list parsers.
        List<BroadcastTitleEnitity> resultlist=new ArrayList<BroadcastTitleEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);            
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                BroadcastTitleEnitity entity=gson.fromJson(object, BroadcastTitleEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }

    /**作品
     */
    public List<ArtistWorkEnitity> parseArtistWorkList(String result) {
        // List counterpart of parseArtistWork. Elements come from "data" here, whereas the single
        // parser maps the whole body.
        List<ArtistWorkEnitity> resultlist=new ArrayList<ArtistWorkEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                ArtistWorkEnitity entity=gson.fromJson(object, ArtistWorkEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }

    /** 贴子
     */
    public List<TieziEnitity> parseTieziList(String result) {
        // List counterpart of parseTiezi. A failure here yields an empty or partial list, while
        // parseTiezi falls back to a blank entity.
        List<TieziEnitity> resultlist=new ArrayList<TieziEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                TieziEnitity entity=gson.fromJson(object, TieziEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }
    
    /** 投诉
     */
    public List<ComplainEnitity> parseComplainList(String result) {
        // Complaint entries are mapped from "data" in array order. Unknown keys in an element are
        // dropped by Gson.
        List<ComplainEnitity> resultlist=new ArrayList<ComplainEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                ComplainEnitity entity=gson.fromJson(object, ComplainEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }
    
    /** 点评
     */
    public List<CommentEnitity> parseCommentList(String result) {
        // Each "data" element becomes a CommentEnitity. If the first element is not an object, the
        // result is an empty list.
        List<CommentEnitity> resultlist=new ArrayList<CommentEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                CommentEnitity entity=gson.fromJson(object, CommentEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }
    
    /**活动
     */
    public List<EventEnitity> parseEventList(String result) {
        // List counterpart of parseEvent, but it reads "data" rather than "app_post".
        List<EventEnitity> resultlist=new ArrayList<EventEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                EventEnitity entity=gson.fromJson(object, EventEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }
    
    /**order
     */
    public List<OrderEnitity> parseOrderList(String result) {
        // Orders are mapped from "data" in response order. A mapping error partway through keeps
        // the orders already added.
        List<OrderEnitity> resultlist=new ArrayList<OrderEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                OrderEnitity entity=gson.fromJson(object, OrderEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }

    /**推荐码
     */
    public String parseRecommend(String result) {
        // Reads "recommandation_code" from the top level, not from "data". The key must match the
        // server's spelling exactly; a missing key gives "" through optString.
        String resultObj="";
        if(StringUtil.isEmpty(result))
            return resultObj;

        try{
            JSONObject json=new JSONObject(result);   
            resultObj=json.optString("recommandation_code");
        }catch(Exception e)
        {
        }
        
        return resultObj;
    }

    /**
     * Reads "content" from the first "data" element, the same path parseSmsCode takes. Example:
     * {"data":[{"content":"hi"}]} gives "hi", while an empty or missing array gives "".
     */
    public String parseText(String result) {
        String resultObj="";
        if(StringUtil.isEmpty(result))
            return resultObj;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            JSONObject object=array.optJSONObject(0);
            resultObj=object.optString("content");
        }catch(Exception e)
        {
        }
        
        return resultObj;
    }
    
    /**贴子
     */
    public TieziEnitity parseTiezi(String result) {
        // The fallback is a new empty TieziEnitity, not null, both for a blank body and when Gson
        // throws, because the assignment below never completes in that case.
        TieziEnitity resultObj=new TieziEnitity();
        if(StringUtil.isEmpty(result))
            return resultObj;

        try{
            
            Gson gson=new Gson();
            resultObj= gson.fromJson(
                    result, TieziEnitity.class);

        }catch(Exception e)
        {
        }
        
        return resultObj;
    }
    
    
    
    /**活动
     */
    public EventEnitity parseEvent(String result) {
        EventEnitity resultObj=new EventEnitity();
        if(StringUtil.isEmpty(result))
            return resultObj;

        try{
            JSONObject json=new JSONObject(result);             
            // Only the nested "app_post" object is mapped. If it is missing, optJSONObject returns
            // null, json.toString() throws, and the default EventEnitity created above is
            // returned.
            json=json.optJSONObject("app_post");
            
            Gson gson=new Gson();
            resultObj= gson.fromJson(
                    json.toString(), EventEnitity.class);

        }catch(Exception e)
        {
        }
        
        return resultObj;
    }
    
    
    /**微信支付参数
     */
    public WxPayParams parseWxPayParams(String result) {
        WxPayParams resultObj=new WxPayParams();
        if(StringUtil.isEmpty(result))
            return resultObj;

        try{
            JSONObject json=new JSONObject(result);             
            // The payment parameters sit in a "data" object here, not an array. A blank
            // WxPayParams is non-null, and sendPayReq in TXWeChatSDKHelper checks only for null,
            // so callers that must detect failure need to inspect the fields.
            json=json.optJSONObject("data");
            
            Gson gson=new Gson();
            resultObj= gson.fromJson(
                    json.toString(), WxPayParams.class);

        }catch(Exception e)
        {
        }
        
        return resultObj;
    }
    
    
    /**贴子评论
     */
    public List<TieziCommentEnitity> parseTieziCommentList(String result) {
        // Post comments are mapped from "data" into TieziCommentEnitity objects, with the same
        // empty or partial-list fallbacks as the other list parsers.
        List<TieziCommentEnitity> resultlist=new ArrayList<TieziCommentEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                TieziCommentEnitity entity=gson.fromJson(object, TieziCommentEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }
    

    /**活动评论
     */
    public List<EventCommentEnitity> parseEventCommentList(String result) {
        // Event comments are read from "data" in order. A malformed body gives an empty list
        // rather than null.
        List<EventCommentEnitity> resultlist=new ArrayList<EventCommentEnitity>();
        if(StringUtil.isEmpty(result))
            return resultlist;

        try{
            JSONObject json=new JSONObject(result);             
            JSONArray array=json.optJSONArray("data");  
            Gson gson=new Gson();
            for(int i=0;i<array.length();i++)
            {
                String object=array.optJSONObject(i).toString();
                EventCommentEnitity entity=gson.fromJson(object, EventCommentEnitity.class);
                resultlist.add(entity);
            }
        }catch(Exception e)
        {
        }
        
        return resultlist;
    }
    

    /**用户详情，同时写入缓存
     */
    public UserDetailEnitity parseUserDetail(String result) {
        UserDetailEnitity resultObj=null;
        if(StringUtil.isEmpty(result))
            return resultObj;

        try{
            // The raw body is cached before Gson runs, so the cache is updated even when the
            // mapping later fails. If setUserDetailEnitity throws, the catch skips the mapping and
            // null is returned.
            AppDataCache.getInstance().setUserDetailEnitity(result);
            
            Gson gson=new Gson();
            resultObj= gson.fromJson(
                    result, UserDetailEnitity.class);

        }catch(Exception e)
        {
        }
        
        return resultObj;
    }
    
    /**
     * No empty check here. A blank or non-JSON body makes the JSONObject constructor throw, which
     * is caught, giving 0. optInt also gives 0 for a missing key and converts numeric strings, so
     * {"credits":"15"} gives 15.
     */
    public int parseCredit(String result) {
        int credits=0;
        try{
            JSONObject json=new JSONObject(result);
            credits=json.optInt("credits");
        }catch(Exception e)
        {
        }

        return credits;
    }

    /**
     * Reads the top-level "msg". A missing key and an unparsable body both give "", so "" alone
     * cannot tell the two apart.
     */
    public String parseMsg(String result)
    {
        String msg="";
        try{
            JSONObject json=new JSONObject(result);  
            msg=json.optString("msg");
        }catch(Exception e)
        {
        }

        return msg;

    }

    /**
     * Reads "out_trade_no" from the top level, with the same fallback to "" as parseMsg.
     */
    public String parseOrderNo(String result) {
        String orderNo="";
        try{
            JSONObject json=new JSONObject(result);  
            orderNo=json.optString("out_trade_no");
        }catch(Exception e)
        {
        }

        return orderNo;
    }

    /**
     * The "head_image_url" value is returned as the server sent it, with no URL checks; it is ""
     * when the key is missing or the body cannot be parsed.
     */
    public String parseImageUrl(String result) {
        String head_image_url="";
        try{
            JSONObject json=new JSONObject(result);  
            head_image_url=json.optString("head_image_url");
        }catch(Exception e)
        {
        }

        return head_image_url;
    }
    
    /**版本更新信息
     */
    public VersionEnitity parseVersion(String result) {
        
        VersionEnitity resultObj=new VersionEnitity();
        if(StringUtil.isEmpty(result))
            return resultObj;

        try{
            JSONObject json=new JSONObject(result);
            JSONArray array = json.optJSONArray("data");
            // Only the first "data" element is used. If the array is missing, this line throws; if
            // the array is empty, json becomes null and json.toString() throws. Either way the
            // default VersionEnitity is returned.
            json = array.optJSONObject(0);

            Gson gson=new Gson();
            resultObj= gson.fromJson(
                    json.toString(), VersionEnitity.class);

        }catch(Exception e)
        {
        }
        
        return resultObj;
    }

    
}
