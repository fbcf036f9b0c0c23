/*
 * Binds a list of artist entities to recommendation rows. Each row shows a name, distance, order
 * count and average price, a head image loaded through Universal Image Loader, a verified badge
 * and a row of star or crown icons. Rows are recycled through a ViewHolder kept in the view tag,
 * so getView sets every one of these views again on each call.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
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
import com.garrobex.app.LituApplication;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.widget.custom.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 推荐艺人列表适配器
 */
public class ArtistAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ArtistEnitity> mDataList;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Shared layout params for every star or crown icon: 15 dp square, converted to pixels once,
     * with no right margin.
     */
    private LinearLayout.LayoutParams mImageParams;

    public ArtistAdapter(Context context,List<ArtistEnitity> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDataList = list;
        mImageLoader = ImageLoader.getInstance();
        mDisplayImageOptions = DisplayImageOptionsFactory.getInstance(R.drawable.ic_default_head);
        mImageParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(15), ScreenUtil.dip2px(15));
        mImageParams.rightMargin = ScreenUtil.dip2px(0);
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
        ViewHolder holder;
        // Inflated without a parent, so the root's layout attributes are not applied from a parent
        // here; the holder goes into the tag so a recycled row skips the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recommend_artist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ArtistEnitity enitity  = mDataList.get(position);
        holder.tv_name.setText(enitity.getReal_name());
        // Formats with two decimals in the default locale, e.g. 3.456 becomes "3.46km".
        holder.tv_distance.setText(String.format("%.2f",enitity.getTwo_point_distance())+"km");
        holder.tv_content.setText("接单："+ enitity.getSuccess_order_count()+"次");
        holder.tv_price.setText("均价："+ enitity.getAvg_price());

        // The head image URL is the configured prefix followed by the entity's relative path.
        mImageLoader.displayImage(Config.IMAGE_HEAD_URL + enitity.getHead_image_url(), holder.iv_user, mDisplayImageOptions);

        // 状态为 "2" 时显示认证标识
        if(!StringUtil.isEmpty(enitity.getStatus()) && enitity.getStatus().equals("2")){
            holder.renzen_image.setVisibility(View.VISIBLE);
        }else {
            holder.renzen_image.setVisibility(View.GONE);
        }

        holder.ll_star.setVisibility(View.GONE);
        // Cleared on every bind because a recycled row still holds the icons added for an earlier
        // artist.
        holder.ll_star.removeAllViews();
        // Fractional diamond counts are rounded down, e.g. 4.8 gives 4 stars.
        int count = (int)Math.floor(enitity.getDiamond_counts());

        // 0~5 显示星星，超过 5 时每 5 个显示一个皇冠
        if (count == 0) {
            ImageView iv = new ImageView(LituApplication.getInstance());
            iv.setImageResource(R.drawable.ic_star_dark);
            holder.ll_star.addView(iv, mImageParams);
        } else if (count > 0 && count <= 5) {
            for (int i = 0; i < count; i++) {
                ImageView iv = new ImageView(LituApplication.getInstance());
                iv.setImageResource(R.drawable.ic_star_dark);
                holder.ll_star.addView(iv, mImageParams);
            }
        }else if (count > 5){
            int hg = (int)Math.floor(count/5);
            for (int i = 0; i < hg; i++) {
                ImageView iv = new ImageView(LituApplication.getInstance());
                iv.setImageResource(R.drawable.ic_hg);
                holder.ll_star.addView(iv, mImageParams);
            }
        }

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    public class ViewHolder {

        public RoundImageView iv_user;
        public LinearLayout ll_star;
        public TextView tv_name;
        public TextView tv_distance;
        public TextView tv_content;
        public TextView tv_price;
        public ImageView renzen_image;

        public ViewHolder(View view) {

            iv_user = (RoundImageView) view.findViewById(R.id.iv_user);
            ll_star = (LinearLayout) view.findViewById(R.id.ll_star);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            renzen_image = (ImageView)view.findViewById(R.id.renzen_image);
        }
    }

}
