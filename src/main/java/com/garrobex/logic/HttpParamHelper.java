/*
 * Builds the key-value maps that the app sends as HTTP request parameters, with one method per
 * request, mostly for the user type the code's comments call a barber (user_type 2). Each method
 * creates a new Hashtable and fills it from its arguments and from the shared AppDataCache
 * singleton: user id, phone, city, latitude, longitude and login state. It then returns the map
 * without keeping a reference. The class holds no state besides its lazily created single
 * instance, so every map reflects the cache at the moment of the call. Hashtable rejects null keys
 * and values, so a null argument or null cache value makes put throw NullPointerException.
 */
package com.garrobex.logic;

import com.framework.util.StringUtil;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.data.enitity.ArtistWorkEnitity;
import com.garrobex.data.enitity.MyQuanEnitity;

import java.util.Hashtable;

/**
 * 
 * 生成http请求所用到的参数
 */
public class HttpParamHelper {
	
	/**
	 * Single shared instance, created on the first getInstance call and never replaced afterwards.
	 */
	private static HttpParamHelper http;
	/**
	 * The method is synchronized so that two threads calling at the same time cannot both see null
	 * and build separate instances. Every later call returns the same object.
	 */
	public static synchronized HttpParamHelper getInstance(){
		if(http==null)
			http=new HttpParamHelper();
		return http;
	}
	
	/**
	 * Latitude and longitude are read from the cache when this runs, so a login before the cache
	 * has a location sends whatever values it holds then. Capacity 5 matches the five entries.
	 */
	public Hashtable<String, Object> getLoginRequestParm(String username, String psw){
		Hashtable<String, Object> param = new Hashtable<String, Object>(5);
		// 用户类型1为顾客，2为 理发师
		param.put("user_type", 2);
		// 登陆名：手机号码
		param.put("telephone_number", username);
		// 密码
		param.put("password", psw);
		// 理发师所在纬度
		param.put("barber_latitude", AppDataCache.getInstance().getLatitude());
		// 理发师所在经度
		param.put("barber_longitude", AppDataCache.getInstance().getLongitue());
		return param;
	}

	public Hashtable<String, Object> getTextRequestParm(String text) {
		Hashtable<String, Object> param = new Hashtable<String, Object>(1);
		param.put("modual_name", text);
		return param;
	}
	
	// 发送验证码
	public Hashtable<String, Object> getCodeRequestParm(String phone) {
		// Here user_type is the Integer 2. getRegisterRequestParm and the order list builders put
		// the String "2", so readers of these maps see different value classes for the same key.
		Hashtable<String, Object> param = new Hashtable<String, Object>(2);
		param.put("telephone_number", phone);
		param.put("user_type", 2);
		return param;
	}
	
	public Hashtable<String, Object> getOrderCodeRequestParm(String orderNo) {
		Hashtable<String, Object> param = new Hashtable<String, Object>(1);
		param.put("order_id", orderNo);
		return param;
	}
	
	/**
	 * Carries only the cached user id as barber_id together with the Integer user_type 2.
	 */
	public Hashtable<String, Object> getNoParm() {
		
		Hashtable<String, Object> param = new Hashtable<String, Object>(2);
		param.put("barber_id", AppDataCache.getInstance().getUserId());
		param.put("user_type",2);
		return param;
	}

	// 重置密码
	public Hashtable<String, Object> getUpdateRequestParm(String phone,
			String newPsw) {
		// Both password and repassword take the same newPsw, so on this path the two values can
		// never differ.
		Hashtable<String, Object> params = new Hashtable<String, Object>(4);
		params.put("telephone_number", phone);
		params.put("password", newPsw);
		params.put("repassword", newPsw);
		params.put("user_type", 2);
		return params;
	}

