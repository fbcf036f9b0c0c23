/*
 * Shows artist works as a two-column grid inside a plain list: each list row holds two cells, and
 * cell i of row r shows the work at index r*2+i. Cell sizes come from the screen width in the
 * constructor, setLayoutParams gives the two cells mirrored margins, and ViewHold squares each
 * cell's image to the cell width. getView builds a row once, keeps both holders as an array in the
 * row's tag, then on each bind fills or hides each cell and forwards detail taps with the work's
 * flat index. Ratings show as stars up to five, or as one crown image per five beyond that.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.util.ScreenUtil;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.ArtistWorkEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WorkDetailAdapter extends BaseAdapter {

	private int mMarginLeft = 0;
    private int mMarginRight = 0;
    private int mMarginTop = 0;
	private int mItemWidth = 0;
    private int mItemHeight = 0;
    private float mDeviceDensity = 0;
	private int mTagWidth = 0;
	private List<ArtistWorkEnitity> mDataList;
	private LayoutInflater mLayoutInflater;
	private Resources mResources;
    private Context mContext;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;

	private IAdapterClickListener mIAdapterClickListener;

    private LinearLayout.LayoutParams mImageParams;

	public WorkDetailAdapter(Context context, List<ArtistWorkEnitity> data,IAdapterClickListener listener) {
        mContext = context;
		mDataList = data;
		mLayoutInflater = LayoutInflater.from(context);
		mResources = context.getResources();
		mIAdapterClickListener = listener;

        mMarginLeft = ScreenUtil.dip2px(10);
        mMarginTop = ScreenUtil.dip2px(10);
        mMarginRight = ScreenUtil.dip2px(5);
    	// Each cell takes half the screen minus its 10dp and 5dp side margins; on a 1080-pixel
    	// screen where those come to 30 and 15 pixels, a cell is 540-30-15=495 pixels wide.
    	mItemWidth = ScreenUtil.getScreenWidth()/2 - mMarginLeft - mMarginRight;
        mItemHeight = mItemWidth*302/452;
    	mTagWidth = mItemWidth - ScreenUtil.dip2px(22);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // scaledDensity includes the user's font scale, so getTextWidth measures text as it would
        // render on this device.
        mDeviceDensity = dm.scaledDensity;

        mImageLoader = ImageLoader.getInstance();
        // Images are cached on disk but not in memory, and the loading placeholder also stands in
        // for an empty URI and a failed load.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_default_loading)
                .showImageForEmptyUri(R.drawable.ic_default_loading)
                .showImageOnFail(R.drawable.ic_default_loading)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .build();

        mImageParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(15), ScreenUtil.dip2px(15));
        mImageParams.rightMargin = ScreenUtil.dip2px(5);
	}

	@Override
	public Object getItem(int position) {
		return mDataList==null?null:mDataList.get(position);
	}
	
	/**
	 * Returns the pixel width the text would take at the given size multiplied by scaledDensity,
	 * using a fresh paint on each call.
	 */
	public float getTextWidth(String text,float Size) { 
		TextPaint FontPaint =new TextPaint();	
		FontPaint.setTextSize(mDeviceDensity*Size);	
		return (FontPaint.measureText(text));
	}

	@Override
	public int getCount() {
		// Two works per row, rounded up; for example 5 works give 3 rows, and a null list gives 0.
		return ((mDataList==null?0:mDataList.size())+1)/2;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold[] holder = null;
		if (convertView == null) {
			ViewGroup[] viewGroups = new ViewGroup[2];
			holder = new ViewHold[2];
			convertView = (LinearLayout) mLayoutInflater.inflate(
					R.layout.item_container_artist, null);
			for (int i = 0; i < 2; i++) {
				// Inflating against the row without attaching lets the row build this cell's
				// layout params, giving the MarginLayoutParams that setLayoutParams casts to.
				viewGroups[i] = (ViewGroup) mLayoutInflater.inflate(
						R.layout.item_artist_detail, (ViewGroup) convertView,
						false);
				holder[i] = new ViewHold(viewGroups[i]);
				setLayoutParams(i, viewGroups[i]);
				((ViewGroup) convertView).addView(viewGroups[i]);
			}

			// The holder array is stored in child order, so holder[i] always matches getChildAt(i)
			// when the row is reused.
			convertView.setTag(holder);
		} else {
			holder = (ViewHold[]) convertView.getTag();
		}

		for (int i = 0; i < 2; i++) {
			ArtistWorkEnitity enitity = null;
            final int pos = position*2 + i;
			// A cell past the list end stays null and is hidden; with 5 works, row 2 fills its
			// first cell from index 4 and hides the second.
			if(mDataList.size() > pos) {
                enitity = mDataList.get(pos);
            }

			View itemView = ((ViewGroup) convertView).getChildAt(i);
            itemView.setTag(enitity);
			if(enitity == null) {
                itemView.setVisibility(View.GONE);
            }
            else{
                itemView.setVisibility(View.VISIBLE);

                holder[i].tv_name.setText(enitity.getWorks_title());
                holder[i].tv_price.setText("￥"+enitity.getWorks_price());

                // A missing hit count is shown as 0.
                String hit = enitity.getHits();
                if(StringUtil.isEmpty(hit)) {
                    hit = "0";
                }
                holder[i].tv_num.setText(hit+"人做过");

                // Reset on every bind so the captured pos matches the work now shown in this
                // possibly recycled cell.
                holder[i].ll_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mIAdapterClickListener!=null) {
                            mIAdapterClickListener.adapterClick(view.getId(),pos);
                        }
                    }
                });

                // Only the first of the comma-separated URLs is shown; an empty value passes
                // IMAGE_HEAD_URL alone to the loader.
                String url = enitity.getImage_url();
                if(StringUtil.isEmpty(url)) {
                    url = "";
                } else {
                    url = url.split(",")[0];
                }
                mImageLoader.displayImage(Config.IMAGE_HEAD_URL + url, holder[i].iv_image,mOptions);

                // Clears rating images left from an earlier bind of this cell.
                holder[i].ll_container.removeAllViews();
                int diamond = enitity.getDiamond_counts();
                // A count from 0 to 5 becomes that many stars, so 3 gives three stars and 0 gives
                // none; a negative count matches neither branch and adds nothing.
                if(diamond >=0 && diamond <= 5) {
                    for(int j = 0; j < diamond; j++) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setImageResource(R.drawable.ic_star_dark);
                        holder[i].ll_container.addView(imageView,mImageParams);
                    }
                } else if(diamond > 5) {
                    // Integer division already truncates, so 12 gives 2 crowns, 9 gives 1 and 6
                    // gives 1.
                    int hg = (int) Math.floor(diamond / 5);
                    for(int k = 0; k < hg; k++) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setImageResource(R.drawable.ic_hg);
                        holder[i].ll_container.addView(imageView,mImageParams);
                    }
                }
            }
		}

		return convertView;
	}

	private ViewGroup.MarginLayoutParams setLayoutParams(int index,ViewGroup viewGroup) {
		android.view.ViewGroup.MarginLayoutParams layoutParams = (android.view.ViewGroup.MarginLayoutParams) viewGroup
				.getLayoutParams();
		// The even (left) cell gets 10dp outside and 5dp inside, the odd cell the mirror, so the
		// two inner margins add to 10dp and match the outer edges.
		if (index % 2 == 0) {
			layoutParams.leftMargin = mMarginLeft;
			layoutParams.rightMargin = mMarginRight;
		} else {
			layoutParams.leftMargin = mMarginRight;
			layoutParams.rightMargin = mMarginLeft;
		}
		layoutParams.topMargin = mMarginTop;
		layoutParams.width = mItemWidth;
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		return layoutParams;
	}


	class ViewHold {
		public TextView tv_name;
		public TextView tv_price;
		public TextView tv_num;
		public ImageView iv_image;
		public LinearLayout ll_container;
        public LinearLayout ll_detail;
		public ViewHold(View view) {
			tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
			tv_num = (TextView) view.findViewById(R.id.tv_num);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            ll_container = (LinearLayout)view.findViewById(R.id.ll_container);
            ll_detail = (LinearLayout)view.findViewById(R.id.ll_detail);

			// Makes the work image a square as wide as the cell.
			ViewGroup.LayoutParams lp = iv_image.getLayoutParams();
			lp.width = mItemWidth;
			lp.height = mItemWidth;
			iv_image.setLayoutParams(lp);
		}
	}
}
