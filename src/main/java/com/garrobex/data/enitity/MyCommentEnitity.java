/*
 * Carries a flat set of values, each a private field with a plain get/set pair, with no
 * validation, derived values or links between fields. Evaluation, post, parent, customer, login
 * and barber values all sit side by side in one object. The int and double fields start at 0 or
 * 0.0 and the String fields at null, so an unset number cannot be told apart from a real zero.
 * Coordinates are kept as text here, unlike the doubles in OrderEnitity.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

public class MyCommentEnitity extends BaseEnitity {
	
	/**
	 * Fixed stream version for serialization; changing it makes instances serialized earlier fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = -6364382294227177165L;
	private int age;
	private String createtime;
	/**
	 * credits, sex and login_state are ints here but Strings in UserDetailEnitity, so copying a
	 * value across needs parsing or formatting.
	 */
	private int credits;
	private String login_name;
	private String login_password;
	private String customer_id;
	private int sex;
	private String evaluation;
	private int login_state;
	private String id;
	private String login_telephone_number;
	private String head_image_url;
	private String real_name;
	private String updatetime;
	private String barber_id;
	/**
	 * One String holds all evaluation image URLs; this class does no splitting.
	 */
	private String evaluation_image_urls;
	private String introduction;
	private int success_order_count;
	/**
	 * Held as text, unlike the double coordinates in OrderEnitity; an unset value is null rather
	 * than 0.0.
	 */
	private String barber_longitude;
	private String post_id;
	private String service_category;
	private int evaluation_total_count;
	/**
	 * parent_id and post_id are plain id strings that this class neither resolves nor checks.
	 */
	private String parent_id;
	private String works_title;
	/**
	 * A double, so amounts are binary floating point; unset, it reads 0.0.
	 */
	private double success_order_total_amount;
	private String barber_latitude;
	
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

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getPost_id() {
		return post_id;
	}

	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getEvaluation() {
		return evaluation;
	}

	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBarber_longitude() {
		return barber_longitude;
	}

	public void setBarber_longitude(String barber_longitude) {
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

	/**
	 * Stores any int; no set of allowed states is checked here.
	 */
	public void setLogin_state(int login_state) {
		this.login_state = login_state;
	}

	public String getLogin_password() {
		return login_password;
	}

	public void setLogin_password(String login_password) {
		this.login_password = login_password;
	}

	/**
	 * Returns 0 when never set, the same value a real balance of zero would give.
	 */
	public int getCredits() {
		return credits;
	}

	public void setCredits(int credits) {
		this.credits = credits;
	}

	public String getLogin_telephone_number() {
		return login_telephone_number;
	}

	public void setLogin_telephone_number(String login_telephone_number) {
		this.login_telephone_number = login_telephone_number;
	}

	public int getSuccess_order_count() {
		return success_order_count;
	}

	public void setSuccess_order_count(int success_order_count) {
		this.success_order_count = success_order_count;
	}

	public String getBarber_latitude() {
		return barber_latitude;
	}

	public void setBarber_latitude(String barber_latitude) {
		this.barber_latitude = barber_latitude;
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

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	/**
	 * A stored count, not derived from evaluation or evaluation_image_urls.
	 */
	public int getEvaluation_total_count() {
		return evaluation_total_count;
	}

	public void setEvaluation_total_count(int evaluation_total_count) {
		this.evaluation_total_count = evaluation_total_count;
	}

	public String getBarber_id() {
		return barber_id;
	}

	public void setBarber_id(String barber_id) {
		this.barber_id = barber_id;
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

	/**
	 * Accepts any double, including negative values or NaN.
	 */
	public void setSuccess_order_total_amount(double success_order_total_amount) {
		this.success_order_total_amount = success_order_total_amount;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getEvaluation_image_urls() {
		return evaluation_image_urls;
	}

	public void setEvaluation_image_urls(String evaluation_image_urls) {
		this.evaluation_image_urls = evaluation_image_urls;
	}

	public String getWorks_title() {
		return works_title;
	}

	public void setWorks_title(String works_title) {
		this.works_title = works_title;
	}
	
}
