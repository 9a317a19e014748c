/*
 * Shows a login dialog that searches the local network for a host while a loading image plays,
 * then fills the IP field with a found host. onCreate binds the views and starts searchMac. Its
 * background thread asks InnerHostFinder for hosts, converts them to HostInfo and posts the UI
 * update through handler. Confirming a non-empty IP stores it with isNetData set to false and
 * calls NewMainActivity.getLocalData before closing; cancelling just closes the dialog.
 */
package com.valtelor.tv.aqi.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtelor.tv.aqi.InnerHostFinder;
import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.activity.NewMainActivity;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.vo.HostInfo;
import com.valtelor.tv.aqi.vo.UdpServerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalLoginDialog extends Dialog {


    /**
     * Typed as NewMainActivity so the confirm button can call getLocalData.
     */
    private NewMainActivity mContext;

    private Button local_login_cancle, local_login_btn1;

    private EditText login_text;
    private ImageView loading_image;
    private RelativeLayout btn_lay;

    public LocalLoginDialog(NewMainActivity context) {
        super(context);
        mContext = context;
    }

    public LocalLoginDialog(NewMainActivity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.local_login_dialog, null);
        setContentView(view);

        local_login_cancle = (Button) view.findViewById(R.id.local_login_cancle);
        local_login_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        loading_image = (ImageView) view.findViewById(R.id.loading_image);
        // Glide plays the big_loading drawable in loading_image until the search result hides it.
        Glide.with(mContext).load(R.drawable.big_loading).diskCacheStrategy(DiskCacheStrategy.ALL).into(loading_image);


        btn_lay = (RelativeLayout) view.findViewById(R.id.btn_lay);
        login_text = (EditText) view.findViewById(R.id.login_text);
        local_login_btn1 = (Button) view.findViewById(R.id.local_login_btn1);
        local_login_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a toast and keeps the dialog open; text made of spaces
                // alone passes this check.
                if (TextUtils.isEmpty(login_text.getText().toString())) {
                    Toast.makeText(mContext, "请输入主机ip", Toast.LENGTH_SHORT).show();
                } else {
                    // Both preferences are written before getLocalData is called and the dialog
                    // closes.
                    SharedPreferencesUtil.putData("isNetData", false);
                    SharedPreferencesUtil.putData("ip", login_text.getText().toString());
                    mContext.getLocalData();
                    dismiss();
                }
            }
        });

        // Starts a fresh host search every time the dialog is created.
        searchMac();

    }


    /**
     * Filled on the search thread and then read inside the runnable posted to handler.
     */
    List<HostInfo> hostInfoList = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog. Only
     * post is used, so handleMessage receives nothing.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * Runs the lookup on a new thread, so onCreate returns without waiting for results.
     */
    private void searchMac(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                InnerHostFinder hostHandler = InnerHostFinder.getInstance();
                // Takes the shared InnerHostFinder instance and calls stop as soon as findHost
                // returns its map.
                Map<String, UdpServerInfo> hostMap = hostHandler.findHost(1000);
                hostHandler.stop();

                hostInfoList.clear();
                // Copies name, ip, id, port and version (turned into a string) from each
                // UdpServerInfo; an empty map leaves the list empty.
                for (String key : hostMap.keySet()) {
                    UdpServerInfo udpServerInfo = hostMap.get(key);
                    HostInfo hostInfo = new HostInfo();
                    hostInfo.setName(udpServerInfo.getServerName());
                    hostInfo.setIp(udpServerInfo.getIp());
                    hostInfo.setId(udpServerInfo.getServerId());
                    hostInfo.setPort(udpServerInfo.getPort());
                    hostInfo.setVersion("" + udpServerInfo.getVersion());
                    hostInfoList.add(hostInfo);
                }

                // The UI update goes through handler so that the views are changed on the thread
                // that owns them, not on the search thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading_image.setVisibility(View.GONE);
                        btn_lay.setVisibility(View.VISIBLE);
                        // With no host, serverId is cleared to an empty string and the field shows
                        // a hint. Otherwise the first host in the map's iteration order supplies
                        // serverId and the prefilled IP.
                        if(hostInfoList.size() == 0){
                            SharedPreferencesUtil.putData("serverId","");
                            login_text.setHint("未找到主机,请重新输入");
                        }else{
                            SharedPreferencesUtil.putData("serverId",hostInfoList.get(0).getId());
                            login_text.setText(hostInfoList.get(0).getIp());
                        }
                    }
                });

            }
        }).start();
    }

}
