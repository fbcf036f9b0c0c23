/*
 * Hands event comments to the post-comment adapter unchanged, so both lists share its row layout
 * and reply lookup.
 */
package com.garrobex.ui.adapter;

import android.content.Context;

import com.garrobex.data.enitity.EventCommentEnitity;

import java.util.List;

/**
 * 活动评论列表适配器，行与帖子评论相同
 */
public class EventCommentAdapter extends TieziCommentAdapter {

	public EventCommentAdapter(Context cxt, List<EventCommentEnitity> list) {
		super(cxt, list);
	}
}
