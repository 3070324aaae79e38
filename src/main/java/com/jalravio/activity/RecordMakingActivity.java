/*
 * Shows the signed-in user's answered-question records for the stored subject as a growing list
 * read from the local database, and opens a chosen record as a one-question exam. initResource
 * sets up the list, loads the first page and wires pull-to-refresh and scroll-to-end listeners,
 * which all call loadNextPage. loadNextPage raises page and re-queries the first page*20 rows,
 * replacing topicBeens, which initData hands to the adapter; so each load returns every row so
 * far, not just the new ones. An item click converts the record at that position in topicBeens
 * into a TopicBean and starts ExamMain with it.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.db.sqlite.Selector;
import com.jalravio.BaseActivity;
import com.jalravio.MyApplication;
import com.jalravio.R;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import android.support.v7.widget.DividerItemDecoration;
import com.jalravio.View.EndLessOnScrollListener;
import com.jalravio.View.RecordRadioAdapter;
import com.jalravio.bean.Kemu;
import com.jalravio.bean.MyUser;
import com.jalravio.bean.TopicBean;
import com.jalravio.bean.TopiceSelectInfos;
import com.jalravio.bean.UserTopicBean;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 *
 *做题记录
 */

public class RecordMakingActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerview;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    public RecordRadioAdapter mRadioAdapter = null;

    /**
     * Emptied on every item click and refilled with the one TopicBean built for the clicked
     * record, then sent to ExamMain.
     */
    public List<TopicBean> GotopicBeens = new ArrayList<TopicBean>();

    public ShapeLoadingDialog dialog;
    public LinearLayoutManager mLinearLayoutManager;
    /**
     * Stays 0 until initData has run once, so only the first query result can swap the list for
     * the empty view.
     */
    public int isfrist = 0;
    @BindView(R.id.layout_swipe_refresh)
    public SwipeRefreshLayout layout_swipe_refresh;

    /**
     * Made visible, with the swipe layout hidden, when the first load finds no records.
     */
    @BindView(R.id.no_bean)
    public View no_bean;


    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_record;
    }

    /**
     * 初始数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initResource(Bundle savedInstanceState) {
        dialog = new ShapeLoadingDialog.Builder(this).loadText("加载中...").build();
        toolbar_title.setText("做题记录");

        mRadioAdapter =new RecordRadioAdapter(this);
         mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);

        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_main_bg_height_1));

        mRecyclerview.addItemDecoration(dividerItemDecoration);
        // The adapter must be attached before the first loadNextPage below, because initData
        // pushes the query result straight into it.
        mRecyclerview.setAdapter(mRadioAdapter);
        // 默认加载第一页的数据
        loadNextPage();


        layout_swipe_refresh.setColorSchemeColors(Color.parseColor("#0383B0"),Color.parseColor("#0383B0"));
        // A refresh reloads from the first page and swaps in a new endless-scroll listener bound
        // to the same layout manager.
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                topicBeens.clear();
                // Reset to 0 so the following loadNextPage() increments it to 1 and reloads only the
                // first 20 rows.
                page=0;
                    loadNextPage();
                // The database query in loadNextPage runs on this thread, so the reloaded rows are
                // already in the adapter when the spinner is stopped.
                layout_swipe_refresh.setRefreshing(false);
                mRecyclerview.clearOnScrollListeners();
                mRecyclerview.addOnScrollListener(new EndLessOnScrollListener(mLinearLayoutManager) {
                    @Override
                    public void onLoadMore(int currentPage) {
                        loadNextPage();
                    }
                });

            }
        });
        // currentPage is ignored; the activity's own page counter sets how many rows the next
        // query returns.
        mRecyclerview.addOnScrollListener(new EndLessOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadNextPage();
            }
        });
        // 监听列表项点击事件。
        mRadioAdapter.setOnItemClickListener(new RecordRadioAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, List<UserTopicBean> date) {

                try {

                    GotopicBeens.clear();
                    TopicBean topicBean = new TopicBean();
                    topicBean.setTopicId(topicBeens.get(position).getTopicId());
                    // The stored section id is a string and is parsed here; a non-numeric value
                    // throws, and the catch below ends the click without opening anything.
                    topicBean.setSection_id(Integer.parseInt(topicBeens.get(position).getSection_id()));
                    topicBean.setTopicName(topicBeens.get(position).getTopicName());
                    topicBean.setTopicContent(topicBeens.get(position).getTopicContent());
                    topicBean.setTopiceType(topicBeens.get(position).getTopiceType());
                    topicBean.setAnswerExp(topicBeens.get(position).getAnswerExp());
                    topicBean.setIsCorrectSelect(topicBeens.get(position).getIsCorrectSelect());
                    // The stored options are a JSON array string; each element's "option" text
                    // becomes one TopiceSelectInfos, so [{"option":"A"},{"option":"B"}] yields two
                    // entries.
                    JSONArray infos = new JSONArray(topicBeens.get(position).getTopiceSelectInfos());
                    ArrayList<TopiceSelectInfos> topiceSelectInfoss = new ArrayList<TopiceSelectInfos>();
                    for (int i = 0; i < infos.length(); i++) {
                        TopiceSelectInfos topiceSelectInfos = new TopiceSelectInfos();
                        topiceSelectInfos.setSelectContent(infos.getJSONObject(i).getString("option"));
                        topiceSelectInfoss.add(topiceSelectInfos);
                    }
                    topicBean.setTopiceSelectInfos(topiceSelectInfoss);

                    GotopicBeens.add(topicBean);
                    L.e("章节进度结果"+GotopicBeens.toString());

                    Intent intent=new Intent(RecordMakingActivity.this , ExamMain.class);
                    // ExamMain receives the one-item list under "topicBeens" along with a "search"
                    // flag set to true.
                    intent.putExtra("topicBeens", (Serializable) GotopicBeens);
                    intent.putExtra("search", true);
                    startActivity(intent);
                }catch (Exception e){

                }





             }
        });
    }

    /**
     * Number of 20-row pages requested so far; 0 before the first load.
     */
    public int page=0;
    /**
     * Replaced on every load by the full query result, not appended to.
     */
    public List<UserTopicBean>  topicBeens  =new ArrayList<>();
    /**
     * Increments page first, then queries records matching the stored subject and user, newest id
     * first, capped at page*20; the third call, for example, asks for 60 rows. If a stored object
     * is missing or the query fails, the catch leaves the list unchanged though page has still
     * grown.
     */
    private void loadNextPage(){
        try {
            page++;
            Selector selector = Selector.from(UserTopicBean.class)
                    .where("curriculumId", "=", ((Kemu) Storageutil.getObjectFromShare(RecordMakingActivity.this, "kemu")).getSubjectId())
                    .and("username", "=", ((MyUser) Storageutil.getObjectFromShare(this, "user")).getUserName())
                    .orderBy("id", true)
                    .limit(page*20);
            topicBeens  = MyApplication.dbUtils.findAll(selector);
            L.e("topicBeens"+topicBeens.toString());

            initData();
        }catch (Exception e){}
    }
    /**
     * On the first call an empty result shows the empty view instead of the list; every later call
     * just passes the current list to the adapter.
     */
    private void initData(){
        if (isfrist==0){
            if (topicBeens.size()==0){
                no_bean.setVisibility(View.VISIBLE);
                layout_swipe_refresh.setVisibility(View.GONE);
            }else{
                mRadioAdapter.notifyAdapter(topicBeens, false);
            }
            isfrist =1;
        }else{
            mRadioAdapter.notifyAdapter(topicBeens, false);

        }
    }
    /**
     * Only the back button is bound to this handler; it closes the screen.
     */
    @OnClick(R.id.btv_back)
    public void reg(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            default:
        }
    }

}
