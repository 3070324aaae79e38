/*
 * Settings screen for the signed-in account: it shows the stored user's name, avatar and uid, and
 * handles signing out, account cancellation, a name change screen and a privacy dialog. The "user"
 * object in storage is the source of identity: initResource and onResume load it into the header,
 * and both sign-out and a successful cancellation clear it, set result code 2 and finish so the
 * launching screen can react. Cancellation calls the server only for users whose loginType is 1;
 * for others it only clears the stored user. post sends uploadURL as the new avatar for the stored
 * user name.
 */
package com.jalravio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.jalravio.BaseActivity;
import com.jalravio.MyApplication;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.bean.MyUser;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.CircleImageView;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import alert.AlertHelper;
import alert.ItemClickListener;

import lifecycle.ActivityHelper;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    public Handler handler = new Handler();
    /**
     * Read by post as the avatar address sent to the server.
     */
    public String uploadURL;
    public MyUser user;
    public ShapeLoadingDialog dialog;
    @BindView(R.id.setting_user_phote)
    public CircleImageView user_phote;
    @BindView(R.id.tv_username1)
    public TextView user_name;
    @BindView(R.id.gone_imageview)
    public ImageView gone_imageview;
    @BindView(R.id.tv_uid)
    public TextView tv_uid;

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_setting;
    }

    @Override
    public void initResource(Bundle savedInstanceState) {
        dialog = new ShapeLoadingDialog.Builder(SettingActivity.this)
                .loadText("加载中...")
                .build();
        // Expects a stored user; with none, the getName call below throws during setup.
        user = Storageutil.getObjectFromShare(SettingActivity.this, "user");
        user_name.setText(user.getName());
        ImageViewAware imageAware = new ImageViewAware(user_phote, false);
        MyApplication.getImageLoader(SettingActivity.this)
                .displayImage(user.getImageUrl(), imageAware, MyApplication.newsOptions2());
        // A failed uid read is swallowed and leaves the text view as it was.
        try {
            tv_uid.setText(Storageutil.newInstance().readString(SettingActivity.this, "uid"));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with ActivityHelper.resume in onResume.
        ActivityHelper.pause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityHelper.resume(this);
        // Reloads the user on each return to the foreground, so a name or avatar saved on another
        // screen shows here. If no user is stored, the exception is swallowed and the header keeps
        // its earlier values.
        try {
            user = Storageutil.getObjectFromShare(SettingActivity.this, "user");
            user_name.setText(user.getName());
            ImageViewAware imageAware = new ImageViewAware(user_phote, false);
            MyApplication.getImageLoader(SettingActivity.this)
                    .displayImage(user.getImageUrl(), imageAware, MyApplication.newsOptions2());
        } catch (Exception e) {
        }
    }

    //Bitmap转换byte[]
    public byte[] Bitmap2Bytes(Bitmap bm) {
        // PNG is lossless, so Android ignores the quality of 100, and the bytes cover the whole
        // bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @OnClick({R.id.btv_back, R.id.go_exit, 2131165557, 2131165558, 2131165559, R.id.loginout})
    public void reg(View v) {

        switch (v.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.go_exit: //退出用户
                new AlertHelper("提示",
                        "确定退出账号吗？",
                        null,
                        new String[]{"取消", "确定"},
                        null, SettingActivity.this, AlertHelper.AlertStyle.Alert,
                        new ItemClickListener() {
                            @Override
                            public void onItemClick(Object object, int position) {
                                // Button position 0 is the cancel choice and does nothing;
                                // position 1 confirms.
                                if (position == 0) {
                                } else if (position == 1) {
                                    // Storing null under "user" is the sign-out itself; result
                                    // code 2 reports it to the activity that started this one.
                                    Storageutil.setObjectToShare(SettingActivity.this, null, "user");
                                    Intent intent = new Intent();
                                    SettingActivity.this.setResult(2, intent);
                                    finish();
                                }
                            }
                        })
                        .show();

                break;

            case R.id.loginout:
                new AlertHelper("注销账号",
                        "注销后账号信息将无法找回！",
                        null,
                        new String[]{"取消", "确定"},
                        null, SettingActivity.this, AlertHelper.AlertStyle.Alert,
                        new ItemClickListener() {
                            @Override
                            public void onItemClick(Object object, int position) {
                                if (position == 0) {
                                } else if (position == 1) {
                                    // Only loginType 1 goes through the server; any other type is
                                    // cleared locally, the same as a plain sign-out.
                                    if (user.getLoginType() == 1) {
                                        cancel(user.getMoblie(), user.getUserName());
                                    } else {
                                        Storageutil.setObjectToShare(SettingActivity.this, null, "user");
                                        Intent intent = new Intent();
                                        SettingActivity.this.setResult(2, intent);
                                        finish();
                                    }
                                }

                            }
                        })
                        .show();

                break;
            case R.id.set_username:
                startActivity(new Intent(SettingActivity.this, ChangeUserNameActivity.class));
                break;
            case R.id.set_yinsi:
                showShopDialog();
                break;
        }
    }

    /**
     * 注销账号
     */
    private void cancel(String moblie, String userName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobileNo", moblie);
            jsonObject.put("username", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        newHttpUtils.post(AllUrl.cancel, json, new MyStringCallback() {
            @Override
            public void onResponse(String s) {
                L.e("cancel结果" + s);
                try {
                    JSONObject jsonObject1 = new JSONObject(s);
                    switch (jsonObject1.getString("code")) {
                        case "SUC000":
                            Storageutil.setObjectToShare(SettingActivity.this, null, "user");
                            Intent intent = new Intent();
                            SettingActivity.this.setResult(2, intent);
                            finish();
                            Toast.makeText(SettingActivity.this, jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(SettingActivity.this, jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Toast.makeText(SettingActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts imageUrl from uploadURL and userName from the stored user, under a dialog that both
     * callbacks dismiss. SUC000 shows the server's message and any other code shows a fixed
     * failure text; the stored user is not changed either way.
     */
    private void post() {
        JSONObject jsonObject = new JSONObject();
        try {

            MyUser myUser = Storageutil.getObjectFromShare(SettingActivity.this, "user");
            jsonObject.put("imageUrl", uploadURL);
            jsonObject.put("userName", myUser.getUserName());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        dialog.show();
        L.e("修改头像json" + json);
        newHttpUtils.post(AllUrl.updateHeadPortrait, json, new MyStringCallback() {
            @Override
            public void onResponse(String s) {
                L.e("修改头像结果" + s);
                dialog.dismiss();
                try {
                    JSONObject jsonObject1 = new JSONObject(s);
                    switch (jsonObject1.getString("code")) {
                        case "SUC000":
                            Toast.makeText(SettingActivity.this, jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(SettingActivity.this, "修改头像失败!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(SettingActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the privacy text from AllUrl.yinsi, parsed as HTML, in a full-size dialog with a
     * transparent background, anchored at the bottom. The close area, the button, a touch outside
     * and the back key all dismiss it.
     */
    private void showShopDialog() {
        final Dialog mDialog = new Dialog(SettingActivity.this,
                R.style.DialogWindowStyle_Shop_bg);
        View mView = LayoutInflater.from(SettingActivity.this).inflate(
                R.layout.show_dialog, ((ViewGroup) findViewById(android.R.id.content)), false);
        mDialog.setContentView(mView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window mWindow = mDialog.getWindow();
        mWindow.setWindowAnimations(R.style.DialogWindowStyle);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = mWindow.getAttributes();

        // Both sizes are MATCH_PARENT, so the dialog window fills the screen, and the transparent
        // background lets the content underneath show around the layout.
        int[] size = {ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT};
        params.width = size[0];
        params.height = size[1];
        mWindow.setAttributes(params);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

        mView.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        TextView txcount = (TextView) mView.findViewById(R.id.dialog_tv);
        txcount.setText(Html.fromHtml(AllUrl.yinsi));
        View btok = mView.findViewById(R.id.dialog_button);
        btok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
