/*
 * Holds the app-wide LiteOrm database and preferences. onCreate registers this instance for
 * getInstance, opens the database, points SharedPreferencesUtil at the mz file, and sends any
 * error report stored under erro through NetManager, clearing it only when the reply has
 * returnCode 1. The host methods read, add and delete HostInfo rows; the screens call
 * clearHostInfo before saveHost so the chosen host replaces earlier ones.
 */
package com.valtelor.tv.aqi;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.litesuits.orm.LiteOrm;
import com.valtelor.tv.aqi.network.NetManager;
import com.valtelor.tv.aqi.network.OnNetListener;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.vo.HostInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MzApp extends Application {
    private static MzApp instance;
    static LiteOrm liteOrm;

    /**
     * Returns the instance registered in onCreate; a new one is built only when none has been
     * registered yet.
     */
    public static MzApp getInstance() {
        if(instance == null)
            instance = new MzApp();
        return instance;
    }
    private static void setInstance(MzApp instance) {
        MzApp.instance = instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setInstance(this);
        // The database is opened here because queryLocalHost, saveHost and clearHostInfo use
        // liteOrm without checking it for null.
        getLiteOrm();
        SharedPreferencesUtil.getInstance(getApplicationContext(),"mz");
        if(!SharedPreferencesUtil.getData("erro","").equals("")){
            // 如果存在故障信息则提交服务器
            NetManager.getInstance().getPostErrorMessage("test",Build.MODEL,(String)SharedPreferencesUtil.getData("erro",""), new OnNetListener() {
                @Override
                public void onSuccess(String s) {
                    JSONObject json ;
                    try {
                        json = new JSONObject(s);
                        if(json.getString("returnCode").equals("1")){
                            Toast.makeText(getApplicationContext(),"故障提交成功!",Toast.LENGTH_SHORT).show();
                            SharedPreferencesUtil.putData("erro","");
                        }else{
                            Toast.makeText(getApplicationContext(),json.getString("returnMsg"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int i) {

                }
            });
        }

    }

    /**
     * 填补用户设置的默认设置
     */
    private void saveUserSet() {
        SharedPreferencesUtil.putData("is_qcode_open","1");
        SharedPreferencesUtil.putData("is_message_open","1");
        SharedPreferencesUtil.putData("air_data_turn_time_id",5);
        SharedPreferencesUtil.putData("is_turn","1");
        SharedPreferencesUtil.putData("data_from","1");
    }


    public LiteOrm getLiteOrm() {
        if (liteOrm == null) {
            // The database is created once and kept in a static field, so later calls return the
            // same one.
            liteOrm = LiteOrm.newSingleInstance(this, "mz.db");
            liteOrm.setDebugged(true);
        }
        return liteOrm;
    }
    public List<HostInfo> queryLocalHost() {
        List<HostInfo> hostInfoList = liteOrm.query(HostInfo.class);
        return hostInfoList;
    }

    public void saveHost(HostInfo hostInfo) {
        liteOrm.save(hostInfo);
    }

    public void clearHostInfo() {
        // Reads the stored hosts first and then deletes them one row at a time; with none stored,
        // nothing is deleted.
        List<HostInfo> hostInfoList = queryLocalHost();
        for (HostInfo hi : hostInfoList) {
            liteOrm.delete(hi);
        }
    }

    public boolean isNetLogin(){
       // The cast needs the stored isNetData value to be a Boolean; false is passed as the
       // default.
       return (boolean) SharedPreferencesUtil.getData("isNetData",false);

    }

    /**
     * 检测是否联网
     */
    public  boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise returns
        // the active network's availability.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    public static String getIMEI(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMEI = mTelephonyMgr.getDeviceId();
        // isEmpty is true for both null and "", so a missing device id falls back to Build.SERIAL.
        if(TextUtils.isEmpty(IMEI)){
            IMEI = Build.SERIAL;
        }
        return IMEI;
    }

}
