/*
 * Dialog for changing the stored account's password. onCreate inflates the layout and wires the
 * cancel, confirm and show/hide buttons to onClick. Confirm checks the three fields locally; if
 * they pass, resetPass sends the username stored in preferences, together with the current, new
 * and repeated passwords, through NetManager. The server's JSON reply decides whether the new
 * password is saved to preferences, and its message is shown as a toast whichever code comes back.
 */
package com.valtelor.tv.aqi.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.network.NetManager;
import com.valtelor.tv.aqi.network.OnNetListener;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText new_pass_text;
    private EditText new_pass_text1;
    private EditText now_pass_text;
    private ImageView cancle_btn,confirm_btn,is_show;
    /**
     * Tracks whether the new-password field shows its text. It starts hidden and flips on each
     * is_show click.
     */
    private boolean isShow = false;
    /**
     * Built on mContext in onCreate, so it exists only after the dialog has been shown once;
     * resetPass depends on that.
     */
    private ProgressDialog pd;
    public ChangePassDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ChangePassDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.change_pass_dialog, null);
        setContentView(view);
        pd = new ProgressDialog(mContext);
        now_pass_text = view.findViewById(R.id.now_pass_text);
        new_pass_text = view.findViewById(R.id.new_pass_text);
        new_pass_text1 = view.findViewById(R.id.new_pass_text1);
        is_show = view.findViewById(R.id.is_show);
        is_show.setOnClickListener(this);
        confirm_btn = view.findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener(this);
        cancle_btn = view.findViewById(R.id.cancle_btn);
        cancle_btn.setOnClickListener(this);
    }

    private void resetPass(){
        // The progress dialog cannot be cancelled, so the user waits for the reply; both callbacks
        // dismiss it.
        pd.setMessage("数据请求中...");
        pd.setCancelable(false);
        pd.show();
        // The account name comes from the username preference and defaults to an empty string when
        // none is stored.
        String acct = (String) SharedPreferencesUtil.getData("username","");
        NetManager.getInstance().modifyPassword(acct, now_pass_text.getText().toString(),
                new_pass_text.getText().toString(), new_pass_text1.getText().toString(),
                new OnNetListener() {
                    @Override
                    public void onSuccess(String result) {
                        pd.dismiss();
                        Log.e("sss", result);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            // returnCode "1" means success, and only then is the new password
                            // written to the pass preference. The text is read from the field
                            // again here, after the dialog has been dismissed.
                            if (jsonObject.getString("returnCode").equals("1")) {
                                SharedPreferencesUtil.putData("pass",new_pass_text.getText().toString());
                                Toast.makeText(mContext, jsonObject.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or lacks returnCode or returnMsg, is only
                            // logged, and no toast appears.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        // On a network failure the progress dialog closes without any message to
                        // the user.
                        pd.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancle_btn:
                this.dismiss();
                break;
            case R.id.is_show:
                // Only the new-password field toggles visibility; the confirmation and
                // current-password fields keep their input type.
                if (!isShow){
                    isShow = true;
                    is_show.setBackgroundResource(R.drawable.is_show);
                    new_pass_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    isShow = false;
                    is_show.setBackgroundResource(R.drawable.is_close);
                    new_pass_text.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.confirm_btn:
                // Checks run in the order new, confirm, current, match. The first one that fails
                // shows its toast and stops the rest.
                if (TextUtils.isEmpty(new_pass_text.getText().toString())){
                    Toast.makeText(mContext,"请输入新密码!",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(new_pass_text1.getText().toString())){
                    Toast.makeText(mContext,"请确认新密码!",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(now_pass_text.getText().toString())){
                    Toast.makeText(mContext,"请输入当前密码!",Toast.LENGTH_SHORT).show();
                }else if(!new_pass_text.getText().toString().equals(new_pass_text1.getText().toString())){
                    Toast.makeText(mContext,"两次输入密码不一致!",Toast.LENGTH_SHORT).show();
                }else {
                    // The dialog closes right after the request starts, so the result toast
                    // appears after the dialog is gone.
                    resetPass();
                    this.dismiss();
                }
                break;
        }
    }
}
