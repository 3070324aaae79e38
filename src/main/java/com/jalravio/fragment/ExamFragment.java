/*
 * Shows the exam home screen for the subject kept in shared storage. It loads that subject's
 * courses into a title popup, checks the user's membership, then loads the chapter tree into an
 * expandable list whose taps open practice screens. Data moves through changeKemu, then
 * setCancheck, then getZhangjie, then initListView, each started from the previous step's network
 * callback. The chosen course and its popup index are saved to storage, and the chapter data sits
 * in static collections shared by every instance. A pull-to-refresh or a "changge" broadcast
 * restarts the chain, and the bottom buttons open paper, error, record and free-practice screens.
 */
package com.jalravio.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lidroid.xutils.exception.DbException;
import com.jalravio.MyApplication;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.SystemUtil;
import com.jalravio.Utils.ToolAll;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.View.Title_Popw;
import com.jalravio.activity.ErrorActivity;
import com.jalravio.activity.Error_inActivity;
import com.jalravio.activity.ExamMain;
import com.jalravio.activity.KemuActivity;
import com.jalravio.activity.LoginActivity;
import com.jalravio.activity.RecordMakingActivity;
import com.jalravio.activity.TestPagerActivity;
import com.jalravio.activity.VIPUpActivity;
import com.jalravio.activity.ZhangJieActivity;
import com.jalravio.adapter.MenuAdapter;
import com.jalravio.adapter.MyExpandableListView;
import com.jalravio.bean.KeCheng;
import com.jalravio.bean.Kemu;
import com.jalravio.bean.MyUser;
import com.jalravio.bean.TopicBean;
import com.jalravio.bean.TopiceSelectInfos;
import com.jalravio.bean.Zhangjie;
import com.jalravio.bean.bookBean;
import com.jalravio.callback.Dbutils_Http;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.BaseTextView;
import com.jalravio.widget.My_ExpandableListView;
import com.jalravio.widget.WaveSwipeRefreshLayout;
import com.jalravio.widget.loading.ShapeLoadingDialog;
import com.jalravio.widget.water.WaterWaveProgress;

