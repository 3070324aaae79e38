/*
 * Shows a paged list of test papers for the tid and type given in the starting Intent, and opens a
 * chosen paper's questions. initResource sets up the list and calls loadNextPage, which posts a
 * JSON page request and appends each returned paper to testPagers. initData then hands the whole
 * list to the adapter. The load-more scroll listener and pull-to-refresh both go through
 * loadNextPage, so they share the page counter and the testPagers list. Tapping a paper needs a
 * stored user; it posts the paper's topic ids, builds TopicBean objects from the reply and starts
 * ExamMain with them.
 */
package com.jalravio.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.AESUtil;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.newHttpUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.jalravio.View.EndLessOnScrollListener;
import com.jalravio.adapter.TestPagerAdapter;
import com.jalravio.bean.Kemu;
import com.jalravio.bean.MyUser;
import com.jalravio.bean.TestPager;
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

public class TestPagerActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerview;

    public LinearLayoutManager mLinearLayoutManager;
    public TestPagerAdapter adapter = null;
    @BindView(R.id.no_bean)
    public View no_bean;
    @BindView(R.id.layout_swipe_refresh)
    public SwipeRefreshLayout layout_swipe_refresh;

    /**
     * One loading dialog is shared by the page requests and the topic request; each path shows it
     * before posting and dismisses it in both callbacks.
     */
    public ShapeLoadingDialog dialog;
    public int tid;
    /**
     * Cleared and refilled by each successful topic request, then sent to ExamMain as a
     * Serializable extra.
     */
    public List<TopicBean> GotopicBeens = new ArrayList<TopicBean>();
    public String type = "";
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;

    @Override
    public void initResource(Bundle savedInstanceState) {
        dialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
        // type is read without a null check, so the starting Intent must carry the "type" extra.
        // The title shows it with one fixed label substring swapped for another.
        type = getIntent().getStringExtra("type");
        toolbar_title.setText(type.replace("用户试卷", "高分密卷"));
        // tid falls back to -1 when the extra is missing, and that value is still sent in every
        // page request.
        tid = getIntent().getIntExtra("tid", -1);
        adapter = new TestPagerAdapter(TestPagerActivity.this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        // Draws a line between rows using the app's own drawable instead of the default divider.
        final DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(TestPagerActivity.this, R.drawable.divider_main_bg_height_1));
        mRecyclerview.addItemDecoration(divider);
        mRecyclerview.setAdapter(adapter);
        // The first load runs here; page goes from 0 to 1 inside loadNextPage.
        loadNextPage();
        layout_swipe_refresh.setColorSchemeColors(Color.parseColor("#0383B0"), Color.parseColor("#0383B0"));
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging: list emptied and page reset, so the next loadNextPage asks
                // for page 1.
                testPagers.clear();
                page = 0;
                loadNextPage();
                // Stops the pull spinner right after the request is sent, not when it returns; the
                // loading dialog covers the wait.
                layout_swipe_refresh.setRefreshing(false);
                // The load-more listener is replaced, so it counts the new first page.
                mRecyclerview.clearOnScrollListeners();
                mRecyclerview.addOnScrollListener(new EndLessOnScrollListener(mLinearLayoutManager) {
                    @Override
                    public void onLoadMore(int currentPage) {
                        loadNextPage();
                    }
                });

            }
        });

        // The first load-more listener; it stays in place until the first refresh swaps it out.
        mRecyclerview.addOnScrollListener(new EndLessOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadNextPage();
            }
        });

        // Tapping a paper sends its topic ids to the server and opens the exam screen with the
        // questions that come back.
        adapter.setOnItemClickListener(new TestPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int po, List<TestPager> testers) {

                // With no stored user, getObjectFromShare returns null here and the tap only opens
                // LoginActivity; nothing is requested.
                if (Storageutil.getObjectFromShare(TestPagerActivity.this, "user") == null) {
                    startActivity(new Intent(TestPagerActivity.this, LoginActivity.class));
                } else {
                    JSONObject object = new JSONObject();
                    try {
                        MyUser myUser = Storageutil.getObjectFromShare(TestPagerActivity.this, "user");
                        // The paper's ids string is sent with every space removed, e.g. "12, 15,
                        // 20" becomes "12,15,20".
                        object.put("topicIds", testPagers.get(po).getIds().replace(" ", ""));
                        object.put("userName", myUser.getUserName());
                        Kemu kemu = Storageutil.getObjectFromShare(TestPagerActivity.this, "kemu");
                        // The stored "kemu" object supplies memberId, and memberType is always the
                        // literal "K".
                        object.put("memberId", kemu.getSubjectId());
                        object.put("memberType", "K");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String s = object.toString();
                    L.e("获取题目json" + s);
                    dialog.show();
                    newHttpUtils.post(AllUrl.getByTopicIds, s, new MyStringCallback() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            dialog.dismiss();
                            Toast.makeText(TestPagerActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            L.e("获取题目结果" + response);
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                // SUC000 opens the exam with the parsed questions. SUC001 shows
                                // the server message and opens VIPUpActivity. Any other code only
                                // shows the message.
                                switch (code) {
                                    case "SUC000":
                                        //获取成功
                                        GotopicBeens.clear();
                                        JSONArray array = new JSONArray(jsonObject.getString("data"));
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = array.getJSONObject(i);
                                            TopicBean topicBean = new TopicBean();
                                            topicBean.setTopicId(object.getInt("topicId"));
                                            topicBean.setSection_id(object.getInt("sectionId"));
                                            topicBean.setTopicName(object.getString("topicName"));
                                            topicBean.setTopicContent(object.getString("topicContent"));
                                            topicBean.setTopiceType(object.getString("topiceType"));
                                            topicBean.setAnswerExp(object.getString("answerExp"));
                                            topicBean.setIsCorrectSelect(object.getString("isCorrectSelect"));
                                            // topiceSelectInfos is read as text and reparsed as an
                                            // array; only each option's selectContent is kept.
                                            JSONArray ar = new JSONArray(object.getString("topiceSelectInfos"));
                                            ArrayList<TopiceSelectInfos> sectionIndices = new ArrayList<>();
                                            for (int j = 0; j < ar.length(); j++) {
                                                JSONObject o = ar.getJSONObject(j);
                                                TopiceSelectInfos indices = new TopiceSelectInfos();
                                                indices.setSelectContent(o.getString("selectContent"));
                                                sectionIndices.add(indices);
                                            }
                                            topicBean.setTopiceSelectInfos(sectionIndices);
                                            try {
                                                // When the reply's top-level encrycode is 1, the
                                                // content, explanation and correct-answer fields are
                                                // overwritten with decrypted text. If encrycode is
                                                // absent or decryption throws, replacement stops and
                                                // the remaining fields keep the values set above.
                                                if (jsonObject.getInt("encrycode") == 1) {
                                                    topicBean.setTopicContent(AESUtil.decryption(object.getString("topicContent"),"AES_KEY_PLACEHOLDER"));
                                                    topicBean.setAnswerExp(AESUtil.decryption(object.getString("answerExp"),"AES_KEY_PLACEHOLDER"));
                                                    topicBean.setIsCorrectSelect(AESUtil.decryption(object.getString("isCorrectSelect"),"AES_KEY_PLACEHOLDER"));
                                                }
                                            }catch (Exception e){

                                            }



                                            GotopicBeens.add(topicBean);
                                        }
                                        L.e("章节进度结果" + GotopicBeens.toString());
                                        Intent intent = new Intent(TestPagerActivity.this, ExamMain.class);
                                        // ExamMain receives the question list together with a
                                        // testpager flag set to true.
                                        intent.putExtra("topicBeens", (Serializable) GotopicBeens);
                                        intent.putExtra("testpager", true);
                                        startActivity(intent);
                                        break;
                                    case "SUC001":
                                        Toast.makeText(TestPagerActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                        startActivity(new Intent(TestPagerActivity.this, VIPUpActivity.class));
                                        break;
                                    default:
                                        Toast.makeText(TestPagerActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached after every outcome, including a parse exception, so the
                            // dialog always closes.
                            dialog.dismiss();
                        }
                    });
                }

            }
        });
    }

    /**
     * Collects every paper loaded since the last refresh; each successful page is appended, never
     * replaced.
     */
    public List<TestPager> testPagers = new ArrayList<TestPager>();
    /**
     * Number of the last page requested; 0 means nothing has been asked for yet.
     */
    public int page = 0;

    private void loadNextPage() {
        // page goes up before the request and back down when it fails, so the next load asks again.
        page++;
        JSONObject object = new JSONObject();
        try {
            object.put("tid", tid);
            object.put("type", type);
            object.put("page", page);
            // Every request asks for a fixed page size of 20.
            object.put("size", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = object.toString();
        L.e("试卷查询json" + s);
        dialog.show();
        newHttpUtils.post(AllUrl.pageTestPaperList, s, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                page--;
                dialog.dismiss();
                Toast.makeText(TestPagerActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                L.e("试卷查询结果" + response);
                // The dialog closes before parsing, so it also closes when the reply is malformed.
                dialog.dismiss();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // Only SUC000 appends; any other code shows the server message and leaves the
                    // list unchanged.
                    switch (code) {
                        case "SUC000":
                            //获取成功
                            JSONArray array = new JSONArray(jsonObject.getString("data"));
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                TestPager testPager = new TestPager();
                                testPager.setId(object.getInt("id"));
                                testPager.setTid(object.getInt("tid"));
                                testPager.setTname(object.getString("tname"));
                                testPager.setType(object.getString("type"));
                                testPager.setTitle(object.getString("title"));
                                testPager.setSj(object.getString("sj"));
                                testPager.setSjzf(object.getString("sjzf"));
                                testPager.setDate(object.getString("date"));
                                testPager.setEnddate(object.getString("enddate"));
                                testPager.setSjtime(object.getString("sjtime"));
                                testPager.setIds(object.getString("ids"));
                                // Papers are appended in reply order after those already loaded,
                                // e.g. page 2's twenty follow page 1's twenty.
                                testPagers.add(testPager);
                            }

                            L.e("试卷查询结果" + testPagers.toString());

                            // initData runs only on a success reply, after this page has been
                            // added, so the empty check sees the updated list.
                            initData();


                            break;

                        default:
                            Toast.makeText(TestPagerActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Stays 0 until the first successful page reply is handled, then stays 1 for the rest of the
     * activity's life, refresh included.
     */
    public int isfrist = 0;

    /**
     * Only the first successful reply can switch to the empty view: zero papers then hides the
     * refresh layout and shows no_bean. Later replies, even empty ones, just pass the whole list
     * to the adapter.
     */
    private void initData() {
        if (isfrist == 0) {
            if (testPagers.size() == 0) {
                no_bean.setVisibility(View.VISIBLE);
                layout_swipe_refresh.setVisibility(View.GONE);
            } else {
                adapter.notifyAdapter(testPagers, false);
            }
            isfrist = 1;
        } else {
            adapter.notifyAdapter(testPagers, false);
        }
    }

    @OnClick(R.id.btv_back)
    public void reg(View view) {
        // Only the back button is handled, and it closes the activity.
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_test_pager;
    }
}
