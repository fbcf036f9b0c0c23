/*
 * Binds a list of event entities to list rows. Each row shows the poster's avatar and name, the
 * event title, date range, head count, content, reply and praise counts, and a strip of event
 * pictures. Rows are recycled through a ViewHolder stored in the row's tag, so getView rebinds
 * every field on each call. Clicks on the comment count, praise count and row container are not
 * acted on here; they go to the registered IAdapterClickListener with the clicked view's id and
 * the row position.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.util.DisplayImageOptionsFactory;
import com.framework.util.ScreenUtil;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.EventEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.widget.custom.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EventPageAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<EventEnitity> mDataList;
	private IAdapterClickListener mIAdapterClickListener;
	/**
	 * Shared size for every picture added to the strip: a 60dp square with a 5dp right margin,
	 * reused across all rows and images.
	 */
	private LinearLayout.LayoutParams mLp;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;

	/**
	 * The click handlers read this field at click time, so a listener set after rows are bound
	 * still receives clicks, and while it is null clicks are ignored.
	 */
	public void setIAdapterClickListener(IAdapterClickListener l) {
		this.mIAdapterClickListener = l;
	}

	public EventPageAdapter(Context cxt, List<EventEnitity> list) {
		mContext = cxt;
		mInflater = LayoutInflater.from(mContext);
		mDataList = list;
		mLp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
		mLp.rightMargin = ScreenUtil.dip2px(5);

		mImageLoader = ImageLoader.getInstance();
		mOptions = DisplayImageOptionsFactory.getInstance(R.drawable.ic_default_loading);
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the event entity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated with a null parent, so the root's layout parameters from the XML are not
			// applied; the holder is built only when a new row is inflated and is then kept in the
			// tag.
			convertView = mInflater.inflate(R.layout.item_fragment_event_page,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final EventEnitity event = mDataList.get(position);

		holder.tv_name.setText(event.getLogin_name());
		holder.tv_time.setText(event.getCreatetime());
		// Counts become text by concatenation, e.g. a reply count of 3 is shown as "3".
		holder.tv_comment_num.setText(event.getReply_count() + "");
		holder.tv_praise_num.setText(event.getPraise_count() + "");
		holder.tv_title.setText(event.getPromotion_title());
		// Start and end times are joined with "~~", and the head count is shown as current over
		// max, e.g. current 4 and max 10 gives "人数：4/10".
		holder.tv_date.setText("时间："+event.getPromotion_starttime()+"~~"+event.getPromotion_endtime());
		holder.tv_number.setText("人数："+event.getPromotion_currentcount()+"/"+event.getPromotion_maxcount());
		holder.tv_content.setText(event.getPromotion_content());

		Drawable drawableComment = mContext.getResources().getDrawable(
				R.drawable.ic_comment);
		// setCompoundDrawables draws a drawable only within bounds already set on it, so each icon
		// is sized to a 20dp square before it is attached on the left.
		drawableComment.setBounds(0, 0, ScreenUtil.dip2px(20),
				ScreenUtil.dip2px(20));
		holder.tv_comment_num.setCompoundDrawables(drawableComment, null, null,
				null);

		Drawable drawablePraise = mContext.getResources().getDrawable(
				R.drawable.ic_praise);
		drawablePraise.setBounds(0, 0, ScreenUtil.dip2px(20),
				ScreenUtil.dip2px(20));
		holder.tv_praise_num.setCompoundDrawables(drawablePraise, null, null,
				null);

		mImageLoader.displayImage(Config.IMAGE_HEAD_URL+event.getHead_image_url(), holder.iv_user, mOptions);

		// New listeners are attached on every bind so a recycled row reports its current position
		// rather than the one it was first built for.
		holder.tv_comment_num.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mIAdapterClickListener != null) {
					mIAdapterClickListener.adapterClick(v.getId(), position);
				}
			}
		});
		holder.tv_praise_num.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mIAdapterClickListener != null) {
					mIAdapterClickListener.adapterClick(v.getId(), position);
				}
			}
		});

		holder.ll_container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mIAdapterClickListener != null) {
					mIAdapterClickListener.adapterClick(v.getId(), position);
				}
			}
		});

		// Cleared first because a recycled row still holds the previous event's pictures, which
		// would otherwise pile up.
		holder.ll_pic.removeAllViews();
		if (!StringUtil.isEmpty(event.getPromotion_image_urls())) {
			holder.ll_pic.setVisibility(View.VISIBLE);
			// Each comma-separated path becomes one ImageView loaded from the image URL prefix
			// plus that path, e.g. "a.jpg,b.jpg" adds two 60dp views in that order.
			String [] temp =event.getPromotion_image_urls().split(",");
			for (int i = 0; i < temp.length; i++) {
				ImageView iv = new ImageView(mContext);
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				mImageLoader.displayImage(Config.IMAGE_HEAD_URL+temp[i],iv , mOptions);
				holder.ll_pic.addView(iv, mLp);
			}
		} else {
			holder.ll_pic.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Caches one row's child views so findViewById runs only when the row is first inflated.
	 */
	public class ViewHolder {
		public RoundImageView iv_user;//用户头像
		public TextView tv_name;//用户姓名
		public TextView tv_time;//评论时间
		public TextView tv_comment_num;//评论数字
		public TextView tv_praise_num;//点赞数字
		public TextView tv_title;//标题
		public LinearLayout ll_pic;//图片容器
		public LinearLayout ll_container;//item主容器
		public TextView tv_date;//时间
		public TextView tv_number;//人数
		public TextView tv_content;//内容

		public ViewHolder(View v) {
			iv_user = (RoundImageView) v.findViewById(R.id.iv_user);
			tv_name = (TextView) v.findViewById(R.id.tv_name);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
			tv_comment_num = (TextView) v.findViewById(R.id.tv_comment_num);
			tv_praise_num = (TextView) v.findViewById(R.id.tv_praise_num);
			tv_title = (TextView) v.findViewById(R.id.tv_title);
			ll_pic = (LinearLayout) v.findViewById(R.id.ll_pic);
			ll_container=(LinearLayout) v.findViewById(R.id.ll_container);
			tv_date=(TextView)v.findViewById(R.id.tv_date);
			tv_number=(TextView)v.findViewById(R.id.tv_number);
			tv_content=(TextView)v.findViewById(R.id.tv_content);
		}
	}
}
