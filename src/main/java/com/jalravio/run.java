/*
 * Runs a repeating token check for the stored user. Every TIME milliseconds, each pass posts the
 * stored user's name and token to checkTokenUniformity. A response code of F00001 clears the
 * stored user, opens MainActivity and shows a toast; other codes and failed requests are ignored.
 * goRun starts the loop and sets the context, which the one shared instance holds.
 */
package com.jalravio;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.bean.MyUser;
import com.jalravio.callback.MyStringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class run {
    public int i=0;
    public int TIME = 20000;
    /**
     * new Handler() binds to the Looper of the thread that creates it, here whichever thread first
     * loads this class. That thread must have a Looper, or construction throws.
     */
    public Handler handler = new Handler();
    public Context context;
    public static run instance = new run();

    public static run newInstance() {
        return instance;
    }

    // 定时校验当前账号的token是否仍然有效
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {

            try {
                // Reposting first keeps the loop alive even when the lines below throw, for
                // example on a null stored user, because the outer catch swallows the exception.
                handler.postDelayed(this, TIME);
                JSONObject jsonObject = new JSONObject();
                MyUser user = Storageutil.getObjectFromShare(context,  "user");
                jsonObject.put("userName", user.getUserName());
                jsonObject.put("token", user.getToke());

                newHttpUtils.post(AllUrl.checkTokenUniformity, jsonObject.toString(), new MyStringCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            switch (object.getString("code")) {
                                case "F00001":
                                    Storageutil.setObjectToShare(context,null,"user");
                                    Intent intent=new Intent(context,MainActivity.class);
                                    context.startActivity(intent);
                                    Toast.makeText(context,"您的账号在别的地方登陆！",Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                    }
                });
            } catch (Exception e) {

            }
        }
    };

    public void goRun(Context context) {
        // Each call starts another self-repeating chain. context is read only when the first pass
        // fires, 20000 ms later.
        handler.postDelayed(runnable, TIME);
        this.context = context;
    }
}