	// 注册
	public Hashtable<String, Object> getRegisterRequestParm(String phone,
			String newPsw,String code) {
		// Capacity 8 matches the eight keys. user_type is the String "2" here, unlike the Integer
		// 2 in the login and reset builders. The code argument goes under recommend_id, and city
		// and coordinates come from the cache at call time.
		Hashtable<String, Object> params = new Hashtable<String, Object>(8);
		params.put("telephone_number", phone);
		params.put("password", newPsw);
		params.put("repassword", newPsw);
		params.put("user_type", "2");
		params.put("recommend_id", code);
		params.put("city_name", AppDataCache.getInstance().getCity());
		params.put("latitude", AppDataCache.getInstance().getLatitude());
		params.put("longitude", AppDataCache.getInstance().getLongitue());
		return params;
	}
	
	// 理发师列表
	public Hashtable<String, Object> getRecommendArtistRequestParm(int pageNo) {
		Hashtable<String, Object> params = new Hashtable<String, Object>(6);
		
		// When the cache reports no login, a fixed number literal goes under telephone_number
		// instead of the cached phone, so the key is present either way. The same branch recurs in
		// the other list builders below.
		if(!AppDataCache.getInstance().isLogin()){
			params.put("telephone_number", "13900000000");
		}else{
			params.put("telephone_number", AppDataCache.getInstance().getPhone());
		}
		
		// pageNo becomes a String by concatenation, so 3 becomes "3". Page size is fixed at "10",
		// and service_category is sent as an empty string.
		params.put("pageNo", pageNo+"");
		params.put("pageSize", "10");
		params.put("service_category", "");
		params.put("barber_latitude", AppDataCache.getInstance().getLatitude());
		params.put("barber_longitude", AppDataCache.getInstance().getLongitue());
		params.put("city_name",AppDataCache.getInstance().getCity());
		return params;
	}

	// 首页理发师列表
	public Hashtable<String, Object> getSouyeArtistRequestParm() {
		// Same phone-or-literal choice and cached location as the paged list, but with no paging
		// keys.
		Hashtable<String, Object> params = new Hashtable<String, Object>(4);
		if(!AppDataCache.getInstance().isLogin()){
			params.put("telephone_number", "13900000000");
		}else{
			params.put("telephone_number", AppDataCache.getInstance().getPhone());
		}
		params.put("barber_latitude", AppDataCache.getInstance().getLatitude());
		params.put("barber_longitude", AppDataCache.getInstance().getLongitue());
		params.put("city_name",AppDataCache.getInstance().getCity());
		return params;
	}
	
	public Hashtable<String, Object> getPPTRequestParm(){
		Hashtable<String, Object> param = new Hashtable<String, Object>(1);
		param.put("city_name", AppDataCache.getInstance().getCity());
		return param;
	}
	
	/**
	 * order_state takes the caller's type string unchanged. barber_id and the String user_type "2"
	 * come from the cache and constants.
	 */
	public Hashtable<String, Object> getOrderListDate(int pageNo,String type){
		Hashtable<String, Object> param = new Hashtable<String, Object>(5);
		param.put("pageNo", pageNo+"");
		param.put("pageSize", "10");
		param.put("barber_id", AppDataCache.getInstance().getUserId());
		param.put("user_type", "2");
		param.put("order_state", type);
		return param;
	}
	
	/**
	 * Identical to getOrderListDate except that the state goes under the key order_state0. That
	 * key name is the only difference between the two methods.
	 */
	public Hashtable<String, Object> getOrderOrderListDate(int pageNo,String type){
		Hashtable<String, Object> param = new Hashtable<String, Object>(5);
		param.put("pageNo", pageNo+"");
		param.put("pageSize", "10");
		param.put("barber_id", AppDataCache.getInstance().getUserId());
		param.put("user_type", "2");
		param.put("order_state0", type);
		return param;
	}
	
