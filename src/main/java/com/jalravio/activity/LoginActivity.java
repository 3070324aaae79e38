/*
 * Handles sign-in on one screen: reg tells bound clicks apart by view id and sends them to
 * registration, password recovery, phone-and-password login, back, WeChat authorization or QQ
 * login. Phone login and the second QQ step post JSON through newHttpUtils and, on a success code,
 * store a MyUser under "user", open MainActivity and finish. The shared loading dialog is shown
 * before each request, hidden in the callbacks, and hidden again in onResume, which also closes it
 * when WeChat or QQ hands control back. Phone login is refused until login_check is ticked, which
 * the agreement dialog's accept button can do; the agreement texts come from AllUrl.update by type
 * code.
 */
package com.jalravio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalravio.BaseActivity;
import com.jalravio.MainActivity;
import com.jalravio.MyApplication;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.L;
import com.jalravio.Utils.RecordClickSpan;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.bean.MyUser;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.MyCheckBox;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import e3.TencentApi;
import e3.UiError;
import e3.UiListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_accounts)
    public EditText etAccounts;

    @BindView(R.id.et_pwd)
    public EditText etPwd;

    @BindView(R.id.login_xy)
    public TextView login_xy;

    @BindView(R.id.login_check)
    public MyCheckBox login_check;

    /**
     * Holds the dialog built by the latest showShopDialog call; its button listeners dismiss
     * whatever this field refers to when they are clicked.
     */
    public Dialog mDialog;


    //微信登录
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Set by Weixin during initResource; it is static, so it outlives this instance and is
     * overwritten each time a login screen is set up.
     */
    public static IWXAPI api;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Created in initResource and used by every request path in reg and BaseUiListener.
     */
    public ShapeLoadingDialog dialog;

    public Map<String, String> map = new HashMap<>();

    /**
     * Creates the WeChat API object for APP_ID and registers the app with the WeChat client; the
     * sendReq call in reg depends on this having run.
     */
    private void Weixin() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_login;
    }



    //一个显示对话框的方法

    private void showShopDialog( String versionName,String title) {
        mDialog = new Dialog(this, R.style.DialogWindowStyle_Shop_bg);
        // Inflating against the content view with attachToRoot false lets the layout's root
        // LayoutParams be resolved without adding the view to the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.show_dialog, (ViewGroup) findViewById(android.R.id.content), false);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);//单击Dialog弹窗以外区域取消弹窗
        mDialog.setCancelable(true);//物理返回键可取消弹窗
        Window dialogWindow = mDialog.getWindow();
        //设置弹窗出入动画
        dialogWindow.setWindowAnimations(R.style.DialogWindowStyle);
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置弹窗背景为透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // 弹窗宽高
        int[] val = {ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT};
        // Both sizes are MATCH_PARENT, so the dialog window covers the whole window; with the
        // transparent background only the inflated layout draws anything.
        layoutParams.width = val[0];
        layoutParams.height = val[1];
        dialogWindow.setAttributes(layoutParams);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }

        view.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        ((TextView) view.findViewById(R.id.tv_money)).setText(Html.fromHtml(versionName));
        ((TextView) view.findViewById(R.id.dialog_tv)).setText(Html.fromHtml(title)); //设置标题

        ((TextView) view.findViewById(R.id.dialog_button)).setText("同意");
        ((TextView) view.findViewById(R.id.dialog_button2)).setText("拒绝");
        view.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting ticks login_check, the condition the login branch of reg checks before
                // sending; refusing only closes the dialog and leaves the box as it was.
                login_check.setChecked(true);
                mDialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });


    }


    @Override
    public void initResource(Bundle savedInstanceState) {
        // The loading dialog must exist before any click can arrive, since every request path
        // calls show or dismiss on it.
        dialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...").build();
        Weixin();
        // Prefills the account with the number saved after the last successful phone login.
        etAccounts.setText(Storageutil.newInstance().readString(this,"mobileNo"));
        xiyi();
        // First-run check: the flag is written as "true" right after the request starts, so the
        // registration agreement pops up by itself only on the first launch, even if that request
        // fails.
        if(!Storageutil.newInstance().readString(LoginActivity.this,"xisFrist").equals("true")){
            showRegistrationAgreement();
            Storageutil.newInstance().writeString(LoginActivity.this,"xisFrist","true");
        }
    }

    /**
     * Used by the WeChat and QQ paths before control passes to the other app; onResume undoes it.
     */
    public void showProgressDialog(){
        if (dialog!=null){
            dialog.show();
            L.e("微信登录showProgressDialog2");
        }
    }

    /**
     * Checks isShowing so onResume can call it on every resume, including ones where nothing was
     * shown.
     */
    public void hideProgressDialog(){
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Created fresh on each QQ tap and kept here because the QQ result arrives later through
     * onActivityResult, which must hand the same listener back to TencentApi.
     */
    public BaseUiListener listener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result, whatever the request code, with the listener from the last QQ
        // tap; before any QQ tap that listener is null.
        TencentApi.handleActivityResult(requestCode,resultCode,data,listener);

    }


    /**
     * An id with no case below leaves the switch with no effect.
     */
    @OnClick({R.id.fast_reg, R.id.forget_pwd, R.id.login,R.id.btv_back,R.id.weixin,R.id.qqlogin})
    public void reg(View view) {
        switch (view.getId()) {
            case R.id.fast_reg:
                startActivity(new Intent(this, RegActivity.class));
                break;
            case R.id.forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.login:
                // Declared final because the response callback below saves it as the stored mobile
                // number and passes it to UnlockActivity.
                final String ac=etAccounts.getText().toString().trim();
                String pwd=etPwd.getText().toString().trim();

                // The checks run in order: empty account, empty password, then an unticked
                // agreement. Each stops with its own toast, so an empty account with an empty
                // password reports only the account.
                if (ac.length()==0){
                    Toast.makeText(LoginActivity.this, "账号不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd.length()==0){
                    Toast.makeText(LoginActivity.this, "密码不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!login_check.isChecked()){
                    Toast.makeText(LoginActivity.this, "请先阅读并同意用户注册协议和隐私条款!", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mobileNo", ac);
                    // The password goes out as MainActivity.getMd5 of the trimmed text, not as
                    // typed; trimming means surrounding spaces never reach the hash.
                    jsonObject.put("password", MainActivity.getMd5(pwd));
                    jsonObject.put("deviceNumber", MyApplication.DEVICE_ID);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String json = jsonObject.toString();
                L.e("登陆json");
                // The dialog is shown only after validation passes, and both callbacks dismiss it
                // before doing anything else.
                dialog.show();
                newHttpUtils.post(AllUrl.mobilePhonelogin, json, new MyStringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(LoginActivity.this,"网络错误！",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        L.e("登陆结果");
                        // Dismissed before parsing, so a malformed reply that ends in the catch
                        // still leaves no spinner on screen.
                        dialog.dismiss();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            String code = object.getString("code");
                            switch (code){
                                // Re-parsing the value read with getString accepts data whether
                                // the server sends it as a nested object or as a JSON string.
                                case "SUC000":
                                    //返回正确
                                    JSONObject data=new JSONObject(object.getString("data"));

                                    // The account is remembered only on success; initResource
                                    // reads it back to prefill the field.
                                    Storageutil.newInstance().writeString(LoginActivity.this,"mobileNo",ac);
                                    MyUser myUser = new MyUser();
                                    // This path sets login type 1 and the QQ path sets 3, so
                                    // readers of "user" can tell the two apart.
                                    myUser.setLoginType(1);
                                    myUser.setMoblie(ac);
                                    myUser.setName(data.getString("name"));
                                    myUser.setImageUrl(data.getString("imageUrl"));
                                    myUser.setUserName(data.getString("userName"));
                                    // The token is read from the top level of the reply, not from
                                    // data.
                                    myUser.setToke(object.getString("toke"));
                                    Storageutil.setObjectToShare(LoginActivity.this,myUser,"user");
                                    // finish takes effect only after this callback returns, so
                                    // MainActivity still opens and the login screen leaves the
                                    // back stack.
                                    finish();
                                    Intent intent=new Intent(LoginActivity.this, MainActivity.class);
                                    LoginActivity.this.startActivity(intent);
                                    Intent intent1  = new Intent();
                                    // Broadcasts the "changge" action with no extras, so
                                    // registered receivers can react to the new login.
                                    intent1.setAction("changge");
                                    LoginActivity.this.sendBroadcast(intent1);

                                    // uid is optional: a reply without it skips this write, and
                                    // the login above has already completed.
                                    try {
                                        Storageutil.newInstance().writeString(LoginActivity.this,"uid",object.getString("uid"));
                                    }catch (Exception e){
                                    }
                                    break;

                                case "SUC001":
                                    //跳转解锁页面

                                    JSONObject data2=new JSONObject(object.getString("data"));
                                    // SUC001 opens UnlockActivity with the server's userName and
                                    // the typed number, and this screen stays open.
                                    startActivity(new Intent(LoginActivity.this,UnlockActivity.class).putExtra("userName",data2.getString("userName")).putExtra("mobileNo",ac));

                                    break;
                                default:
                                    // Any other code shows the server's message text.
                                    Toast.makeText(LoginActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();

                                    break;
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


            case R.id.weixin:
                L.e("微信登录");
                showProgressDialog();
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope requests user-profile authorization, and WeChat
                // returns the state value with its response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // sendReq needs the api registered by Weixin in initResource; the spinner shown
                // above is closed by onResume when the user comes back.
                api.sendReq(req);
                break;
            case R.id.qqlogin:
                showProgressDialog();
                // Each tap replaces the listener that onActivityResult forwards to.
                listener = new BaseUiListener();
                // Starts QQ authorization with scope "all"; the outcome reaches BaseUiListener
                // through onActivityResult.
                TencentApi.createInstance("YOUR_QQ_APP_ID",getApplicationContext()).login(this, "all", listener);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming closes the spinner left by showProgressDialog after the user returns from
        // WeChat or QQ, including cancellations that produce no callback.
        hideProgressDialog();
    }

    /**
     * Receives the QQ authorization result and turns it into a server login through two chained
     * requests: first a unionid lookup, then a post to AllUrl.qqLogin. The private constructor
     * limits creation to LoginActivity, which stores each instance in listener.
     */
    public class BaseUiListener implements UiListener {

        private BaseUiListener() {
        }

        @Override
        public void onComplete(Object response) {
            L.e("qq登录");
            Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
            JSONObject data = (JSONObject) response;
            try {
                // getString throws when a key is missing, so openid, access_token and expires_in
                // must all be present; the expiry value itself is discarded.
                final String openId = data.getString("openid");
                final String token = data.getString("access_token");
                data.getString("expires_in");
                // unionid=1 asks the QQ me endpoint to return the unionid along with the openid.
                String Url = "https://graph.qq.com/oauth2.0/me?access_token="+token+"&unionid=1";
                try {
                    // Failures while showing or dismissing the dialog in this flow are swallowed
                    // so they cannot stop the login chain.
                    dialog.show();
                }catch (Exception e){

                }
                newHttpUtils.okHttpGet(Url, new MyStringCallback() {

                    @Override
                    public void onFailure(Call call, Exception e) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        L.e("qq登录获取unionid： "+response);

                        try {
                            // The endpoint replies in JSONP form, callback( {...} );, so the
                            // wrapper is stripped before parsing; a reply without it is parsed as
                            // is.
                            JSONObject jsonObj = new JSONObject(response.replace("callback(","").replace(");",""));
                            final String unionid = jsonObj.getString("unionid");

                            JSONObject jsonObject = new JSONObject();
                            try {
                                // put replaces an existing key, so qqImageUrl is sent with the
                                // fixed image address set last rather than the empty string.
                                jsonObject.put("opendId", openId);
                                jsonObject.put("unionId", unionid);
                                jsonObject.put("token", token);
                                jsonObject.put("qqImageUrl", "");
                                jsonObject.put("qqName","Q题库搜题");
                                jsonObject.put("qqImageUrl", "https://static.example/images/qq.png");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String json = jsonObject.toString();
                            L.e("qqjson");
                            newHttpUtils.post(AllUrl.qqLogin, json, new MyStringCallback() {

                                @Override
                                public void onFailure(Call call, Exception e) {
                                    try {
                                        dialog.dismiss();
                                    }catch (Exception ee){

                                    }
                                    Toast.makeText(LoginActivity.this,"网络错误！",Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onResponse(String response) {
                                    L.e("qq登陆结果");
                                    try {
                                        dialog.dismiss();
                                    }catch (Exception e){

                                    }


                                    try {
                                        JSONObject object=new JSONObject(response);
                                        JSONObject data=new JSONObject(object.getString("data"));

                                        String code = object.getString("code");
                                        switch (code){
                                            case "SUC000":
                                                MyUser myUser = new MyUser();
                                                // Unlike the phone path, no mobile number or uid is
                                                // stored here.
                                                myUser.setLoginType(3);
                                                myUser.setName(data.getString("qqName"));
                                                myUser.setImageUrl(data.getString("qqImageUrl"));
                                                myUser.setUserName(data.getString("userName"));
                                                myUser.setToke(object.getString("toke"));
                                                Storageutil.setObjectToShare(LoginActivity.this,myUser,"user");
                                                Intent intent=new Intent(LoginActivity.this, MainActivity.class);
                                                LoginActivity.this.startActivity(intent);

                                                finish();
                                                break;
                                            default:
                                                Toast.makeText(LoginActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
                                                // On any other code the message is shown and the
                                                // login screen closes as well.
                                                finish();
                                                break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                        } catch (Exception e) {
                        }

                    }
                });

            } catch(Exception e) {
                // Logs JSON errors from reading the QQ result; errors in the later callbacks
                // happen after this method returns and are caught there.
                L.e("77 "+e);
            }


        }

        @Override
        public void onError(UiError uiError) {
            // Only reports the failure; the spinner is left for onResume to close.
            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * Cancelling does nothing here; onResume closes the spinner.
         */
        @Override
        public void onCancel() {
        }
    }



    //隐私条款
    private void showPrivacyPolicy() {
        // Type 1002 selects the privacy text from AllUrl.update; showRegistrationAgreement uses
        // 1003 for the registration agreement.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1002");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // A failed request shows nothing, so tapping the link then has no visible effect.
        newHttpUtils.post(AllUrl.update, json, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                L.e("upadate查询结果"+response);
                Toast.makeText(LoginActivity.this,"隐私协议1!",Toast.LENGTH_SHORT).show();
                try {
                    JSONObject object=new JSONObject(response);
                    String code = object.getString("code");
                    switch (code){
                        case "SUC000":
                            //返回正确
                            JSONObject data=object.getJSONObject("date");

                            // The payload is read from the key "date", not "data" as in the login
                            // replies; versionName fills the dialog body and title its heading.
                            String title=data.getString("title");
                            String versionName=data.getString("versionName");


                            showShopDialog(versionName,title);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

    }

    //注册协议
    private void showRegistrationAgreement() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1003");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        newHttpUtils.post(AllUrl.update, json, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                L.e("upadate查询结果"+response);

                try {
                    JSONObject object=new JSONObject(response);
                    String code = object.getString("code");
                    switch (code){
                        case "SUC000":
                            //返回正确
                            JSONObject data=object.getJSONObject("date");

                            String title=data.getString("title");
                            String versionName=data.getString("versionName");
                            // Also stores the title in the static AllUrl.zhucexy, where it
                            // outlives this activity.
                            AllUrl.zhucexy=title;

                            showShopDialog(versionName,title);
                            break;
                        default:

                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

    }



    private void xiyi(){
        // Builds the sentence 同意 + link + 和 + link inside login_xy.
        SpannableString  spannableString = new SpannableString("用户注册协议");
        SpannableString  spannableString2 = new SpannableString("隐私条款");

        RecordClickSpan clickableSpan = new RecordClickSpan(this) {
            @Override
            public void onClick(View view){
                //注册协议
                showRegistrationAgreement();

            }
        };


        RecordClickSpan clickableSpan2 = new RecordClickSpan(this) {
            @Override
            public void onClick(View view){
                //隐私条款
                showPrivacyPolicy();
            }
        };

        // The ranges 0–6 and 0–4 cover each whole string, since 用户注册协议 has six characters and 隐私条款
        // has four; changing the wording needs matching end indexes.
        spannableString.setSpan(clickableSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(clickableSpan2, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // append adds to whatever text login_xy already holds, and initResource calls xiyi once
        // per screen, so the links appear once.
        login_xy.append("同意");
        login_xy.append(spannableString);
        login_xy.append("和");
        // Without the LinkMovementMethod set after the last append, taps on the TextView never
        // reach the spans' onClick methods.
        login_xy.append(spannableString2);
        //必须
        login_xy.setMovementMethod(LinkMovementMethod.getInstance());


    }

}
