/*
 * Runs a network host search inside a login dialog, then lets the user confirm an IP for local
 * data loading. onCreate wires the cancel and confirm buttons, starts a Glide loading animation
 * and calls searchMac. That method's thread collects InnerHostFinder results into hostInfoList and
 * posts one runnable to handler. The runnable hides the animation, shows btn_lay and either
 * prefills the first host's IP or sets a hint. Confirming requires non-empty text and writes
 * isNetData and ip before calling getLocalData and dismissing.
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

/**
 * Same host search and local login flow as LocalLoginDialog, bound to NewMainActivity.
 */
public class LocalLoginDialog_update extends Dialog {


    private NewMainActivity mContext;

    private Button local_login_cancle, local_login_btn1;

    private EditText login_text;
    private ImageView loading_image;
    private RelativeLayout btn_lay;

    /**
     * Needs NewMainActivity because the confirm button calls its getLocalData.
     */
    public LocalLoginDialog_update(NewMainActivity context) {
        super(context);
        mContext = context;
    }

    /**
     * Same as the single-argument constructor, with a theme resource passed on to Dialog.
     */
    public LocalLoginDialog_update(NewMainActivity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the same local_login_dialog layout, so the view ids found below must exist in
        // it.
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
        // Glide loads big_loading with DiskCacheStrategy.ALL; the image stays visible until the
        // search runnable sets it to GONE.
        Glide.with(mContext).load(R.drawable.big_loading).diskCacheStrategy(DiskCacheStrategy.ALL).into(loading_image);


        btn_lay = (RelativeLayout) view.findViewById(R.id.btn_lay);
        login_text = (EditText) view.findViewById(R.id.login_text);
        local_login_btn1 = (Button) view.findViewById(R.id.local_login_btn1);
        local_login_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input keeps the dialog open and only shows a toast; text of spaces alone
                // is not treated as empty.
                if (TextUtils.isEmpty(login_text.getText().toString())) {
                    Toast.makeText(mContext, "请输入主机ip", Toast.LENGTH_SHORT).show();
                } else {
                    // The ip and isNetData preferences are saved first, then getLocalData is
                    // called, then the dialog closes.
                    SharedPreferencesUtil.putData("isNetData", false);
                    SharedPreferencesUtil.putData("ip", login_text.getText().toString());
                    mContext.getLocalData();
                    dismiss();
                }
            }
        });

        // The search starts as soon as the views are bound, so a result can arrive while the
        // loading image plays.
        searchMac();

    }


    /**
     * Written by the search thread and read back in the runnable posted to handler.
     */
    List<HostInfo> hostInfoList = new ArrayList<>();
    /**
     * Created when the dialog is constructed and bound to that thread's looper. Only post is used,
     * so handleMessage stays empty.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * Keeps the host lookup off the calling thread; each call starts a new thread.
     */
    private void searchMac(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                InnerHostFinder hostHandler = InnerHostFinder.getInstance();
                // Asks the shared finder for hosts with findHost(1000) and stops it straight
                // afterwards.
                Map<String, UdpServerInfo> hostMap = hostHandler.findHost(1000);
                hostHandler.stop();

                hostInfoList.clear();
                // One HostInfo is built per map entry, with the version turned into a string; an
                // empty map yields an empty list.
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

                // Views are changed only in this posted runnable, never on the search thread
                // itself.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading_image.setVisibility(View.GONE);
                        btn_lay.setVisibility(View.VISIBLE);
                        // No host found clears serverId to an empty string and sets a hint.
                        // Otherwise the first entry in the map's iteration order fills serverId
                        // and the IP field.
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
