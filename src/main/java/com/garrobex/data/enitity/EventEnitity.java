/*
 * Holds one promotion event record as private fields with getter and setter pairs and no logic:
 * text and times as Strings, counts and the praise flag as ints, plus login_name and
 * head_image_url.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 *
 * <p>
 *   活动 实体类
 * </p>
 *
 */

public class EventEnitity extends BaseEnitity {
	/**
	 * Version id for Java serialization; keep it stable so stored copies still load.
	 */
	private static final long serialVersionUID = 1139085569835317672L;
	private String updatetime;
	private int reply_count;
	/**
	 * Start and end times are Strings, so comparing them to decide whether a promotion is running
	 * is left to callers.
	 */
	private String promotion_endtime;
	private String promotion_image_urls;
	private String promotion_title;
	private String id;
	private String createtime;
	private String promotion_starttime;
	private String barber_id;
	private String promotion_content;
	/**
	 * No check ties promotion_currentcount to this maximum; the setters accept any pair, e.g.
	 * current 12 with max 10.
	 */
	private int promotion_maxcount;
	private int promotion_currentcount;
	private int praise_count;
	/**
	 * Int rather than boolean, so callers test its numeric value; it is independent of
	 * praise_count, which no setter adjusts.
	 */
	private int has_praise;
	/**
	 * Same field names and String type as login_name and head_image_url in ArtistEnitity.
	 */
	private String login_name;
	
	private String head_image_url;

	
	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public int getReply_count() {
		return reply_count;
	}
	public void setReply_count(int reply_count) {
		this.reply_count = reply_count;
	}

	public String getPromotion_endtime() {
		return promotion_endtime;
	}

	public void setPromotion_endtime(String promotion_endtime) {
		this.promotion_endtime = promotion_endtime;
	}

	public String getPromotion_image_urls() {
		return promotion_image_urls;
	}

	public void setPromotion_image_urls(String promotion_image_urls) {
		this.promotion_image_urls = promotion_image_urls;
	}

	public String getPromotion_title() {
		return promotion_title;
	}

	public void setPromotion_title(String promotion_title) {
		this.promotion_title = promotion_title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getPromotion_starttime() {
		return promotion_starttime;
	}

	public void setPromotion_starttime(String promotion_starttime) {
		this.promotion_starttime = promotion_starttime;
	}

	public String getBarber_id() {
		return barber_id;
	}

	public void setBarber_id(String barber_id) {
		this.barber_id = barber_id;
	}

	public String getPromotion_content() {
		return promotion_content;
	}

	public void setPromotion_content(String promotion_content) {
		this.promotion_content = promotion_content;
	}

	public int getPromotion_maxcount() {
		return promotion_maxcount;
	}

	public void setPromotion_maxcount(int promotion_maxcount) {
		this.promotion_maxcount = promotion_maxcount;
	}

	/**
	 * Returns the stored count as is; nothing here increments it.
	 */
	public int getPromotion_currentcount() {
		return promotion_currentcount;
	}

	public void setPromotion_currentcount(int promotion_currentcount) {
		this.promotion_currentcount = promotion_currentcount;
	}

	public int getPraise_count() {
		return praise_count;
	}

	public void setPraise_count(int praise_count) {
		this.praise_count = praise_count;
	}

	/**
	 * Returns the raw int; 0 until set.
	 */
	public int getHas_praise() {
		return has_praise;
	}

	public void setHas_praise(int has_praise) {
		this.has_praise = has_praise;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public String getHead_image_url() {
		return head_image_url;
	}

	/**
	 * Stores the URL as given, without checking it.
	 */
	public void setHead_image_url(String head_image_url) {
		this.head_image_url = head_image_url;
	}

}
