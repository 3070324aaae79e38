/*
 * Registers a new account by phone number: one button asks the server to text a verification code,
 * another posts the phone number, password and code to the register endpoint. Both actions and the
 * back button go through reg, which reads and trims the three inputs and branches on the clicked
 * view's id. Each callback hides the loading dialog and treats a response code of "SUC000" as
 * success; on registration success the activity closes. TimeCount is created in initResource,
 * started after an SMS response and cancelled in onDestroy, and drives the countdown on the
 * get-code button.
 */
package com.jalravio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.MyApplication;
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

public class RegActivity extends BaseActivity {
    @BindView(R.id.et_verify)
    public EditText et_verify;
    @BindView(R.id.et_pwd)
    public EditText et_pwd;
    @BindView(R.id.et_accounts)
    public EditText et_accounts;
    @BindView(R.id.get_verify)
    public TextView getVerify;
    public ShapeLoadingDialog dialog;
    /**
     * Countdown that drives the get-code button after a code request.
     */
    public TimeCount time;

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_reg;
    }

    @Override
    public void initResource(Bundle savedInstanceState) {

        dialog = new ShapeLoadingDialog.Builder(this).loadText("加载中...").build();
        // Built with a 60000 ms total and 1000 ms ticks, so sixty one-second steps, acting on the
        // get-code TextView.
        time = new TimeCount(60000L, 1000L, getVerify,RegActivity.this);
        et_accounts.requestFocus();
    }

    @OnClick({R.id.btv_back, R.id.get_verify,R.id.button_reg})
    public void reg(View view) {
        // All three inputs are read before the switch, so every branch, including back, works from
        // the same trimmed values.
        String accounts = et_accounts.getText().toString().trim();
//        密码
        String pwd = et_pwd.getText().toString().trim();
        String verify = et_verify.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.get_verify:
                // The phone format is checked locally so no request is sent for a malformed
                // number.
                if (!PhoneFormatCheckUtils.isPhoneLegal(accounts)) {
                    Toast.makeText(this, "请输入正确的手机格式!", Toast.LENGTH_SHORT).show();
                    return;
                }
//                发送验证码
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mobileNo", accounts);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String json = jsonObject.toString();
                dialog.show();
                L.e("发送验证码json" + json);
                // The request body is just {"mobileNo": accounts}.
                newHttpUtils.post(MyApplication.isShownewsms?AllUrl.sendSMS:AllUrl.sendSMS, json, new MyStringCallback() {

                    @Override
                    public void onFailure(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(RegActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        L.e("发送验证码" + response);
                        // The countdown starts on any server response, even a non-success code; a
                        // network failure leaves it stopped so the user can ask again at once.
                        time.start();
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            switch (jsonObject.getString("code")) {
                                // Only "SUC000" shows the server's message; any other code shows a
                                // fixed failure text.
                                case "SUC000":
                                    Toast.makeText(RegActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(RegActivity.this, "短信发送失败", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.button_reg:
                if (!PhoneFormatCheckUtils.isPhoneLegal(accounts)) {
                    Toast.makeText(this, "请输入正确的手机格式!", Toast.LENGTH_SHORT).show();
                    return;
                }else if(pwd.length()<6){
                    Toast.makeText(this, "密码长度必须大于6位!", Toast.LENGTH_SHORT).show();
                    return;
                }else if(verify.length()==0){
                    Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("mobileNo", accounts);
                    jsonObject1.put("password", pwd);
                    jsonObject1.put("verificationCode", verify);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String json1= jsonObject1.toString();
                dialog.show();
                // Posts mobileNo, password and verificationCode as one JSON object.
                newHttpUtils.post(AllUrl.register, json1, new MyStringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(RegActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        L.e("注册" + response);
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            switch (jsonObject.getString("code")) {
                                case "SUC000":
                                    Toast.makeText(RegActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    // The screen closes only on success; otherwise the form stays
                                    // filled and the server's message is shown.
                                    finish();
                                    break;
                                default:
                                    Toast.makeText(RegActivity.this,jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer updates the button once the activity is being
        // destroyed.
        time.cancel();
        super.onDestroy();
    }
}
