/*
 * Holds one record as six String fields, each with a plain get/set pair and no logic, so even
 * total and deduction_amount stay text and any field never set reads as null.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * 积分记录
 */
public class JiFenEnitity extends BaseEnitity {

	/**
	 * If instances are serialized, this fixes their stream version; changing it makes data written
	 * under the old value fail to read back.
	 */
	private static final long serialVersionUID = 845135923636715564L;
	
	private String total;
	private String id;
	private String deduction_item;
	private String deduction_amount;
	private String deduction_time;
	private String barber_id;
	
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDeduction_item() {
		return deduction_item;
	}
	public void setDeduction_item(String deduction_item) {
		this.deduction_item = deduction_item;
	}
	public String getDeduction_amount() {
		return deduction_amount;
	}
	public void setDeduction_amount(String deduction_amount) {
		this.deduction_amount = deduction_amount;
	}
	public String getDeduction_time() {
		return deduction_time;
	}
	public void setDeduction_time(String deduction_time) {
		this.deduction_time = deduction_time;
	}
	public String getBarber_id() {
		return barber_id;
	}
	public void setBarber_id(String barber_id) {
		this.barber_id = barber_id;
	}
	
}
