/*
 * Plain mutable record of one user's profile, login, location and order figures, read and written
 * only through paired getters and setters with no checks. Most String fields start as the empty
 * string, so their getters return "" rather than null until a setter stores null. The two hx_
 * fields are the exception and start as null. Numeric fields start at 0. Unlike UserRedNo, it
 * extends nothing and declares no serialVersionUID.
 */
package com.garrobex.data.enitity;

public class UserEnitity {
	/**
	 * age and sex are ints that default to 0; this class gives neither a range nor a meaning for
	 * its values, so callers decide what 0 stands for.
	 */
	private int age;
	/**
	 * Held as a long, unlike the int order count, so it is set and read only through long-typed
	 * accessors.
	 */
	private long evaluation_total_count;
	/**
	 * Coordinates are kept as text, not numbers, so callers must parse them and handle the
	 * empty-string default before doing any arithmetic.
	 */
	private String barber_longitude = "";
	private String barber_latitude = "";
	/**
	 * updatetime, createtime and last_login are free-form strings; nothing here parses, checks or
	 * orders them.
	 */
	private String updatetime = "";
	private String service_category = "";
	private String login_password = "";
	private int credits = 0;
	private String recommand_code = "";
	private String last_login = "";
	/**
	 * These two start as null, unlike the neighbouring String fields, so callers should null-check
	 * them before use.
	 */
	private String hx_login_name;
	private String hx_login_password;
	private int sex;
	private String id = "";
	private String login_telephone_number = "";
	private String createtime = "";
	/**
	 * login_state and user_type are raw ints with no constants or checks in this class, and their
	 * setters accept any value.
	 */
	private int login_state;
	private String login_name = "";
	private String real_name = "";
	private int user_type;
	private String head_image_url = "";
	/**
	 * Money-like totals are Strings, so the empty default must be handled before converting them
	 * to numbers; the class does no validation or rounding.
	 */
	private String success_order_total_amount = "";
	private String introduction = "";
	private String deduction_amount = "";
	/**
	 * An int that defaults to 0; nothing in this class ties it to the order amount string.
	 */
	private int success_order_count;
	private String address = "";
	
	public String getHx_login_name() {
		return hx_login_name;
	}
	public void setHx_login_name(String hx_login_name) {
		this.hx_login_name = hx_login_name;
	}
	public String getHx_login_password() {
		return hx_login_password;
	}
	public void setHx_login_password(String hx_login_password) {
		this.hx_login_password = hx_login_password;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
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
	public String getBarber_latitude() {
		return barber_latitude;
	}
	public void setBarber_latitude(String barber_latitude) {
		this.barber_latitude = barber_latitude;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getService_category() {
		return service_category;
	}
	public void setService_category(String service_category) {
		this.service_category = service_category;
	}
	public int getUser_type() {
		return user_type;
	}
	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
	public int getLogin_state() {
		return login_state;
	}
	public void setLogin_state(int login_state) {
		this.login_state = login_state;
	}
	public String getLogin_password() {
		return login_password;
	}
	public void setLogin_password(String login_password) {
		this.login_password = login_password;
	}

	public int getCredits() {
		return credits;
	}
	public void setCredits(int credits) {
		this.credits = credits;
	}
	public String getRecommand_code() {
		return recommand_code;
	}
	public void setRecommand_code(String recommand_code) {
		this.recommand_code = recommand_code;
	}
	public String getLast_login() {
		return last_login;
	}
	public void setLast_login(String last_login) {
		this.last_login = last_login;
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
	public long getEvaluation_total_count() {
		return evaluation_total_count;
	}
	public void setEvaluation_total_count(long evaluation_total_count) {
		this.evaluation_total_count = evaluation_total_count;
	}
	public String getHead_image_url() {
		return head_image_url;
	}
	public void setHead_image_url(String head_image_url) {
		this.head_image_url = head_image_url;
	}
	public String getSuccess_order_total_amount() {
		return success_order_total_amount;
	}
	public void setSuccess_order_total_amount(String success_order_total_amount) {
		this.success_order_total_amount = success_order_total_amount;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getDeduction_amount() {
		return deduction_amount;
	}
	public void setDeduction_amount(String deduction_amount) {
		this.deduction_amount = deduction_amount;
	}
}
