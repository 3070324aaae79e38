/*
 * Second step of password recovery: takes a new password twice, checks it locally, and posts it to
 * AllUrl.updatePassword with the phone number and code that ForgetPwdActivity put in the intent.
 * The loading dialog shows for the request and is dismissed in either callback. On "SUC000" the
 * server message is shown and the screen closes; on any other code the message is shown and the
 * user can retry.
 */
package com.jalravio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.L;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity2 extends BaseActivity{

    @BindView(R.id.et_pwd)
    public EditText et_pwd;
    @BindView(R.id.et_pwd2)
    public EditText et_pwd2;
    public ShapeLoadingDialog dialog;

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_pwd2;
    }

    @Override
    public void initResource(Bundle savedInstanceState) {
        dialog= new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
        //获取焦点
        et_pwd.requestFocus();
    }

    @OnClick({R.id.button_reg,R.id.btv_back})
    public void reg(View v){
        // Both entries are trimmed before checking, so surrounding spaces never count: " 12345 "
        // becomes "12345".
        String pwd = et_pwd.getText().toString().trim();
        String pwd2 = et_pwd2.getText().toString().trim();
        switch (v.getId()) {

            case R.id.button_reg:
                //验证密码
                if (pwd.equals(pwd2)) {
                    // Accepts six or more characters after trimming: "12345" (5) is rejected and
                    // "123456" (6) passes.
                    if (pwd.length()>=6) {
                        //向服务器找回密码
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            // getStringExtra returns null when the extra is absent, and org.json's
                            // put removes a key whose value is null, so a missing extra leaves
                            // that key out of the body.
                            jsonObject1.put("mobileNo", getIntent().getStringExtra("mobileNo"));
                            jsonObject1.put("password", pwd);
                            jsonObject1.put("verificationCode", getIntent().getStringExtra("verificationCode"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
//存储json格式数据
                        String json = jsonObject1.toString();
                        L.e("找回密码请求");
                        dialog.show();
                        newHttpUtils.post(AllUrl.updatePassword, json, new MyStringCallback() {
                            @Override
                            public void onFailure(Call call, Exception e) {
                                dialog.dismiss();
                                Toast.makeText(ForgetPwdActivity2.this, "网络错误！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response) {
                                L.e("找回密码" + response);
                                dialog.dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A body that is not JSON or lacks "code" or "message" only
                                    // reaches the catch. The dialog is already dismissed and
                                    // nothing is shown to the user.
                                    switch (jsonObject.getString("code")) {
                                        case "SUC000":
                                            Toast.makeText(ForgetPwdActivity2.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                            finish();
                                            break;
                                        default:
                                            Toast.makeText(ForgetPwdActivity2.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                    }else{
                        Toast.makeText(this, "密码长度必须大于6位!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "2次密码输入不一致!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