	// 作品列表
	public Hashtable<String, Object> getWorkRequestParm(int page,String category) {

		// city_name is put twice, first as an empty string and then again from the cache below.
		// Hashtable.put replaces the earlier value, so the map ends up holding the cached city.
		Hashtable<String, Object> params = new Hashtable<String, Object>(7);
		params.put("pageNo", page+"");
		params.put("pageSize", "10");
		params.put("city_name", "");
		params.put("service_category", category);
		params.put("barber_latitude", AppDataCache.getInstance().getLatitude());
		params.put("barber_longitude", AppDataCache.getInstance().getLongitue());
		params.put("city_name",AppDataCache.getInstance().getCity());
		return params;
	}
	
	// 作品类型列表
	public Hashtable<String, Object> getWorkByTypeRequestParm(int page,
			String category,String type) {

		// Same double put of city_name as the list above, which leaves the cached city. This
		// method also adds service_type from the type argument.
		Hashtable<String, Object> params = new Hashtable<String, Object>(7);
		params.put("pageNo", page+"");
		params.put("pageSize", "10");
		params.put("city_name", "");
		params.put("service_type", type);
		params.put("service_category", category);
		params.put("barber_latitude", AppDataCache.getInstance().getLatitude());
		params.put("barber_longitude", AppDataCache.getInstance().getLongitue());
		params.put("city_name",AppDataCache.getInstance().getCity());
		return params;
	}
	
	public Hashtable<String, Object> getSouyeWorkRequestParm() {

		// Only city_name is added, although the table is sized for seven entries.
		Hashtable<String, Object> params = new Hashtable<String, Object>(7);

		params.put("city_name",AppDataCache.getInstance().getCity());

		return params;
	}

	public Hashtable<String, Object> getRecommendRequestParm(String telephone) {
		// The telephone argument is paired with the cached user id under barber_id.
		Hashtable<String, Object> params = new Hashtable<String, Object>(2);
		params.put("telephone_number", telephone);
		params.put("barber_id", AppDataCache.getInstance().getUserId());
		return params;
	}
	
	public Hashtable<String, Object> getCommonUserIdRequestParm() {
		Hashtable<String, Object> params = new Hashtable<String, Object>(1);
		params.put("barber_id", AppDataCache.getInstance().getUserId());
		return params;
	}
	// 删除理发师
	public Hashtable<String, Object> getDeleteArtistRequestParm(String id) {
		Hashtable<String, Object> params = new Hashtable<String, Object>(1);
		params.put("id", id);
		return params;
	}
	
	// 获取我的评论
		public Hashtable<String, Object> getCommontUserIdRequestParm(int pageNo) {
			// pageNo is a String and user_type is the Integer 2 in the same map, so value types
			// differ from key to key.
			Hashtable<String, Object> params = new Hashtable<String, Object>(4);
			params.put("barber_id", AppDataCache.getInstance().getUserId());
			params.put("user_type", 2);
			params.put("pageNo", pageNo+"");
			params.put("pageSize", "10");
			return params;
		}
		
		public Hashtable<String, Object> getMoneyRequestParm() {
			// Both values come from the cache and constants; no argument is used.
			Hashtable<String, Object> params = new Hashtable<String, Object>(2);
			params.put("user_type", "2");
			params.put("telephone_number",AppDataCache.getInstance().getPhone());
			return params;
		}
	// 根据理发师获得理发师信息 ID
	public Hashtable<String, Object> getUserIdRequestParm(String userId) {
		// Capacity 1 is only an initial size, and the Hashtable grows to hold all three entries.
		// The location keys here carry a _login suffix, unlike the other builders.
		Hashtable<String, Object> params = new Hashtable<String, Object>(1);
		params.put("barber_id", userId);
		
		params.put("barber_latitude_login",AppDataCache.getInstance().getLatitude());
		params.put("barber_longitude_login", AppDataCache.getInstance().getLongitue());
		return params;
	}
	