import alert.AlertHelper;
import alert.ItemClickListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamFragment extends Fragment implements WaveSwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.expandableListView)
    public My_ExpandableListView expandableListView;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it as its last step.
     */
    public Unbinder unbinder;
    @BindView(R.id.toolbar2)
    public View toolbar2;
    @BindView(R.id.tv_book_content)
    public TextView tv_book_content;
    @BindView(R.id.book_btv)
    public BaseTextView bookBtv;
    @BindView(R.id.btn_1)
    public Button btn_1;
    @BindView(R.id.waterWaveProgress1)
    public WaterWaveProgress waveProgress;
    @BindView(R.id.tv_all)
    public TextView tv_all;
    @BindView(R.id.tv_to_learn)
    public TextView tv_to_learn;

    /**
     * Top-level chapter groups for the list. Static, so it is shared by every instance and
     * outlives the view; getZhangjie clears it before each load, and the adapter is handed this
     * same list object.
     */
    public static List<Zhangjie> parents = new ArrayList<Zhangjie>();
    /**
     * Child chapters keyed by the parent's sectionId as a decimal string, for example section 12
     * under "12". Nothing in this class clears it, so keys from earlier loads stay until a later
     * load puts the same key.
     */
    public static Map<String, List<Zhangjie>> maplist = new HashMap<String, List<Zhangjie>>();
    /**
     * Course menu adapter, rebuilt each time a subject with courses loads; it stays null until
     * then, and the popup item handler calls it.
     */
    public MenuAdapter adapter;

    public ShapeLoadingDialog dialog;

    /**
     * Free-practice topics filled by goMianfei and passed whole to ExamMain.
     */
    public List<TopicBean> topicBeens = new ArrayList<TopicBean>();

    /**
     * Subject read from storage key "kemu" at the start of changeKemu; later callbacks use its id
     * and name.
     */
    public Kemu mykemu;

    @BindView(R.id.main_swipe)
    public WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;
    public Title_Popw popwindow;
    /**
     * True while the current subject has at least one course. It gates the title tap and picks
     * which placeholder group getZhangjie builds when no chapters come back.
     */
    public boolean isKecheng = false;
    /**
     * Courses of the current subject in server order, so a popup row position is an index into
     * this list and is what "defSelect" stores.
     */
    public List<KeCheng> keChengList = new ArrayList<KeCheng>();
    public MyExpandableListView myExpandableListView;
    /**
     * Membership flag: reset to false by changeKemu and only ever set to true by setCancheck. It
     * decides whether a chapter tap opens the chapter or offers free practice.
     */
    public boolean canCheck = false;
    /**
     * Created in guangBo and nulled by whichever of onDestroyView or onDestroy unregisters it
     * first.
     */
    public InternetDynamicBroadCastReceiver mReceiver;
    /**
     * Last id passed to setCancheck, a course id or the subject id when there are no courses, and
     * sent as "tid" to the paper screens; 0 until the first call.
     */
    public int testTid = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.examframent, container, false);
        // Binding must come first, since initView and every call below use the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        waveProgress.setShowProgress(false);
        waveProgress.setShowNumerical(true);
        waveProgress.animateWave();
        // Progress starts at 0; this view is later handed to the chapter adapter.
        waveProgress.setProgress(0);
        // Built once per view and shared by the show and hide helpers and goMianfei.
        dialog = new ShapeLoadingDialog.Builder(getActivity()).loadText("加载中...").build();

        // setKecheng must run before changeKemu, which sets listeners on the popup's title_foot
        // and book_lv.
        setKecheng();
        changeKemu();
        guangBo();

        return contentView;
    }

    /**
     * Registers for the "changge" action so that another screen can make this fragment reload the
     * subject. onDestroyView unregisters it.
     */
    private void guangBo() {
        // 注册切换科目的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("changge");
        mReceiver = new InternetDynamicBroadCastReceiver();
        getActivity().registerReceiver(mReceiver, filter);
    }


    /**
     * 初始化下拉刷新
     */
    private void initView() {
        // The swipe circle is white and the wave a translucent blue, alpha 100 out of 255.
        mWaveSwipeRefreshLayout.setColorSchemeColors(Color.WHITE, Color.WHITE);
        mWaveSwipeRefreshLayout.setOnRefreshListener(this);
        mWaveSwipeRefreshLayout.setWaveColor(Color.argb(100,3,131,176));
        // Maximum drop is 30 percent of the layout height as read at this point; for example a
        // 1000 px layout gives 300 px.
        mWaveSwipeRefreshLayout.setMaxDropHeight((int) (mWaveSwipeRefreshLayout.getHeight() * 0.3));
    }

    @Override
    public void onRefresh() {
        // 刷新回调在此处理
        changeKemu();
        // changeKemu only starts its requests and returns at once, so the spinner is hidden on a
        // timer, not when loading ends.
        refresh();
    }

    /**
     * 刷新模拟
     */
    private void refresh() {
        // The Handler binds to the current thread's looper, so run executes on that thread one
        // second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mWaveSwipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    @OnClick(R.id.toolbar_title)
    public void toolbar() {
        // Without courses there is nothing in the popup to choose, so a title tap does nothing.
        if (isKecheng) {
            close_openDrawer();
        }
    }

    /**
     * 切换科目
     */
    public void changeKemu() {
        // Both flags start false on every reload; the course response and the membership check set
        // them again.
        isKecheng = false;
        canCheck = false;
        mykemu = Storageutil.getObjectFromShare(getActivity(), "kemu");
        toolbar_title.setText(mykemu.getSubjectName());
        tv_book_content.setText(mykemu.getSubjectName());
        // Listeners are replaced on each call, so repeated reloads do not stack them. The footer
        // opens the subject picker.
        popwindow.title_foot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KemuActivity.class);
                startActivity(intent);
            }
        });
        // Row positions match keChengList indices because the list and the adapter are built
        // together in the response below.
        popwindow.book_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //选择课程
                close_openDrawer();
                // Saving the course and its row index lets the next changeKemu restore this choice
                // through "defSelect".
                Storageutil.setObjectToShare(getActivity(), keChengList.get(position), "Kecheng");
                Storageutil.newInstance().writeString(getActivity(), "defSelect", position + "");
                adapter.setDefSelect(position);
                toolbar_title.setText(keChengList.get(position).getCurriculumName());
                tv_book_content.setText(keChengList.get(position).getCurriculumName());
                // Reloads membership and chapters for the chosen course. canCheck is not reset on
                // this path, so a true value from the earlier load carries over.
                setCancheck(keChengList.get(position).getCurriculumId());
            }
        });
        JSONObject object = new JSONObject();
        try {
            object.put("subjectId", mykemu.getSubjectId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog();
        String json = object.toString();

        // The cache key is the url followed by the request body, for example the url plus
        // {"subjectId":3}; setJson stores the response under it.
        String key = AllUrl.getByCurriculumInfoPos + json;

        Dbutils_Http.lixian_http(AllUrl.getByCurriculumInfoPos, json, new Dbutils_Http.Return() {
            @Override
            public void onFailure(Call call, Exception e) {
                // On network failure no membership or chapter request follows, so the list keeps
                // its previous content.
                hideProgressDialog();
                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                L.e("获取课程" + response);
                // The raw response is stored before parsing, so it is kept even when its code is
                // an error.
                setJson(key, response);
                hideProgressDialog();
                try {
                    JSONObject jsonObject1 = new JSONObject(response);

                    // A missing or non-array "data" throws here, before the code is checked, and
                    // the catch below then only logs it.
                    final JSONArray jsArray = new JSONArray(jsonObject1.getString("data"));
                    // Clearing the adapter first means an empty or error response leaves the popup
                    // list empty.
                    popwindow.book_lv.setAdapter(null);
                    switch (jsonObject1.getString("code")) {
                        case "SUC000":
                            if (jsArray.length() > 0) {
                                isKecheng = true;
                                bookBtv.setVisibility(View.VISIBLE);
                                // Cleared only on success with courses, so a subject without
                                // courses leaves the previous course list in memory.
                                keChengList.clear();
                                for (int i = 0; i < jsArray.length(); i++) {
                                    JSONObject object1 = jsArray.getJSONObject(i);
                                    KeCheng keCheng = new KeCheng();
                                    keCheng.setCurriculumId(object1.getInt("curriculumId"));
                                    keCheng.setCurriculumName(object1.getString("curriculumName"));
                                    keChengList.add(keCheng);
                                }
                                adapter = new MenuAdapter(keChengList, getActivity());
                                popwindow.book_lv.setAdapter(adapter);
                                L.e("课程长度" + keChengList.toString());
                                // More than five courses fixes the popup at 265 dp; otherwise its
                                // height is left as it was set before.
                                if (keChengList.size() > 5) {
                                    popwindow.popupWindow.setHeight(ToolAll.dp2px(getActivity(), 265));
                                }
                                // A stored "0", or an index past the end of this subject's
                                // courses, means the first course. Any other value is parsed as an
                                // index into the freshly loaded list.
                                String defSelect = Storageutil.newInstance().readString(getActivity(), "defSelect");
                                // Example with three courses: "0" or "5" pick course 0, while "2"
                                // takes the else branch. && binds tighter than ||, so a
                                // non-numeric value also goes to the else branch.
                                if (defSelect.equals("0") || defSelect.matches("\\d+") && Integer.parseInt(defSelect) >= keChengList.size()) {
                                    Storageutil.setObjectToShare(getActivity(), keChengList.get(0), "Kecheng");
                                    setCancheck(keChengList.get(0).getCurriculumId());
                                    toolbar_title.setText(keChengList.get(0).getCurriculumName());
                                    tv_book_content.setText(keChengList.get(0).getCurriculumName());
                                } else {
                                    try {
                                        // If the stored index does not parse, the exception is
                                        // swallowed. The titles then keep the subject name, and
                                        // setCancheck is not called, so no chapters load on this
                                        // path.
                                        int index = Integer.parseInt(defSelect);
                                        adapter.setDefSelect(index);
                                        setCancheck(keChengList.get(index).getCurriculumId());
                                        toolbar_title.setText(keChengList.get(index).getCurriculumName());
                                        tv_book_content.setText(keChengList.get(index).getCurriculumName());
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                // With no courses the subject stands in for a course: the stored
                                // course is cleared and the subject id goes to setCancheck, and
                                // from there to getZhangjie as its curriculumId.
                                isKecheng = false;
                                bookBtv.setVisibility(View.GONE);
                                Storageutil.setObjectToShare(getActivity(), null, "Kecheng");
                                setCancheck(mykemu.getSubjectId());
                            }
                            break;

                        default:
                            // Any other code shows the server message; the titles keep the subject
                            // name and no chapters load.
                            Toast.makeText(getActivity(), jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


    }

    /**
     * Checks membership for the stored user, then calls getZhangjie with the same id whether the
     * request fails, returns another code or throws while parsing. Any exception while reading the
     * stored user is caught, and the request then carries no userName.
     */
    private void setCancheck(int zhangjieId) {
        // Recorded before the request, so the paper buttons use this id even while the check is
        // still running.
        testTid = zhangjieId;
        JSONObject object = new JSONObject();
        try {
            object.put("userName", ((MyUser) Storageutil.getObjectFromShare(getActivity(), "user")).getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showProgressDialog();
        final String json = object.toString();

        newHttpUtils.post(AllUrl.queryUserToMeber, json, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                hideProgressDialog();
                getZhangjie(zhangjieId);
            }

            @Override
            public void onResponse(String response) {
                L.e("获取会员" + response);
                hideProgressDialog();
                try {
                    JSONObject jsonObject1 = new JSONObject(response);

                    // As in changeKemu, a missing "data" throws before the code is read; here the
                    // catch still goes on to load chapters.
                    final JSONArray jsArray = new JSONArray(jsonObject1.getString("data"));
                    switch (jsonObject1.getString("code")) {
                        case "SUC000":
                            L.e("获取会员1");
                            // canCheck becomes true if any record qualifies; a later record cannot
                            // set it back to false.
                            for (int i = 0; i < jsArray.length(); i++) {
                                JSONObject object1 = jsArray.getJSONObject(i);
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 设置时间格式
                                L.e("获取会员2");
                                // Formatting to whole seconds and parsing back drops the
                                // milliseconds, for example an end time of 90061500 ms becomes a
                                // Date of 90061000 ms; both steps use the default time zone.
                                String sd = format.format(object1.getLong("validEndTime"));// 会员到期时间
                                L.e("获取会员3");
                                Date date = format.parse(sd);
                                // A memberId of 0 counts for any subject; otherwise the record
                                // must match the current subject id. In both cases
                                // ToolAll.isDateBefore must return true for the end date.
                                if (object1.getInt("memberId") == 0 && ToolAll.isDateBefore(date)) {
                                    L.e("获取会员4");
                                    canCheck = true;
                                }
                                if(object1.getInt("memberId") == mykemu.getSubjectId() && ToolAll.isDateBefore(date)){
                                    L.e("获取会员5");
                                    canCheck = true;
                                }
                            }
                            getZhangjie(zhangjieId);
                            break;

                        default:
                            getZhangjie(zhangjieId);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getZhangjie(zhangjieId);
                }


            }
        });
    }


    /**
     * Inner non-static class, so it holds this fragment and reloads its subject when the "changge"
     * action arrives.
     */
    public class InternetDynamicBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("changge")) {

                changeKemu();
            }

        }
    }

    @Override
    public void onDestroy() {
        // onDestroyView normally has already unregistered and nulled mReceiver, so this acts only
        // if it has not; any exception from unregistering is ignored.
        try {
            if (mReceiver != null) {
                getActivity().unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * 打开或关闭课程弹窗
     */
    public void close_openDrawer() {
        // Toggles on the popup's own isShow flag; the arrow turns to 180 degrees when opened and
        // to 360, which looks the same as 0, when closed.
        if (!popwindow.isShow) {
            popwindow.showpop();
            bookBtv.setRotation(180);
        } else {
            popwindow.dismiss();
            bookBtv.setRotation(360);
        }
    }

    /**
     * Fills the static parents list and the maplist of children for one curriculum (or subject)
     * id, then builds the adapter in initListView.
     */
    private void getZhangjie(final int curriculumId) {

        // parents is cleared at once, before the request, so it stays empty if the request fails
        // or returns an error code.
        parents.clear();
        JSONObject object = new JSONObject();
        try {
            object.put("curriculumId", curriculumId);
            // If reading the user throws, the body still holds curriculumId, which was put first.
            object.put("username", ((MyUser) Storageutil.getObjectFromShare(getActivity(), "user")).getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = object.toString();

        showProgressDialog();
        L.e("获取章节getSectionInfos:" + json.toString());

        // Unlike changeKemu, this chapter response is not passed to setJson.
        Dbutils_Http.lixian_http(AllUrl.getSectionInfos, json, new Dbutils_Http.Return() {
            @Override
            public void onFailure(Call call, Exception e) {
                hideProgressDialog();
                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                L.e("获取章节" + response);
                hideProgressDialog();
                try {
                    JSONObject jsonObject1 = new JSONObject(response);

                    final JSONArray jsArray = new JSONArray(jsonObject1.getString("data"));
                    switch (jsonObject1.getString("code")) {
                        case "SUC000":
                            if (jsArray.length() > 0) {
                                for (int i = 0; i < jsArray.length(); i++) {
                                    JSONObject object1 = jsArray.getJSONObject(i);
                                    Zhangjie zhangjie = new Zhangjie();
                                    zhangjie.setSectionId(object1.getInt("sectionId"));
                                    zhangjie.setParentSectionId(object1.getInt("parentSectionId"));
                                    zhangjie.setSectionName(object1.getString("sectionName"));
                                    // The leaf flag is kept as a string; the list code compares it
                                    // with "0".
                                    zhangjie.setIsLeafSection(object1.getString("isLeafSection"));
                                    zhangjie.setTopicCount(object1.getInt("topicCount"));
                                    zhangjie.setStnum(object1.getInt("mycount"));
                                    // The parent is added before its children are read, so a bad
                                    // child entry still leaves the parent in the list.
                                    parents.add(zhangjie);
                                    try {
                                        // A missing key makes get throw, which the catch below
                                        // absorbs, and a JSON null skips the block; either way
                                        // maplist keeps whatever it held for this sectionId.
                                        if (object1.get("sectionInfoPos") != null && !object1.isNull("sectionInfoPos")) {
                                            // 有child
                                            final JSONArray jsArray2 = object1.getJSONArray("sectionInfoPos");
                                            List<Zhangjie> children = new ArrayList<Zhangjie>();
                                            if (jsArray.length() > 0) {
                                                for (int j = 0; j < jsArray2.length(); j++) {
                                                    JSONObject object2 = jsArray2.getJSONObject(j);
                                                    Zhangjie zhangjie2 = new Zhangjie();
                                                    zhangjie2.setSectionId(object2.getInt("sectionId"));
                                                    zhangjie2.setParentSectionId(object2.getInt("parentSectionId"));
                                                    zhangjie2.setSectionName(object2.getString("sectionName"));
                                                    zhangjie2.setIsLeafSection(object2.getString("isLeafSection"));
                                                    zhangjie2.setTopicCount(object2.getInt("topicCount"));
                                                    zhangjie2.setStnum(object2.getInt("mycount"));
                                                    children.add(zhangjie2);
                                                }

                                                // Keyed by the parent's id as a string, matching the
                                                // lookup in onChildClick.
                                                maplist.put(zhangjie.getSectionId() + "", children);

                                            }


                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                // Built once after every row is parsed, so the adapter sees the
                                // full group list.
                                initListView();
                            } else {
                                // 没有章节时用课程或科目本身作为唯一章节
                                if (isKecheng) {
                                    // The placeholder uses the stored course as both id and parent
                                    // id, with leaf flag "0" so a tap on it opens chapter
                                    // practice; topic counts are left unset.
                                    Zhangjie zhangjie = new Zhangjie();
                                    KeCheng keCheng = Storageutil.getObjectFromShare(getActivity(), "Kecheng");
                                    zhangjie.setSectionId(keCheng.getCurriculumId());
                                    zhangjie.setParentSectionId(keCheng.getCurriculumId());
                                    zhangjie.setSectionName(keCheng.getCurriculumName());
                                    zhangjie.setIsLeafSection("0");
                                    parents.add(zhangjie);
                                    initListView();
                                } else {
                                    // Same placeholder, built from the subject when it has no
                                    // courses.
                                    Zhangjie zhangjie = new Zhangjie();
                                    zhangjie.setSectionId(mykemu.getSubjectId());
                                    zhangjie.setParentSectionId(mykemu.getSubjectId());
                                    zhangjie.setSectionName(mykemu.getSubjectName());
                                    zhangjie.setIsLeafSection("0");
                                    parents.add(zhangjie);
                                    initListView();
                                }


                            }

                            break;

                        default:

                            // An error code shows the message and builds no new adapter, so the
                            // list keeps the one it had.
                            Toast.makeText(getActivity(), jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


    }

    /**
     * Passes canCheck to the current adapter, then builds a new adapter over the shared parents
     * and maplist and attaches the click handlers.
     */
    private void initListView() {
        try {
            // runSum reaches the adapter from the previous build, since the new one is made below;
            // any exception in this loop is ignored.
            for (int i = 0; i < parents.size(); i++) {
                if (parents.get(i).getIsLeafSection().equals("0")) {
                    runSum(parents.get(i));
                }
            }
        } catch (Exception e) {

        }
        L.e("设置章节" + parents.toString());
        // The adapter gets canCheck as its value at this moment, along with the total, to-learn
        // and wave progress views.
        myExpandableListView = new MyExpandableListView(parents, maplist, getActivity(), canCheck,tv_all,tv_to_learn,waveProgress);
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(myExpandableListView);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Only groups whose leaf flag is "0" react here; others just expand or collapse.
                if (parents.get(groupPosition).getIsLeafSection().equals("0")) {
                    // Without a stored user the tap goes to login; with one, canCheck chooses
                    // between the chapter screen and the member prompt.
                    if (Storageutil.getObjectFromShare(getActivity(), "user") == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (canCheck) {
                        startActivity(new Intent(getActivity(), ZhangJieActivity.class).putExtra("sectionId", parents.get(groupPosition).getSectionId()));
                    } else {
                        new AlertHelper("提示", "您还没有开通会员\n是否进入体验练习？", null, new String[]{"免费练习", "购买会员"}, null, getActivity(), AlertHelper.AlertStyle.Alert, new ItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int i) {

                                // Index 0 is free practice and 1 opens the membership purchase
                                // screen, matching the button array order above.
                                switch (i) {
                                    case 0:
                                        // 免费练习
                                        goMianfei();
                                        break;
                                    case 1:
                                        // 购买会员
                                        startActivity(new Intent(getActivity(), VIPUpActivity.class));
                                        break;
                                }
                            }
                        }).show();
                    }


                }

                // Returning false lets the list also run its default expand or collapse for the
                // group.
                return false;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                if (Storageutil.getObjectFromShare(getActivity(), "user") == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
            } else if (canCheck) {
                    // Children are looked up under the parent's id as a string, the same key
                    // getZhangjie used.
                    String index = parents.get(groupPosition).getSectionId() + "";
                    L.e("进入章节" + maplist.get(index).get(childPosition).getSectionName());
                    startActivity(new Intent(getActivity(), ZhangJieActivity.class).putExtra("sectionId", maplist.get(index).get(childPosition).getSectionId()));
                } else {
                    new AlertHelper("提示", "您还没有开通会员\n是否进入体验练习？", null, new String[]{"免费练习", "购买会员"}, null, getActivity(), AlertHelper.AlertStyle.Alert, new ItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int i) {

                            switch (i) {
                                case 0:
                                    // 免费练习
                                    goMianfei();
                                    break;
                                case 1:
                                    // 购买会员
                                    startActivity(new Intent(getActivity(), VIPUpActivity.class));
                                    break;
                            }
                        }
                    }).show();
                }
                // Returning true consumes the child click, so the list does nothing further.
                return true;

            }


        });
    }

    /**
     * Ignores its argument and only passes the current canCheck to whichever adapter
     * myExpandableListView holds.
     */
    private void runSum(Zhangjie zhangjie) {
        myExpandableListView.setCanCheck(canCheck);
    }

    /**
     * 显示ProgressDialog
     *
     */
    public void showProgressDialog() {
        // Does nothing if dialog has not been built yet.
        if (dialog != null)
            dialog.show();
    }

    /**
     * 隐藏ProgressDialog
     *
     */
    public void hideProgressDialog() {
        // Dismisses only when showing, so a second call in a row does nothing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields bound by ButterKnife must not be used after this, so the broadcast receiver that
        // onCreateView registered goes with them.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // Unbinding comes last, after the receiver is gone, because it clears the bound view
        // fields.
        unbinder.unbind();
    }

    /**
     * One handler for the eight bottom buttons, dispatched on view id.
     */
    @OnClick({R.id.exam_button05, R.id.exam_button06, R.id.exam_button07, R.id.exam_button02, R.id.exam_button03, R.id.exam_button04, R.id.exam_button01, R.id.btv_gokemu})
    public void reg(View registerBase) {
        switch (registerBase.getId()) {
            case R.id.exam_button05: {
                // The three paper buttons pass a type label and testTid, the course or subject id
                // from the last setCancheck.
                startActivity(new Intent(getActivity(), TestPagerActivity.class).putExtra("type", "历年真题").putExtra("tid", testTid));
            }
            break;
            case R.id.exam_button06: {
                startActivity(new Intent(getActivity(), TestPagerActivity.class).putExtra("type", "模拟试题").putExtra("tid", testTid));
            }
            break;
            case R.id.exam_button07: {
                startActivity(new Intent(getActivity(), TestPagerActivity.class).putExtra("type", "用户试卷").putExtra("tid", testTid));
            }
            break;
            case R.id.btv_gokemu: {
                startActivity(new Intent(getActivity(), KemuActivity.class));
            }
            break;
            case R.id.exam_button02: {
                // The error and record screens need a stored user; without one the tap opens login
                // instead.
                if (Storageutil.getObjectFromShare(getActivity(), "user") == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                    startActivity(new Intent(getActivity(), ErrorActivity.class).putExtra("IntentType", 0));
                }
            }
            break;
            case R.id.exam_button03: {
                if (Storageutil.getObjectFromShare(getActivity(), "user") == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                    startActivity(new Intent(getActivity(), Error_inActivity.class).putExtra("IntentType", 1));
                }
            }
            break;
            case R.id.exam_button04: {
                if (Storageutil.getObjectFromShare(getActivity(), "user") == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                    startActivity(new Intent(getActivity(), RecordMakingActivity.class));
                }

            }
            break;
            case R.id.exam_button01: {
                // Free practice has no login check.
                goMianfei();
            }
            break;
            default:
        }
    }

    /**
     * Loads free topics for the stored subject and opens ExamMain in free mode with them.
     */
    private void goMianfei() {
        JSONObject object = new JSONObject();
        try {
            // Reads the subject from storage again instead of using mykemu; a JSONException leaves
            // the body empty.
            object.put("subjectId", ((Kemu) Storageutil.getObjectFromShare(getActivity(), "kemu")).getSubjectId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();

        L.e("获取题目json" + json);

        // Uses dialog directly, without the null checks of the helpers.
        dialog.show();
        newHttpUtils.post(AllUrl.findFreeTopicAll, json, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                L.e("章节进度结果" + response);

                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    switch (jsonObject1.getString("code")) {
                        case "SUC000":
                            // Cleared only on success, so an error code leaves the last topics in
                            // place.
                            topicBeens.clear();
                            JSONArray jsArray = new JSONArray(jsonObject1.getString("data"));
                            for (int i = 0; i < jsArray.length(); i++) {
                                JSONObject object1 = jsArray.getJSONObject(i);
                                TopicBean topicBean = new TopicBean();
                                topicBean.setTopicId(object1.getInt("topicId"));
                                // The topic's subjectId goes into its section_id field.
                                topicBean.setSection_id(object1.getInt("subjectId"));
                                topicBean.setTopicName(object1.getString("topicName"));
                                topicBean.setTopicContent(object1.getString("topicContent"));
                                topicBean.setTopiceType(object1.getString("topiceType"));
                                topicBean.setAnswerExp(object1.getString("answerExp"));
                                topicBean.setIsCorrectSelect(object1.getString("isCorrectSelect"));
                                // Only selectContent is copied from each option.
                                final JSONArray jsArray2 = new JSONArray(object1.getString("topiceSelectInfos"));
                                ArrayList<TopiceSelectInfos> selectInfos = new ArrayList<TopiceSelectInfos>();
                                for (int j = 0; j < jsArray2.length(); j++) {
                                    JSONObject object2 = jsArray2.getJSONObject(j);
                                    TopiceSelectInfos topiceSelectInfos = new TopiceSelectInfos();
                                    topiceSelectInfos.setSelectContent(object2.getString("selectContent"));
                                    selectInfos.add(topiceSelectInfos);
                                }
                                topicBean.setTopiceSelectInfos(selectInfos);
                                topicBeens.add(topicBean);
                            }
                            L.e("章节进度结果" + topicBeens.toString());
                            Intent intent = new Intent(getActivity(), ExamMain.class);
                            // The whole list goes as one Serializable extra, with free set to
                            // true.
                            intent.putExtra("topicBeens", (Serializable) topicBeens);
                            intent.putExtra("free", true);
                            startActivity(intent);
                            break;

                        default:
                            Toast.makeText(getActivity(), jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the dialog closes after success, an error code or a parse
                // failure.
                dialog.dismiss();

            }
        });

    }

    /**
     * Creates the title popup anchored to toolbar2, with bookBtv as its rotating arrow; changeKemu
     * later attaches its listeners and adapter.
     */
    private void setKecheng() {
        popwindow = new Title_Popw(getActivity(), toolbar2, bookBtv);
        popwindow.getPopupWindow();

    }

    /**
     * Caches a response in the app database under key, the url plus request body; saveOrUpdate
     * errors are only logged.
     */
    private void setJson(String key, String json) {
        bookBean bookBean = new bookBean();
        bookBean.setKey(key);
        bookBean.setJson(json);
        try {
            MyApplication.dbUtils.saveOrUpdate(bookBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the children of one section, stores them in maplist under that id, and hands the map
     * to the adapter.
     */
    private void getChildZhangjie(final int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parentSectionId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        showProgressDialog();
        // Same url-plus-body cache key scheme as changeKemu.
        final String key = AllUrl.getSectionInfosByParentSectionId + json;
        Dbutils_Http.lixian_http(AllUrl.getSectionInfosByParentSectionId, json, new Dbutils_Http.Return() {
            @Override
            public void onFailure(Call call, Exception e) {
                hideProgressDialog();
                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                setJson(key, response);
                hideProgressDialog();
                hideProgressDialog();
                try {
                    JSONObject jsonObject1 = new JSONObject(response);

                    final JSONArray jsArray = new JSONArray(jsonObject1.getString("data"));
                    switch (jsonObject1.getString("code")) {
                        case "SUC000":
                            List<Zhangjie> children = new ArrayList<Zhangjie>();
                            if (jsArray.length() > 0) {
                                for (int j = 0; j < jsArray.length(); j++) {
                                    JSONObject object2 = jsArray.getJSONObject(j);
                                    Zhangjie zhangjie2 = new Zhangjie();
                                    zhangjie2.setSectionId(object2.getInt("sectionId"));
                                    zhangjie2.setParentSectionId(object2.getInt("parentSectionId"));
                                    zhangjie2.setSectionName(object2.getString("sectionName"));
                                    zhangjie2.setIsLeafSection(object2.getString("isLeafSection"));
                                    // Unlike getZhangjie, mycount is not read, so stnum is left
                                    // unset.
                                    zhangjie2.setTopicCount(object2.getInt("topicCount"));
                                    children.add(zhangjie2);
                                    try {
                                        // runSum ignores the child, so each call just passes
                                        // canCheck to the adapter again; failures are ignored.
                                        runSum(zhangjie2);
                                    } catch (Exception e) {

                                    }

                                }
                                maplist.put(id + "", children);
                                // The adapter gets the map only when children exist; an empty
                                // result still stores an empty list under the id.
                                myExpandableListView.setMaplist(maplist);
                            } else {
                                maplist.put(id + "", children);
                            }
                            break;

                        default:
                            Toast.makeText(getActivity(), jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
