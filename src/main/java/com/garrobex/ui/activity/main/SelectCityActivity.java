/*
 * Lets the user pick a city from a list read out of a SQLite table, grouped by pinyin initial, and
 * reports the choice by broadcast. initData puts the cached current city into a header row, loads
 * every row of T_City sorted by NameSort, then maps each initial to the index of its first city.
 * Touching a letter on the side index scrolls the list to that group; tapping a city sends
 * ACTION_UPDATE_CITY_SUCCESS with the name in the "city" extra and closes the page. Because the
 * list carries one header view, positions are shifted by the header count in both directions.
 */
package com.garrobex.ui.activity.main;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.base.BaseFragmentActivity;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.broadcast.BroadcastAction;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.CityEnitity;
import com.garrobex.logic.DBManager;
import com.garrobex.ui.adapter.SelectCityAdapter;
import com.garrobex.widget.custom.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCityActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, MyLetterListView.OnTouchingLetterChangedListener
{
    //控件定义
    private View mHeadView;
    private TextView tv_position;
    private ListView lv_city;
    private ImageView iv_back;
    private TextView tv_title;
    private MyLetterListView lv_letter;

    //变量定义
    private ArrayList<CityEnitity> mCityNameList;
    /**
     * Relies on the rows arriving sorted by NameSort, so the first occurrence of an initial is the
     * start of a contiguous group.
     */
    private HashMap<String, Integer> mAlphaIndexer;//存放存在的汉语拼音首字母和与之对应的列表位置
    /**
     * Same length as the city list, but only indices where a new initial begins are filled; the
     * rest stay null.
     */
    private String[] mSections;
    /**
     * Open only inside initData, from just before getCityNames until just after it, so
     * getCityNames works only in that window.
     */
    private SQLiteDatabase mSQLiteDatabase;//声明SQLiteDatabase对象
    private SelectCityAdapter mAdapter; //定义Adapter


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);

        initView();
        initData();

    }

    /**
     * 初始化布局控件
     */
    private void initView()
    {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back.setOnClickListener(this);
        // Inflated with no parent so it can be handed to addHeaderView, which runs before the
        // adapter is set, the order older ListView versions require.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.layout_location_head, null);
        tv_position = (TextView) mHeadView.findViewById(R.id.tv_position);

        lv_city = (ListView) findViewById(R.id.lv_city);
        lv_city.addHeaderView(mHeadView);
        lv_letter = (MyLetterListView) findViewById(R.id.lv_letter);

        lv_city.setOnItemClickListener(this);
        lv_letter.setOnTouchingLetterChangedListener(this);
    }

    /**
     * 初始化列表数据
     */
    private void initData()
    {
        // The header row shows the city held in AppDataCache; no location lookup happens on this
        // page.
        String city = AppDataCache.getInstance().getCity();

        tv_title.setText("定位");
        tv_position.setText(city);

        DBManager dbManager = new DBManager(SelectCityActivity.this);
        dbManager.openDateBase();//打开数据库的方法
        dbManager.closeDatabase();//关闭查询数据库

        // The file name is joined onto DBManager.DB_PATH and opened directly, after DBManager has
        // been opened and closed once.
        mSQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "china_city_name.db", null);//打开数据库
        mCityNameList = getCityNames();//获得城市名称

        mSQLiteDatabase.close();//关闭数据库
        mSections = new String[mCityNameList.size()];
        mAlphaIndexer = new HashMap<String, Integer>();

        //获取汉语拼音的首字母
        for (int i = 0; i < mCityNameList.size(); i++)
        {
            // 当前汉语拼音首字母  
            String currentStr = mCityNameList.get(i).getNameSort();
            // 上一个汉语拼音首字母，如果不存在为" " 
            String previousStr = (i - 1) >= 0 ? mCityNameList.get(i - 1).getNameSort() : " ";
            // Example: NameSort values A, A, B are compared against " ", A, A, so only i=0 and i=2
            // differ, storing A→0 and B→2; the first row always starts a group because it is
            // compared against a single space.
            if (!previousStr.equals(currentStr))
            {
                String name = mCityNameList.get(i).getNameSort();
                mAlphaIndexer.put(name, i);
                mSections[i] = name;
            }
        }
        setAdapter(mCityNameList);//这个方法是设置adapter的方法。
    }

    /**
     * 返回城市列表
     */
    private ArrayList<CityEnitity> getCityNames()
    {
        ArrayList<CityEnitity> names = new ArrayList<CityEnitity>();
        //rawQuery执行SQL查询
        Cursor cursor = mSQLiteDatabase.rawQuery("SELECT * FROM T_City ORDER BY NameSort", null);
        // Reads by absolute cursor position; the ORDER BY NameSort in the query gives the order
        // the letter index depends on.
        for (int i = 0; i < cursor.getCount(); i++)
        {
            cursor.moveToPosition(i);
            CityEnitity cityModel = new CityEnitity();
            //CityName为城市名称列，NameSort为城市的拼音首字母列
            cityModel.setCityName(cursor.getString(cursor.getColumnIndex("CityName")));
            cityModel.setNameSort(cursor.getString(cursor.getColumnIndex("NameSort")));
            names.add(cityModel);
        }
        // The cursor is closed before returning, so only the copied entities outlive the query.
        cursor.close();
        return names;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_back:
                //退出
                finishAnimationActivity();
                break;
        }
    }

    /**
     * 设置列表
     */
    private void setAdapter(List<CityEnitity> list)
    {
        if (list != null)
        {
            mAdapter = new SelectCityAdapter(this, list);
            lv_city.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        //因为设置了头布局，所以处理需要减掉头布局的position
        if (position != 0)
        {
            // ListView positions count the header, so with one header, tapping position 3 maps to
            // adapter item 2.
            CityEnitity cityModel = mAdapter.getItem(position - lv_city.getHeaderViewsCount());
            // A missing entity or empty name is ignored, and the page stays open.
            if (cityModel != null && !StringUtil.isEmpty(cityModel.getCityName()))
            {
                //发送广播
                Intent it = new Intent(BroadcastAction.ACTION_UPDATE_CITY_SUCCESS);
                it.putExtra("city", cityModel.getCityName());
                // The choice reaches only receivers registered for this action; the activity sets
                // no result for its caller.
                sendBroadcast(it);
                finishAnimationActivity();
            }

        }

    }


    /**
     * Letters that start no city are ignored. The stored value is a city list index; the header
     * count is added for setSelection.
     */
    @Override
    public void onTouchingLetterChanged(String s)
    {
        //该字母首次出现的位置  
        if (mAlphaIndexer.get(s) != null)
        {
            //获取该字母首次出现的位置
            int position = mAlphaIndexer.get(s);
            //定位到对应的条目
            lv_city.setSelection(position + lv_city.getHeaderViewsCount());
        }
    }


}
