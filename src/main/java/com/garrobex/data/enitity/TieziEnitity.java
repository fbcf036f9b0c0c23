/*
 * Holds one record of twelve fields, each with a plain get/set pair and no logic. The ints
 * praise_total_count, evaluation_total_count and has_praise default to 0. The text fields,
 * including post_image_urls, default to null.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

public class TieziEnitity extends BaseEnitity {
	
	/**
	 * Fixes the serialization stream version; changing it breaks reading back instances serialized
	 * under the old value.
	 */
	private static final long serialVersionUID = 7374704558103400815L;
	private String login_name; 
	private String createtime;
	private String head_image_url;
	private String updatetime;
	private String barber_id;
	private String id;
	/**
	 * All image URLs share one String; this class does no splitting.
	 */
	private String post_image_urls;
	private int praise_total_count;
	private String post_content; 
	/**
	 * An int rather than a boolean, so any value is accepted and this class gives nonzero values
	 * no meaning.
	 */
	private int has_praise;
	private String post_title;
	private int evaluation_total_count;
	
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

	/**
	 * Returns only the last value set; it is not updated when has_praise changes.
	 */
	public int getPraise_total_count() {
		return praise_total_count;
	}

	public void setPraise_total_count(int praise_total_count) {
		this.praise_total_count = praise_total_count;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getPost_image_urls() {
		return post_image_urls;
	}

	public void setPost_image_urls(String post_image_urls) {
		this.post_image_urls = post_image_urls;
	}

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

	public String getPost_title() {
		return post_title;
	}

	public void setPost_title(String post_title) {
		this.post_title = post_title;
	}

	public String getPost_content() {
		return post_content;
	}

	public void setPost_content(String post_content) {
		this.post_content = post_content;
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

	public void setHead_image_url(String head_image_url) {
		this.head_image_url = head_image_url;
	}

	public int getHas_praise() {
		return has_praise;
	}

	public void setHas_praise(int has_praise) {
		this.has_praise = has_praise;
	}

}
