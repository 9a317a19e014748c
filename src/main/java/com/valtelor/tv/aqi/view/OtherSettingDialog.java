/*
 * Shows and edits cached display settings: a carousel on/off flag, a data source choice (local or
 * cloud), and a saved province and city. onCreate reads the stored values and the province and
 * city lists through SharedPreferencesUtil, shows the saved entries, and collects the cities of
 * the saved province. The toggle and source clicks update the view and write the new value back at
 * once. Picking a province stores it and calls initCityData, which refills the province's city
 * list and saves its first city. The city picker opens only once a province id is set, because it
 * lists only cityInProvinceList.
 */
package com.valtelor.tv.aqi.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.vo.AddressData;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存设置dialog
 */

public class OtherSettingDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout is_turn_lay;
    private TextView circulation_btn;
    private RelativeLayout local_lay;
    private ImageView local_img;
    private RelativeLayout cloud_lay;
    private ImageView cloud_img;
    private LinearLayout province_select;
    private TextView province_text;
    private LinearLayout city_select;
    private TextView city_text;

    /**
     * Holds "1" for on and "0" for off, mirroring the "is_turn" key; any other value leaves the
     * button text unset and makes the toggle do nothing.
     */
    private String is_trun = "";
    /**
     * 1 means the local marker is shown and 0 the cloud marker, mirroring the "data_from" key.
     */
    private int data_from = 0;
    private int province_id = 0;
    private int city_id =0;

    private List<AddressData> provinceList;
    private List<AddressData> cityList;
    /**
     * Cities whose pid equals nowProvinceId; filled in onCreate and refilled by initCityData, and
     * its indices are the ones the city picker hands back as which.
     */
    private List<AddressData> cityInProvinceList = new ArrayList<>();

    /**
     * Stays 0 when the saved province id matches no entry, and 0 blocks the city picker in
     * onClick.
     */
    private int nowProvinceId = 0;
    private int nowCityId = 0;

    private Context mContext;

    public OtherSettingDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public OtherSettingDialog(Context mContext, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.other_setting_dialog, null);
        setContentView(view);

        is_turn_lay = (RelativeLayout) view.findViewById(R.id.is_turn_lay);
        is_turn_lay.setOnClickListener(this);
        circulation_btn = (TextView) view.findViewById(R.id.circulation_btn);

        local_lay = (RelativeLayout) view.findViewById(R.id.local_lay) ;
        local_lay.setOnClickListener(this);
        local_img = (ImageView) view.findViewById(R.id.local_img);
        cloud_lay = (RelativeLayout) view.findViewById(R.id.cloud_lay) ;
        cloud_lay.setOnClickListener(this);
        // Looked up through the dialog itself rather than view, which finds the same widget
        // because setContentView has already run.
        cloud_img =(ImageView) findViewById(R.id.cloud_img);

        province_select = (LinearLayout) view.findViewById(R.id.province_select);
        province_select.setOnClickListener(this);
        province_text = (TextView) view.findViewById(R.id.province_text);

        city_select = (LinearLayout) view.findViewById(R.id.city_select);
        city_select.setOnClickListener(this);
        city_text = (TextView) view.findViewById(R.id.city_text);


        // 获取缓存信息，设置界面显示
        is_trun = (String) SharedPreferencesUtil.getData("is_turn", "1");
        // With nothing stored the default of 1 selects the local source.
        data_from = (int) SharedPreferencesUtil.getData("data_from", 1);
        province_id = (int)SharedPreferencesUtil.getData("province_id", 0);
        city_id = (int)SharedPreferencesUtil.getData("city_id", 0);

        // 获取省市数据列表
        provinceList = SharedPreferencesUtil.getListData("provinceList", AddressData.class);
        cityList = SharedPreferencesUtil.getListData("cityList", AddressData.class);

        // If no province's dis_id matches the saved id, the label keeps its layout text and
        // nowProvinceId stays 0.
        for (int i =0; i<provinceList.size();i++){
            if (provinceList.get(i).getDis_id()== (int)SharedPreferencesUtil.getData("province_id", 0)){
                province_text.setText(provinceList.get(i).getName());
                nowProvinceId =(int)SharedPreferencesUtil.getData("province_id", 0);
            }
        }

        // Must run after the province loop, since the pid filter below compares against the
        // nowProvinceId it set; with no saved province, only cities with pid 0 are collected.
        for (int i =0; i<cityList.size();i++){
            if (cityList.get(i).getDis_id()== (int)SharedPreferencesUtil.getData("city_id", 0)){
                city_text.setText(cityList.get(i).getName());
                nowCityId = (int)SharedPreferencesUtil.getData("city_id", 0);
            }
            // The saved province's cities, for the city picker.
            if (cityList.get(i).getPid()==nowProvinceId){
                cityInProvinceList.add(cityList.get(i));
            }
        }

        // 选择是否轮播
        if (is_trun.equals("1")) {
            circulation_btn.setText("开");
        } else if (is_trun.equals("0")) {
            circulation_btn.setText("关");
        }
        // 选择数据来源
        if (data_from == 1) {
            local_img.setVisibility(View.VISIBLE);
            cloud_img.setVisibility(View.INVISIBLE);
        } else if (data_from == 0) {
            local_img.setVisibility(View.INVISIBLE);
            cloud_img.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.is_turn_lay:
                // Flips between "1" and "0" and saves the result; an unexpected stored value is
                // written back unchanged.
                if (is_trun.equals("1")) {
                    circulation_btn.setText("关");
                    is_trun = "0";
                } else if (is_trun.equals("0")) {
                    is_trun = "1";
                    circulation_btn.setText("开");
                }

                SharedPreferencesUtil.putData("is_turn", is_trun);
                break;
            case R.id.local_lay:
                // Clicking the source already selected changes nothing on screen but still
                // rewrites the same value.
                if (data_from == 0) {
                    data_from = 1;
                    local_img.setVisibility(View.VISIBLE);
                    cloud_img.setVisibility(View.INVISIBLE);
                }
                SharedPreferencesUtil.putData("data_from", data_from);
                break;
            case R.id.cloud_lay:
                if(data_from == 1){
                    data_from = 0;
                    local_img.setVisibility(View.INVISIBLE);
                    cloud_img.setVisibility(View.VISIBLE);
                }
                SharedPreferencesUtil.putData("data_from", data_from);
                break;
            case R.id.province_select:
                showProvinceDialog();
                break;
            case R.id.city_select:
                // A zero id means no province is known yet, so the picker would otherwise list
                // only cities with pid 0.
                if (nowProvinceId == 0){
                    Toast.makeText(mContext, "请先选择省份", Toast.LENGTH_SHORT).show();
                } else {
                    showCityDialog();
                }
                break;
            default:
                break;
        }
    }

    // 省列表选择框
    private void showProvinceDialog() {
        // Names are built in provinceList order, so the which index from the picker maps straight
        // back to the same entry.
        String[] arrayStr = new String[provinceList.size()];
        for (int i = 0; i < provinceList.size(); i++) {
            arrayStr[i] = provinceList.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("请选择省份");
        builder.setItems(arrayStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String txt = provinceList.get(which).getName();
                // The province id is saved first, and initCityData then replaces the city so the
                // stored pair stays consistent.
                nowProvinceId = provinceList.get(which).getDis_id();
                SharedPreferencesUtil.putData("province_id", nowProvinceId);
                province_text.setText(txt);
                initCityData();
            }
        });
        builder.create().show();
    }


    /**
     * Lists only the cities collected for the current province: the saved one's on open, a chosen
     * one's by initCityData.
     */
    private void showCityDialog() {
        // Built from cityInProvinceList in the same order, so which indexes that list directly.
        String[] arrayStr = new String[cityInProvinceList.size()];
        for (int i = 0; i < cityInProvinceList.size(); i++) {
            arrayStr[i] = cityInProvinceList.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("请选择城市");
        builder.setItems(arrayStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String txt = cityInProvinceList.get(which).getName();
                nowCityId = cityInProvinceList.get(which).getDis_id();
                // Only the city id is saved here; the province was already saved when it was
                // chosen.
                SharedPreferencesUtil.putData("city_id", nowCityId);
                city_text.setText(txt);

            }
        });
        builder.create().show();
    }

    /**
     * Rebuilds the city list for nowProvinceId and makes its first entry the saved city; for
     * example, choosing a province with dis_id 5 keeps the cities with pid 5 and saves the first
     * of them as city_id.
     */
    private void initCityData() {
        cityInProvinceList.clear();
        for (int i =0;i<cityList.size();i++){
            if (cityList.get(i).getPid()==nowProvinceId){
                cityInProvinceList.add(cityList.get(i));
            }
        }
        // Expects the province to have at least one city, because element 0 is read with no size
        // check.
        nowCityId = cityInProvinceList.get(0).getDis_id();
        SharedPreferencesUtil.putData("city_id", nowCityId);
        city_text.setText(cityInProvinceList.get(0).getName());

    }

}