	public Hashtable<String, Object> getAddArtistRequestParm(String id) {
			// The id argument is sent as barber_id and the cached user id as customer_id. Most
			// other builders do the reverse and send the cached id as barber_id.
			Hashtable<String, Object> parm = new Hashtable<String, Object>(2);
			parm.put("barber_id", id);
			parm.put("customer_id",AppDataCache.getInstance().getUserId());
			return parm;
	}
		
	public Hashtable<String, Object> getCommontArtistUserIdRequestParm(String userId,int page) {
			// user_type is the Integer 1 here rather than 2, and barber_id is the userId argument,
			// not the cached id.
			Hashtable<String, Object> params = new Hashtable<String, Object>(1);
			params.put("barber_id", userId);
			params.put("user_type", 1);
			params.put("pageNo", page+"");
			params.put("pageSize", "10");
			return params;
	}
	
	public Hashtable<String, Object> getChargeWxRequestParm(String IP,String orderNumber,String total) {
		// The orderNumber argument is sent under the key amount and total under total, and userId
		// comes from the cache. Four entries are put into a table sized for seven.
		Hashtable<String, Object> params = new Hashtable<String, Object>(7);
		params.put("userId", AppDataCache.getInstance().getUserId());
		params.put("clientIP", IP);
		params.put("amount", orderNumber);
		params.put("total", total);
		return params;
	}
	
	public Hashtable<String, Object> getChargeStep1RequestParm(int item,String orderNumber,String account,String name,String total) {
		// Value types are mixed: item and user_type are Integers and the rest are Strings. As in
		// the IP variant, orderNumber goes under amount.
		Hashtable<String, Object> params = new Hashtable<String, Object>(7);
		params.put("user_id", AppDataCache.getInstance().getUserId());
		params.put("item", item);
		params.put("zfbaccount", account);
		params.put("amount", orderNumber);
		params.put("user_type", 2);
		params.put("user_name", name);
		params.put("total", total);
		return params;
	}
	
	public Hashtable<String, Object> getChargeStep3RequestParm(String orderNumber,int status) {
		// status is boxed to an Integer under withdraw_status and is paired with the trade number
		// in out_trade_no.
		Hashtable<String, Object> params = new Hashtable<String, Object>(2);
		params.put("out_trade_no", orderNumber);
		params.put("withdraw_status", status);
		return params;
	}

	// 根据作品获得作品信息 id
	public Hashtable<String, Object> getWorkRequestParm(String workId) {
		// Overloads getWorkRequestParm(int, String). A String argument selects this single-key
		// lookup by id, while an int page selects the paged list above.
		Hashtable<String, Object> params = new Hashtable<String, Object>(1);
		params.put("id", workId);
		return params;
	}
	
	public Hashtable<String, Object> getComplainRequestParm(String content,String photos) {
		// photos is passed straight through as one String under base64ImageArray, and nothing here
		// encodes it.
		Hashtable<String, Object> params = new Hashtable<String, Object>(3);
		params.put("customer_id", AppDataCache.getInstance().getUserId());
		params.put("content", content);
		params.put("base64ImageArray", photos);
		return params;
	}
	
	public Hashtable<String, Object> getEventPraiseRequestParm(String id,String praise_value) {
		// The cached user goes as barber_id, and praise_value passes through as a String.
		Hashtable<String, Object> params = new Hashtable<String, Object>(3);
		params.put("barber_id", AppDataCache.getInstance().getUserId());
		// The id passed in is sent under the key "id".
		params.put("id", id);
		params.put("praise_value", praise_value);
		return params;
	}
	
	public Hashtable<String, Object> getEventJoinRequestParm(String eventId,String userId) {
		// Both ids come from the caller; unlike most builders, nothing is read from the cache.
		Hashtable<String, Object> params = new Hashtable<String, Object>(2);
		params.put("promotion_id", eventId);
		params.put("customer_id", userId);
		return params;
	}
	
