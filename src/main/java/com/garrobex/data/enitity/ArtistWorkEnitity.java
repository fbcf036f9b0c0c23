/*
 * Holds one work record as private fields with getter and setter pairs and no logic; prices, time
 * cost and keep days are doubles, counts are ints, and ids and times are Strings.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * <p>
 * 作品 实体类
 * </p>
 * 
 *
 */
public class ArtistWorkEnitity extends BaseEnitity {

	/**
	 * Version id for Java serialization; keep it unchanged so older serialized copies still load.
	 */
	private static final long serialVersionUID = 6295866022626395415L;
	private String createtime;
	private double shop_price;
	private double time_cost;
	private String service_category;
	private String works_description;
	private String service_type;
	private int evaluation_total_count;
	private int diamond_counts;
	/**
	 * Same name and String type as barber_id in ArtistEnitity and EventEnitity, so values can be
	 * matched across those records as text.
	 */
	private String barber_id;
	/**
	 * Keep days as a double, so fractional values pass through unrounded.
	 */
	private double keep_days;
	/**
	 * Separate from shop_price; neither is derived from the other here.
	 */
	private double works_price;
	private String works_title;
	private String id;
	/**
	 * Hits is a String while evaluation_total_count and diamond_counts are ints, so it needs
	 * parsing for any arithmetic.
	 */
	private String hits;
	private String image_url;
	
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public double getShop_price() {
		return shop_price;
	}
	public void setShop_price(double shop_price) {
		this.shop_price = shop_price;
	}
	public double getTime_cost() {
		return time_cost;
	}
	public void setTime_cost(double time_cost) {
		this.time_cost = time_cost;
	}
	public String getService_category() {
		return service_category;
	}
	public void setService_category(String service_category) {
		this.service_category = service_category;
	}
	public String getWorks_description() {
		return works_description;
	}
	public void setWorks_description(String works_description) {
		this.works_description = works_description;
	}
	public String getService_type() {
		return service_type;
	}
	public void setService_type(String service_type) {
		this.service_type = service_type;
	}
	public int getEvaluation_total_count() {
		return evaluation_total_count;
	}
	public void setEvaluation_total_count(int evaluation_total_count) {
		this.evaluation_total_count = evaluation_total_count;
	}
	/**
	 * Int here, whereas ArtistEnitity has both a double and an int diamond field.
	 */
	public int getDiamond_counts() {
		return diamond_counts;
	}
	public void setDiamond_counts(int diamond_counts) {
		this.diamond_counts = diamond_counts;
	}
	public String getBarber_id() {
		return barber_id;
	}
	public void setBarber_id(String barber_id) {
		this.barber_id = barber_id;
	}
	public double getKeep_days() {
		return keep_days;
	}
	public void setKeep_days(double keep_days) {
		this.keep_days = keep_days;
	}
	public double getWorks_price() {
		return works_price;
	}
	public void setWorks_price(double works_price) {
		this.works_price = works_price;
	}
	public String getWorks_title() {
		return works_title;
	}
	public void setWorks_title(String works_title) {
		this.works_title = works_title;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Returns the raw String; null if never set.
	 */
	public String getHits() {
		return hits;
	}
	public void setHits(String hits) {
		this.hits = hits;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	
	
	
}
