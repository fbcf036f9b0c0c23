/*
 * Gathers order, works, customer and barber values in one flat object, each a private field with a
 * plain get/set pair and no logic, checks or derived values. Nothing ties fields together:
 * real_paid_amount is not computed from works_price, shop_price or the used coupon, and
 * order_state or service_type accept any int. Primitive fields start at 0 or 0.0 and Strings at
 * null, so an unset price reads as a zero price. Unlike the comment and user classes, barber
 * coordinates here are doubles.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * 订单信息
 */
public class OrderEnitity extends BaseEnitity {

	/**
	 * If instances are serialized, this fixes the stream version, and changing it stops earlier
	 * serialized orders from being read back.
	 */
	private static final long serialVersionUID = -139984426239598136L;

	/**
	 * diamond_counts and keep_days default to 0 and image_url to null until their setters run.
	 */
	private int diamond_counts;
	private String image_url;
	private int keep_days;

	/**
	 * id
	 */
	private String id;

	/**
	 * 真实姓名
	 */
	private String real_name;

	/**
	 * 登录名
	 */
	private String login_name;

	/**
	 * 手机号
	 */
	private String login_telephone_number;

	/**
	 * 年龄
	 */
	private int age;

	/**
	 * 性别
	 */
	private int sex;

	/**
	 * 登录状态
	 */
	private int login_state;

	/**
	 * 头像 URL
	 */
	private String head_image_url;

	/**
	 * 作品名称
	 */
	private String works_name;

	/**
	 * 作品简介
	 */
	private String works_description;

	/**
	 * 作品简图 URL
	 */
	private String works_thumbnail_url;

	/**
	 * 作品详图 URL
	 */
	private String thumbnail_url;

	/**
	 * 预计耗时
	 */
	private int time_cost;

	/**
	 * 商品价格
	 */
	private double works_price;

	/**
	 * 预定日期
	 */
	private String booking_date;

	/**
	 * 实付金额
	 */
	private double real_paid_amount;

	/**
	 * 订单状态
	 */
	private int order_state;

	/**
	 * 服务类型
	 */
	private int service_type;

	/**
	 * 创建时间
	 */
	private String createtime;

	/**
	 * 更新时间
	 */
	private String updatetime;

	/**
	 * 创建时间
	 */
	private String createdate;
	
	/**
	 * 客户ID
	 */
	private String customer_id;
	
	/**
	 * 地址
	 */
	private String address;
	
	/**
	 * 已使用优惠劵ID
	 */
	private String used_coupon_id;
	
	/**
	 * 已使用优惠劵名称
	 */
	private String used_coupon_name;
	
	/**
	 * 导航起点
	 */
	private String navigation_from;

	/**
	 * 导航终点
	 */
	private String navigation_to;
	
	/**
	 * 验证码
	 */
	private String validation_code;
	
	/**
	 * 密码
	 */
	private String login_password;
	
	/**
	 * 积分
	 */
	private int credits;
	
	/**
	 * 店铺价格
	 */
	private double shop_price;
	
	/**
	 * 成交数量
	 */
	private int success_order_count;
	
	/**
	 * 技师位置（纬度）
	 */
	private double barber_latitude;
	
	/**
	 * 技师位置（经度）
	 */
	private double barber_longitude;
	
	/**
	 * 技师个人介绍
	 */
	private String introduction;
	
	/**
	 * 服务分类
	 */
	private String service_category;
	
	/**
	 * 订单总成交金额
	 */
	private double success_order_total_amount;
	
	/**
	 * 作品id
	 */
	private String works_id;
	
	/**
	 * 访问次数
	 */
	private int hits;
	
	/**
	 * 评论总数
	 */
	private int evaluation_total_count;

	
	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	/**
	 * Returns the raw int; when never set it is 0, so an unset state cannot be told apart from
	 * state 0.
	 */
	public int getOrder_state() {
		return order_state;
	}

	public void setOrder_state(int order_state) {
		this.order_state = order_state;
	}

	/**
	 * Kept as text with no date parsing, so its format is whatever the setter received.
	 */
	public String getBooking_date() {
		return booking_date;
	}

	public void setBooking_date(String booking_date) {
		this.booking_date = booking_date;
	}

	public int getService_type() {
		return service_type;
	}

	/**
	 * Stores any int without a range check.
	 */
	public void setService_type(int service_type) {
		this.service_type = service_type;
	}

	/**
	 * createdate and createtime are separate Strings; setting one leaves the other unchanged.
	 */
	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getUsed_coupon_name() {
		return used_coupon_name;
	}

	public void setUsed_coupon_name(String used_coupon_name) {
		this.used_coupon_name = used_coupon_name;
	}

	public String getNavigation_to() {
		return navigation_to;
	}

