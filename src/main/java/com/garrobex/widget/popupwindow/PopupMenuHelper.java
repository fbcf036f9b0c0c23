/*
 * Builds a centered popup list menu over a caller's strings, with an optional title row above and
 * an optional cancel row below. It dims the host activity while open. The constructor assembles
 * the ListView with its header, footer and adapter, then wraps it in a focusable PopupWindow.
 * showMenu toggles the popup, sizing it to 60% of screen width and at most 70% of screen height
 * using the estimate from getAllHeight. A tap on a data row reports its ListView position to the
 * FinishListener and closes the menu, and the dismiss listener restores full opacity. The context
 * must be an Activity, since both showing and dismissing cast it.
 */
package com.garrobex.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.framework.util.ScreenUtil;
import com.garrobex.R;

import java.util.List;

public class PopupMenuHelper {
    private View view;
    private PopupWindow popupWindow;
    private ListView listView;
    private View mFootView;
    private LinearLayout ll_cancel;
    private LinearLayout ll_title;
    private int allHeight;
    private TextView tv_title;
    private TextView tv_cancel;
    private Context mContext;
    private int clickedPosition = 0;
    private View topView;
    /**
     * getView reads this same list directly, so showMenu's notifyDataSetChanged shows whatever the
     * caller has put in it.
     */
    private List<String> data;
    private ListAdapter adapter;

    /**
     * Fields are assigned before initListView because the adapter built there reads data.
     * initListView must run before initPopupWindow, which wraps the finished list.
     */
    public PopupMenuHelper(Context context, View viewTop, List<String> data) {
        this.mContext = context;
        this.topView = viewTop;
        this.data = data;
        initListView(mContext);
        initPopupWindow();
    }

