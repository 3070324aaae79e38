/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, then
 * submits the number and code for checking. reg handles all three buttons. Both requests post a
 * JSON body through newHttpUtils, show the shared loading dialog while waiting and dismiss it in
 * both callbacks. After a successful check, the number and code go as intent extras to
 * ForgetPwdActivity2, which sends them with the new password. The countdown object built in
 * initResource starts once the send request is answered and is cancelled in onDestroy.
 */
package com.jalravio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.L;
import com.jalravio.Utils.PhoneFormatCheckUtils;
import com.jalravio.Utils.TimeCount;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity{

    @BindView(R.id.et_verify)
    public EditText et_verify;
    @BindView(R.id.et_accounts)
    public EditText et_accounts;
    @BindView(R.id.get_verify)
    public TextView getVerify;
    /**
     * One dialog is reused by both requests, and each callback path dismisses it, failures
     * included.
     */
    public ShapeLoadingDialog dialog;
    public TimeCount time;

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_pwd;
    }

    @Override
    public void initResource(Bundle savedInstanceState) {
        dialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
        // Countdown built with 60 * 1000 = 60000 ms and a 1000 ms step, tied to the getVerify
        // view.
        time = new TimeCount(60 * 1000L, 1000L, getVerify,this);// 构造倒计时对象
        //获取焦点
        et_accounts.requestFocus();


    }

    @OnClick({R.id.get_verify, R.id.button_reg, R.id.btv_back})
    public void reg(View v) {
        // Both inputs are read and trimmed on every click, the back button included. The request
        // callbacks capture these values, so the code passed on is the one present at click time,
        // not any later edit.
        String accounts = et_accounts.getText().toString().trim();
        String verify = et_verify.getText().toString().trim();
        switch (v.getId()) {
            case R.id.get_verify:
                // A number that fails PhoneFormatCheckUtils never reaches the server; the user
                // only sees a toast.
                if (PhoneFormatCheckUtils.isPhoneLegal(accounts)) {
                    //向服务器请求验证码
                    JSONObject jsonObject1 = new JSONObject();
                    try {
                        jsonObject1.put("mobileNo", accounts);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
//存储json格式数据
                    String json = jsonObject1.toString();
                    dialog.show();
                    L.e("发送验证码json" + json);
                    newHttpUtils.post(AllUrl.sendSMS, json, new MyStringCallback() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            dialog.dismiss();
                            Toast.makeText(ForgetPwdActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            L.e("发送验证码" + response);
                            // The countdown starts on any answer from the server, whatever its
                            // code; only onFailure leaves it unstarted.
                            time.start();
                            dialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only "SUC000" counts as sent and shows the server's own message;
                                // any other code shows a fixed failure text. A body that is not
                                // JSON or lacks "code" only reaches the catch below, and the user
                                // sees no message.
                                switch (jsonObject.getString("code")) {
                                    case "SUC000":
                                        Toast.makeText(ForgetPwdActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        Toast.makeText(ForgetPwdActivity.this, "短信发送失败", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }
                    });
                } else {
                    Toast.makeText(ForgetPwdActivity.this, "请输入正确的手机格式!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.button_reg:
                //验证手机号的合法性
                if (PhoneFormatCheckUtils.isPhoneLegal(accounts)) {
                    // An empty code (after trimming) is rejected here; checking what it contains
                    // is left to the server.
                    if (verify.length() != 0) {
                        //向服务器找回密码
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            jsonObject1.put("mobileNo", accounts);
                            jsonObject1.put("verificationCode", verify);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
//存储json格式数据
                        String json = jsonObject1.toString();
                        L.e("找回密码请求");
                        dialog.show();
                        newHttpUtils.post(AllUrl.SMSVerificationCode, json, new MyStringCallback() {
                            @Override
                            public void onFailure(Call call, Exception e) {
                                dialog.dismiss();
                                Toast.makeText(ForgetPwdActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response) {
                                L.e("找回密码" + response);
                                dialog.dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    switch (jsonObject.getString("code")) {
                                        case "SUC000":
                                            // The extra keys "verificationCode" and "mobileNo"
                                            // must match the ones ForgetPwdActivity2 reads. finish
                                            // removes this screen, so pressing back from step two
                                            // does not return here.
                                            startActivity(new Intent(ForgetPwdActivity.this, ForgetPwdActivity2.class).putExtra("verificationCode",verify).putExtra("mobileNo",accounts));
                                            finish();
                                            break;
                                        default:
                                            // On any other code the server's message is shown and
                                            // the user stays on this screen to retry.
                                            Toast.makeText(ForgetPwdActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请输入正确的手机格式!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown before the activity is destroyed. This relies on initResource
        // having set time.
        time.cancel();
        super.onDestroy();
    }
}
