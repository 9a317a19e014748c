/*
 * Builds a login dialog over NewMainActivity with a username/password login sent through
 * NetManager, a MAC address field with a list of saved addresses, and a button that swaps this
 * dialog for a LocalLoginDialog_update. onCreate inflates login_dialog, wires the buttons, and
 * loads addresses saved under "loginMac" into MacListAdapter. onClick checks both text fields
 * before onLogin sends the request behind a blocking progress dialog. Only a successful reply
 * closes the dialog, stores the credentials and calls getLoginData on the activity.
 */
package com.valtelor.tv.aqi.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.activity.NewMainActivity;
import com.valtelor.tv.aqi.adapter.MacListAdapter;
import com.valtelor.tv.aqi.network.NetManager;
import com.valtelor.tv.aqi.network.OnNetListener;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:登录页面
 */


public class LoginDialog_update extends Dialog implements View.OnClickListener{
    /**
     * Kept as NewMainActivity because getWindowManager and getLoginData are called on it.
     */
    private NewMainActivity mContext;
    private EditText login_text, pass_word,mac_text;
    private ListView mac_list;
    private MacListAdapter macListAdapter;
    private ImageView is_show,login_btn,cancle_btn,local_login_btn,local_cancle_btn,is_clear,delete_btn,add_btn;
    private LinearLayout content_lay;
    /**
     * Filled once in onCreate from preferences and handed to MacListAdapter; nothing in this class
     * adds to it afterwards.
     */
    private List<String> macList = new ArrayList<>();;
    private boolean isShow = false;
    private ProgressDialog pd;
    private TextView forget_pass_btn;
    private Button local_login_btn1;
    public LoginDialog_update(NewMainActivity context) {
        super(context);
        this.mContext = context;
    }

    public LoginDialog_update(NewMainActivity context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    //设置dialog的显示大小
    private void setDialogParams(Dialog dialog){
        // Scales the window to the display: a 1280x720 screen gives height (int)(720*0.6)=432 and
        // width (int)(1280*0.65)=832.
        Window dialogWindow = dialog.getWindow();
        Display d = mContext.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
        lp.width = (int) (d.getWidth() * 0.65); // 宽度设置为屏幕的0.65
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(mContext, R.layout.login_dialog,null);
        // This must precede the mac_list lookup, which goes through the dialog's content view
        // rather than inflate.
        setContentView(inflate);
        pd = new ProgressDialog(mContext);
        local_login_btn1 = (Button) inflate.findViewById(R.id.local_login_btn1);
        local_login_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog is dismissed before the local one is built and shown, and the new
                // dialog cannot be cancelled by back or outside taps.
                LoginDialog_update.this.dismiss();
                LocalLoginDialog_update localLoginDialog = new LocalLoginDialog_update(mContext, R.style.Dialog);
                localLoginDialog.setCancelable(false);
                localLoginDialog.show();
                //设置显示大小
                setDialogParams(localLoginDialog);
            }
        });
        local_login_btn = (ImageView) inflate.findViewById(R.id.local_login_btn);
        local_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //本地登录
                if(TextUtils.isEmpty(mac_text.getText().toString())){
                    Toast.makeText(mContext,"请输入mac地址!",Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(mContext,"本地登录!",Toast.LENGTH_SHORT).show();
            }
        });
        local_cancle_btn = (ImageView) inflate.findViewById(R.id.local_cancle_btn);
        local_cancle_btn.setOnClickListener(this);
        is_clear = (ImageView) inflate.findViewById(R.id.is_clear);
        is_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除mac地址
                mac_text.setText("");
            }
        });
        content_lay = (LinearLayout) inflate.findViewById(R.id.content_lay);
        login_text = (EditText) inflate.findViewById(R.id.login_text);
        pass_word = (EditText) inflate.findViewById(R.id.pass_word);
        mac_list = (ListView) findViewById(R.id.mac_list);
        mac_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 处理点击事件
                selectPosition = i;
                macListAdapter.setSelectPosition(selectPosition);
            }
        });
        mac_text = (EditText) inflate.findViewById(R.id.mac_text);
        is_show = (ImageView) inflate.findViewById(R.id.is_show);
        is_show.setOnClickListener(this);
        login_btn = (ImageView) inflate.findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);
        cancle_btn = (ImageView) inflate.findViewById(R.id.cancle_btn);
        cancle_btn.setOnClickListener(this);
        forget_pass_btn = (TextView) inflate.findViewById(R.id.forget_pass_btn);
        forget_pass_btn.setOnClickListener(this);
        //读取之前保存的MAC地址
        macList.addAll(SharedPreferencesUtil.getListData("loginMac",String.class));
        macListAdapter = new MacListAdapter(macList,mContext);
        mac_list.setAdapter(macListAdapter);
    }
    /**
     * Stays -1 until a list row is tapped.
     */
    private int selectPosition = -1;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.is_show:
                //是否显示密码
                if(!isShow){
                    isShow = true;
                    is_show.setBackgroundResource(R.drawable.is_show);
                    //显示密码
                    pass_word.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    isShow = false;
                    is_show.setBackgroundResource(R.drawable.is_close);
                    //隐藏密码
                    pass_word.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.cancle_btn:
                dismiss();
                break;
            case R.id.login_btn:
                // The password is checked only after the username passes, and onLogin is reached
                // only when both are non-empty.
                if(TextUtils.isEmpty(login_text.getText().toString())){
                    Toast.makeText(mContext,"请输入用户名!",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(pass_word.getText().toString())){
                    Toast.makeText(mContext,"请输入密码!",Toast.LENGTH_SHORT).show();
                    return;
                }
                onLogin();
                break;
            case R.id.local_cancle_btn:
                dismiss();
                break;
            case R.id.forget_pass_btn:
                Toast.makeText(mContext,"忘记密码!",Toast.LENGTH_SHORT).show();
                dismiss();
                break;
        }
    }

    private void onLogin(){
        pd.setMessage("数据请求中...");
        // Non-cancelable so the user waits for a reply instead of resubmitting; each callback
        // dismisses it first.
        pd.setCancelable(false);
        pd.show();
        NetManager.getInstance().getAppFooterMessage(login_text.getText().toString(),pass_word.getText().toString(),new OnNetListener() {
            @Override
            public void onSuccess(String result) {
                pd.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("returnCode");
                    // Success requires returnCode to equal the string "1"; other codes toast
                    // returnMsg and leave the fields for another try. A parse error or missing key
                    // ends in the catch with only a stack trace.
                    if(code.equals("1")){
                        //成功
                        LoginDialog_update.this.dismiss();
                        //保存登录信息为网络登录
                        SharedPreferencesUtil.clearAll();
                        // Stored preferences are wiped before the network flag, username, password
                        // and login flag are saved, and the activity reloads only after these
                        // writes.
                        SharedPreferencesUtil.putData("isNetData",true);
                        SharedPreferencesUtil.putData("username",login_text.getText().toString());
                        SharedPreferencesUtil.putData("pass",pass_word.getText().toString());
                        SharedPreferencesUtil.putData("isLogin",true);
                        mContext.getLoginData();
                    }else{
                        //失败
                        Toast.makeText(mContext,jsonObject.getString("returnMsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code) {
                //关闭进度条
                pd.dismiss();
                // A network failure closes the progress dialog and logs the code without a toast,
                // so the login dialog stays up.
                Log.e("data","错误码:"+code);
            }
        });
    }
}
