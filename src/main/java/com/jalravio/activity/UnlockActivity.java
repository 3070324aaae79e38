/*
 * Runs a two-step account unlock by phone verification. One click handler serves three views:
 * btv_back closes the screen, get_verify posts the phone number to sendSMS and starts the
 * TimeCount when a reply arrives, and button_reg posts phone and code to SMSVerificationCode. Only
 * when that reply's code is "SUC000" does it post the intent's userName to userDeblocking, and the
 * screen closes when that reply is "SUC000" too. initResource must run before any click, because
 * it builds the dialog and timer that every request path and onDestroy use.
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

//异常解锁
public class UnlockActivity extends BaseActivity {

    /**
     * Holds the SMS code the user types; et_accounts below holds the phone number, which
     * initResource fills from the intent and makes unfocusable.
     */
    @BindView(R.id.et_verify)
    public EditText et_verify;
    @BindView(R.id.et_accounts)
    public EditText et_accounts;
    @BindView(R.id.get_verify)
    public TextView getVerify;
    /**
     * Built in initResource with getVerify and this activity, started after each sendSMS reply and
     * cancelled in onDestroy.
     */
    public TimeCount time;
    /**
     * Shown before each request and dismissed in both the failure and the response callback of
     * that request.
     */
    public ShapeLoadingDialog dialog;

    /**
     * Both fields are read and trimmed on every click, even for back, so surrounding spaces
     * neither fail the phone check nor count as a code.
     */
    @OnClick({R.id.btv_back, R.id.button_reg, R.id.get_verify})
    public void reg(View view) {
        final String phone = et_accounts.getText().toString().trim();
        String code = et_verify.getText().toString().trim();

        switch (view.getId()) {
            case R.id.button_reg:
                //验证短信
                if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
                    Toast.makeText(this, "请输入正确的手机格式!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only emptiness is checked; any non-empty code is sent for the server to judge.
                if (code.length() == 0) {
                    Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
                    return;
                }

                JSONObject json = new JSONObject();
                // A JSONException is only printed, so serialization goes ahead with whatever keys
                // were added.
                try {
                    json.put("mobileNo", phone);
                    json.put("verificationCode", code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String reg = json.toString();
                L.e("验证短信json");


                dialog.show();
                // Step one: the server checks the code for this number, and the unlock request is
                // sent only from inside its success branch, so the two calls are strictly ordered.
                newHttpUtils.post(AllUrl.SMSVerificationCode, reg, new MyStringCallback() {

                    @Override
                    public void onFailure(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(UnlockActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(final String response) {

                        L.e("验证短信" + response);
                        // Dismissed before parsing, so the dialog closes even when the body is not
                        // valid JSON and the catch below swallows the error.
                        dialog.dismiss();

                        try {
                            JSONObject json = new JSONObject(response);

                            String success = json.getString("code");
                            // For example, {"code":"SUC000"} goes on to step two, while any other
                            // code shows the server's message and stops. A body without "code"
                            // throws a JSONException, which is caught with no toast.
                            switch (success) {
                                case "SUC000":
                                    JSONObject js = new JSONObject();
                                    try {
                                        // The unlock body carries the userName extra from the
                                        // launching intent, not the phone number on screen.
                                        js.put("userName", getIntent().getStringExtra("userName"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String userName = js.toString();
                                    L.e("异常解锁json" + userName);

                                    // Shown again for the second request because the first
                                    // callback has already dismissed it.
                                    dialog.show();
                                    newHttpUtils.post(AllUrl.userDeblocking, userName, new MyStringCallback() {
                                        @Override
                                        public void onFailure(Call call, Exception e) {
                                            dialog.dismiss();
                                            Toast.makeText(UnlockActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(String response2) {
                                            L.e("异常解锁结果" + response2);

                                            dialog.dismiss();
                                            try {
                                                JSONObject json = new JSONObject(response2);

                                                String success = json.getString("code");
                                                switch (success) {
                                                    // Only this branch finishes the activity; on any
                                                    // other code the message is shown and the user stays
                                                    // on the screen.
                                                    case "SUC000":
                                                        Toast.makeText(UnlockActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                                        finish();
                                                        break;
                                                    default:
                                                        Toast.makeText(UnlockActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    break;
                                default:
                                    Toast.makeText(UnlockActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;

            case R.id.btv_back:
                finish();
                break;

            case R.id.get_verify:
                //获取验证码

                if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
                    Toast.makeText(this, "请输入正确的手机格式!", Toast.LENGTH_SHORT).show();
                    return;
                }

                JSONObject jso = new JSONObject();
                try {
                    jso.put("mobileNo", phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String json2 = jso.toString();

                dialog.show();

                L.e("发送验证码json" + json2);

                // Requests an SMS code for the number; the body holds only mobileNo.
                newHttpUtils.post(AllUrl.sendSMS, json2, new MyStringCallback() {

                    @Override
                    public void onFailure(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(UnlockActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(final String response) {
                        L.e("发送验证码" + response);
                        // Started as soon as any response arrives, before the body is parsed, so
                        // it runs whatever code the server returns.
                        time.start();
                        dialog.dismiss();

                        try {
                            JSONObject json = new JSONObject(response);
                            String success = json.getString("code");
                            switch (success) {
                                case "SUC000":
                                    Toast.makeText(UnlockActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    // A non-success reply shows fixed text instead of the server's
                                    // message, unlike the two verification steps.
                                    Toast.makeText(UnlockActivity.this, "短信发送失败", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /**
     * The returned layout must contain every id that UnlockActivity_ViewBinding looks up as
     * required.
     */
    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_unlock;
    }

    /**
     * Creates the dialog and timer that the click paths depend on, prefills the number from the
     * "mobileNo" extra, and moves focus to the code field.
     */
    @Override
    public void initResource(Bundle savedInstanceState) {
        dialog = new ShapeLoadingDialog.Builder(this).loadText("加载中...").build();
        time = new TimeCount(60000, 1000, getVerify, this);

        et_accounts.setText(getIntent().getStringExtra("mobileNo"));

        et_accounts.setFocusable(false);
        et_verify.requestFocus();

    }

    /**
     * Relies on initResource having created time; a null here would throw before super.onDestroy
     * runs.
     */
    @Override
    public void onDestroy() {
        time.cancel();
        super.onDestroy();
    }
}
