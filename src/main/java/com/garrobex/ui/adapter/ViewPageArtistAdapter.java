/*
 * Pages a list of artists four at a time: each page inflates a fresh four-slot layout and fills
 * slot k with the artist at index page*4+k, showing avatar, name and a row of star images. The
 * returned page view is itself the key object, so isViewFromObject compares identity and
 * destroyItem just removes that view from the container. Taps on a slot's container go to an
 * optional IAdapterClickListener with the container's view id and the artist's flat index in the
 * list. Avatars load through the shared ImageLoader with a default head placeholder.
 */
package com.garrobex.ui.adapter;

import android.support.v4.view.PagerAdapter;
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
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.widget.custom.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ViewPageArtistAdapter extends PagerAdapter {
	private List<ArtistEnitity> mDataList;

    /**
     * Optional; while it is null, slot taps do nothing.
     */
    private IAdapterClickListener mIAdapterClickListener;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;
    /**
     * Shared size for each star image: 15dp square with a 5dp gap to its right.
     */
    private LinearLayout.LayoutParams mImageParams;
	
	public void setIAdapterClickListener(IAdapterClickListener listener) {
        mIAdapterClickListener = listener;
    }

    public ViewPageArtistAdapter(List<ArtistEnitity> dataList) {
        mDataList = dataList;

        mImageLoader = ImageLoader.getInstance();

        mOptions = DisplayImageOptionsFactory.getInstance(R.drawable.ic_default_head);

        mImageParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(15), ScreenUtil.dip2px(15));
        mImageParams.rightMargin = ScreenUtil.dip2px(5);
    }

	@Override
	public int getCount() {
		// Rounds size/4 up so a partial group still gets a page; for example 8 artists give 2
		// pages, 9 give 3 with one artist on the last, and an empty list gives 0.
		return mDataList.size()%4==0?mDataList.size()/4:mDataList.size()/4+1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Every page gets a newly inflated layout, so nothing carries over between pages and the
		// removeAllViews calls below act on fresh containers.
		View view = LayoutInflater.from(LituApplication.getInstance()).inflate(R.layout.item_main_artist, null);

		RoundImageView iv_user1 = (RoundImageView) view.findViewById(R.id.iv_user1);
		TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
		LinearLayout ll_diamond1 = (LinearLayout) view.findViewById(R.id.ll_diamond1);
		LinearLayout ll_container1 = (LinearLayout) view.findViewById(R.id.ll_container1);

        RoundImageView iv_user2 = (RoundImageView) view.findViewById(R.id.iv_user2);
        TextView tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
        LinearLayout ll_diamond2 = (LinearLayout) view.findViewById(R.id.ll_diamond2);
        LinearLayout ll_container2 = (LinearLayout) view.findViewById(R.id.ll_container2);

        RoundImageView iv_user3 = (RoundImageView) view.findViewById(R.id.iv_user3);
        TextView tv_name3 = (TextView) view.findViewById(R.id.tv_name3);
        LinearLayout ll_diamond3 = (LinearLayout) view.findViewById(R.id.ll_diamond3);
        LinearLayout ll_container3 = (LinearLayout) view.findViewById(R.id.ll_container3);

        RoundImageView iv_user4 = (RoundImageView) view.findViewById(R.id.iv_user4);
        TextView tv_name4 = (TextView) view.findViewById(R.id.tv_name4);
        LinearLayout ll_diamond4 = (LinearLayout) view.findViewById(R.id.ll_diamond4);
        LinearLayout ll_container4 = (LinearLayout) view.findViewById(R.id.ll_container4);

        // Each slot takes an artist only if its index is inside the list; with 9 artists, page 2
        // fills slot 1 from index 8 and leaves slots 2 to 4 null, so those slots stay as inflated.
        ArtistEnitity artist1 = null;
        if(mDataList.size() > position*4) {
            artist1 = mDataList.get(position*4);
        }
        ArtistEnitity artist2 = null;
        if(mDataList.size() > position*4+1) {
            artist2 = mDataList.get(position*4+1);
        }
        ArtistEnitity artist3 = null;
        if(mDataList.size() > position*4+2) {
            artist3 = mDataList.get(position*4+2);
        }
        ArtistEnitity artist4 = null;
        if(mDataList.size() > position*4+3) {
            artist4 = mDataList.get(position*4+3);
        }

        // The same fill steps repeat for each of the four slots, each guarded so an empty slot is
        // left untouched.
        if(artist1 != null) {
            mImageLoader.displayImage(Config.IMAGE_HEAD_URL + artist1.getHead_image_url(), iv_user1,mOptions);
            tv_name1.setText(artist1.getReal_name());

            ll_diamond1.removeAllViews();
            // Floor drops any fraction, so 2.7 gives 2 stars; a result of 0 is raised to 1 so a
            // filled slot shows at least one star, while a negative result adds none.
            int diamond = (int) Math.floor(artist1.getDiamond_counts());
            if(diamond == 0) {
                diamond = 1;
            }
            for(int j = 0; j < diamond; j++) {
                ImageView imageView = new ImageView(LituApplication.getInstance());
                imageView.setImageResource(R.drawable.ic_star_dark);
                ll_diamond1.addView(imageView,mImageParams);
            }
        }

        if(artist2 != null) {
            mImageLoader.displayImage(Config.IMAGE_HEAD_URL + artist2.getHead_image_url(), iv_user2,mOptions);
            tv_name2.setText(artist2.getReal_name());

            ll_diamond2.removeAllViews();
            int diamond = (int) Math.floor(artist2.getDiamond_counts());
            if(diamond == 0) {
                diamond = 1;
            }
            for(int j = 0; j < diamond; j++) {
                ImageView imageView = new ImageView(LituApplication.getInstance());
                imageView.setImageResource(R.drawable.ic_star_dark);
                ll_diamond2.addView(imageView,mImageParams);
            }
        }

        if(artist3 != null) {
            mImageLoader.displayImage(Config.IMAGE_HEAD_URL + artist3.getHead_image_url(), iv_user3,mOptions);
            tv_name3.setText(artist3.getReal_name());

            ll_diamond3.removeAllViews();
            int diamond = (int) Math.floor(artist3.getDiamond_counts());
            if(diamond == 0) {
                diamond = 1;
            }
            for(int j = 0; j < diamond; j++) {
                ImageView imageView = new ImageView(LituApplication.getInstance());
                imageView.setImageResource(R.drawable.ic_star_dark);
                ll_diamond3.addView(imageView,mImageParams);
            }
        }

        if(artist4 != null) {
            mImageLoader.displayImage(Config.IMAGE_HEAD_URL + artist4.getHead_image_url(), iv_user4,mOptions);
            tv_name4.setText(artist4.getReal_name());

            ll_diamond4.removeAllViews();
            int diamond = (int) Math.floor(artist4.getDiamond_counts());
            if(diamond == 0) {
                diamond = 1;
            }
            for(int j = 0; j < diamond; j++) {
                ImageView imageView = new ImageView(LituApplication.getInstance());
                imageView.setImageResource(R.drawable.ic_star_dark);
                ll_diamond4.addView(imageView,mImageParams);
            }
        }

		// The page is added to the container before being returned, which the pager needs in order
		// to show it.
		container.addView(view);

        // Listeners go on all four containers whether or not their slot was filled, so on a partly
        // filled last page the reported index can be at or past the list size.
        ll_container1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIAdapterClickListener!=null) {
                    mIAdapterClickListener.adapterClick(view.getId(),position*4);
                }
            }
        });
        ll_container2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIAdapterClickListener!=null) {
                    mIAdapterClickListener.adapterClick(view.getId(),position*4+1);
                }
            }
        });
        ll_container3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIAdapterClickListener!=null) {
                    mIAdapterClickListener.adapterClick(view.getId(),position*4+2);
                }
            }
        });
        ll_container4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIAdapterClickListener!=null) {
                    mIAdapterClickListener.adapterClick(view.getId(),position*4+3);
                }
            }
        });
        return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the page view returned by instantiateItem, so removing it undoes the
		// addView done there.
		container.removeView((View) object);
	}
}