	public Hashtable<String, Object> getEventCommentRequestParm(String eventId,String userId,String evaluation,String parent_id,String evaluation_image_urls) {
		// parent_id and evaluation_image_urls are put without checks, so callers must pass
		// non-null values or Hashtable.put throws.
		Hashtable<String, Object> params = new Hashtable<String, Object>(5);
		params.put("promotion_id", eventId);
		params.put("customer_id", userId);
		params.put("evaluation", evaluation);
		params.put("parent_id", parent_id);
		params.put("evaluation_image_urls", evaluation_image_urls);
		return params;
	}
	
	public Hashtable<String, Object> getEventDetailRequestParm(String eventId) {
		Hashtable<String, Object> params = new Hashtable<String, Object>(1);
		params.put("promotion_id", eventId);
		return params;
	}
	
	public Hashtable<String, Object> getEventDetailRequestParm(String eventId,int pageNo) {
		// Overload of the single-argument version that adds paging. pageNo is put as an Integer
		// rather than the String most builders send, while pageSize is the String "10".
		Hashtable<String, Object> params = new Hashtable<String, Object>(1);
		params.put("promotion_id", eventId);
		params.put("pageNo", pageNo);
		params.put("pageSize", "10");
		return params;
	}
	
	public Hashtable<String, Object> getWorkCommentRequestParm(String id) {
		// The id argument goes under works_id, not id as in the work detail lookup.
		Hashtable<String, Object> params = new Hashtable<String, Object>(1);
		params.put("works_id", id);
		return params;
	}
	
	public Hashtable<String, Object> getTieziCommentRequestParm(String postId,String userId,String evaluation,String parent_id,String evaluation_image_urls) {
		// Same shape as the event comment builder but keyed by post_id. Every argument must be
		// non-null for put to succeed.
		Hashtable<String, Object> params = new Hashtable<String, Object>(5);
		params.put("post_id", postId);
		params.put("customer_id", userId);
		params.put("evaluation", evaluation);
		params.put("parent_id", parent_id);
		params.put("evaluation_image_urls", evaluation_image_urls);
		return params;
	}
	
	public Hashtable<String, Object> getTieziDetailRequestParm(String postId) {
		// Unlike the post comment builders, the post id goes under the plain key id.
		Hashtable<String, Object> params = new Hashtable<String, Object>(1);
		params.put("id", postId);
		return params;
	}
	
	public Hashtable<String, Object> getTieziCommentRequestParm(String postId,int pageNo) {
		// pageNo and the size value are both Integers here, unlike the String paging values
		// elsewhere.
		Hashtable<String, Object> params = new Hashtable<String, Object>(1);
		params.put("post_id", postId);
		params.put("pageNo", pageNo);
		params.put("PageSize", 10);
		return params;
	}
	
	public Hashtable<String, Object> getReportEventTieziRequestParm(String content, String photoStr) {
		// The cached user is sent as barber_id together with the report text and the photo string.
		Hashtable<String, Object> params = new Hashtable<String, Object>(3);
		params.put("barber_id", AppDataCache.getInstance().getUserId());
		params.put("content", content);
		params.put("base64ImageArray", photoStr);
		return params;
	}
	
	public Hashtable<String, Object> getAddTieziRequestParm(String title,String content,String photoStr) {
		// Six entries are put. Coordinates are read from the cache at call time, and the photo
		// string passes through unchanged.
		Hashtable<String, Object> params = new Hashtable<String, Object>(7);
		params.put("latitude", AppDataCache.getInstance().getLatitude());
		params.put("longitude", AppDataCache.getInstance().getLongitue());
		params.put("barber_id", AppDataCache.getInstance().getUserId());
		params.put("post_title", title);
		params.put("post_content", content);
		params.put("base64ImageArray", photoStr);
		return params;
	}
	
	
	public Hashtable<String, Object> getAddEventRequestParm(String title,String content,String start,String end,String max,String photoStr) {
		// Start, end and maximum count are passed as Strings without parsing or checks, so their
		// format is whatever the caller supplies.
		Hashtable<String, Object> params = new Hashtable<String, Object>(9);
		params.put("barber_id", AppDataCache.getInstance().getUserId());
		params.put("promotion_title", title);
		params.put("promotion_content", content);
		params.put("longitude", AppDataCache.getInstance().getLongitue());
		params.put("latitude", AppDataCache.getInstance().getLatitude());
		params.put("promotion_starttime", start);
		params.put("promotion_endtime", end);
		params.put("promotion_maxcount", max);
		params.put("base64ImageArray", photoStr);
		return params;
	}
	
