/*
 * Shows one of several fixed text pages, chosen by the "content" intent extra, under a title taken
 * from the "title" extra. onCreate inflates the layout, initView binds every view field, and
 * initData then fills them, so initView must run first or initData would touch null fields. Two
 * areas share the screen: a scrolling text view for HTML resources or message bodies, and a framed
 * panel for the about and contact pages, switched by visibility. The back arrow closes the page
 * through onClick.
 */
package com.garrobex.ui.activity.main;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.framework.base.BaseFragmentActivity;
import com.garrobex.R;

/**
 * Passing this to setOnClickListener compiles only because the base activity is a
 * View.OnClickListener; onClick below overrides its handler.
 */
public class MainTextActivity extends BaseFragmentActivity
{
    //控件定义
    private ImageView  iv_back;
    private TextView tv_title;
    private TextView tv_detail;
    private TextView tv_company;
    private TextView tv_email;
    private ScrollView sv_qita;
    private TextView tv_content;
    private FrameLayout fl_pingtai;
    private TextView tv_tel;
    private TextView tv_phone;
    private TextView tv_url;
    private TextView tv_emails;

    //变量定义
    private String mTitle;
    /**
     * Holds the "name" extra; it is shown only when content is "6", where it carries the message
     * body itself.
     */
    private String mModuleName;
    /**
     * Page selector from the "content" extra: "1" about, "3" contact, "6" message, and "2", "4",
     * "5" or any other value a string resource rendered as HTML.
     */
    private String mContent;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_text);
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView()
    {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The activity handles the click itself and onClick routes it by view id.
        iv_back.setOnClickListener(this);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_email = (TextView) findViewById(R.id.tv_email);
        sv_qita = (ScrollView) findViewById(R.id.sv_qita);
        tv_content = (TextView) findViewById(R.id.tv_content);
        fl_pingtai = (FrameLayout) findViewById(R.id.fl_pingtai);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_url = (TextView) findViewById(R.id.tv_url);
        tv_emails = (TextView) findViewById(R.id.tv_emails);
    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        mTitle = getIntent().getStringExtra("title");
        mModuleName = getIntent().getStringExtra("name");
        mContent = getIntent().getStringExtra("content");
        tv_title.setText(mTitle);
        // Digit codes have no case, so equalsIgnoreCase acts like equals here; any value other
        // than "1" to "6" falls through to the last branch.
        if (mContent.equalsIgnoreCase("1"))
        {
            //关于我们
            sv_qita.setVisibility(View.GONE);
            fl_pingtai.setVisibility(View.VISIBLE);
            tv_detail.setText(getResources().getString(R.string.litu_introduce));
            tv_company.setText("示例企业集团");
            tv_email.setText("Copyright  2008-2015");
            tv_company.setVisibility(View.VISIBLE);
            tv_email.setVisibility(View.VISIBLE);
        }
        else if (mContent.equalsIgnoreCase("2"))
        {
            // Html.fromHtml turns the tags in the string resource into styled text; codes "2" and
            // "5" and the final branch all show this same resource.
            tv_content.setText(Html.fromHtml(getResources().getString(R.string.litu_member)));
        }
        else if (mContent.equalsIgnoreCase("3"))
        {
            //联系方式
            sv_qita.setVisibility(View.GONE);
            fl_pingtai.setVisibility(View.VISIBLE);
            // The contact page uses the same panel but hides the intro line and shows the four
            // contact rows instead.
            tv_detail.setVisibility(View.GONE);
            tv_tel.setText("联系电话:400-0000-000");
            tv_tel.setVisibility(View.VISIBLE);
            tv_phone.setText("总部座机：0000-0000000");
            tv_phone.setVisibility(View.VISIBLE);
            tv_url.setText("网址 www.company.example");
            tv_url.setVisibility(View.VISIBLE);
            tv_emails.setText("邮箱：service@mail.example");
            tv_emails.setVisibility(View.VISIBLE);
        }
        else if (mContent.equalsIgnoreCase("4"))
        {
            // Code "4" is the only branch that shows the register resource.
            tv_content.setText(Html.fromHtml(getResources().getString(R.string.litu_register)));
        }
        else if (mContent.equalsIgnoreCase("5"))
        {
            tv_content.setText(Html.fromHtml(getResources().getString(R.string.litu_member)));
        }
        else if (mContent.equalsIgnoreCase("6"))
        {
            //系统消息，正文在 name 里
            tv_content.setText(mModuleName);
        }
        else
        {
            tv_content.setText(Html.fromHtml(getResources().getString(R.string.litu_member)));
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_back:
                // Closes the page through the base class helper rather than a plain finish().
                finishAnimationActivity();
                break;
        }
    }
}
