/*
 * Fetches the newest version data from the server when the dialog is created, and reveals a button
 * when the server's version number is above the installed versionCode. getUpdateVersion shows a
 * blocking progress dialog, parses the reply into updateVersionBean in the network callback and
 * posts a message to mHandler, which does the screen work. Code 100 compares the versions, and
 * code 101 shows the server's message as a toast. The button opens showDialog, a second dialog
 * that reads updateVersionBean to show the new version and open its download link.
 */
package com.valtelor.tv.aqi.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.network.NetManager;
import com.valtelor.tv.aqi.network.OnNetListener;
import com.valtelor.tv.aqi.vo.UpdateVersionBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP版本更新提示
 */

public class VersionUpdateDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    /**
     * Built anew on each showDialog call and dismissed by either of its buttons.
     */
    private Dialog mDialog;
    private RelativeLayout btn_new_version;
    private TextView new_version;
    private ProgressDialog pd;
    private TextView version_text;
    private TextView update_text;
    /**
     * Set in the network callback before message 100 is sent, then read by mHandler and
     * showDialog.
     */
    private UpdateVersionBean updateVersionBean;

    public VersionUpdateDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public VersionUpdateDialog(Context mContext, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.version_update_dialog, null);
        setContentView(view);

        btn_new_version = (RelativeLayout) view.findViewById(R.id.btn_new_version);
        new_version = (TextView) view.findViewById(R.id.new_version);
        // Created here because getUpdateVersion, called just below, shows it straight away.
        pd = new ProgressDialog(mContext);
        version_text = (TextView) view.findViewById(R.id.version_text);
        update_text = (TextView)view.findViewById(R.id.update_text);

        getUpdateVersion();

        btn_new_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    // 获取服务器端最新版本信息
    private void getUpdateVersion() {
        pd.setMessage("数据请求中...");
        // Not cancelable, so it stays up until the request's success or failure callback dismisses
        // it.
        pd.setCancelable(false);
        pd.show();
        NetManager.getInstance().upgradeVersion(new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                pd.dismiss();
                Log.e("sss",result);
                Gson gson = new Gson();
                // Success is returnCode "1"; responseBody is itself a JSON string, and its "data"
                // field holds the version object that Gson maps onto UpdateVersionBean.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // 获取当前内层数据
                    if (jsonObject.getString("returnCode").equals("1")){
                        JSONObject jsonObjectInner = new JSONObject(jsonObject.getString("responseBody"));
                        updateVersionBean = gson.fromJson(jsonObjectInner.getString("data"), UpdateVersionBean.class);
                        // View work is handed to mHandler, which runs on the looper of the thread
                        // that built the dialog.
                        Message message = new Message();
                        message.what=100;
                        mHandler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what = 101;
                        // The server's returnMsg rides in obj so the handler can toast it.
                        message.obj =jsonObject.getString("returnMsg");
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    // On a parse error no message is sent, so the screen stays as it was, with the
                    // progress dialog already gone.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // A failed request only removes the progress dialog; no error is shown.
                pd.dismiss();
            }
        });
    }

    // 获取当前版本
    private int getLocalVersion(Context context) {
        // Stays 0 if the package lookup fails, which makes any positive server version count as
        // newer.
        int versionCode = 0;
        try {
            PackageInfo pInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                try {
                    version_text.setText("当前版本v" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                int localVersion = getLocalVersion(mContext);
                // version_no is parsed as an int and compared with the integer versionCode; for
                // example, local 12 and server "13" reveal the button, while "12" or lower keeps
                // it hidden. A non-numeric value throws NumberFormatException.
                int newVersion = Integer.parseInt(updateVersionBean.getVersion_no());
                if (localVersion < newVersion) {
                    // Swaps the update text for the new-version button, whose listener opens
                    // showDialog.
                    update_text.setVisibility( View.GONE);
                    btn_new_version.setVisibility(View.VISIBLE);
                }
            }else if (msg.what==101){
                // Message 101 carries the server's returnMsg, set in getUpdateVersion.
                Toast.makeText(mContext, msg.obj.toString(),Toast.LENGTH_SHORT).show();
            }
        }
    };

    //获取数据后新版本的提示信息后
    private void showDialog() {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // 获取自定义布局文件dialog_update.xml的视图
        View layout = inflater.inflate(R.layout.dialog_update, null);
        mDialog = new Dialog(mContext, R.style.Dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.setContentView(layout);
        // Starts from a copy of the window's own attributes, so only width and height differ when
        // they are applied below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // WindowManager.LayoutParams sizes are in pixels, so the window is 400 by 400 pixels
        // whatever the screen density.
        lp.width = 400;//定义宽度
        lp.height = 400;//定义高度

        mDialog.show();
        // The sized attributes are applied after show(), once the dialog window is on screen.
        window.setAttributes(lp);

        TextView dialog_version_text = (TextView) layout.findViewById(R.id.dialog_version_text);
        TextView update_content = (TextView)layout.findViewById(R.id.update_content);

        ImageView update_btn = (ImageView) layout.findViewById(R.id.update_btn);
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets the system choose an app for link_url, and the dialog then
                // closes.
                Uri url = Uri.parse(updateVersionBean.getLink_url());
                Intent intent= new Intent(Intent.ACTION_VIEW,url);
                mContext.startActivity(intent);
                mDialog.dismiss();
            }
        });

        ImageView cancle_btn = (ImageView)layout.findViewById(R.id.cancle_btn);
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // Filled after show(), and both fields come from the bean the 100 path parsed.
        dialog_version_text.setText("v"+updateVersionBean.getVersion_no());
        update_content.setText(updateVersionBean.getUpdate_content());

        // Back and outside touches do not close the dialog, so only the update and cancel buttons
        // dismiss it.
        mDialog.setCancelable(false);

    }



}