	public Hashtable<String, Object> getReportOrderRequestParm(String id, String content, String photoStr) {
		// The cached user is customer_id, and the order id argument goes under order_id.
		Hashtable<String, Object> params = new Hashtable<String, Object>(4);
		params.put("customer_id", AppDataCache.getInstance().getUserId());
		params.put("order_id", id);
		params.put("content", content);
		params.put("base64ImageArray", photoStr);
		return params;
	}
	
	public Hashtable<String, Object> getReportCommentRequestParm(String con_id, String id, String content,int num, String photoStr) {
		// con_id goes under works_id and id under order_id, and num is stored as an Integer under
		// diamonds.
		Hashtable<String, Object> params = new Hashtable<String, Object>(6);
		params.put("customer_id", AppDataCache.getInstance().getUserId());
		params.put("works_id", con_id);
		params.put("order_id", id);
		params.put("evaluation", content);
		params.put("diamonds", num);
		params.put("base64ImageArray", photoStr);
		return params;
	}
	
	public Hashtable<String, Object> getOrderDetailRequestParm(String id) {
		// The order is selected by the plain key id, whereas the complain lookup below uses
		// order_id.
		Hashtable<String, Object> params = new Hashtable<String, Object>(1);
		params.put("id", id);
		return params;
	}
	
	public Hashtable<String, Object> getOrderComplainRequestParm(String id) {
		Hashtable<String, Object> params = new Hashtable<String, Object>(1);
		params.put("order_id", id);
		return params;
	}
	
	// 搜索
		public Hashtable<String, Object> getSearchRequestParm(String keyword,int page) {
			// The keyword key is the upper-case KEYWORD. Paging follows the usual String form, so
			// page 2 gives pageNo "2".
			Hashtable<String, Object> params = new Hashtable<String, Object>(5);
			params.put("KEYWORD", keyword);
			params.put("barber_latitude",AppDataCache.getInstance().getLatitude());
			params.put("barber_longitude", AppDataCache.getInstance().getLongitue());
			params.put("pageNo", page+"");
			params.put("pageSize", "10");
			return params;
		}
	
	//修改个人信息
	public Hashtable<String, Object> getUpdateInfoRequestParm(String nickName,String age,String address,String sex,String workArray,String phone) {
		// service_category and introduction are always sent as empty strings, so this call cannot
		// set them.
		Hashtable<String, Object> params = new Hashtable<String, Object>(8);
		params.put("telephone_number", phone);
		params.put("nick_name", nickName);
		params.put("age", age);
		params.put("sex",sex);
		params.put("service_category", "");
		params.put("introduction","");
		params.put("address",address);
		// base64ImageArray is added only when StringUtil.isEmpty reports workArray as not empty.
		// Otherwise the key is left out of the map entirely.
		if(!StringUtil.isEmpty(workArray)){
			params.put("base64ImageArray", workArray);
		}
		return params;
	}
	
	//修改头像
	public Hashtable<String, Object> getUpdateHeadRequestParm(String workArray) {
		Hashtable<String, Object> params = new Hashtable<String, Object>(2);
		// The phone comes from the cached user entity's login number rather than getPhone.
		// getUserEnitity must return a non-null entity, or this line throws NullPointerException.
		params.put("telephone_number",AppDataCache.getInstance().getUserEnitity().getLogin_telephone_number());
		params.put("base64ImageArray", workArray);
		return params;
	}
	
