/*
 * Builds every server endpoint once, at class initialization, by concatenating strings onto
 * SERVER_URL. The constants hold full URLs that callers pass straight to AsyncHttpTask.post.
 * Because the values are fixed when the class loads, changing the system property afterwards has
 * no effect. Adding an endpoint means one more constant built from API.
 */
package com.garrobex.app;

/**
 * 服务器接口地址
 * <p>
 * 所有接口都在同一个服务器地址下，地址取系统属性 garrobex.server，未设置时为本机。
 * 接口路径为 api/ 加上常量名的小写形式。
 */
public class Config {

	/**
	 * Every other constant appends directly to this value, so it must end with a slash. A property
	 * value without one, such as a host and port with no trailing slash, would produce joined
	 * paths like portimg/ and portapi/.
	 */
	public static final String SERVER_URL = System.getProperty("garrobex.server", "http://127.0.0.1:8089/");

	// 图片地址前缀，服务器返回的图片路径都是相对路径
	public static final String IMAGE_HEAD_URL = SERVER_URL + "img/";

	/**
	 * Kept private; callers only see the full endpoint constants below, for example LOGIN, which
	 * is SERVER_URL + api/login.
	 */
	private static final String API = SERVER_URL + "api/";

	public static final String ADD_EVENT = API + "add_event";
	public static final String ADD_TIEZI = API + "add_tiezi";
	public static final String BROADCAST = API + "broadcast";
	public static final String BROADCAST_TITLE = API + "broadcast_title";
	/**
	 * The lowercase rule keeps underscores and digits, so this constant maps to api/charge_step_1.
	 */
	public static final String CHARGE_STEP_1 = API + "charge_step_1";
	public static final String CLEAR_ARTIST = API + "clear_artist";
	public static final String CLEAR_ARTIST_ONE = API + "clear_artist_one";
	public static final String CLEAR_MESSAGE = API + "clear_message";
	public static final String COMPLAIN = API + "complain";
	public static final String COMPLAIN_ORDER_DETAIL = API + "complain_order_detail";
	public static final String DISTANCEASC_ARTIST = API + "distanceasc_artist";
	public static final String EVENT_COMMENT = API + "event_comment";
	public static final String EVENT_DETAIL = API + "event_detail";
	public static final String EVENT_PRAISE = API + "event_praise";
	public static final String EXCHANGE_CREDIT = API + "exchange_credit";
	public static final String GETNO = API + "getno";
	public static final String GET_ACCOUNT_BALANCE = API + "get_account_balance";
	public static final String GET_ALL_EVENT = API + "get_all_event";
	public static final String GET_ALL_TIEZI = API + "get_all_tiezi";
	public static final String GET_ARTIST = API + "get_artist";
	public static final String GET_ARTIST_DETAIL = API + "get_artist_detail";
	public static final String GET_ARTIST_DETAIL_WORK = API + "get_artist_detail_work";
	public static final String GET_COMMENT = API + "get_comment";
	public static final String GET_CREDITS = API + "get_credits";
	public static final String GET_EVENT_USER = API + "get_event_user";
	public static final String GET_MY_ORDER = API + "get_my_order";
	public static final String GET_ORDER_COMMENT = API + "get_order_comment";
	public static final String GET_QUAN = API + "get_quan";
	public static final String HITS_WORK = API + "hits_work";
	public static final String IS_COUNT = API + "is_count";
	public static final String JOIN_EVENT = API + "join_event";
	public static final String LOGIN = API + "login";
	public static final String LOGOUT = API + "logout";
	public static final String MY_ACCOUNT = API + "my_account";
	public static final String MY_MESSAGE = API + "my_message";
	public static final String MY_TIEZI = API + "my_tiezi";
	public static final String ORDER_COMMENT = API + "order_comment";
	public static final String ORDER_DETAIL = API + "order_detail";
	public static final String POPULARITY_ARTIST = API + "popularity_artist";
	public static final String POST_COMMENT = API + "post_comment";
	public static final String PRICEASC_ARTIST = API + "priceasc_artist";
	public static final String RECOMMEDN_ARTIST = API + "recommedn_artist";
	public static final String RECOMMEDN_ARTIST_DISTANCE = API + "recommedn_artist_distance";
	public static final String RECOMMEDN_MAIN_ARTIST = API + "recommedn_main_artist";
	public static final String RECOMMEDN_MAIN_WORK = API + "recommedn_main_work";
	public static final String RECOMMEDN_WORK = API + "recommedn_work";
	public static final String RECOMMEND = API + "recommend";
	public static final String REGISTER = API + "register";
	public static final String REPORT_EVENT_TIEZI = API + "report_event_tiezi";
	public static final String REPORT_ORDER = API + "report_order";
	public static final String SAVE_ORDER = API + "save_order";
	public static final String SEARCH_ARTIST = API + "search_artist";
	public static final String SEND_ORDER_CODE_AGAIN = API + "send_order_code_again";
	public static final String SEND_SMS_CODE = API + "send_sms_code";
	public static final String SIGN = API + "sign";
	public static final String TIEZI_COMMENT = API + "tiezi_comment";
	public static final String TIEZI_PRAISE = API + "tiezi_praise";
	public static final String TYPE_ARTIST = API + "type_artist";
	public static final String UPDATE_INFO = API + "update_info";
	public static final String UPDATE_ORDER = API + "update_order";
	public static final String UPDATE_PASSWORD = API + "update_password";
	public static final String UPDATE_SMS_CODE = API + "update_sms_code";
	public static final String WORKSPRICE_WORK = API + "worksprice_work";
	public static final String WORK_COMMENT_LIST = API + "work_comment_list";
	/**
	 * Follows the same pattern as the constants above and resolves to SERVER_URL + api/charge_wx.
	 */
	public static final String CHARGE_WX = API + "charge_wx";
}
