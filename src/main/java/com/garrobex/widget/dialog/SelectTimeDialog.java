/*
 * Shows a centered, full-width dialog where the user picks one of four day buttons and one of
 * twelve hour buttons (10:00 to 21:00), in either order. The day buttons pass offsets 0 to 3 to
 * DateTimeUtil.getDateAfter. The constructor inflates the layout and wires every button to
 * onClick, which sends each tap by view id to selectDay or selectTime. Those two share the picked
 * strings and two flags. Whichever call finds the other flag already set hands both strings to the
 * ITimeDialogListener, if one was given, and dismisses the dialog. Until then, taps only move the
 * highlight.
 */
package com.garrobex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.framework.util.DateTimeUtil;
import com.framework.util.ScreenUtil;
import com.garrobex.R;
import com.garrobex.listener.ITimeDialogListener;

/**
 * Implements OnClickListener itself, so all sixteen buttons (four days plus twelve hours) share
 * one handler.
 */
public class SelectTimeDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private ITimeDialogListener mITimeDialogListener;

    private TextView tv_title;
    private TextView tv_time_10;
    private TextView tv_time_11;
    private TextView tv_time_12;
    private TextView tv_time_13;
    private TextView tv_time_14;
    private TextView tv_time_15;
    private TextView tv_time_16;
    private TextView tv_time_17;
    private TextView tv_time_18;
    private TextView tv_time_19;
    private TextView tv_time_20;
    private TextView tv_time_21;
    private TextView tv_day_next_0;
    private TextView tv_day_next_1;
    private TextView tv_day_next_2;
    private TextView tv_day_next_3;



    /**
     * Set once the matching pick is made and never cleared here, so if the same instance is shown
     * again, a single tap completes the selection.
     */
    private boolean isSelectDay;
    private boolean isSelectTime;
    /**
     * Hour label written as two spaces then HH:00, for example "  14:00"; the leading spaces reach
     * the listener unchanged.
     */
    private String selectTime;
    /**
     * Holds the value returned by DateTimeUtil.getDateAfter for the chosen offset; it is null
     * until a day is picked.
     */
    private String selectDay;

    /**
     * Builds the whole view during construction, so the dialog is ready to show at once; a null
     * listener is allowed and only means picks are not reported.
     */
    public SelectTimeDialog(Context context, ITimeDialogListener iDialogListener) {
        super(context, R.style.Alert_Dialog_Style);
        this.mITimeDialogListener = iDialogListener;
        this.mContext=context;
        init(context);
    }

    /** Create the dialog's view objects, styles and initialize. */
    private void init(Context context) {
        // A stray tap outside the dialog cannot close it while a pick is half made.
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.widget_dialog_select_time, null);
        setContentView(view);
        init(view);
    }

    private void init(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        // The title text is set here in code, not taken from the layout.
        tv_title.setText("选择时间");

        tv_day_next_0 = (TextView) view.findViewById(R.id.tv_day_next_0);
        tv_day_next_1 = (TextView) view.findViewById(R.id.tv_day_next_1);
        tv_day_next_2 = (TextView) view.findViewById(R.id.tv_day_next_2);
        tv_day_next_3 = (TextView) view.findViewById(R.id.tv_day_next_3);

        tv_time_10 = (TextView) view.findViewById(R.id.tv_time_10);
        tv_time_11 = (TextView) view.findViewById(R.id.tv_time_11);
        tv_time_12 = (TextView) view.findViewById(R.id.tv_time_12);
        tv_time_13 = (TextView) view.findViewById(R.id.tv_time_13);
        tv_time_14 = (TextView) view.findViewById(R.id.tv_time_14);
        tv_time_15 = (TextView) view.findViewById(R.id.tv_time_15);
        tv_time_16 = (TextView) view.findViewById(R.id.tv_time_16);
        tv_time_17 = (TextView) view.findViewById(R.id.tv_time_17);
        tv_time_18 = (TextView) view.findViewById(R.id.tv_time_18);
        tv_time_19 = (TextView) view.findViewById(R.id.tv_time_19);
        tv_time_20 = (TextView) view.findViewById(R.id.tv_time_20);
        tv_time_21 = (TextView) view.findViewById(R.id.tv_time_21);

        // Every day and hour button routes to this dialog's onClick.
        tv_day_next_0.setOnClickListener(this);
        tv_day_next_1.setOnClickListener(this);
        tv_day_next_2.setOnClickListener(this);
        tv_day_next_3.setOnClickListener(this);
        tv_time_10.setOnClickListener(this);
        tv_time_11.setOnClickListener(this);
        tv_time_12.setOnClickListener(this);
        tv_time_13.setOnClickListener(this);
        tv_time_14.setOnClickListener(this);
        tv_time_15.setOnClickListener(this);
        tv_time_16.setOnClickListener(this);
        tv_time_17.setOnClickListener(this);
        tv_time_18.setOnClickListener(this);
        tv_time_19.setOnClickListener(this);
        tv_time_20.setOnClickListener(this);
        tv_time_21.setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0F;
        // Uses the full screen width and a fixed height of 210 dp, converted to pixels by
        // ScreenUtil.dip2px, centered on screen.
        params.width = ScreenUtil.getScreenWidth();
        params.height= ScreenUtil.dip2px(210.0F);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Day buttons pass offsets 0 to 3 and hour buttons pass the hour 10 to 21; any other view
        // id is ignored.
        switch (v.getId()){
            case R.id.tv_day_next_0:
                selectDay(0);
                break;
            case R.id.tv_day_next_1:
                selectDay(1);
                break;
            case R.id.tv_day_next_2:
                selectDay(2);
                break;
            case R.id.tv_day_next_3:
                selectDay(3);
                break;
            case R.id.tv_time_10:
                selectTime(10);
                break;
            case R.id.tv_time_11:
                selectTime(11);
                break;
            case R.id.tv_time_12:
                selectTime(12);
                break;
            case R.id.tv_time_13:
                selectTime(13);
                break;
            case R.id.tv_time_14:
                selectTime(14);
                break;
            case R.id.tv_time_15:
                selectTime(15);
                break;
            case R.id.tv_time_16:
                selectTime(16);
                break;
            case R.id.tv_time_17:
                selectTime(17);
                break;
            case R.id.tv_time_18:
                selectTime(18);
                break;
            case R.id.tv_time_19:
                selectTime(19);
                break;
            case R.id.tv_time_20:
                selectTime(20);
                break;
            case R.id.tv_time_21:
                selectTime(21);
                break;
        }
    }

    /**
     * Highlights exactly one day button and stores its date string, then finishes the dialog if an
     * hour is already chosen. Example: tapping hour 14 and then day 2 first sets selectTime to "
     * 14:00"; this call then reports (getDateAfter(2), "  14:00") and dismisses.
     */
    private void selectDay(int select) {
        switch (select){
            case 0:
                selectDay= DateTimeUtil.getDateAfter(0);
                tv_day_next_0.setSelected(true);
                tv_day_next_1.setSelected(false);
                tv_day_next_2.setSelected(false);
                tv_day_next_3.setSelected(false);
                break;
            case 1:
                selectDay=DateTimeUtil.getDateAfter(1);
                tv_day_next_0.setSelected(false);
                tv_day_next_1.setSelected(true);
                tv_day_next_2.setSelected(false);
                tv_day_next_3.setSelected(false);
                break;
            case 2:
                selectDay=DateTimeUtil.getDateAfter(2);
                tv_day_next_0.setSelected(false);
                tv_day_next_1.setSelected(false);
                tv_day_next_2.setSelected(true);
                tv_day_next_3.setSelected(false);
                break;
            case 3:
                selectDay=DateTimeUtil.getDateAfter(3);
                tv_day_next_0.setSelected(false);
                tv_day_next_1.setSelected(false);
                tv_day_next_2.setSelected(false);
                tv_day_next_3.setSelected(true);
                break;
        }
        // The flag is set after the switch, so an offset outside 0 to 3 would still count as a
        // pick while leaving selectDay unchanged.
        isSelectDay=true;
        if (isSelectTime){
            // The listener is optional; the dialog is dismissed whether or not one is set.
            if (mITimeDialogListener!=null){
                mITimeDialogListener.selectTime(selectDay,selectTime);
            }
            dismiss();
        }
    }

    /**
     * Each of the twelve checks clears every hour button except the one matching select, so at
     * most one stays highlighted. A value outside 10 to 21 clears them all and keeps the previous
     * selectTime.
     */
    private void selectTime(int select) {
        if (select==10){
            tv_time_10.setSelected(true);
            selectTime="  10:00";
        }else{
            tv_time_10.setSelected(false);
        }
        if (select==11){
            tv_time_11.setSelected(true);
            selectTime="  11:00";
        }else{
            tv_time_11.setSelected(false);
        }
        if (select==12){
            tv_time_12.setSelected(true);
            selectTime="  12:00";
        }else{
            tv_time_12.setSelected(false);
        }
        if (select==13){
            tv_time_13.setSelected(true);
            selectTime="  13:00";
        }else{
            tv_time_13.setSelected(false);
        }
        if (select==14){
            tv_time_14.setSelected(true);
            selectTime="  14:00";
        }else{
            tv_time_14.setSelected(false);
        }
        if (select==15){
            tv_time_15.setSelected(true);
            selectTime="  15:00";
        }else{
            tv_time_15.setSelected(false);
        }
        if (select==16){
            tv_time_16.setSelected(true);
            selectTime="  16:00";
        }else{
            tv_time_16.setSelected(false);
        }
        if (select==17){
            tv_time_17.setSelected(true);
            selectTime="  17:00";
        }else{
            tv_time_17.setSelected(false);
        }
        if (select==18){
            tv_time_18.setSelected(true);
            selectTime="  18:00";
        }else{
            tv_time_18.setSelected(false);
        }
        if (select==19){
            tv_time_19.setSelected(true);
            selectTime="  19:00";
        }else{
            tv_time_19.setSelected(false);
        }
        if (select==20){
            tv_time_20.setSelected(true);
            selectTime="  20:00";
        }else{
            tv_time_20.setSelected(false);
        }
        if (select==21){
            tv_time_21.setSelected(true);
            selectTime="  21:00";
        }else{
            tv_time_21.setSelected(false);
        }
        // Mirrors the end of selectDay: whichever of the two picks comes second triggers the
        // report and the dismiss.
        isSelectTime=true;
        if (isSelectDay){
            if (mITimeDialogListener!=null){
                mITimeDialogListener.selectTime(selectDay,selectTime);
            }
            dismiss();
        }
    }
}