	//打卡
	public Hashtable<String, Object> getSignRequestParm() {
		Hashtable<String, Object> params = new Hashtable<String, Object>(3);
		// Same entity-based phone lookup as the avatar update, paired with the cached id and the
		// Integer user_type 2.
		params.put("telephone_number",AppDataCache.getInstance().getUserEnitity().getLogin_telephone_number());
		params.put("barber_id", AppDataCache.getInstance().getUserId());
		params.put("user_type",2);
		return params;
	}
	
	public Hashtable<String, Object> getSaveOrderRequestParm(ArtistEnitity artist,ArtistWorkEnitity work,MyQuanEnitity quan,int pay,String purposeTime,String address,double cost) {
		// artist and work are dereferenced directly, so both must be non-null. quan may be null.
		Hashtable<String, Object> params = new Hashtable<String, Object>(15);
		params.put("barber_id", artist.getId());
		params.put("works_id", work.getId());
		params.put("customer_id", AppDataCache.getInstance().getUserId());
		params.put("navigation_from", "");
		params.put("navigation_to", "");
		params.put("telephone_number", AppDataCache.getInstance().getUserEnitity().getLogin_telephone_number());
		params.put("booking_date",purposeTime);
		params.put("address",address);
		// The int pay argument is boxed and stored under service_type.
		params.put("service_type",pay);
		// The coupon keys are added only when a coupon is given. Calling quan.getId() on a null
		// quan would otherwise throw.
		if(quan!=null){
			params.put("used_coupon_id",quan.getId());
			params.put("used_coupon_name",quan.getCoupon_name());
		}
		// cost is boxed to a Double, so the map holds a floating value such as 58.5 rather than a
		// formatted String.
		params.put("real_paid_amount",cost);
		return params;
	}
	
	//退出登录
	public Hashtable<String, Object> getLogOutRequestParm() {
		Hashtable<String, Object> params = new Hashtable<String, Object>(4);
		// Phone and location come from the cache, as in login, so the logout request mirrors the
		// login fields.
		params.put("telephone_number", AppDataCache.getInstance().getPhone());
		params.put("barber_latitude", AppDataCache.getInstance().getLatitude());
		params.put("barber_longitude", AppDataCache.getInstance().getLongitue());
		params.put("user_type",2);
		return params;
	}
	
	// 理发师列表
	public Hashtable<String, Object> getArtistRequestParm(int pageNo,String serType) 
	{
		// Same keys as getRecommendArtistRequestParm except that service_category takes the
		// serType argument instead of an empty string.
		Hashtable<String, Object> params = new Hashtable<String, Object>(6);
		params.put("pageNo", pageNo+"");
		params.put("pageSize", "10");
		params.put("service_category", serType);
		
		if(!AppDataCache.getInstance().isLogin())
		{
			params.put("telephone_number", "13900000000");
		}
		else
		{
			params.put("telephone_number", AppDataCache.getInstance().getPhone());
		}
		
		params.put("barber_latitude", AppDataCache.getInstance().getLatitude());
		params.put("barber_longitude", AppDataCache.getInstance().getLongitue());
		params.put("city_name", AppDataCache.getInstance().getCity());
		return params;
	}
	

	// 里程服务列表
	public Hashtable<String, Object> getDistanceRequestParm(int pageNo,
			String category) {
		// Apart from the category argument and the order of the puts, this builds the same map as
		// getArtistRequestParm.
		Hashtable<String, Object> params = new Hashtable<String, Object>(6);
		params.put("pageNo", pageNo+"");
		params.put("pageSize", "10");
		if(!AppDataCache.getInstance().isLogin()){
			params.put("telephone_number", "13900000000");
		}else{
			params.put("telephone_number", AppDataCache.getInstance().getPhone());
		}
		params.put("service_category", category);
		params.put("barber_latitude", AppDataCache.getInstance().getLatitude());
		params.put("barber_longitude",AppDataCache.getInstance().getLongitue());
		params.put("city_name",AppDataCache.getInstance().getCity());
		return params;
	}

