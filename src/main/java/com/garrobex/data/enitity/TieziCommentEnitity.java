/*
 * Adds no fields to MyCommentEnitity, only its own serialization version id.
 */
package com.garrobex.data.enitity;

/**
 * 帖子的评论
 */
public class TieziCommentEnitity extends MyCommentEnitity {

	private static final long serialVersionUID = 3323883360604251852L;
}
