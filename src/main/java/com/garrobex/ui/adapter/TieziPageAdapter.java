/*
 * Binds a list of posts to list rows that show the poster's name, time, comment and praise counts,
 * title, body, avatar and a horizontal strip of post images. getView reuses recycled rows through
 * a ViewHolder kept in the view tag, then rebinds every field and rebuilds the image strip from
 * scratch. Taps on the comment count, the praise count or the whole row go to an optional
 * IAdapterClickListener with the tapped view's id and the row position, so the caller tells the
 * three apart by id. Avatar and post images load asynchronously through the shared ImageLoader
 * with a loading placeholder.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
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
import com.garrobex.data.enitity.TieziEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.widget.custom.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TieziPageAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TieziEnitity> mDataList;

    private ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;

    /**
     * Optional; while it is null, taps on the comment count, praise count and row container do
     * nothing.
     */
    private IAdapterClickListener mIAdapterClickListener;
    /**
     * One shared 60dp square size with a 5dp right gap, applied to every thumbnail added to a
     * row's picture strip.
     */
    private LinearLayout.LayoutParams mLp;

    public void setIAdapterClickListener(IAdapterClickListener l) {
        mIAdapterClickListener = l;
    }

    public TieziPageAdapter(Context context, List<TieziEnitity> dataList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDataList = dataList;

        mLp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(60),ScreenUtil.dip2px(60));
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
        // Returns the index itself rather than the post, the same value getItemId gives.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.item_fragment_tiezi_page,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so the child lookups in the ViewHolder
            // constructor run only once per inflated row.
            holder = (ViewHolder) convertView.getTag();
        }

        TieziEnitity enitity = mDataList.get(position);
        holder.tv_name.setText(enitity.getLogin_name());
        holder.tv_time.setText(enitity.getCreatetime());
        // Appending an empty string turns the count into text; for a numeric count this makes
        // setText take the CharSequence overload instead of treating the number as a resource id.
        holder.tv_comment_num.setText(enitity.getEvaluation_total_count() + "");
        holder.tv_praise_num.setText(enitity.getPraise_total_count() + "");
        holder.tv_title.setText(enitity.getPost_title());
        holder.tv_content.setText(enitity.getPost_content());
        mImageLoader.displayImage(Config.IMAGE_HEAD_URL+enitity.getHead_image_url(),holder.iv_user,mOptions);

        Drawable drawable= mContext.getResources().getDrawable(R.drawable.ic_comment);
        // setCompoundDrawables draws with whatever bounds the drawable already has, so the 20dp
        // square bounds must be set first or the icon will not size as intended.
        drawable.setBounds(0, 0, ScreenUtil.dip2px(20), ScreenUtil.dip2px(20));
        holder.tv_comment_num.setCompoundDrawables(drawable,null,null, null);

        drawable= mContext.getResources().getDrawable(R.drawable.ic_praise);
        drawable.setBounds(0, 0, ScreenUtil.dip2px(20), ScreenUtil.dip2px(20));
        holder.tv_praise_num.setCompoundDrawables(drawable,null,null, null);

        // Listeners are set again on every bind so the captured position matches the data now
        // shown, including in recycled rows.
        holder.tv_comment_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIAdapterClickListener!=null) {
                    mIAdapterClickListener.adapterClick(view.getId(),position);
                }
            }
        });
        holder.tv_praise_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIAdapterClickListener!=null) {
                    mIAdapterClickListener.adapterClick(view.getId(),position);
                }
            }
        });
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIAdapterClickListener!=null) {
                    mIAdapterClickListener.adapterClick(view.getId(),position);
                }
            }
        });

        // A recycled row still holds the thumbnails of the post it showed before, so they are
        // cleared before new ones are added.
        holder.ll_pic.removeAllViews();
        if(!StringUtil.isEmpty(enitity.getPost_image_urls())) {
            holder.ll_pic.setVisibility(View.VISIBLE);
            // The field is a comma-separated list; for example "a.jpg,b.jpg" yields two 60dp
            // thumbnails loaded from IMAGE_HEAD_URL plus each name.
            String []temp = enitity.getPost_image_urls().split(",");
            for(int i = 0; i < temp.length;i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mImageLoader.displayImage(Config.IMAGE_HEAD_URL+temp[i],imageView,mOptions);
                holder.ll_pic.addView(imageView,mLp);
            }
        } else {
            // GONE rather than INVISIBLE, so a post without images leaves no empty strip in the
            // row.
            holder.ll_pic.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's child views looked up once at inflate time, so rebinding skips findViewById.
     */
    public class ViewHolder {
        public RoundImageView iv_user;

        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_comment_num;
        public TextView tv_praise_num;
        public TextView tv_title;
        public TextView tv_content;

        public LinearLayout ll_pic;
        public LinearLayout ll_container;

        public ViewHolder(View view) {
            iv_user = (RoundImageView)view.findViewById(R.id.iv_user);

            tv_name = (TextView)view.findViewById(R.id.tv_name);
            tv_time = (TextView)view.findViewById(R.id.tv_time);
            tv_comment_num = (TextView)view.findViewById(R.id.tv_comment_num);
            tv_praise_num = (TextView)view.findViewById(R.id.tv_praise_num);
            tv_title = (TextView)view.findViewById(R.id.tv_title);
            tv_content = (TextView)view.findViewById(R.id.tv_content);

            ll_pic = (LinearLayout) view.findViewById(R.id.ll_pic);
            ll_container = (LinearLayout)view.findViewById(R.id.ll_container);
        }
    }
}