	// 性别列表
	public Hashtable<String, Object> getSexRequestParm(int pageNo, int sex,String serType) {
		// sex is boxed to an Integer, while the paging values are Strings.
		Hashtable<String, Object> params = new Hashtable<String, Object>(7);
		params.put("pageNo", pageNo + "");
		params.put("pageSize", "10");
		params.put("service_category", serType);
		
		if (!AppDataCache.getInstance().isLogin()) {
			params.put("telephone_number", "13900000000");
		} else {
			params.put("telephone_number", AppDataCache.getInstance().getPhone());
		}
		
		params.put("barber_latitude",AppDataCache.getInstance().getLatitude());
		params.put("barber_longitude", AppDataCache.getInstance().getLongitue());
		params.put("sex", sex);
		params.put("city_name",AppDataCache.getInstance().getCity());
		return params;
	}

	// 类型列表
	public Hashtable<String, Object> getTypeRequestParm(int type, int pageNo) {
		// Unlike getArtistRequestParm, the category is the int type boxed to an Integer. Note that
		// the arguments come in the order type first, then pageNo.
		Hashtable<String, Object> params = new Hashtable<String, Object>(7);
		params.put("pageNo", pageNo+"");
		params.put("pageSize", "10");
		if(!AppDataCache.getInstance().isLogin()){
			params.put("telephone_number", "13900000000");
		}else{
			params.put("telephone_number", AppDataCache.getInstance().getPhone());
		}
		params.put("service_category", type);
		params.put("barber_latitude", AppDataCache.getInstance().getLatitude());
		params.put("barber_longitude", AppDataCache.getInstance().getLongitue());
		params.put("city_name",AppDataCache.getInstance().getCity());
		return params;
	}
	
	// 按城市分页的通用列表
	public Hashtable<String, Object> getCommonListRequestParm(int pageNo) {
		// Paging plus the cached city; there is no user or location key.
		Hashtable<String, Object> params = new Hashtable<String, Object>(3);
		params.put("pageNo", pageNo+"");
		params.put("pageSize", "10");
		params.put("city_name", AppDataCache.getInstance().getCity());
		return params;
	}
	
	// 客户列表
	public Hashtable<String, Object> getCustomPageRequestParm(int pageNo) {
		// Pages through entries for the cached user id sent as barber_id.
		Hashtable<String, Object> params = new Hashtable<String, Object>(3);
		params.put("barber_id", AppDataCache.getInstance().getUserId());
		params.put("pageNo", pageNo+"");
		params.put("pageSize", "10");
		return params;
	}
	
	// 优惠券兑换
	public Hashtable<String, Object> getExchangeRequestParm(String couponId) {
		Hashtable<String, Object> params = new Hashtable<String, Object>(2);
		// The coupon is identified by the caller's couponId, and the user by the cached id.
		params.put("barber_id", AppDataCache.getInstance().getUserId());
		params.put("coupon_id", couponId);
		return params;
	}
	
	// 修改订单状态
	public Hashtable<String, Object> getUpdateOrderRequestParm(String id, int state) {
		// The order is chosen by id, and state is boxed to an Integer under order_state.
		Hashtable<String, Object> params = new Hashtable<String, Object>(2);
		params.put("id", id);
		params.put("order_state", state); // int
		return params;
	}
	
	// 生产列表
	public Hashtable<String, Object> getProductionArtistRequestParm(int page) {
		// service_category is fixed at the Integer 1 rather than taken from an argument.
		Hashtable<String, Object> params = new Hashtable<String, Object>(4);
		params.put("pageNo", page+"");
		params.put("pageSize", "10");
		params.put("service_category", 1);
		params.put("city_name", AppDataCache.getInstance().getCity());
		return params;
	}
	
	
}
