/*
 * Holds one record of nine fields, each with a plain get/set pair and no logic. cutoff_amount is
 * the only number and defaults to 0.0. State, type and end time are free text that this class
 * neither parses nor checks, so an end time already in the past is stored just as given.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * 我的券
 */
public class MyQuanEnitity extends BaseEnitity {

	/**
	 * If instances are serialized, this pins their stream version; a new value makes older
	 * serialized data unreadable.
	 */
	private static final long serialVersionUID = -6150584399197766288L;

	private String id;
	private String createtime;
	/**
	 * No range check; any double, including a negative one, is kept as set.
	 */
	private double cutoff_amount;
	private String coupon_name;
	/**
	 * Any String, including null, is accepted; no list of allowed states is enforced here.
	 */
	private String coupon_state;
	private String coupon_endtime; 
	private String updatetime;
	private String coupon_type;
	private String customer_id;
	
	public String getCoupon_endtime() {
		return coupon_endtime;
	}
	public void setCoupon_endtime(String coupon_endtime) {
		this.coupon_endtime = coupon_endtime;
	}
	public String getCoupon_name() {
		return coupon_name;
	}
	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}
	public String getCoupon_state() {
		return coupon_state;
	}
	public void setCoupon_state(String coupon_state) {
		this.coupon_state = coupon_state;
	}
	public String getCoupon_type() {
		return coupon_type;
	}
	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getCustomer_id() {
		return customer_id;
	}
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}
	public double getCutoff_amount() {
		return cutoff_amount;
	}
	public void setCutoff_amount(double cutoff_amount) {
		this.cutoff_amount = cutoff_amount;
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
	
}