    private void initListView(Context context) {
        listView = new ListView(mContext);
        // A color resource serves as the divider drawable, one pixel tall.
        listView.setDivider(context.getResources().getDrawable(R.color.common_splitline));
        listView.setDividerHeight(1);
        listView.setVerticalScrollBarEnabled(false);
        listView.setBackgroundColor(Color.WHITE);
        // The footer reuses the row layout; its text becomes the cancel label, and its row stays
        // hidden until setCancelVisible(true).
        mFootView = LayoutInflater.from(context)
                .inflate(R.layout.item_widget_chose_listview, null);
        tv_cancel = (TextView) mFootView.findViewById(R.id.tv_item_content);
        ll_cancel = (LinearLayout) mFootView.findViewById(R.id.ll_cancel);
        ll_cancel.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        listView.addFooterView(mFootView);
        // The header holds the title row, hidden until setTitle is called. The header view itself
        // stays in the list, so it still counts in getHeaderViewsCount.
        View headView = LayoutInflater.from(context)
                .inflate(R.layout.widget_dialog_chose_listview, null);
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        ll_title = (LinearLayout) headView.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.GONE);
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        listView.addHeaderView(headView);
        adapter = new ListAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                PopupMenuHelper.this.clickedPosition = position;
                PopupMenuHelper.this.mListener.onPopupMenuClick(position);
                popupWindow.dismiss();
            }
        });
        // Positions here count the header, so with one header the first string in data arrives as
        // 1 and is passed on unadjusted. Example: with two strings, the header is 0, the rows are
        // 1 and 2, and the footer is 3; taps on 0 or 3 only dismiss.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The title header and the cancel footer are no entries of data: a tap on them
                // only closes the menu.
                if (position < listView.getHeaderViewsCount()
                        || position >= listView.getHeaderViewsCount() + data.size()) {
                    popupWindow.dismiss();
                    return;
                }
                PopupMenuHelper.this.clickedPosition = position;
                // mListener is called without a null check, so setYourListener must be called
                // before any row can be tapped.
                PopupMenuHelper.this.mListener.onPopupMenuClick(position);
                popupWindow.dismiss();
            }
        });
    }

    private void initPopupWindow() {
        // The final argument makes the popup focusable, so it takes focus while shown.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismissal path, including outside touches, undoing the 0.4 dimming
                // applied in showMenu.
                WindowManager.LayoutParams lp = ((Activity) mContext)
                        .getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Estimates the menu's full height in pixels without laying out the popup. Each data row is
     * built through the adapter and measured unconstrained, then the title row, the cancel row and
     * the dividers between rows are added. Example: three 48 px rows, a 1 px divider, a 40 px
     * cancel row and a hidden title give 144 + 40 + 2 = 186.
     */
    private int getAllHeight() {
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            int itemHeight = listItem.getMeasuredHeight();
            totalHeight += itemHeight;
        }
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int tv_title_height;
        int tv_title_width;
        int tv_cancel_height;
        int tv_cancel_width;
        ll_title.measure(w, h);
        ll_cancel.measure(w, h);
        tv_title_height = ll_title.getMeasuredHeight();
        tv_title_width = ll_title.getMeasuredWidth();
        tv_cancel_height = ll_cancel.getMeasuredHeight();
        tv_cancel_width = ll_cancel.getMeasuredWidth();
        int dividerHeight = listView.getDividerHeight();
        // With empty data this is -1, so one divider height is subtracted from the total.
        int dividerNum = adapter.getCount() - 1;
        // The cancel row's height is counted whether or not it is visible; only the title row's
        // visibility is checked.
        if (ll_title.getVisibility() == View.GONE) {
            allHeight = totalHeight + tv_cancel_height
                    + (dividerHeight * dividerNum);
        } else {
            allHeight = totalHeight + tv_title_height + tv_cancel_height
                    + (dividerHeight * dividerNum);
        }
        return allHeight;
    }

    @SuppressWarnings("deprecation")
    public void showMenu() {
        // Refreshes the rows from data first, so both the shown list and the height estimate see
        // the current contents.
        adapter.notifyDataSetChanged();
        // Calling this while the menu is open closes it instead, which also runs the dismiss
        // listener that restores alpha.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) mContext).getWindow().setAttributes(lp);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setWidth((int)(ScreenUtil.getScreenWidth()*0.6));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Example: on a 2000 px tall screen the cap is 1400 px, so an estimate of 1500 px
            // gives a 1400 px popup whose list scrolls, while an estimate of 1200 px stays
            // wrap-content.
            if (getAllHeight() > ScreenUtil.getScreenHeight() * 0.7) {
                popupWindow.setHeight((int)(ScreenUtil.getScreenHeight() * 0.7));
            }
            popupWindow.showAtLocation(topView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Call before showMenu so that getAllHeight counts the title row.
     */
    public void setTitle(String title) {
        ll_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }

    /**
     * Shows or hides the footer row; the label is set again on each call.
     */
    public void setCancelVisible(boolean flag) {
        tv_cancel.setText("取消");
        ll_cancel.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private FinishListener mListener = null;

    public void setYourListener(FinishListener yourListener) {
        mListener = yourListener;
    }

    public interface FinishListener {
        public void onPopupMenuClick(int position);
    }

    /**
     * Backs the list with the same data list the helper holds. Rows keep a Holder in their view
     * tag, so the text view is looked up once per row view.
     */
    private class ListAdapter extends ArrayAdapter<String> {

        public ListAdapter(Context context) {
            super(context, R.layout.item_widget_chose_listview, data);
        }

        private class Holder {
            public TextView textview;

            public Holder(View view) {
                textview = (TextView) view.findViewById(R.id.tv_item_content);
            }
        }

        private Holder getHolder(View view) {
            Holder holder = (Holder) view.getTag();
            if (holder == null) {
                holder = new Holder(view);
                view.setTag(holder);
            }
            return holder;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is passed in; otherwise it inflates a new row from
            // the row layout.
            View rowView = convertView;
            if (rowView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                rowView = layoutInflater.inflate(
                        R.layout.item_widget_chose_listview, null);
            }
            Holder holder = getHolder(rowView);
            holder.textview.setText(data.get(position));
            // A transparent text background lets the list's white background show behind each row.
            holder.textview.setBackgroundColor(Color.TRANSPARENT);
            return rowView;
        }

    }
}
