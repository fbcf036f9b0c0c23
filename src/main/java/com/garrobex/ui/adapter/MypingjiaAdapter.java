/*
 * Binds a user's comment entries to list rows showing the avatar, login name, update time,
 * evaluation text, work title and a strip of comment pictures. Row views are recycled through a
 * ViewHolder kept in the tag. A click on the row container goes to the registered
 * IAdapterClickListener with the view id and position. A click on the picture strip opens
 * ImagePagerActivity directly with the row's image paths, and the star row is hidden for every
 * entry.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.garrobex.data.enitity.MyCommentEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.ui.activity.fashion.ImagePagerActivity;
import com.garrobex.widget.custom.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MypingjiaAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MyCommentEnitity> mDataList;
    private IAdapterClickListener mIAdapterClickListener;
    private LinearLayout.LayoutParams mLp;

    /**
     * Handlers read this field at click time; while it is null, row clicks do nothing.
     */
    public void setIAdapterClickListener(IAdapterClickListener l){
        this.mIAdapterClickListener = l;
    }

    public MypingjiaAdapter(Context cxt, List<MyCommentEnitity> list){
        mContext = cxt;
        mInflater = LayoutInflater.from(mContext);
        mDataList = list;
        mLp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
        mLp.rightMargin = ScreenUtil.dip2px(5);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the comment entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            // A null parent means the XML root layout params are not applied; the holder is
            // created only for a freshly inflated row.
            convertView = mInflater.inflate(R.layout.item_my_pingjia, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        MyCommentEnitity enitity = mDataList.get(position);
        holder.tv_name.setText(enitity.getLogin_name());
        holder.tv_time.setText(enitity.getUpdatetime());
        holder.tv_zuopin.setText(enitity.getEvaluation());
        holder.tv_title.setText("作品："+enitity.getWorks_title());
        // The avatar loads with the default head drawable as its placeholder, and the options are
        // fetched from the factory on each bind.
        ImageLoader.getInstance().displayImage(Config.IMAGE_HEAD_URL+enitity.getHead_image_url(), holder.iv_user, DisplayImageOptionsFactory.getInstance(R.drawable.ic_default_head));

        // The listener is replaced on every bind so a recycled row reports its current position.
        holder.ll_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIAdapterClickListener != null){
                    mIAdapterClickListener.adapterClick(v.getId(), position);
                }
            }
        });

        // Cleared first so a recycled row does not keep the previous comment's pictures.
        holder.ll_pic.removeAllViews();
        // A null or empty URL string gives no images and hides the strip. The
        // array is also captured by the click listener below.
        final String[] imagesComment= StringUtil.isEmpty(enitity.getEvaluation_image_urls()) ? new String[0] : enitity.getEvaluation_image_urls().split(",");
        if(!StringUtil.isEmpty(enitity.getEvaluation_image_urls())){
            holder.ll_pic.setVisibility(View.VISIBLE);
            for(int i=0; i<imagesComment.length; i++){
                ImageView ivPic = new ImageView(mContext);
                ivPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Strip pictures load without display options, unlike the avatar above.
                ImageLoader.getInstance().displayImage(Config.IMAGE_HEAD_URL+imagesComment[i], ivPic);
                // Each picture gets its own 60dp square with a 10dp right margin, e.g.
                // "a.jpg,b.jpg" adds two views in that order.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
                lp.setMargins(0,0, ScreenUtil.dip2px(10), 0);
                holder.ll_pic.addView(ivPic, lp);
            }
        }else{
            holder.ll_pic.setVisibility(View.GONE);
        }

        // The listener captures this row's array: for "a.jpg,b.jpg" it passes both paths as the
        // "url" extra and "a.jpg" as "path", then starts the activity from the adapter's context.
        holder.ll_pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("url", imagesComment);
                intent.putExtra("path", imagesComment[0]);
                mContext.startActivity(intent);
            }
        });
        // Hidden on every bind whatever the entry holds.
        holder.ll_star.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Caches the row's child views so lookups happen once per inflated row.
     */
    public class ViewHolder{
        public RoundImageView iv_user;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_price;
        public TextView tv_zuopin;
        public TextView tv_title;
        public LinearLayout ll_star;
        public LinearLayout ll_pic;
        public LinearLayout ll_container;

        public ViewHolder(View v){
            iv_user = (RoundImageView) v.findViewById(R.id.iv_user);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_price = (TextView) v.findViewById(R.id.tv_price);
            tv_zuopin = (TextView) v.findViewById(R.id.tv_zuopin);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            ll_star = (LinearLayout) v.findViewById(R.id.ll_star);
            ll_pic = (LinearLayout) v.findViewById(R.id.ll_pic);
            ll_container=(LinearLayout) v.findViewById(R.id.ll_container);

        }
    }
}
