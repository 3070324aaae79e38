/*
 * Shows one level of a subject list and lets the user either go a level deeper or pick an entry.
 * The list comes from the "search" extra if present, and otherwise from posting the "prantid"
 * extra as parentSubjectId to AllUrl.getByParentSubjectId. Both paths end in showKemu, which fills
 * kemus and builds the adapter from it. Clicking an item whose isLeafSubject is "1" opens another
 * instance of this activity for that item's subjectId. Any other item is saved to shared storage,
 * announced with a "changeKemu" broadcast, and then MainActivity is opened.
 */
package com.jalravio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Kemu2Activity extends BaseActivity{

    @BindView(R.id.mListView)
    public ListView mListView;
    public ShapeLoadingDialog dialog;
    /**
     * Positions in the click listener index this list, the same list given to the adapter, so the
     * two stay in step.
     */
    public List<Kemu> kemus = new ArrayList<Kemu>();

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_kemu2;
    }

    @Override
    public void initResource(Bundle savedInstanceState) {
        // 加载中...
        dialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
        String prantid =getIntent().getStringExtra("prantid");
        String json=getIntent().getStringExtra("search");
        // A supplied "search" body is shown directly, with no request and no dialog.
        if(json!=null){
            showKemu(json);
        }else {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("parentSubjectId", prantid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json1 = jsonObject1.toString();
        L.e("获取下级科目" + json1);
        dialog.show();
        newHttpUtils.post(AllUrl.getByParentSubjectId, json1, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(Kemu2Activity.this, "网络错误！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                showKemu(response);
            }
        });
        }
    }

    private void showKemu(String json) {
        L.e("获取下级科目" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // "data" is read as a string and parsed again, which works whether the server sends an
            // array or an array encoded as text.
            JSONArray data = new JSONArray(jsonObject.getString("data"));
            // An empty array shows layout_empty as the list's empty view and sets no adapter or
            // click listener. View.inflate with the list's parent as root also adds that layout to
            // the parent.
            if (data.length() == 0) {
                View view = View.inflate(Kemu2Activity.this, R.layout.layout_empty, (ViewGroup) mListView.getParent());
                mListView.setEmptyView(view);
                return;
            } else
                for (int i = 0; i < data.length(); i++) {
                    JSONObject myInfo = data.getJSONObject(i);
                    Kemu kemu = new Kemu();
                    kemu.setSubjectId(myInfo.getInt("subjectId"));
                    kemu.setParentSubjectId(myInfo.getInt("parentSubjectId"));
                    kemu.setSubjectName(myInfo.getString("subjectName"));
                    kemu.setSubjectType(myInfo.getString("subjectType"));
                    kemu.setIsLeafSubject(myInfo.getString("isLeafSubject"));
                    kemu.setSubjectNameLetter(myInfo.getString("subjectNameLetter"));
                    kemus.add(kemu);
                }
            kemuAdapter kemuAdapter = new kemuAdapter(kemus, Kemu2Activity.this);
            mListView.setAdapter(kemuAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (kemus.get(position).getIsLeafSubject().equals("1")) {
                        // The subjectId is passed as text, so 12 becomes "12", because
                        // initResource reads prantid with getStringExtra.
                        startActivity(new Intent(Kemu2Activity.this, Kemu2Activity.class).putExtra("prantid", kemus.get(position).getSubjectId() + ""));
                    } else {
                        //刷新科目
                        Intent intent = new Intent();
                        intent.setAction("changeKemu");
                        sendBroadcast(intent);
                        // finish only schedules the close; the storage writes and the start of
                        // MainActivity below still run.
                        finish();
                        //保存所选科目
                        Storageutil.newInstance().writeString(Kemu2Activity.this, "defSelect", "0");
                        Storageutil.setObjectToShare(Kemu2Activity.this, kemus.get(position), "kemu");
                        Intent intent1 = new Intent(Kemu2Activity.this, MainActivity.class);
                        startActivity(intent1);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures, including a body without "data", end with the same empty view as an
            // empty list.
            View view = View.inflate(Kemu2Activity.this, R.layout.layout_empty, (ViewGroup) mListView.getParent());
            mListView.setEmptyView(view);
        }
    }

    @OnClick({R.id.btv_back})
    public void reg(View v){
        switch (v.getId()){
            case R.id.btv_back:
                finish();
                break;
        }
    }
}
