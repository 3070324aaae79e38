/*
 * Lets the user pick a question type and a question count for one section, then posts those
 * choices with the stored user name to the topic endpoint when go_exam is clicked. The reply's
 * data array becomes a list of TopicBean objects, each with its option list, and is handed to
 * ExamMain through the intent. When the reply's encrycode is 1, the content fields of each topic
 * are decrypted. The click handler reg is the only entry point. topicType and size keep the
 * current choices between clicks, and the static isLoading flag and the loading dialog mark a
 * request in flight until onResponse or onFailure clears them.
 */
package com.jalravio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.AESUtil;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.bean.MyUser;
import com.jalravio.bean.TopicBean;
import com.jalravio.bean.TopiceSelectInfos;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhangJieActivity extends BaseActivity {

    public String topicType = "ALL";//题目类型   1:单选 2:多选
    public int size=30;//获取题目数量 默认为30题
    /**
     * Built in initResource, shown just before the post and dismissed in both callbacks, so it
     * must exist before any go_exam click.
     */
    public ShapeLoadingDialog dialog;
    /**
     * Static, so it is shared by every instance of this activity rather than held per screen.
     */
    public static boolean isLoading;
    /**
     * Reused across requests: it is cleared at the start of each successful reply, refilled, and
     * passed whole to ExamMain after a cast to Serializable.
     */
    public List<TopicBean> topicBeens = new ArrayList<>();

    @Override
    public void initResource(Bundle savedInstanceState) {
        dialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
        // Resetting the static flag here lets a new instance send a request even if an earlier
        // instance left it set.
        isLoading=false;
    }

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_zhangjie;
    }

    @OnClick({R.id.btv_back, R.id.go_exam,R.id.tx_all, R.id.tx_duoxuan, R.id.tx_danxuan
    ,R.id.a,R.id.b,R.id.c})
    public void reg(View view) {
        // The choice clicks only store state and nothing is sent until go_exam. For example,
        // tapping tx_duoxuan, then b, then go_exam asks for 50 questions of type "2".
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.tx_duoxuan:
                topicType = "2";
                break;
            case R.id.tx_danxuan:
                topicType = "1";
                break;
            case R.id.tx_all:
                topicType = "ALL";
                break;
            case R.id.a:
              size=30;
                break;
            case R.id.b:
                size=50;
                break;
            case R.id.c:
                size=100;
                break;
            case R.id.go_exam:
                // The request goes out only while the flag is false. The flag is set right after
                // this block and cleared when the reply or failure arrives.
                if (!isLoading){
                    JSONObject jsonObject1 = new JSONObject();
                    try {
                        // sectionId comes from the intent that started this screen and is 0 when
                        // absent. page is fixed at 1, so one page of size questions is requested.
                        MyUser myUser = Storageutil.getObjectFromShare(this, "user");
                        jsonObject1.put("sectionId", getIntent().getIntExtra("sectionId", 0));
                        jsonObject1.put("userName", myUser.getUserName());
                        jsonObject1.put("page", 1);
                        jsonObject1.put("size", size);
                        jsonObject1.put("topicType",topicType);
                        jsonObject1.put("memberId", 0);
                        jsonObject1.put("memberType", "K");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String json1 = jsonObject1.toString();
                    L.e("获取题目json" + json1);
                    dialog.show();
                    newHttpUtils.post(AllUrl.findTopicInfoBySectionId, json1, new MyStringCallback() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            // The failure path clears the flag and hides the dialog so the user
                            // can tap go_exam again.
                            isLoading=false;
                            dialog.dismiss();
                            Toast.makeText(ZhangJieActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String string) {
                            L.e("章节进度结果"+string);
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // Only "SUC000" counts as success. Any other code shows the reply's
                            // message field as a toast and opens no exam.
                            String code = jsonObject.getString("code");
                            switch (code){
                                case "SUC000":
                                    // Clearing first stops a second successful request from
                                    // appending to the topics of the previous one.
                                    topicBeens.clear();
                                    JSONArray jsonArrayAllTopic =new JSONArray(jsonObject.getString("data"));
                                    for (int i = 0; i < jsonArrayAllTopic.length(); i++) {
                                        JSONObject o = jsonArrayAllTopic.getJSONObject(i);
                                        TopicBean topicBean = new TopicBean();
                                        // getInt and getString throw on a missing key. That jumps
                                        // to the outer catch, which drops the rest of the list and
                                        // skips starting ExamMain.
                                        topicBean.setTopicId(o.getInt("topicId"));
                                        topicBean.setSection_id(o.getInt("sectionId"));
                                        topicBean.setTopicName(o.getString("topicName"));
                                        topicBean.setTopicContent(o.getString("topicContent"));
                                        topicBean.setTopiceType(o.getString("topiceType"));
                                        topicBean.setAnswerExp(o.getString("answerExp"));
                                        topicBean.setIsCorrectSelect(o.getString("isCorrectSelect"));
                                        //得到选择列表选项
                                        JSONArray topiceSelectInfos = new JSONArray(o.getString("topiceSelectInfos"));
                                        ArrayList<TopiceSelectInfos> topiceSelectInfose = new ArrayList<>();
                                        for (int j = 0; j < topiceSelectInfos.length(); j++) {
                                            JSONObject o1 = topiceSelectInfos.getJSONObject(j);
                                            TopiceSelectInfos topiceSelectInfos1 = new TopiceSelectInfos();
                                            topiceSelectInfos1.setSelectContent(o1.getString("selectContent"));
                                            topiceSelectInfose.add(topiceSelectInfos1);
                                        }
                                        topicBean.setTopiceSelectInfos(topiceSelectInfose);
                                        try {
                                            // encrycode is read from the top-level reply, not from
                                            // the item, so every topic gets the same decision. If
                                            // it is missing, the empty catch leaves the item as
                                            // received. If one decryption throws, fields already
                                            // replaced stay decrypted and the later ones stay as
                                            // received.
                                            int encrycode = jsonObject.getInt("encrycode");
                                            if (encrycode == 1) {
                                                topicBean.setTopicContent(AESUtil.decryption(o.getString("topicContent"), "Initializing"));
                                                topicBean.setAnswerExp(AESUtil.decryption(o.getString("answerExp"), "Initializing"));
                                                topicBean.setIsCorrectSelect(AESUtil.decryption(o.getString("isCorrectSelect"), "Initializing"));
                                            }
                                        } catch (Exception e) {

                                        }
                                        // The topic is added whether or not decryption succeeded.
                                        topicBeens.add(topicBean);
                                    }
                                    L.e("章节进度结果"+topicBeens.toString());
                                    // ExamMain is started only on success and only after every
                                    // item has parsed.
                                    Intent intent = new Intent(ZhangJieActivity.this, ExamMain.class);
                                    intent.putExtra("topicBeens", (Serializable) topicBeens);
                                    startActivity(intent);
                                    break;
                                default:
                                    Toast.makeText(ZhangJieActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (Exception e) {
                            // Any parse error is only logged and falls through to the cleanup
                            // below.
                            e.printStackTrace();
                        }
                            // Runs after both the success path and the error path, so the flag and
                            // the dialog are reset once any reply arrives.
                            isLoading=false;
                            dialog.dismiss();
                        }
                    });
                }


                // Runs on every go_exam click, including clicks that sent nothing because a
                // request was already in flight.
                isLoading=true;
                break;
        }
    }
}
