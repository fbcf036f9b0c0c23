/*
 * Holds one artist or shop record as private fields with getter and setter pairs and no logic;
 * setters store values as given without checks. Codes such as app_type, status and sh_status are
 * kept raw, as int or String, so callers compare them against the values noted beside each field.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * <p>
 * 艺人 实体类
 * </p>
 * 
 *
 */
public class ArtistEnitity extends BaseEnitity {

	/**
	 * Version id for Java serialization; changing it makes previously serialized copies fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 5562866443593598829L;
	private String id;
	private String barber_id;
	private String address;
	/**
	 * Stored as a double, separate from the int dimond_counts below; the two have their own
	 * getters and setters and are never synced here.
	 */
	private double diamond_counts;
	private String certification_number;
	private String sex;
	/**
	 * Kept as a String, so any ordering or parsing of this time is left to callers.
	 */
	private String updatetime;//作品更新时间+用户头像没有更新时间
	/**
	 * Int code, so compare with 0 or 1 directly rather than as text.
	 */
	private int app_type;//0是个人,1是门店
	private String login_password;
	/**
	 * Credits are a String here while AppDataCache.setCredits takes an int, so a conversion is
	 * needed between the two.
	 */
	private String credits;
	private String shop_image_urls;
	private String createtime;
	/**
	 * Latitude, with barber_longitude below, is a plain double; no range check is made.
	 */
	private double barber_latitude;
	/**
	 * Int counters such as this and evaluation_total_count start at 0 until set.
	 */
	private int success_order_count;
	private int age;
	private String head_image_url;//头像
	private double success_order_total_amount;//总支出
	private String identity_number;
	private double barber_longitude;
	private String service_category;
	private String login_state;
	private String user_type;
	private String shop_address;
	private String recommand_code;
	private String supervisor_name;//门店名称

	/**
	 * Held as a String, so compare against "0", "1", "2" and so on as text; the same field carries
	 * both the review codes and the order-state codes listed in its note.
	 */
	private String sh_status;//审核状态 0是审核中，1是审核通过，2是审核未通过 ;  状态0 处理中 1的话是线上待付款 2 是线下待付款 5 是线上完成 6 是线下完成
	/**
	 * Also a String code, compared as "0" or "1".
	 */
	private String status;//0代表可用,1代表不可用
	/**
	 * Int counterpart of diamond_counts above; mind the different spelling when picking a getter.
	 */
	private int dimond_counts;//钻石，那提现
	private String login_telephone_number;
	private String real_name;
	private String login_name;
	private int evaluation_total_count;//作品评论
	private String supervisor_telphone_number;//门店电话
	/**
	 * URL fields such as this and shop_image_urls are held as one String each; this class does no
	 * splitting.
	 */
	private String certification_image_urls;
	private String introduction;//简介
	/**
	 * Average price as a double, alongside success_order_total_amount, with no rounding done here.
	 */
	private double avg_price;
	/**
	 * Distance is filled in from outside; this class never computes it, and its unit is not fixed
	 * here.
	 */
	private double two_point_distance;//两个定位的距离
	private String detail_address;//详细地址
	
	
	public String getBarber_id() {
		return barber_id;
	}
	public void setBarber_id(String barber_id) {
		this.barber_id = barber_id;
	}
	/**
	 * Returns the int dimond_counts, not the double diamond_counts read by getDiamond_counts
	 * further down.
	 */
	public int getDimond_counts() {
		return dimond_counts;
	}
	public void setDimond_counts(int dimond_counts) {
		this.dimond_counts = dimond_counts;
	}
	
	
	public String getSh_status() {
		return sh_status;
	}
	public void setSh_status(String sh_status) {
		this.sh_status = sh_status;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * Returns the double diamond_counts; see getDimond_counts for the separate int field.
	 */
	public double getDiamond_counts() {
		return diamond_counts;
	}
	public void setDiamond_counts(double diamond_counts) {
		this.diamond_counts = diamond_counts;
	}
	public String getCertification_number() {
		return certification_number;
	}
	public void setCertification_number(String certification_number) {
		this.certification_number = certification_number;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public int getApp_type() {
		return app_type;
	}
	public void setApp_type(int app_type) {
		this.app_type = app_type;
	}
	public String getLogin_password() {
		return login_password;
	}
	public void setLogin_password(String login_password) {
		this.login_password = login_password;
	}
	public String getCredits() {
		return credits;
	}
	public void setCredits(String credits) {
		this.credits = credits;
	}
	public String getShop_image_urls() {
		return shop_image_urls;
	}
	public void setShop_image_urls(String shop_image_urls) {
		this.shop_image_urls = shop_image_urls;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public double getBarber_latitude() {
		return barber_latitude;
	}
	public void setBarber_latitude(double barber_latitude) {
		this.barber_latitude = barber_latitude;
	}
	public int getSuccess_order_count() {
		return success_order_count;
	}
	public void setSuccess_order_count(int success_order_count) {
		this.success_order_count = success_order_count;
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
	public double getSuccess_order_total_amount() {
		return success_order_total_amount;
	}
	public void setSuccess_order_total_amount(double success_order_total_amount) {
		this.success_order_total_amount = success_order_total_amount;
	}
	public String getIdentity_number() {
		return identity_number;
	}
	public void setIdentity_number(String identity_number) {
		this.identity_number = identity_number;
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
	public String getLogin_state() {
		return login_state;
	}
	public void setLogin_state(String login_state) {
		this.login_state = login_state;
	}
	public String getUser_type() {
		return user_type;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	public String getShop_address() {
		return shop_address;
	}
	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}
	public String getRecommand_code() {
		return recommand_code;
	}
	public void setRecommand_code(String recommand_code) {
		this.recommand_code = recommand_code;
	}
	public String getSupervisor_name() {
		return supervisor_name;
	}
	public void setSupervisor_name(String supervisor_name) {
		this.supervisor_name = supervisor_name;
	}
	public String getLogin_telephone_number() {
		return login_telephone_number;
	}
	public void setLogin_telephone_number(String login_telephone_number) {
		this.login_telephone_number = login_telephone_number;
	}
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public String getLogin_name() {
		return login_name;
	}
	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	public int getEvaluation_total_count() {
		return evaluation_total_count;
	}
	public void setEvaluation_total_count(int evaluation_total_count) {
		this.evaluation_total_count = evaluation_total_count;
	}
	public String getSupervisor_telphone_number() {
		return supervisor_telphone_number;
	}
	public void setSupervisor_telphone_number(String supervisor_telphone_number) {
		this.supervisor_telphone_number = supervisor_telphone_number;
	}
	public String getCertification_image_urls() {
		return certification_image_urls;
	}
	public void setCertification_image_urls(String certification_image_urls) {
		this.certification_image_urls = certification_image_urls;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public double getAvg_price() {
		return avg_price;
	}
	public void setAvg_price(double avg_price) {
		this.avg_price = avg_price;
	}
	/**
	 * Returns whatever was last set or deserialized; 0.0 if never set, the default for a double
	 * field.
	 */
	public double getTwo_point_distance() {
		return two_point_distance;
	}
	public void setTwo_point_distance(double two_point_distance) {
		this.two_point_distance = two_point_distance;
	}
	/**
	 * detail_address is a separate field from address and shop_address; each has its own getter
	 * and setter.
	 */
	public String getDetail_address() {
		return detail_address;
	}
	public void setDetail_address(String detail_address) {
		this.detail_address = detail_address;
	}
	
	
	
	
	
}
