/*
 * Shows a list of quiz topics, passed in the launching Intent, as swipeable pages with one
 * ExamWriteFragment2 per topic, and keeps the counter, question-type label and favorite button in
 * step with the page the ViewPager reports. initResource must run first: it fills topicBeens and
 * fragments, and every later handler reads them through selectedPage. The bottom buttons favorite
 * the current topic over HTTP, open the answer card and act on its result, reveal answers, or open
 * a settings popup that switches the day/night colors and text size across all fragments. The
 * static free, search and testpager flags come from the Intent; they hide buttons and decide
 * whether progress is saved locally and whether leaving sends a broadcast.
 */
package com.jalravio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.MyApplication;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.SystemUtil;
import com.jalravio.Utils.ToolAll;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.adapter.MyZhangjieFragmentPagerAdapter;
import com.jalravio.bean.Kemu;
import com.jalravio.bean.MyUser;
import com.jalravio.bean.TopicBean;
import com.jalravio.bean.UserTopicBean;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.fragment.ExamWriteFragment2;
import com.jalravio.widget.BaseTextView;

import alert.AlertHelper;
import alert.ItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

import lifecycle.ActivityRegistry;

/**
 * 做题主界面  使用ViewPage 进行平移
 */

public class ExamMain extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.vp_zhangjie_fragments)
    public ViewPager horzontalviewpager;
    @BindView(R.id.examnum)
    public TextView examnum;
    @BindView(R.id.examtype)
    public TextView examtype;
    public static String linktid = "";
    @BindView(R.id.main_exam_ll01)
    public View main_exam_ll01;
    @BindView(R.id.main_exam_ll02)
    public View main_exam_ll02;
    @BindView(R.id.ll_type_num)
    public View ll_type_num;
    @BindView(R.id.ll_buttom_01)
    public View ll_buttom_01;
    @BindView(R.id.ll_buttom_02)
    public View ll_buttom_02;
    @BindView(R.id.toolbar)
    public View toolbar;
    public static boolean free = false;//该页面是否是试用考场的练习
    public  static boolean search=false;//是否是搜索题目
    /**
     * Set from the "testpager" extra in initResource. Like free and search it is static, so its
     * value is shared by every instance of this screen and remains after the activity ends.
     */
    public static boolean testpager=false;
    @BindView(R.id.exam_basetv01)
    public BaseTextView exam_basetv01;
    @BindView(R.id.exam_text01)
    public TextView exam_text01;
    @BindView(R.id.exam_text02)
    public TextView exam_text02;
    @BindView(R.id.exam_text03)
    public TextView exam_text03;
    @BindView(R.id.exam_text04)
    public TextView exam_text04;
    public Map<String, String> map = new HashMap<>();
    /**
     * Replaced by the Intent extra in initResource. Index i here matches page i of the pager and
     * element i of fragments.
     */
    public List<TopicBean> topicBeens = new ArrayList<>();
    /**
     * Built in initViewPager, then emptied and nulled in onDestroy. The handlers cast each element
     * to ExamWriteFragment2.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Updated by onPageSelected, tiao and onActivityResult. Every handler reads the current topic
     * through this index.
     */
    public int selectedPage;                            //当前题目所在的位置
    public Fragment writes;
    public PopupWindow popupWindow;
    /**
     * Keyed by page index and filled by show(). It is handed to the answer card as the "KEY"
     * extra.
     */
    public Map<Integer, Integer> answerStates = new HashMap<>();//将选择结果存入集合
    /**
     * Set to 1 when the answer card asks to submit, right after the answers on every page are
     * revealed.
     */
    public int sblb = 0;                                                    //记录答案是否已经被看过
    /**
     * Boxed topic count set in initViewPager. Comparisons with it unbox it, so it must be set
     * before any paging callback or tiao runs.
     */
    public Integer examCount;
    public String examIdList = null;
    public boolean canJumpPage = true;                                               //判断是否可跳页面，以解决重复跳
    public Dialog dialog;//等待框


    /**
     * 开启等待框
     */
    public void showProgressDialog() {
        // Does nothing while dialog is null.
        if (dialog != null) {
            dialog.show();

        }
    }

    /**
     * 关闭等待框
     */
    public void hideProgressDialog() {
        // The isShowing check means a repeated hide call does not dismiss an already closed
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Registers this activity for page callbacks and starts on the first page. initViewPager sets
     * the labels for that page beforehand.
     */
    private void SettingViewPager(PagerAdapter pagerAdapter) {
        horzontalviewpager.setAdapter(pagerAdapter);
        horzontalviewpager.setOnPageChangeListener(this);
        horzontalviewpager.setCurrentItem(0);
    }


    /**
     * 初始话试图
     */
    private void initViewPager() {
        // Makes one page per topic. An empty list gives a count of zero and an empty pager.
        examCount = topicBeens.size();

        fragments = new ArrayList<>();
        for (int i = 0; i < examCount; i++) {
            // The topic type is parsed here outside any try, so a non-numeric type stops the whole
            // setup. The parsed int goes to the fragment factory together with the topic's content
            // and answer data.
            writes = ExamWriteFragment2.getInstance(topicBeens.get(i).getTopicId(), Integer.parseInt(topicBeens.get(i).getTopiceType()), topicBeens.get(i).getTopicContent(), topicBeens.get(i).getAnswerExp(),
                    topicBeens.get(i).getTopiceSelectInfos(), topicBeens.get(i).getIsCorrectSelect(), topicBeens.get(i).getSection_id());
            fragments.add(writes);
        }

        // The label lookup is guarded because an empty list, or a type outside questionTypeNames,
        // would throw. For example, with 12 topics the first page reads 1/12.
        try {
            examnum.setText((selectedPage + 1) + "/" + examCount);
            examtype.setText(ToolAll.questionTypeNames[Integer.parseInt(topicBeens.get(selectedPage).getTopiceType())]);
        } catch (Exception e) {

        }
        SettingViewPager(new MyZhangjieFragmentPagerAdapter(getSupportFragmentManager(),fragments));
    }


    /**
     * Posts the topic at selectedPage to the favorites endpoint. The caller has already marked it
     * locally, and neither callback changes that mark.
     */
    private void sendShoucang() {

        JSONObject obj1 = new JSONObject();
        try {
            // Reads the logged-in user from shared storage. If this or any put throws, the trace
            // is printed and the fields added so far are still posted.
            obj1.put("userName", ((MyUser) Storageutil.getObjectFromShare(this, "user")).getUserName());
            obj1.put("topicStatus", 0);
            obj1.put("topicId", topicBeens.get(selectedPage).getTopicId());
            obj1.put("sectionId", topicBeens.get(selectedPage).getSection_id());
            obj1.put("topicName", "  " + topicBeens.get(selectedPage).getTopicName());
            obj1.put("topicType", "" + topicBeens.get(selectedPage).getTopiceType());
            obj1.put("topicContent", topicBeens.get(selectedPage).getTopicContent());
            obj1.put("isCorrectSelect", topicBeens.get(selectedPage).getIsCorrectSelect());
            obj1.put("answerExp", topicBeens.get(selectedPage).getAnswerExp());
            obj1.put("anlitxt", "");
            obj1.put("anliList","");

        } catch (Exception e) {
            e.printStackTrace();
        }

        String im = obj1.toString();

        L.e("收藏json"+im);


        newHttpUtils.post(AllUrl.saveTopicEnshrine, im, new MyStringCallback() {
            @Override
            public void onResponse(String response) {
                L.e("收藏结果" + response);
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }


        });


    }


    /**
     * 切换日间/夜间主题，并把当前主题传给各个题目页面
     */

    private void changeTheme() {
        // Toggles the theme: the current isNight value picks the opposite palette, so two calls
        // restore the original look. The new value is both persisted through Storageutil and
        // stored in MyApplication.isNight.
        if (MyApplication.isNight) {
            main_exam_ll01.setBackgroundResource(R.color.all_bg);
            toolbar.setBackgroundResource(R.color.maincolor);
            main_exam_ll02.setBackgroundResource(R.color.all_bg);
            ll_type_num.setBackgroundResource(R.color.all_bg);
            exam_text01.setTextColor(getResources().getColor(R.color.all_black));
            exam_text02.setTextColor(getResources().getColor(R.color.all_black));
            exam_text03.setTextColor(getResources().getColor(R.color.all_black));
            exam_text04.setTextColor(getResources().getColor(R.color.all_black));

            // Each fragment is told false, meaning day. Cast failures are swallowed so that one
            // page cannot stop the rest.
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    ((ExamWriteFragment2) fragments.get(i)).changeTheme(false); //把当前的主题传给WriteFragment
                } catch (Exception e) {

                }
            }

            Storageutil.newInstance().writeNight(this, false);
            MyApplication.isNight = false;
        } else {
            // Night branch: the same views as above get dark colors, then true is passed to the
            // fragments and persisted.
            main_exam_ll01.setBackgroundResource(R.color.night_black);
            toolbar.setBackgroundResource(R.color.night_black2);
            main_exam_ll02.setBackgroundResource(R.color.night_black);
            ll_type_num.setBackgroundResource(R.color.all_black);
            exam_text01.setTextColor(getResources().getColor(R.color.night_text));
            exam_text02.setTextColor(getResources().getColor(R.color.night_text));
            exam_text03.setTextColor(getResources().getColor(R.color.night_text));
            exam_text04.setTextColor(getResources().getColor(R.color.night_text));
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    ((ExamWriteFragment2) fragments.get(i)).changeTheme(true); //把当前的主题传给WriteFragment
                } catch (Exception e) {

                }
            }

            Storageutil.newInstance().writeNight(this, true);
            MyApplication.isNight = true;
        }
    }


    /**
     * Builds a fresh popup on each call and stores it in popupWindow so the click handlers below
     * can dismiss it.
     */
    private void showPopupWindow(View anchor) {
        View contentview = LayoutInflater.from(this).inflate(R.layout.dialog_exam_setting, null);
        popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View bg = contentview.findViewById(R.id.exam_setting_bg);
        BaseTextView ziti = (BaseTextView) contentview.findViewById(R.id.exam_setting_icon04);
        BaseTextView meirong = (BaseTextView) contentview.findViewById(R.id.exam_setting_icon03);
        BaseTextView night = (BaseTextView) contentview.findViewById(R.id.exam_setting_icon01);
        BaseTextView yejian = (BaseTextView) contentview.findViewById(R.id.exam_setting_icon02);
        TextView text1 = (TextView) contentview.findViewById(R.id.exam_setting_tv01);
        TextView text2 = (TextView) contentview.findViewById(R.id.exam_setting_tv02);
        TextView text3 = (TextView) contentview.findViewById(R.id.exam_setting_tv03);
        TextView text4 = (TextView) contentview.findViewById(R.id.exam_setting_tv04);
        // Highlights in maincolor the option that matches the active theme: the yejian icon at
        // night, and the other theme icon by day.
        if (MyApplication.isNight) {
            bg.setBackgroundResource(R.color.all_black);
            yejian.setTextColor(getResources().getColor(R.color.maincolor));
            night.setTextColor(getResources().getColor(R.color.white));
            meirong.setTextColor(getResources().getColor(R.color.white));
            ziti.setTextColor(getResources().getColor(R.color.white));
            text1.setTextColor(getResources().getColor(R.color.white));
            text2.setTextColor(getResources().getColor(R.color.white));
            text3.setTextColor(getResources().getColor(R.color.white));
            text4.setTextColor(getResources().getColor(R.color.white));
        } else {
            bg.setBackgroundResource(R.color.all_bg);
            yejian.setTextColor(getResources().getColor(R.color.all_black));
            night.setTextColor(getResources().getColor(R.color.maincolor));
            meirong.setTextColor(getResources().getColor(R.color.all_black));
            ziti.setTextColor(getResources().getColor(R.color.all_black));
            text1.setTextColor(getResources().getColor(R.color.all_black));
            text2.setTextColor(getResources().getColor(R.color.all_black));
            text3.setTextColor(getResources().getColor(R.color.all_black));
            text4.setTextColor(getResources().getColor(R.color.all_black));
        }
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        // Switches only when night is active, so tapping this option during the day just closes
        // the popup.
        View night_model=contentview.findViewById(R.id.exam_setting_night);
        night_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isNight) {
                    changeTheme();
                }
                popupWindow.dismiss();
            }
        });

        View yejian_model= contentview.findViewById(R.id.exam_setting_yejian);
        yejian_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the option above: it switches to night only from day, then closes the
                // popup either way.
                if (!MyApplication.isNight) {
                    changeTheme();
                }
                popupWindow.dismiss();
            }
        });

        View textmaoxiao=contentview.findViewById(R.id.exam_setting_4);
        textmaoxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text size stays between 14 and 22. For example, 16 becomes 15 and is pushed to
                // every fragment, while at 14 a toast is shown instead. The popup stays open, so
                // the size can be stepped repeatedly.
                if (MyApplication.textsize > 14) {
                    MyApplication.textsize -= 1;
                    for (int i = 0; i < fragments.size(); i++) {
                        try {
                            ((ExamWriteFragment2) fragments.get(i)).setTvSize(MyApplication.textsize);
                        } catch (Exception e) {

                        }
                    }
                } else {
                    Toast toast = Toast.makeText(ExamMain.this, "已经是最小字体了！", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        View textfangda=contentview.findViewById(R.id.exam_setting_3);
        textfangda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 21 one tap gives 22 and pushes it to every fragment. At 22 only the toast
                // appears.
                if (MyApplication.textsize < 22) {
                    MyApplication.textsize += 1;
                    for (int i = 0; i < fragments.size(); i++) {
                        try {
                            ((ExamWriteFragment2) fragments.get(i)).setTvSize(MyApplication.textsize);
                        } catch (Exception e) {

                        }
                    }
                } else {
                    Toast toast = Toast.makeText(ExamMain.this, "已经是最大字体了！", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));


        //popupWindow 销毁时触发
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        //显示popupWindow
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, SystemUtil.px2dip(this, anchor.getX()) - 80, anchor.getHeight());
    }


     /*以下是方法区*/

    /**
     * 初始化当前视图
     *
     * @return 当前视图
     */
    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_zhangjie_main3;
    }

    /**
     * 初始化资源
     *
     * @param savedInstanceState 资源Bundle
     */
    @Override
    public void initResource(Bundle savedInstanceState) {
        // Clears ZhangJieActivity's loading flag as this screen opens.
        ZhangJieActivity.isLoading = false;

        // The extra must be a serialized List<TopicBean>; the cast is unchecked.
        topicBeens = (List<TopicBean>) getIntent().getSerializableExtra("topicBeens");
        initViewPager();
        // XOR with true flips the flag so that changeTheme flips it back. For example, if isNight
        // is true it becomes false here; changeTheme then takes the night branch, applies dark
        // colors and stores true again. The net effect is that the saved theme is applied
        // unchanged.
        MyApplication.isNight = MyApplication.isNight ^ true;
        changeTheme();
        ActivityRegistry.register(this);
        // The mode flags are read after the pager is built. Each one defaults to false when its
        // extra is absent.
        free = getIntent().getBooleanExtra("free", false);
        search = getIntent().getBooleanExtra("search", false);
        testpager = getIntent().getBooleanExtra("testpager", false);
        // Trial mode hides both favorite and answer card. Search mode hides only the answer card.
        // Test-paper mode hides favorite and retitles the toolbar.
        if (free) {
            ll_buttom_01.setVisibility(View.GONE);
            ll_buttom_02.setVisibility(View.GONE);
        }
        if(search){
            ll_buttom_02.setVisibility(View.GONE);
        }
        if(testpager){
            ll_buttom_01.setVisibility(View.GONE);
            toolbar_title.setText("试卷练习");
        }
    }

    /**
     * 将滑动的item下的选择结果存入集合
     *
     * @param i 选择结果
     */
    public void show(int i) {
        // Overwrites any earlier result for the same page, so the map holds at most one entry per
        // page.
        answerStates.put(selectedPage, i);
    }

    /**
     * 保存当前题目的做题记录
     *
     * @param isError 是否答错
     */
    public void saveUserTopic(boolean isError) {
        try {
            // Records are kept only in normal practice; trial, search and test-paper sessions save
            // nothing.
            if (!free && !search && !testpager) {
                UserTopicBean bean = new UserTopicBean();
                bean.setTopicId(topicBeens.get(selectedPage).getTopicId());
                bean.setUsername(((MyUser) Storageutil.getObjectFromShare(this, "user")).getUserName());
                bean.setAnswerExp(topicBeens.get(selectedPage).getAnswerExp());
                bean.setTopicName(topicBeens.get(selectedPage).getTopicName());
                bean.setTopicContent(topicBeens.get(selectedPage).getTopicContent());
                bean.setTopiceType(topicBeens.get(selectedPage).getTopiceType());
                bean.setIsCorrectSelect(topicBeens.get(selectedPage).getIsCorrectSelect());
                bean.setSection_id("" + topicBeens.get(selectedPage).getSection_id());
                // The select options are stored in their toString form.
                bean.setTopiceSelectInfos(topicBeens.get(selectedPage).getTopiceSelectInfos().toString());
                bean.setIsErr("" + isError);
                // The subject comes from the stored "kemu" object. If it or the user is missing,
                // the exception is swallowed and nothing is saved.
                bean.setCurriculumId("" + ((Kemu) Storageutil.getObjectFromShare(this, "kemu")).getSubjectId());
                MyApplication.dbUtils.saveOrUpdate(bean);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 当前页面改变状态监听
     *
     * @param state 当前页面的状态
     */
    public void onPageScrollStateChanged(int state) {
        // Refreshes the same labels as onPageSelected, but from the stored selectedPage because
        // this callback carries no position. The star's text and color follow the topic's enshrine
        // flag.
        try {
            examnum.setText((selectedPage + 1) + "/" + examCount);
            examtype.setText(ToolAll.questionTypeNames[Integer.parseInt(topicBeens.get(selectedPage).getTopiceType())]);
            if (topicBeens.get(selectedPage).isEnshrine()) {
                exam_basetv01.setText(R.string.exam07);
                exam_basetv01.setTextColor(getResources().getColorStateList(R.color.yellow));
            } else {
                exam_basetv01.setText(R.string.exam06);
                exam_basetv01.setTextColor(getResources().getColorStateList(R.color.all_black));
            }
        } catch (Exception e) {

        }
    }


    /**
     * 当前页面滑动监听
     *
     * @param position             当前页面位置
     * @param positionOffset       页面偏移百分比
     * @param positionOffsetPixels 页面偏移像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs during scrolling. On the last page with zero offset, the jump flag is cleared the
        // first time this happens.
        if (selectedPage == examCount - 1 && positionOffsetPixels == 0 && canJumpPage) {

            canJumpPage = false;

        }

    }

    /**
     * 当前页面弹出监听
     *
     * @param position 页面位置
     */
    @Override
    public void onPageSelected(int position) {
        try {
            // The index is read from the pager rather than from the position argument. For
            // example, moving to the third page sets 2 and the counter shows 3/examCount.
            selectedPage = horzontalviewpager.getCurrentItem();
            examnum.setText((selectedPage + 1) + "/" + examCount);
            examtype.setText(ToolAll.questionTypeNames[Integer.parseInt(topicBeens.get(selectedPage).getTopiceType())]);
            if (topicBeens.get(selectedPage).isEnshrine()) {
                exam_basetv01.setText(R.string.exam07);
                exam_basetv01.setTextColor(getResources().getColorStateList(R.color.yellow));
            } else {
                exam_basetv01.setText(R.string.exam06);
                exam_basetv01.setTextColor(getResources().getColorStateList(R.color.all_black));
            }
        } catch (Exception e) {

        }
    }


    /**
     * 跳转下一题
     */
    public void tiao() {


        // With 10 topics, index 8 moves to 9. At 9 the same item is set again, so nothing moves.
        if (selectedPage < examCount - 1) {
            selectedPage++;
            horzontalviewpager.setCurrentItem(selectedPage, true);

        } else {
            horzontalviewpager.setCurrentItem(selectedPage, true);
        }
    }

    @OnClick({R.id.btv_back, R.id.ll_buttom_01, R.id.ll_buttom_02, R.id.ll_buttom_03, R.id.ll_buttom_04})
    public void onBottomButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.ll_buttom_01:
                // Favorites can only be added here. An existing favorite shows a toast pointing to
                // the favorites list instead.
                if (topicBeens.get(selectedPage).isEnshrine()) {
                    Toast.makeText(ExamMain.this, "取消收藏请到“我的收藏”中点击删除！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Marks and restyles the topic locally before the request, so the star appears at
                // once.
                topicBeens.get(selectedPage).setEnshrine(true);
                exam_basetv01.setText(R.string.exam07);
                exam_basetv01.setTextColor(getResources().getColorStateList(R.color.yellow));
                sendShoucang();

                break;
            case R.id.ll_buttom_02:
                Bundle bundle = new Bundle();
                // The answer map goes under "KEY" together with the total. The result comes back
                // to onActivityResult with request code 1.
                bundle.putSerializable("KEY", (Serializable) answerStates);
                Intent intent = new Intent(ExamMain.this, DatikaActivity.class);
                intent.putExtra("examCount", examCount);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_buttom_03:
                // Asks the current page's fragment to reveal its answer; cast or index failures
                // are ignored.
                try {
                    ((ExamWriteFragment2) fragments.get(selectedPage)).kan();
                } catch (Exception e) {

                }
                break;
            case R.id.ll_buttom_04:
                // The popup is positioned relative to the clicked view.
                showPopupWindow(view);
                break;
        }
    }

    /**
     * 处理答题卡页面返回的结果
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes from the answer card: 0 does nothing, 1 jumps to a page, 3 reveals every
        // answer and returns to the first page, and 4 passes 10001 back to this screen's caller
        // and closes it.
        if (requestCode == 1) {
            if (resultCode == 0)
                ;
            else if (resultCode == 1) {//点击答题卡中的题号跳转到该题
                L.e("答题卡返回page=" + Integer.parseInt(data.getStringExtra("page")));
                // The returned page is 1-based text, so "5" becomes index 4. The jump is not
                // animated.
                selectedPage = (Integer.parseInt(data.getStringExtra("page"))) - 1;
                horzontalviewpager.setCurrentItem(selectedPage, false);
            } else if (resultCode == 3) {//立即交卷
                sblb = 1;
                // Unlike the single reveal above, this loop has no try, so every fragment must be
                // an ExamWriteFragment2.
                for (int i = 0; i < examCount; i++) {
                    ((ExamWriteFragment2) fragments.get(i)).kan();
                }
                selectedPage = 0;
                horzontalviewpager.setCurrentItem(selectedPage, false);
            } else if (resultCode == 4) {
                setResult(10001);
                finish();
            }

        }
    }


    /*以下是生命周期监控*/

    @Override
    public void onDestroy() {
        // Both lists are emptied and nulled here, so nothing that reads them may run after
        // destruction.
        ActivityRegistry.unregister(this);
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (topicBeens != null) {
            topicBeens.clear();
            topicBeens = null;
        }
        super.onDestroy();

    }

    /*点击实体返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling super. In search mode the screen closes at
        // once; otherwise a confirm dialog decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!search) {
                AlertHelper sweetAlertDialog = new AlertHelper("提示", "您确定退出练习吗？", null, new String[]{"取消", "确定"}, null, this, AlertHelper.AlertStyle.Alert, new ItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {

                        } else if (position == 1) {
                            // Only normal practice announces its exit, with a broadcast of action
                            // "changge", before finishing. Position 0 (cancel) leaves the screen
                            // open.
                            if (!(free) && !(search)&& (!testpager)) {
                                Intent i = new Intent();
                                i.setAction("changge");
                                sendBroadcast(i);
                            }
                            finish();
                        }
                    }
                });
                sweetAlertDialog.show();

            } else {
                finish();
            }
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 调整窗口背景颜色
     */
    public void backgroundAlpha(float bgAlpha) {
        // The attributes are read, changed and set back, because edits to the returned params take
        // effect only through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


}
