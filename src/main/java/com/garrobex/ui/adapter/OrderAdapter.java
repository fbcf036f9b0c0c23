/*
 * Binds orders to list rows showing a goods image, creation date, work name, paid amount and a
 * status label, and picks which action buttons appear from the order state. Row views are recycled
 * through a ViewHolder kept in the tag, so each bind sets the status text and the operator bar's
 * visibility again. The detail area and the four buttons are all click targets; each forwards the
 * clicked view's id and the row position to the registered IAdapterClickListener, and nothing is
 * acted on here.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.util.DisplayImageOptionsFactory;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.OrderEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OrderEnitity> mDataList;
    private IAdapterClickListener mIAdapterClickListener;
    /**
     * Placeholder options with the default loading drawable, created once and reused for every
     * goods image.
     */
    private DisplayImageOptions mDisplayImageOptions;
    private ImageLoader mImageLoader;

    public void setIAdapterClickListener(IAdapterClickListener l){
        this.mIAdapterClickListener = l;
    }

    public OrderAdapter(Context cxt, List<OrderEnitity> list){
        mContext = cxt;
        mInflater = LayoutInflater.from(mContext);
        mDataList = list;
        mImageLoader = ImageLoader.getInstance();
        mDisplayImageOptions = DisplayImageOptionsFactory.getInstance(R.drawable.ic_default_loading);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the order.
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
            // A null parent means the XML root layout params are not applied; the holder is built
            // only for a freshly inflated row.
            convertView = mInflater.inflate(R.layout.item_fragment_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        OrderEnitity enitity = mDataList.get(position);
        // States 1 to 5 each set a status label, but only 1 to 3 show the operator bar with
        // buttons; any other value hides the bar and clears the label.
        switch (enitity.getOrder_state()){
            case 1:
                // State 1 shows only the right button, labelled as cancel, and hides the other
                // three.
                holder.rl_operator.setVisibility(View.VISIBLE);
                holder.btn_right.setVisibility(View.VISIBLE);
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_finish.setVisibility(View.GONE);
                holder.btn_cancel.setVisibility(View.GONE);

                holder.btn_right.setText("取消");
                holder.tv_status.setText("未确认");
                break;
            case 2:
                // State 2 shows the separate finish and cancel buttons and hides left and right.
                holder.rl_operator.setVisibility(View.VISIBLE);
                holder.btn_right.setVisibility(View.GONE);
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_finish.setVisibility(View.VISIBLE);
                holder.btn_cancel.setVisibility(View.VISIBLE);

                holder.tv_status.setText("已预约");
                holder.btn_finish.setText("完成");
                holder.btn_cancel.setText("取消");
                break;
            case 3:
                // State 3 relabels left as complaint and right as evaluate, so btn_right reports
                // the same view id in states 1 and 3, and the receiver needs the position to tell
                // cancel from evaluate.
                holder.rl_operator.setVisibility(View.VISIBLE);
                holder.tv_status.setText("待评价");
                holder.btn_left.setVisibility(View.VISIBLE);
                holder.btn_right.setVisibility(View.VISIBLE);
                holder.btn_finish.setVisibility(View.GONE);
                holder.btn_cancel.setVisibility(View.GONE);

                holder.btn_left.setText("投诉");
                holder.btn_right.setText("评价");
                break;
            case 4:
                // For 4, 5 and the default only the bar is hidden; button visibility left over
                // from a recycled row is not reset, but the whole bar is gone.
                holder.rl_operator.setVisibility(View.GONE);
                holder.tv_status.setText("已完成");
                break;
            case 5:
                holder.rl_operator.setVisibility(View.GONE);
                holder.tv_status.setText("其他");
                break;
            default:
                holder.rl_operator.setVisibility(View.GONE);
                holder.tv_status.setText("");
                break;
        }
        holder.tv_title.setText(enitity.getCreatedate());
        holder.tv_name.setText("作品："+enitity.getWorks_name());
        // The amount is appended after the yuan sign, e.g. 88 is shown as "价格：￥88".
        holder.tv_money.setText("价格：￥"+enitity.getReal_paid_amount());


        // The order may carry several comma-separated image paths; only the first is shown as the
        // thumbnail, e.g. "a.jpg,b.jpg" shows "a.jpg".
        String imageurl[]= enitity.getImage_url().split(",");


        mImageLoader.displayImage(Config.IMAGE_HEAD_URL+imageurl[0], holder.iv_goods, mDisplayImageOptions);

        // All five listeners are rebuilt on each bind so a recycled row reports its current
        // position; while no listener is set, clicks do nothing.
        holder.rl_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIAdapterClickListener != null){
                    mIAdapterClickListener.adapterClick(v.getId(), position);
                }
            }
        });
        // The id passed on lets the receiver tell which button was pressed; the text shown on it
        // depends on the order state above.
        holder.btn_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIAdapterClickListener != null){
                    mIAdapterClickListener.adapterClick(v.getId(), position);
                }
            }
        });
        holder.btn_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIAdapterClickListener != null){
                    mIAdapterClickListener.adapterClick(v.getId(), position);
                }
            }
        });
        holder.btn_finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIAdapterClickListener != null){
                    mIAdapterClickListener.adapterClick(v.getId(), position);
                }
            }
        });
        holder.btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIAdapterClickListener != null){
                    mIAdapterClickListener.adapterClick(v.getId(), position);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one row's child views, found once when the row is inflated.
     */
    public class ViewHolder{
        public ImageView iv_goods;
        public TextView tv_title;
        public TextView tv_status;
        public TextView tv_name;
        public TextView tv_money;
        public RelativeLayout rl_detail;
        public RelativeLayout rl_operator;
        public Button btn_left;
        public Button btn_right;
        public Button btn_finish;
        public Button btn_cancel;
        public ViewHolder(View v){
            iv_goods = (ImageView) v.findViewById(R.id.iv_goods);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_status = (TextView) v.findViewById(R.id.tv_status);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_money = (TextView) v.findViewById(R.id.tv_money);
            rl_detail = (RelativeLayout) v.findViewById(R.id.rl_detail);
            rl_operator = (RelativeLayout) v.findViewById(R.id.rl_operator);
            btn_left = (Button) v.findViewById(R.id.btn_left);
            btn_right = (Button) v.findViewById(R.id.btn_right);
            btn_finish = (Button) v.findViewById(R.id.btn_finish);
            btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        }
    }
}