	public void setNavigation_to(String navigation_to) {
		this.navigation_to = navigation_to;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns only what setReal_paid_amount stored; with works_price 100.0 and a coupon set, this
	 * still reads 0.0 until the setter is called.
	 */
	public double getReal_paid_amount() {
		return real_paid_amount;
	}

	public void setReal_paid_amount(double real_paid_amount) {
		this.real_paid_amount = real_paid_amount;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getWorks_id() {
		return works_id;
	}

	public void setWorks_id(String works_id) {
		this.works_id = works_id;
	}

	public String getNavigation_from() {
		return navigation_from;
	}

	public void setNavigation_from(String navigation_from) {
		this.navigation_from = navigation_from;
	}

	public double getWorks_price() {
		return works_price;
	}

	/**
	 * Accepts any double, including negative or NaN; amounts are binary floating point, so a value
	 * such as 0.1 is held only approximately.
	 */
	public void setWorks_price(double works_price) {
		this.works_price = works_price;
	}

	public String getUsed_coupon_id() {
		return used_coupon_id;
	}

	/**
	 * The coupon id and name are set separately, and nothing keeps them matching.
	 */
	public void setUsed_coupon_id(String used_coupon_id) {
		this.used_coupon_id = used_coupon_id;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getValidation_code() {
		return validation_code;
	}

	public void setValidation_code(String validation_code) {
		this.validation_code = validation_code;
	}

	public String getWorks_name() {
		return works_name;
	}

	public void setWorks_name(String works_name) {
		this.works_name = works_name;
	}

	public String getWorks_thumbnail_url() {
		return works_thumbnail_url;
	}

	public void setWorks_thumbnail_url(String works_thumbnail_url) {
		this.works_thumbnail_url = works_thumbnail_url;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * A plain int with no unit or range held by this class.
	 */
	public int getTime_cost() {
		return time_cost;
	}

	public void setTime_cost(int time_cost) {
		this.time_cost = time_cost;
	}

	/**
	 * Returns the stored String exactly as it was set; this class applies no transformation.
	 */
	public String getLogin_password() {
		return login_password;
	}

	public void setLogin_password(String login_password) {
		this.login_password = login_password;
	}

	/**
	 * An int here but a String in UserDetailEnitity, so moving a value between them needs
	 * Integer.parseInt or String.valueOf.
	 */
	public int getCredits() {
		return credits;
	}

	public void setCredits(int credits) {
		this.credits = credits;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * Separate from works_thumbnail_url; the two are set independently.
	 */
	public String getThumbnail_url() {
		return thumbnail_url;
	}

	public void setThumbnail_url(String thumbnail_url) {
		this.thumbnail_url = thumbnail_url;
	}

	public double getShop_price() {
		return shop_price;
	}

	public void setShop_price(double shop_price) {
		this.shop_price = shop_price;
	}

	public int getSuccess_order_count() {
		return success_order_count;
	}

	public void setSuccess_order_count(int success_order_count) {
		this.success_order_count = success_order_count;
	}

	/**
	 * A double here, while the comment and user classes keep coordinates as Strings; an unset
	 * value reads 0.0, which is itself a valid coordinate.
	 */
	public double getBarber_latitude() {
		return barber_latitude;
	}

	public void setBarber_latitude(double barber_latitude) {
		this.barber_latitude = barber_latitude;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getWorks_description() {
		return works_description;
	}

	public void setWorks_description(String works_description) {
		this.works_description = works_description;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getHead_image_url() {
		return head_image_url;
	}

	public void setHead_image_url(String head_image_url) {
		this.head_image_url = head_image_url;
	}

	/**
	 * A double here but a String in UserDetailEnitity.
	 */
	public double getSuccess_order_total_amount() {
		return success_order_total_amount;
	}

	public void setSuccess_order_total_amount(double success_order_total_amount) {
		this.success_order_total_amount = success_order_total_amount;
	}

	public double getBarber_longitude() {
		return barber_longitude;
	}

	public void setBarber_longitude(double barber_longitude) {
		this.barber_longitude = barber_longitude;
	}

	public String getService_category() {
		return service_category;
	}

	public void setService_category(String service_category) {
		this.service_category = service_category;
	}

	public int getLogin_state() {
		return login_state;
	}

	public void setLogin_state(int login_state) {
		this.login_state = login_state;
	}

	/**
	 * Returns 0 until setDiamond_counts is called.
	 */
	public int getDiamond_counts() {
		return diamond_counts;
	}

	public void setDiamond_counts(int diamond_counts) {
		this.diamond_counts = diamond_counts;
	}

	/**
	 * Returns 0 until setKeep_days is called.
	 */
	public int getKeep_days() {
		return keep_days;
	}

	public void setKeep_days(int keep_days) {
		this.keep_days = keep_days;
	}

	public String getLogin_telephone_number() {
		return login_telephone_number;
	}

	public void setLogin_telephone_number(String login_telephone_number) {
		this.login_telephone_number = login_telephone_number;
	}

	/**
	 * Holds only the count passed to setHits; nothing here increments it.
	 */
	public int getHits() {
		return hits;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	/**
	 * A stored count, not derived from any list of evaluations.
	 */
	public int getEvaluation_total_count() {
		return evaluation_total_count;
	}

	public void setEvaluation_total_count(int evaluation_total_count) {
		this.evaluation_total_count = evaluation_total_count;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	
	
}
