/*
 * Builds item views for a list of artist entities, each showing a round avatar, the real name, a
 * verified badge and a rank row of star or crown icons. It has the same method shapes as an
 * adapter but extends no class and implements no interface, so its caller has to invoke getCount
 * and getView itself. The rank row is emptied and rebuilt from the diamond count on every bind,
 * because a recycled view keeps its old icons.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.util.DisplayImageOptionsFactory;
import com.framework.util.ScreenUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.app.LituApplication;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.widget.custom.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HorizontalScrollViewAdapter {

    private List<ArtistEnitity> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
	/**
	 * Size of each rank icon: a 15dp square with no right margin, shared by all icons in every
	 * row.
	 */
	private LinearLayout.LayoutParams mImageParams;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;

    public HorizontalScrollViewAdapter(Context context, List<ArtistEnitity> mDatas){
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
		mImageLoader = ImageLoader.getInstance();
		mOptions = DisplayImageOptionsFactory.getInstance(R.drawable.ic_default_head);
		mImageParams = new LinearLayout.LayoutParams(
				ScreenUtil.dip2px(15), ScreenUtil.dip2px(15));
		mImageParams.rightMargin = ScreenUtil.dip2px(0);
    }
    public int getCount(){
        return mDatas.size();
    }

    public Object getItem(int position){
        // Unlike getItemId, this returns the artist entity itself; an out-of-range position throws
        // from List.get.
        return mDatas.get(position);
    }

    public long getItemId(int position){
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.item_horizontal_scrollview, parent, false);
            viewHolder.mImg = (RoundImageView) convertView
                    .findViewById(R.id.iv_hs_user);
            viewHolder.mName = (TextView) convertView.
					findViewById(R.id.tv_hs_name);
			viewHolder.mDiamond = (LinearLayout) convertView
					.findViewById(R.id.ll_hs_diamond);
            viewHolder.renzen_image=(ImageView) convertView.
					findViewById(R.id.renzen_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        try {
            ArtistEnitity artist = mDatas.get(position);
			mImageLoader.displayImage(Config.IMAGE_HEAD_URL
					+ artist.getHead_image_url(), viewHolder.mImg, mOptions);
            viewHolder.mName.setText(artist.getReal_name());
			// The badge shows only for status "2"; a null status or any other value hides it, and
			// both branches are needed because views are recycled.
			if(artist.getStatus()!=null&&artist.getStatus().equals("2")){
				viewHolder.renzen_image.setVisibility(View.VISIBLE);
			}else{
				viewHolder.renzen_image.setVisibility(View.GONE);
			}
            //设置星
            viewHolder.mDiamond.removeAllViews();
            // The count is floored to an int, so a value of 3.7 would give three stars; a negative
            // result matches no branch and leaves the row empty.
            int diamond= (int)Math.floor(artist.getDiamond_counts());
            if(diamond==0){  //暗黑星
                ImageView iv = new ImageView(LituApplication.getInstance());
                iv.setImageResource(R.drawable.ic_star_dark);
                viewHolder.mDiamond.addView(iv,mImageParams);
            }else if(diamond>0&&diamond<=5){
                for(int i=0;i<diamond;i++){
                    ImageView iv = new ImageView(LituApplication.getInstance());
                    iv.setImageResource(R.drawable.ic_star_dark);
                    viewHolder.mDiamond.addView(iv,mImageParams);
                }
            }else if(diamond>5){  //皇冠
                // diamond/5 is already integer division, so the floor changes nothing: 6 to 9 give
                // one crown and 10 to 14 give two, e.g. 12 gives 2.
                int hg= (int)Math.floor(diamond/5);
                for(int i=0;i<hg;i++){
                    ImageView iv = new ImageView(LituApplication.getInstance());
                    iv.setImageResource(R.drawable.ic_hg);
                    viewHolder.mDiamond.addView(iv,mImageParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private class ViewHolder {
        RoundImageView mImg;
        TextView mName;
        LinearLayout mDiamond;
       ImageView renzen_image;
    }
}
