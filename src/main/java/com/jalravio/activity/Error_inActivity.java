/*
 * Shows a paged list of questions for the signed-in user, either wrong-answer questions or saved
 * questions depending on the IntentType extra, and lets the user open one question or delete
 * several. loadNextPage posts the user name, a page number and a size of 20 to one of two
 * endpoints. It appends the parsed TopicBean items to topicBeens, and initData then hands that
 * list to MineRadioAdapter. Pull-to-refresh clears the list and resets page before reloading, and
 * reaching the end of the list loads further pages. The editor button toggles an edit mode in
 * which taps flip selection and keep the shared counter index; outside edit mode a tap fetches the
 * full question and opens ExamMain. Deleting removes the selected items from the adapter's list
 * first, then posts their ids to a batch-delete endpoint chosen by IntentType.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.newHttpUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.jalravio.View.EndLessOnScrollListener;
import com.jalravio.View.MineRadioAdapter;
import com.jalravio.bean.MyId;
import com.jalravio.bean.MyUser;
import com.jalravio.bean.TopicBean;
import com.jalravio.bean.TopiceSelectInfos;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import alert.AlertHelper;
import alert.ItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错题栏目
 */
public class Error_inActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    /**
     * Shown before every network request in this class and dismissed in that request's callbacks.
     */
    public ShapeLoadingDialog dialog;//加载动画

    /**
     * Holds every page fetched since the last refresh: onRefresh clears it, loadNextPage appends
     * to it, and taps outside edit mode read the topic id from it by position.
     */
    public List<TopicBean> topicBeens = new ArrayList<>();
    /**
     * Read from the intent extra "IntentType" with a default of 0; it picks the list endpoint in
     * loadNextPage and the delete endpoint in delete.
     */
    public int IntentType;//0为错题 1为收藏
    /**
     * Read from the intent extra "sectionId" with a default of 0, and sent only in the
     * wrong-question query.
     */
    public int sectionId;//章节ID
    /**
     * Stays 0 until initData first runs after a successful list response, so only that first
     * result can show the empty view.
     */
    public int isfrist = 0;//判断是否第一次

    //页数
    public int page = 0;
    // 适配器
    public MineRadioAdapter mRadioAdapter = null;

    @BindView(R.id.btn_delete)
    public Button mBtnDelete;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerview;
    @BindView(R.id.layout_swipe_refresh)
    public SwipeRefreshLayout layout_swipe_refresh;
    @BindView(R.id.no_bean)
    public View no_bean;
    @BindView(R.id.tv_select_num)
    public TextView mTvSelectNum;
    @BindView(R.id.select_all)
    public TextView mSelectAll;
    @BindView(R.id.ll_mycollection_bottom_dialog)
    public LinearLayout mLlMycollectionBottomDialog;
    @BindView(R.id.btn_editor)
    public TextView mBtnEditor;//编辑
    //编辑状态
    public int mEditMode = MYLIVE_MODE_CHECK;//编辑状态0不可编辑 1可编辑
    /**
     * These two values are what updataEditMode passes to the adapter through setEditMode.
     */
    public static final int MYLIVE_MODE_CHECK = 0;//查看模式
    public static final int MYLIVE_MODE_EDIT = 1;//编辑模式
    /**
     * Decides which branch selectAllMain takes, and the item click listener sets it when the count
     * reaches the list size.
     */
    public boolean isSelectAll = false;//是否全选
    /**
     * Boolean form of mEditMode == MYLIVE_MODE_EDIT, set in updataEditMode; the item click
     * listener checks it to choose between selecting and opening a question.
     */
    public boolean editorStatus = false;//编辑状态
    /**
     * Count of selected items, changed by selectAllMain, the item click listener, clearAll and
     * deleteSelected; the counter text and setBtnBackground are driven from it.
     */
    public int index = 0; //选中计数


    /**
     * Shared by the RecyclerView and by every EndLessOnScrollListener created here.
     */
    public LinearLayoutManager mLinearLayoutManager;


    /**
     * Cleared and refilled with the one fetched question before each ExamMain start, then passed
     * as the "topicBeens" extra.
     */
    public List<TopicBean> GotopicBeens = new ArrayList<>();//获取题目是传递给做题页面

    @Override
    public void initResource(Bundle savedInstanceState) {
        // The dialog must exist before loadNextPage runs below, because that call shows it.
        dialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
        IntentType = getIntent().getIntExtra("IntentType", 0);
        sectionId = getIntent().getIntExtra("sectionId", 0);
        // Any other value leaves the title as it is, and loadNextPage sends no request for it.
        switch (IntentType) {
            case 0:
                toolbar_title.setText("错题练习");
                break;
            case 1:
                toolbar_title.setText("我的收藏");
                break;
        }
        // The first page is requested before the adapter and the list view are set up.
        loadNextPage();
        mRadioAdapter = new MineRadioAdapter(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        // Draws the divider_main_bg_height_1 drawable between rows of the vertical list.
        DividerItemDecoration divider = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_main_bg_height_1));
        mRecyclerview.addItemDecoration(divider);
        mRecyclerview.setAdapter(mRadioAdapter);
        initListener();
        //下拉刷新
        layout_swipe_refresh.setColorSchemeColors(Color.parseColor("#0383B0"), Color.parseColor("#0383B0"));
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emptying the list and resetting page to 0 makes the next loadNextPage ask for
                // page 1 again, so refreshed data replaces rather than extends the old rows.
                topicBeens.clear();
                page = 0;
                loadNextPage();
                // The spinner is hidden straight away; the loading dialog shown by loadNextPage
                // covers the wait instead.
                layout_swipe_refresh.setRefreshing(false);
                // Removing every scroll listener before adding a fresh one leaves exactly one
                // end-of-list listener after each refresh, including removal of the one added at
                // the end of this method.
                mRecyclerview.clearOnScrollListeners();
                mRecyclerview.addOnScrollListener(new EndLessOnScrollListener(mLinearLayoutManager) {
                    @Override
                    public void onLoadMore(int currentPage) {
                        loadNextPage();//获取数据
                    }
                });
            }
        });
        // Scrolling to the end of the list loads the next page through loadNextPage, which advances
        // page.
        mRecyclerview.addOnScrollListener(new EndLessOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadNextPage();//获取数据
            }
        });
    }

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_error_1;
    }

    /**
     * Example: if the first successful response has 0 items, no_bean is shown and the swipe layout
     * hidden; if it has 5, the adapter gets those 5. After the first call every result goes to the
     * adapter, even an empty one.
     */
    private void initData() {
        if (isfrist == 0) {
            if (topicBeens.size() == 0) {
                no_bean.setVisibility(View.VISIBLE);
                layout_swipe_refresh.setVisibility(View.GONE);
            } else {
                mRadioAdapter.notifyAdapter(topicBeens, false);
            }
            isfrist = 1;
        } else {
            mRadioAdapter.notifyAdapter(topicBeens, false);
        }
    }

    /**
     * 点击事件
     *
     * @param view 事件源
     */
    @OnClick({R.id.btn_delete, R.id.btv_back, R.id.select_all, R.id.btn_editor})
    public void reg(View view) {
        // Routes the four bound views: delete, back, select-all and the edit toggle.
        switch (view.getId()) {
            case R.id.btn_delete:
                deleteSelected();
                break;
            case R.id.btv_back:
                finish();
                break;
            case R.id.select_all:
                selectAllMain();
                break;
            case R.id.btn_editor:
                updataEditMode();
                break;
        }
    }

    /**
     * 编辑点击事件
     */
    private void updataEditMode() {
        // Flips between the two modes on each tap of the editor button.
        mEditMode = mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            mBtnEditor.setText("取消");
            // The bottom bar with select-all, the counter and delete is visible only in edit mode.
            mLlMycollectionBottomDialog.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            mBtnEditor.setText("编辑");
            mLlMycollectionBottomDialog.setVisibility(View.GONE);
            editorStatus = false;
            // Leaving edit mode clears the selection, the count, the select-all text and the delete
            // button.
            clearAll();
        }

        // The adapter is told the new mode after the selection has been cleared when leaving edit
        // mode.
        mRadioAdapter.setEditMode(mEditMode);
    }

    /**
     * 全选
     */
    private void selectAllMain() {
        // Guards against a tap arriving before initResource has created the adapter.
        if (mRadioAdapter == null)
            return;
        if (!isSelectAll) {
            // Selects every item in the adapter's list and sets index to its size; for example,
            // with 7 items index becomes 7 and the counter shows "7".
            int list = mRadioAdapter.getMyLiveList().size();
            for (int i = 0; i < list; i++) {
                ((TopicBean) mRadioAdapter.getMyLiveList().get(i)).setSelect(true);
            }
            index = mRadioAdapter.getMyLiveList().size();
            // setBtnBackground below sets enabled again from the count, so with an empty list
            // index is 0 and the button ends up disabled.
            mBtnDelete.setEnabled(true);
            mSelectAll.setText("取消全选");
            isSelectAll = true;
        } else {
            int list = mRadioAdapter.getMyLiveList().size();
            for (int i = 0; i < list; i++) {
                ((TopicBean) mRadioAdapter.getMyLiveList().get(i)).setSelect(false);
            }
            // Deselecting all resets the count to 0, which disables delete through
            // setBtnBackground.
            index = 0;
            mBtnDelete.setEnabled(false);
            mSelectAll.setText("全选");
            isSelectAll = false;
        }
        mRadioAdapter.notifyDataSetChanged();
        setBtnBackground(index);
        mTvSelectNum.setText(String.valueOf(index));
    }

    /**
     * 监听
     */
    private void initListener() {
        // In edit mode a tap toggles that item's selection; otherwise it loads the full question
        // for that row and opens it.
        mRadioAdapter.setOnItemClickListener(new MineRadioAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, List<TopicBean> recBroadBeanList) {
                if (editorStatus) {
                    TopicBean mRecBroadBean = recBroadBeanList.get(position);
                    boolean isCheck = mRecBroadBean.isSelect();
                    // Example: with 3 items and 2 already selected, selecting the third makes
                    // index 3, which equals the size, so the state becomes select-all and the text
                    // reads "取消全选".
                    if (!isCheck) {
                        index++;
                        mRecBroadBean.setSelect(true);
                        if (index == recBroadBeanList.size()) {
                            isSelectAll = true;
                            mSelectAll.setText("取消全选");
                        }
                    } else {
                        // Any deselection ends the select-all state, whatever the count was.
                        mRecBroadBean.setSelect(false);
                        index--;
                        isSelectAll = false;
                        mSelectAll.setText("全选");
                    }
                    setBtnBackground(index);
                    mTvSelectNum.setText(String.valueOf(index));
                    mRadioAdapter.notifyDataSetChanged();
                } else {
                    // The request carries the topic id from topicBeens at the tapped position, the
                    // stored user's name, memberId 0 and memberType "K".
                    JSONObject jsonObject = new JSONObject();
                    try {
                        MyUser user = Storageutil.getObjectFromShare(Error_inActivity.this, "user");
                        jsonObject.put("topicId", topicBeens.get(position).getTopicId());
                        jsonObject.put("userName", user.getUserName());
                        jsonObject.put("memberId", 0);
                        jsonObject.put("memberType", "K");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String json = jsonObject.toString();
                    L.e("获取题目json" + json);
                    dialog.show();
                    newHttpUtils.post(AllUrl.getByTopicId, json, new MyStringCallback() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            dialog.dismiss();
                            Toast.makeText(Error_inActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            L.e("获取题目结果" + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                // SUC000 opens the question; SUC001 shows the server message and
                                // opens VIPUpActivity; any other code only shows the message.
                                switch (object.getString("code")) {
                                    case "SUC000":
                                        // The data field is a string holding a JSON object, so it
                                        // is parsed a second time.
                                        JSONObject json = new JSONObject(object.getString("data"));
                                        GotopicBeens.clear();
                                        TopicBean t = new TopicBean();
                                        t.setTopicId(json.getInt("topicId"));
                                        t.setSection_id(json.getInt("sectionId"));
                                        t.setTopicName(json.getString("topicName"));
                                        t.setTopicContent(json.getString("topicContent"));
                                        t.setTopiceType(json.getString("topiceType"));
                                        t.setAnswerExp(json.getString("answerExp"));
                                        t.setIsCorrectSelect(json.getString("isCorrectSelect"));
                                        // From each option only selectContent is copied into the
                                        // new TopicBean.
                                        JSONArray j = new JSONArray(json.getString("topiceSelectInfos"));
                                        ArrayList<TopiceSelectInfos> topiceSelectInfosList = new ArrayList<>();
                                        for (int i = 0; i < j.length(); i++) {
                                            TopiceSelectInfos topiceSelectInfos = new TopiceSelectInfos();
                                            JSONObject jsonObject1 = j.getJSONObject(i);
                                            topiceSelectInfos.setSelectContent(jsonObject1.getString("selectContent"));
                                            topiceSelectInfosList.add(topiceSelectInfos);
                                        }
                                        t.setTopiceSelectInfos(topiceSelectInfosList);
                                        GotopicBeens.add(t);
                                        L.e("章节进度结果" + GotopicBeens.toString());
                                        Intent intent = new Intent(Error_inActivity.this, ExamMain.class);
                                        // ExamMain gets a one-element list together with search
                                        // set to true.
                                        intent.putExtra("topicBeens", (Serializable) GotopicBeens);
                                        intent.putExtra("search", true);
                                        startActivity(intent);
                                        break;
                                    case "SUC001":
                                        Toast.makeText(Error_inActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                        startActivity(new Intent(Error_inActivity.this, VIPUpActivity.class));
                                        break;
                                    default:
                                        Toast.makeText(Error_inActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after the switch whether parsing succeeded or threw, because
                            // the catch above swallows the exception.
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * 清除全部选项
     */
    private void clearAll() {
        // Unselects every item in the adapter's list; updataEditMode calls this when leaving edit
        // mode.
        for (int i = 0; i < mRadioAdapter.getMyLiveList().size(); i++) {
            ((TopicBean) mRadioAdapter.getMyLiveList().get(i)).setSelect(false);
        }
        index = 0;
        mTvSelectNum.setText(String.valueOf(0));//恢复原始选中的数量
        isSelectAll = false;//设置为未全选
        mSelectAll.setText("全选");
        // A count of 0 puts the delete button in its disabled style.
        setBtnBackground(0);//恢复按钮
    }

    /**
     * 设置按钮状态
     */
    private void setBtnBackground(int isCount) {
        // Any nonzero count gives the active shape and enables delete; 0 gives the non-clickable
        // shape and disables it. The text stays white in both cases.
        if (isCount != 0) {
            mBtnDelete.setBackgroundResource(R.drawable.button_shape);
            mBtnDelete.setEnabled(true);
            mBtnDelete.setTextColor(Color.WHITE);
        } else {
            mBtnDelete.setBackgroundResource(R.drawable.button_noclickable_shape);
            mBtnDelete.setEnabled(false);
            mBtnDelete.setTextColor(Color.WHITE);
        }
    }

    /**
     * 加载事件
     */
    private void loadNextPage() {
        // The page is advanced before the request is built, so the first load sends page 1, and
        // each later call asks for the next page of 20; a failed request sets it back.
        page++;
        // Only types 0 and 1 send a request; the page increment above still happens for other
        // values.
        switch (IntentType) {
            case 0:
                // The wrong-question query includes sectionId; the saved-question query below does
                // not.
                JSONObject jsonObject = new JSONObject();
                try {
                    MyUser user = Storageutil.getObjectFromShare(Error_inActivity.this, "user");
                    jsonObject.put("userName", user.getUserName());
                    jsonObject.put("sectionId", sectionId);
                    jsonObject.put("page", page);
                    jsonObject.put("size", 20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String json = jsonObject.toString();
                L.e("错题查询json" + json);
                dialog.show();
                newHttpUtils.post(AllUrl.pageTopicErr, json, new MyStringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        // Example: pages 1 and 2 are loaded, a scroll asks for page 3 and fails,
                        // page returns to 2, and the next scroll asks for page 3 again.
                        page--;
                        dialog.dismiss();
                        Toast.makeText(Error_inActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        L.e("错题查询结果" + response);
                        // The dialog is dismissed before parsing, so a parse error still closes
                        // it.
                        dialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            switch (json.getString("code")) {
                                case "SUC000":
                                    // The data field is a string holding a JSON array; each
                                    // element becomes one TopicBean, keyed by "topicType" here,
                                    // unlike "topiceType" in the detail response.
                                    JSONArray array = new JSONArray(json.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject data = array.getJSONObject(i);
                                        TopicBean t = new TopicBean();
                                        t.setId(data.getInt("id"));
                                        t.setTopicId(data.getInt("topicId"));
                                        t.setSection_id(data.getInt("sectionId"));
                                        t.setTopicName(data.getString("topicName"));
                                        t.setTopicContent(data.getString("topicContent"));
                                        t.setTopiceType(data.getString("topicType"));
                                        t.setAnswerExp(data.getString("answerExp"));
                                        t.setIsCorrectSelect(data.getString("isCorrectSelect"));
                                        // New items are appended, so topicBeens grows page by page
                                        // and initData always passes the whole accumulated list.
                                        topicBeens.add(t);
                                    }
                                    L.e("错题查询结果" + topicBeens.toString());
                                    initData();
                                    break;
                                default:
                                    // A non-success code shows the server message and leaves the
                                    // list unchanged.
                                    Toast.makeText(Error_inActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
            case 1:
                // Same request as the wrong-question case but without sectionId, posted to the
                // saved-question endpoint.
                JSONObject jsonObject1 = new JSONObject();
                try {
                    MyUser user = Storageutil.getObjectFromShare(Error_inActivity.this, "user");
                    jsonObject1.put("userName", user.getUserName());
                    jsonObject1.put("page", page);
                    jsonObject1.put("size", 20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String json1 = jsonObject1.toString();
                L.e("收藏查询json" + json1);
                dialog.show();
                newHttpUtils.post(AllUrl.pageTopicEn, json1, new MyStringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        page--;
                        dialog.dismiss();
                        Toast.makeText(Error_inActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        L.e("收藏查询结果" + response);
                        dialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            switch (json.getString("code")) {
                                case "SUC000":
                                    // Parsed the same way as the wrong-question page, and added to
                                    // the same shared list.
                                    JSONArray array = new JSONArray(json.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject data = array.getJSONObject(i);
                                        TopicBean t = new TopicBean();
                                        t.setId(data.getInt("id"));
                                        t.setTopicId(data.getInt("topicId"));
                                        t.setSection_id(data.getInt("sectionId"));
                                        t.setTopicName(data.getString("topicName"));
                                        t.setTopicContent(data.getString("topicContent"));
                                        t.setTopiceType(data.getString("topicType"));
                                        t.setAnswerExp(data.getString("answerExp"));
                                        t.setIsCorrectSelect(data.getString("isCorrectSelect"));
                                        topicBeens.add(t);
                                    }
                                    L.e("收藏查询结果" + topicBeens.toString());
                                    initData();
                                    break;
                                default:
                                    Toast.makeText(Error_inActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }

    }

    /**
     * 删除选中条目
     */
    private void deleteSelected() {
        // With nothing selected the button is disabled and no dialog appears.
        if (index == 0) {
            mBtnDelete.setEnabled(false);
            return;
        }
        String reminder;
        // Example: index 1 gives the single-item prompt; index 3 gives "是否删除这3个条目？".
        if (index == 1) {
            reminder = ("是否删除该条目？");
        } else {
            reminder = ("是否删除这" + index + "个条目？");
        }
        // The buttons are 取消 at position 0 and 确定 at position 1, and only position 1 acts.
        new AlertHelper("提示"
                , reminder
                , null
                , new String[]{"取消", "确定"}
                , null
                , Error_inActivity.this
                , AlertHelper.AlertStyle.Alert
                , new ItemClickListener() {
            @Override
            public void onItemClick(Object o, int which) {
                switch (which) {
                    case 1:
                        List<MyId> myIds = new ArrayList<>();
                        // Walking from the end means each removal only shifts items already
                        // visited. Example: [A selected, B, C selected] removes C, then A, giving
                        // ids for C and A.
                        for (int i = mRadioAdapter.getMyLiveList().size(); i > 0; i--) {
                            TopicBean topicBean = (TopicBean) mRadioAdapter.getMyLiveList().get(i - 1);
                            if (topicBean.isSelect()) {
                                MyId myId = new MyId();
                                // The record id read from "id" in the list response is sent, not
                                // topicId.
                                myId.setId(topicBean.getId());
                                myIds.add(myId);
                                mRadioAdapter.getMyLiveList().remove(topicBean);
                                index--;
                            }
                        }
                        L.e("删除" + myIds.toString());
                        // The rows are already gone from the adapter's list when the request is
                        // sent, and neither delete callback changes that list.
                        delete(myIds);
                        // Forced to 0 after the loop as well, whatever the decrements left.
                        index = 0;//恢复原始选中的数量
                        mTvSelectNum.setText(String.valueOf(index));
                        setBtnBackground(index);//恢复按钮
                        // Once the list is empty the bottom bar is hidden, but mEditMode and the
                        // editor button text stay as they were.
                        if (mRadioAdapter.getMyLiveList().size() == 0) {
                            mLlMycollectionBottomDialog.setVisibility(View.GONE);
                        }
                        mRadioAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }).show();
    }

    /**
     * 删除请求
     *
     * @param index 所选中的序列
     */
    private void delete(List<MyId> index) {
        // The body is the list's toString, which wraps the toString of each MyId in square
        // brackets, separated by commas.
        switch (IntentType) {
            case 0:
                String json0 = index.toString();
                L.e("删除错题json" + json0);
                dialog.show();
                // Wrong-answer records go to batchDeleteTopicError; the response is only logged.
                newHttpUtils.post(AllUrl.batchDeleteTopicError, json0, new MyStringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(Error_inActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        L.e("删除错题结果" + response);
                        dialog.dismiss();
                    }
                });
                break;
            case 1:
                String json1 = index.toString();
                L.e("删除收藏json" + json1);
                dialog.show();
                // Saved-question records go to batchDeleteTopicEnshrine; as with the other case,
                // only the dialog and a failure toast respond.
                newHttpUtils.post(AllUrl.batchDeleteTopicEnshrine, json1, new MyStringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(Error_inActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        L.e("删除收藏结果" + response);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
