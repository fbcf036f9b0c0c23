/*
 * Builds chat rows whose look is chosen from the row position, with the row count taken from the
 * string list. Even positions show the "mine" bubble and odd ones the "other" bubble, and every
 * third row also shows a time line. Within each side the content alternates between text and an
 * image. Every branch sets visibility on both alternatives because rows are recycled through the
 * ViewHolder stored in the view tag.
 */
package com.garrobex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.widget.custom.RoundImageView;

import java.util.List;

/**
 * 聊天列表适配器
 */
public class ChatAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mDataList;

    public ChatAdapter(Context context,List<String> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDataList = list;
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_chat, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions 0, 3, 6 and so on show the fixed time text; all other positions hide the time
        // view.
        if(position % 3 ==0){
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText("05-10 14:09");
        }else {
            holder.tv_time.setVisibility(View.GONE);
        }

        // Even positions show the user's own side and hide the other side's layout.
        if(position % 2 ==0){
            holder.rl_mine.setVisibility(View.VISIBLE);
            holder.rl_other.setVisibility(View.GONE);

            // Among even positions, multiples of 4 (0, 4, 8) show text and the rest (2, 6, 10)
            // show the image. For example, position 6 gets a time line, the mine bubble and an
            // image.
            if(position % 4 ==0){
                holder.tv_mine_content.setVisibility(View.VISIBLE);
                holder.iv_mine_content.setVisibility(View.GONE);
                holder.tv_mine_content.setText("发甲方将案件房间卡房间开建安费发件方基金按双方就安家费发掘发掘");
            }else {
                holder.tv_mine_content.setVisibility(View.GONE);
                holder.iv_mine_content.setVisibility(View.VISIBLE);
            }

        }else {
            holder.rl_mine.setVisibility(View.GONE);
            holder.rl_other.setVisibility(View.VISIBLE);

            // Among odd positions, 1, 5 and 9 show text, while 3, 7 and 11 show the image.
            if(position % 4 ==1){
                holder.tv_other_content.setVisibility(View.VISIBLE);
                holder.iv_other_content.setVisibility(View.GONE);
                holder.tv_other_content.setText("发甲方将案件房间卡房间开建安费发件方基金按双方就安家费发掘发掘");
            }else {
                holder.tv_other_content.setVisibility(View.GONE);
                holder.iv_other_content.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Holds the views for both sides of the row, found once per inflated view so a recycled row
     * can reuse them.
     */
    public class ViewHolder {

        public TextView tv_time;

        public RoundImageView iv_mine_head;
        public RoundImageView iv_other_head;

        public RelativeLayout rl_mine;
        public RelativeLayout rl_other;

        public TextView tv_mine_content;
        public TextView tv_other_content;

        public ImageView iv_mine_content;
        public ImageView iv_other_content;

        public ViewHolder(View view) {

            tv_time = (TextView)view.findViewById(R.id.tv_time);

            iv_mine_head = (RoundImageView) view.findViewById(R.id.iv_mine_head);
            iv_other_head = (RoundImageView)view.findViewById(R.id.iv_other_head);


            rl_mine = (RelativeLayout)view.findViewById(R.id.rl_mine);
            rl_other = (RelativeLayout)view.findViewById(R.id.rl_other);

            tv_mine_content = (TextView)view.findViewById(R.id.tv_mine_content);
            tv_other_content = (TextView)view.findViewById(R.id.tv_other_content);

            iv_mine_content = (ImageView)view.findViewById(R.id.iv_mine_content);
            iv_other_content = (ImageView)view.findViewById(R.id.iv_other_content);
        }
    }

}
