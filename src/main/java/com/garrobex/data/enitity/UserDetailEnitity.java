/*
 * Holds one record of seventeen fields, each with a plain get/set pair and no logic. sex, credits,
 * login_state, the coordinates and success_order_total_amount are Strings here, though
 * OrderEnitity holds them as numbers, while total_money is a double. Copying values between this
 * class and the order class therefore needs explicit parsing or formatting. For example,
 * Integer.parseInt on credits throws NumberFormatException for null or non-numeric text.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

public class UserDetailEnitity extends BaseEnitity {
	
	/**
	 * If instances are serialized, this keeps their stream version stable; altering it makes data
	 * serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -3658270380013684524L;
	
	private String sex;
	private String barber_longitude;
	private String updatetime;
	private String head_image_url;
	private String id;
	private int success_order_count;
	private int age;
	private String login_telephone_number;
	private String createtime;
	private String barber_latitude;
	private int evaluation_total_count;
	/**
	 * Free text with no allowed-value check.
	 */
	private String user_type;
	private String login_password;
	private String credits;
	private String login_state;
	/**
	 * The only double here; unset it reads 0.0, while the String success_order_total_amount reads
	 * null, so the two unset amounts look different.
	 */
	private double total_money;
	private String success_order_total_amount;
	
	/**
	 * Not derived from success_order_total_amount or any other field; it returns what
	 * setTotal_money stored.
	 */
	public double getTotal_money() {
		return total_money;
	}
	public void setTotal_money(double total_money) {
		this.total_money = total_money;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getBarber_longitude() {
		return barber_longitude;
	}
	public void setBarber_longitude(String barber_longitude) {
		this.barber_longitude = barber_longitude;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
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
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLogin_telephone_number() {
		return login_telephone_number;
	}
	public void setLogin_telephone_number(String login_telephone_number) {
		this.login_telephone_number = login_telephone_number;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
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
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public int getEvaluation_total_count() {
		return evaluation_total_count;
	}
	public void setEvaluation_total_count(int evaluation_total_count) {
		this.evaluation_total_count = evaluation_total_count;
	}
	public String getHead_image_url() {
		return head_image_url;
	}
	public void setHead_image_url(String head_image_url) {
		this.head_image_url = head_image_url;
	}
	/**
	 * Returns the amount as text, so "12.50" must go through Double.parseDouble before arithmetic;
	 * it is null when never set.
	 */
	public String getSuccess_order_total_amount() {
		return success_order_total_amount;
	}
	public void setSuccess_order_total_amount(String success_order_total_amount) {
		this.success_order_total_amount = success_order_total_amount;
	}

}
