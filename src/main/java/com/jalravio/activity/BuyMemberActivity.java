/*
 * Shows the subjects the signed-in user has bought, under the title "已购科目". initResource posts the
 * stored user's userName to AllUrl.queryUserToMeber behind a loading dialog. Any reply code other
 * than SUC000 switches the list to the empty layout. showKemu turns a subject payload into Kemu
 * rows in kemus, binds them to mListView and sends each tap either to a deeper copy of this screen
 * or back to MainActivity with the chosen subject saved.
 */
package com.jalravio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.MainActivity;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.adapter.kemuAdapter;
import com.jalravio.bean.Kemu;
import com.jalravio.bean.MyUser;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyMemberActivity extends BaseActivity {
    /**
     * Collects every parsed subject. showKemu appends without clearing, so rows from an earlier
     * call would stay ahead of new ones.
     */
    public List<Kemu> kemus  = new ArrayList<>();
    @BindView(R.id.mListView)public ListView         mListView;
    @BindView(R.id.toolbar_title)public TextView     toolbar_title;
    /**
     * Shown just before the request in initResource and dismissed first thing in both callbacks,
     * so it never outlives the reply or the failure.
     */
    public ShapeLoadingDialog       dialog;

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_kemu2;
    }

    /**
     * "data" is read as a string and parsed again, so it may arrive either as a nested array or as
     * a JSON-encoded string. Each entry needs int subjectId and parentSubjectId plus four string
     * fields; a missing one sends the whole payload to the catch block.
     */
    private void showKemu(String text){
        L.e("获取下级科目"+text);
        try {
            JSONObject jsonObject=new JSONObject(text);
            JSONArray data=new JSONArray(jsonObject.getString("data"));
            // An empty array only attaches the empty layout and returns before any adapter or
            // click listener is set.
            if (data.length()==0){
                mListView.setEmptyView(View.inflate(this,R.layout.layout_empty, (ViewGroup) mListView.getParent()));
                return;
            }
            for (int i = 0; i <data.length() ; i++) {
                JSONObject  jsonObject2=data.getJSONObject(i);
                Kemu kemu=new Kemu();
                kemu.setSubjectId(jsonObject2.getInt("subjectId"));
                kemu.setParentSubjectId(jsonObject2.getInt("parentSubjectId"));
                kemu.setSubjectName(jsonObject2.getString("subjectName"));
                kemu.setSubjectType(jsonObject2.getString("subjectType"));
                kemu.setIsLeafSubject(jsonObject2.getString("isLeafSubject"));
                kemu.setSubjectNameLetter(jsonObject2.getString("subjectNameLetter"));
                kemus.add(kemu);
            }
            // The adapter gets the same kemus list, so the position passed to onItemClick indexes
            // straight into kemus.
            kemuAdapter newkemu=new kemuAdapter(kemus, BuyMemberActivity.this);
            mListView.setAdapter(newkemu);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // isLeafSubject "1" opens a new copy of this screen carrying the tapped
                    // subjectId as the "prantid" string extra; for example, subjectId 12 is sent
                    // as "12". Any other value ends the selection.
                    if (kemus.get(i).getIsLeafSubject().equals("1")){
                        startActivity(new Intent(BuyMemberActivity.this,BuyMemberActivity.class)
                        .putExtra("prantid",""+kemus.get(i).getSubjectId()));
                    }else {
                        //选完科目之后回到首页  科目完成了
                        Intent intentBroadcast = new Intent();
                        // Ends the selection. It broadcasts "changeKemu", resets "defSelect" to
                        // "0" and stores the tapped Kemu under "kemu". It then opens MainActivity
                        // and finishes only this copy of the screen.
                        intentBroadcast.setAction("changeKemu");
                        sendBroadcast(intentBroadcast);
                        Storageutil.newInstance().writeString(BuyMemberActivity.this,"defSelect","0");
                        Storageutil.setObjectToShare(BuyMemberActivity.this,kemus.get(i),"kemu");//将科目存起来
                        Intent intent=new Intent(BuyMemberActivity.this,MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });



        } catch (JSONException e) {
            // A malformed payload is logged and the list falls back to the empty layout.
            e.printStackTrace();
            mListView.setEmptyView(View.inflate(this,R.layout.layout_empty, (ViewGroup) mListView.getParent()));
        }
    }

    @Override
    public void initResource(Bundle savedInstanceState) {
        dialog = new ShapeLoadingDialog.Builder(this).loadText("加载中...").build();
        toolbar_title.setText("已购科目");
        JSONObject jsonObject=new JSONObject();
        try {
            // The request body has only userName, taken from the MyUser stored under "user". A
            // JSONException here is just logged and the post still goes out.
            jsonObject.put("userName", ((MyUser)Storageutil.getObjectFromShare(this,"user")).getUserName());
        }catch (JSONException e){e.printStackTrace();}
        String json=jsonObject.toString();
        dialog.show();
        newHttpUtils.post(AllUrl.queryUserToMeber, json, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(BuyMemberActivity.this,"网络错误！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // "data" is parsed before "code" is read, so a reply without a parsable data
                    // field lands in the catch and nothing is shown, even for an error code.
                    JSONArray data=new JSONArray(jsonObject.getString("data"));
                    String result=jsonObject.getString("code");
                    switch (result) {
                        case "SUC000":
                            for (int i = 0; i <data.length() ; i++) {
                                JSONObject  jsonObject2=data.getJSONObject(i);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                // validEndTime is taken as epoch milliseconds and formatted as
                                // yyyy-MM-dd in the device's default time zone.
                                String date=sdf.format(jsonObject2.getLong("validEndTime"));
                                sdf.parse(date);
                            }
                            break;

                        default:
                            // Any code other than SUC000 shows the empty layout.
                            mListView.setEmptyView(View.inflate(BuyMemberActivity.this,R.layout.layout_empty, (ViewGroup) mListView.getParent()));
                            break;
                    }

                } catch (Exception e) {
                    // Parse failures are only logged, and the list stays as it was.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Only the back button is routed here, and it closes the screen.
     */
    @OnClick({R.id.btv_back})
    public void reg(View v){
        switch (v.getId()){
            case R.id.btv_back :
                finish();
                break;

        }
    }


}
