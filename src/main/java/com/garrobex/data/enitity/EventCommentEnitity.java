/*
 * Adds no fields to MyCommentEnitity, only its own serialization version id.
 */
package com.garrobex.data.enitity;

/**
 * 活动的评论
 */
public class EventCommentEnitity extends MyCommentEnitity {

	private static final long serialVersionUID = 1579958454855794893L;
}
