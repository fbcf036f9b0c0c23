/*
 * Shows comments with avatar, name, time and text, and prefixes a reply with the name of the
 * comment it answers. The replied-to comment is searched for in the same list, so a reply shows no
 * prefix until its parent has been loaded into it. Avatars load through the shared Universal Image
 * Loader with a default head image, and rows are recycled through a holder kept in each view's
 * tag.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.util.DisplayImageOptionsFactory;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.MyCommentEnitity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 帖子评论列表适配器（活动评论共用）：头像、昵称、时间、内容，回复的评论前加"回复 某某："
 */
public class TieziCommentAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<? extends MyCommentEnitity> mDataList;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;

	public TieziCommentAdapter(Context cxt, List<? extends MyCommentEnitity> list) {
		mInflater = LayoutInflater.from(cxt);
		mDataList = list;
		mImageLoader = ImageLoader.getInstance();
		// One options object is built once and reused for every avatar load.
		mOptions = DisplayImageOptionsFactory.getInstance(R.drawable.ic_default_head);
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_tiezi_detail, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyCommentEnitity comment = mDataList.get(position);
		holder.tv_name.setText(comment.getLogin_name());
		holder.tv_time.setText(comment.getCreatetime());
		// 回复的评论：在已加载的评论中找被回复者
		String reply = "";
		// Each bound row scans the whole list, so binding n rows costs about n squared
		// comparisons.
		for (MyCommentEnitity parentComment : mDataList) {
			// Entries with no id are skipped, and a null parent_id matches nothing. For example,
			// if the entry with id "7" was written by A and this comment has parent_id "7", the
			// text becomes "回复 A：" followed by its evaluation.
			if (parentComment.getId() != null && parentComment.getId().equals(comment.getParent_id())) {
				reply = "回复 " + parentComment.getLogin_name() + "：";
				break;
			}
		}
		holder.tv_content.setText(reply + comment.getEvaluation());
		// The stored head path is appended to the configured base URL.
		mImageLoader.displayImage(Config.IMAGE_HEAD_URL + comment.getHead_image_url(), holder.iv_user, mOptions);
		return convertView;
	}

	public class ViewHolder {
		public ImageView iv_user;//头像
		public TextView tv_name;//昵称
		public TextView tv_time;//评论时间
		public TextView tv_content;//评论内容

		public ViewHolder(View v) {
			iv_user = (ImageView) v.findViewById(R.id.iv_user);
			tv_name = (TextView) v.findViewById(R.id.tv_name);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
			tv_content = (TextView) v.findViewById(R.id.tv_content);
		}
	}
}
