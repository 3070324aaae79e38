/*
 * Lets the user change their display name. reg checks the trimmed text from et_accounts, then
 * posts it with the stored userName to AllUrl.updateUserInfo behind a loading dialog. On a SUC000
 * reply it writes the new name into the MyUser stored under "user" and closes. Any other code
 * shows the server's message, and a network failure shows a toast.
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
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.bean.MyUser;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserNameActivity extends BaseActivity {
    @BindView(R.id.et_accounts)public EditText       et_accounts;
    public ShapeLoadingDialog                dialog;

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_change_username;
    }

    @Override
    public void initResource(Bundle savedInstanceState) {
        dialog = new ShapeLoadingDialog.Builder(this).loadText("加载中...").build();
        et_accounts.requestFocus();
    }

    @OnClick({R.id.btv_back, R.id.button_reg})
    public void reg(View view){
        // Read and trimmed on every click, back included; for example, "  Tom  " becomes "Tom". It
        // is final so the response callback can store it after a successful reply.
        final String  phone=et_accounts.getText().toString().trim();
        switch (view.getId()){
            case R.id.btv_back:
                finish();
                break;
            case R.id.button_reg:
                // Whitespace-only input trims to "" and is rejected here, before any request or
                // dialog.
                if (phone.length()==0){
                    Toast.makeText(this, "呢称不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject jsonObject=new JSONObject();
                try {
                    // The body identifies the account by the stored userName and sends the new
                    // name, with sex and address as empty strings.
                    jsonObject.put("userName", ((MyUser) Storageutil.getObjectFromShare(this,"user")).getUserName());
                    jsonObject.put("sex","");
                    jsonObject.put("name",phone);
                    jsonObject.put("address","");
                }catch (JSONException e){e.printStackTrace();}
                String json=jsonObject.toString();
                L.e("修改昵称json"+json);
                dialog.show();
                newHttpUtils.post(AllUrl.updateUserInfo,json,new MyStringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(ChangeUserNameActivity.this,"网络错误！",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        L.e("修改昵称结果"+response);
                        // Dismissed before parsing, so a malformed reply cannot leave the dialog
                        // on screen.
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String result=jsonObject.getString("code");
                            switch (result) {
                                case "SUC000":
                                    Toast.makeText(ChangeUserNameActivity.this,"修改成功!", Toast.LENGTH_SHORT).show();
                                    // Re-reads the stored user, changes only its name and saves it
                                    // back under "user", so later reads of that object get the new
                                    // name.
                                    MyUser myUser= Storageutil.getObjectFromShare(ChangeUserNameActivity.this,"user");
                                    myUser.setName(phone);
                                    Storageutil.setObjectToShare(ChangeUserNameActivity.this,myUser,"user");
                                    // The screen closes only on success. On any other reply it
                                    // stays open so the user can edit and submit again.
                                    finish();
                                    break;
                                default:
                                    // A non-success reply must carry "message". Without it
                                    // getString throws, the catch only logs, and no toast appears.
                                    String msg=jsonObject.getString("message");
                                    Toast.makeText(ChangeUserNameActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
        }
    }
}
