/*
 * Shows one exam question in a fragment, lets the user answer it, grades the answer against a
 * reference string, and reveals the reference answer and analysis afterwards. getInstance packs
 * the question into arguments, onCreateView binds the views, and onViewCreated reads the
 * arguments, normalises the reference answer into wenti and picks a builder method by examType.
 * Each builder creates the one adapter for that type and attaches a click or confirm handler. Each
 * handler sets isTrue, calls ExamMain.show with 2 or 1, and passes the result to sendDaan, which
 * posts it to the server. kaoshis decides whether the answer panel ll_write opens after answering,
 * and ExamMain.search makes kan reveal the answer at once.
 */
package com.jalravio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalravio.MyApplication;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.ToolAll;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.Utils.other.MJavascriptInterface;
import com.jalravio.Utils.other.MyWebViewClient;
import com.jalravio.Utils.tool.StringUtils;
import com.jalravio.activity.ExamMain;
import com.jalravio.adapter.examadapter.BaoGuanAdapter;
import com.jalravio.adapter.examadapter.DanXuanAdapter;
import com.jalravio.adapter.examadapter.DuoXuanAdapter;
import com.jalravio.adapter.examadapter.PanDuanAdapter;
import com.jalravio.adapter.examadapter.PeiWuAdapter;
import com.jalravio.adapter.examadapter.TianKongAdapter;
import com.jalravio.bean.MyUser;
import com.jalravio.bean.TopiceSelectInfos;
import com.jalravio.callback.MyStringCallback;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

import htmltext.HtmlText;

/**
 * Each instance holds exactly one question. Its adapters, answer strings and grading flag belong
 * to the instance, while search, free, isNight, textsize and webjs are read from static members of
 * other classes.
 */
public class ExamWriteFragment extends Fragment {

    /**
     * ButterKnife injects these views in onCreateView, and they are usable only until
     * unbinder.unbind() runs in onDestroyView.
     */
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.tv_exam_title)
    public TextView tv_exam_title;
    @BindView(R.id.tv_exam_type)
    public TextView tv_exam_type;
    @BindView(R.id.lv_write)
    public ListView lv_write;
    @BindView(R.id.btn_confirm)
    public TextView btnConfirm;
    @BindView(R.id.ll_write)
    public LinearLayout ll_write;
    @BindView(R.id.tv_cankao_answer)
    public TextView tvCankaoAnswer;
    @BindView(R.id.tv_my_answer)
    public TextView tvMyAnswer;
    @BindView(R.id.tv_analysis)
    public TextView tvAnalysis;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.tv_answer)
    public TextView tvAnswer;
    /**
     * Shows the question stem instead of tv_exam_title whenever the stem contains an image tag.
     */
    @BindView(R.id.webview)
    public WebView webview;
    /**
     * Loads a topic page for examId with JavaScript enabled. JavaScript is switched on only after
     * loadUrl has been called.
     */
    @BindView(R.id.baiduwebview)
    public WebView baiduwebview;
    /**
     * Shows the reference answer instead of tvCankaoAnswer when wenti contains an image tag.
     */
    @BindView(R.id.webv_cankao_answer)
    public WebView webv_cankao_answer;

    /**
     * Background and label views that changeTheme recolours for the day and night themes.
     */
    @BindView(R.id.write_allbg)
    public View write_allbg;
    @BindView(R.id.write_view01)
    public View write_view01;
    @BindView(R.id.write_tv01)
    public TextView write_tv01;
    @BindView(R.id.write_tv02)
    public TextView write_tv02;
    @BindView(R.id.write_view02)
    public View write_view02;

    /**
     * Rows for the current adapter. Each map holds a single entry, for example an option letter
     * mapped to ". " plus the option content, or a sub-question mapped to its answer.
     */
    public List<Map<String, String>> lists;
    /**
     * Scratch map that each builder loop reassigns for every row before adding it to lists.
     */
    public Map<String, String> map;
    /**
     * Result of the most recent grading. Handlers set it before calling sendDaan, and types 6, 7
     * and 13 keep whatever value it already had.
     */
    public boolean isTrue=false;
    /**
     * Only the adapter for the current examType is created. The others stay null, so changeTheme
     * and setTvSize check each one for null.
     */
    public PanDuanAdapter panDuanAdapter;
    public PeiWuAdapter peiWuAdapter;
    public TianKongAdapter tianKongAdapter;
    public DanXuanAdapter danXuanAdapter;
    public DuoXuanAdapter duoXuanAdapter;
    public BaoGuanAdapter baoGuanAdapter;
    /**
     * When 0, answering locks the list and the confirm button and opens ll_write with the
     * reference answer. Any other value re-enables them and hides the panel.
     */
    public int kaoshis = 0;
    /**
     * Reference answer with separators removed: onViewCreated turns "A, C" into "AC". Graders
     * compare user input against this string.
     */
    public String wenti = "";
    public Unbinder unbinder;
    /**
     * Options read from the "option" argument. Their order fixes which entry of
     * ToolAll.optionLetters each option gets.
     */
    public List<TopiceSelectInfos> option;
    public String anlitxt;
    /**
     * Copies of the Bundle arguments, filled in at the start of onViewCreated and read by every
     * builder and by sendDaan.
     */
    public int examId;
    public int examType;
    public String examWenti;
    public String answer;
    public String analysis;
    public int sectionId;
    //搜题时要用到的变量
    public boolean DtkKan = false;// 判断是否点击答题看按钮

    /**
     * Stores every parameter in the argument Bundle so the values survive fragment recreation.
     * Note the key mapping: topicAnswerExp is stored as "answer" and isCorrectSelect as
     * "analysis", and onViewCreated reads them back under those keys.
     */
    public static ExamWriteFragment getInstance(int topicId, int topicType, String topicSubject, String topicAnswerExp, ArrayList<TopiceSelectInfos> topiceSelectInfos, String isCorrectSelect,int sectionId) {
        ExamWriteFragment f = new ExamWriteFragment();
        Bundle bd = new Bundle();
        bd.putInt("examId", topicId);
        bd.putInt("examType", topicType);
        bd.putString("examWenti", topicSubject);
        bd.putString("answer", topicAnswerExp);
        bd.putParcelableArrayList("option", topiceSelectInfos);
        bd.putString("analysis", isCorrectSelect);
        bd.putInt("sectionId",sectionId);
        f.setArguments(bd);
        return f;
    }


    /**
     * Option list for types 11 and 12, built by bijiaoti_peiwuti as the lettered options joined
     * with "<br />".
     */
    public String peiwu_title = "";

    /**
     * Inflates and binds the layout. The ListView is made non-focusable so that the ScrollView,
     * reset to the top here, does not jump to the list when it takes focus.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_write, container, false);
        unbinder = ButterKnife.bind(this, view);
        lv_write.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
        lv_write.setSelection(0);
        return view;

    }

    /**
     * These initialisers run at construction, before peiwu_title or wenti hold question data.
     * setWebview replaces both arrays with URLs taken from examWenti and wenti.
     */
    public String[] imageUrls = StringUtils.returnImageUrlsFromHtml(peiwu_title);
    public String[] imageUrls2 = StringUtils.returnImageUrlsFromHtml(wenti);

    /**
     * Builds the whole question UI. Arguments must be read first, because wenti and every builder
     * depend on them. Theming and text size come last, so that the adapter created by the switch
     * also receives them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        examId = arguments.getInt("examId");
        examType = arguments.getInt("examType");
        examWenti = arguments.getString("examWenti");
        answer = arguments.getString("answer");
        option = arguments.getParcelableArrayList("option");
        analysis = arguments.getString("analysis");
        sectionId = arguments.getInt("sectionId");
        // Loads a page for this topic id. The answer flow below never reads it.
        baiduwebview.loadUrl("https://www.question-site.example/topic/"+examId);
        baiduwebview.getSettings().setJavaScriptEnabled(true);
        tv_exam_title.setMovementMethod(ScrollingMovementMethod.getInstance());
        // examType indexes ToolAll.questionTypeNames directly, so it must be a valid index into
        // that array.
        tv_exam_type.setText(" [" + ToolAll.questionTypeNames[examType] + "]");
        btnConfirm.setVisibility(View.GONE);
        // Splits on an ASCII comma, a full-width comma or a run of whitespace, and the loop below
        // joins the pieces back together. For example, "A，B C" becomes "ABC".
        String[] split = answer.split(",|，|\\s+");
        wenti = "";
        for (int i = 0; i < split.length; i++) {
            wenti += split[i];
        }


        // isHtml also configures both WebViews as a side effect whenever it returns true.
        if (isHtml(wenti)) {
            webv_cankao_answer.loadDataWithBaseURL("about:blank", "<html>\n" + MyApplication.webjs + "<head>\n</head>\n<body>"+wenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</body>\n</html>", "text/html", "utf-8", null);
            webv_cankao_answer.setVisibility(View.VISIBLE);

        }else{
            // A reference answer without images is shown as red styled text. Grading for type 11
            // and 12 later compares this view's text.
            tvCankaoAnswer.setText(Html.fromHtml(wenti));
            tvCankaoAnswer.setTextColor(getResources().getColor(R.color.red));
        }
        tvAnalysis.setText(Html.fromHtml(analysis));
        // Types 2 and 3 share the checkbox builder, 7 and 13 share the free-text builder, and 11
        // and 12 share the list-matching builder. Any other value creates no adapter and no
        // handler.
        switch (examType) {
            case 1:
                danxuan();
                // In search mode, pre-selects the row whose letter in ToolAll.optionLetters equals
                // wenti, so the correct option appears highlighted.
                if(ExamMain.search){
                    for (int i = 0; i <lists.size() ; i++) {
                        if(ToolAll.optionLetters[i].equals(wenti)){
                            danXuanAdapter.setSelectIndex(i);
                        }
                    }
                }
                break;
            case 2:
                duoxuan();
                if(ExamMain.search){
                    duoXuanAdapter.setState(wenti);
                    duoXuanAdapter.answer(1);
                }
                break;
            case 3:
                duoxuan();
                if(ExamMain.search){
                    duoXuanAdapter.setState(wenti);
                    duoXuanAdapter.answer(1);
                }
                break;
            case 4:
                // For type 4, wenti must parse as an integer, or a NumberFormatException is
                // thrown. "1" shows 对 and any other number shows 错.
                if(Integer.parseInt(wenti)==1){
                    tvCankaoAnswer.setText(Html.fromHtml("对"));
                }else{
                    tvCankaoAnswer.setText(Html.fromHtml("错"));
                }

                panduanti();
                if(ExamMain.search){
                    // Selects row 0 (对) when wenti is 1, and row 1 (错) otherwise. Running this
                    // once per row gives the same result each time.
                    for (int i = 0; i <lists.size(); i++) {
                        if(Integer.parseInt(wenti)==1){
                            panDuanAdapter.setSelectIndex(0);
                        }else {
                            panDuanAdapter.setSelectIndex(1);
                        }
                    }
                }
                break;
            case 5:
                baoguanbianma();
                break;
            case 6:
                tiankongti();
                // Types 6, 7 and 13 hide the verdict and the user-answer fields, because their
                // reference answer is shown through tvAnswer or the answer WebView instead.
                tvAnswer.setVisibility(View.GONE);
                write_tv02.setVisibility(View.GONE);
                tvMyAnswer.setVisibility(View.GONE);
                break;
            case 7:
                jiandati_mingcijieshi();
                tvAnswer.setVisibility(View.GONE);
                write_tv02.setVisibility(View.GONE);
                tvMyAnswer.setVisibility(View.GONE);
                break;
            case 13:
                jiandati_mingcijieshi();
                tvAnswer.setVisibility(View.GONE);
                write_tv02.setVisibility(View.GONE);
                tvMyAnswer.setVisibility(View.GONE);
                break;
            case 11:
                bijiaoti_peiwuti();
                break;
            case 12:
                bijiaoti_peiwuti();
                break;
        }

        // Runs after the switch, because kan relies on the adapter and list that the chosen
        // builder has just set up.
        if(ExamMain.search==true){
            btnConfirm.setVisibility(View.GONE);
            kan();
        }
        changeTheme(MyApplication.isNight);
        setTvSize(MyApplication.textsize);
    }


    /**
     * 判断传进来的是否是html
     */
    private boolean isHtml(String topicSubject) {
        // Returns true only when the text contains "<img". A null argument throws a
        // NullPointerException.
        boolean isHtml = false;
        if(topicSubject.indexOf("<img")!=-1){
            isHtml=true;
        }

        // Every true result reconfigures both WebViews again. Several builders call this method
        // more than once, so the configuration and interface registration are repeated.
        if(isHtml){
            //初始化webview
            setWebview();
        }

        return isHtml;
    }

    /**
     * 初始化webview
     */
    private void setWebview() {
        // Enables JavaScript, app cache, database and DOM storage on both WebViews. Each one gets
        // an MJavascriptInterface under the name "imagelistener": the question view gets image
        // URLs from examWenti, and the answer view gets them from wenti.
        webview.getSettings().setJavaScriptEnabled(true);                                            //支持js
        webview.getSettings().setAppCacheEnabled(true);                                              //开启缓存
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        imageUrls = StringUtils.returnImageUrlsFromHtml(examWenti);
        imageUrls2 = StringUtils.returnImageUrlsFromHtml(wenti);
        webview.addJavascriptInterface(new MJavascriptInterface(getActivity(), imageUrls), "imagelistener");
        webview.setWebViewClient(new MyWebViewClient());
        webv_cankao_answer.getSettings().setJavaScriptEnabled(true);                                            //支持js
        webv_cankao_answer.getSettings().setAppCacheEnabled(true);                                              //开启缓存
        webv_cankao_answer.getSettings().setDatabaseEnabled(true);
        webv_cankao_answer.getSettings().setDomStorageEnabled(true);
        webv_cankao_answer.addJavascriptInterface(new MJavascriptInterface(getActivity(), imageUrls2), "imagelistener");
        webv_cankao_answer.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Grades a type 11 or 12 answer. It joins the answers stored in peiWuAdapter.mData under keys
     * 0 to size-1 with "|", writing "-" for an empty entry. For example, {0:"A",1:"",2:"C"} gives
     * kan "A|-|C|", shown as "A|-|C". bkan concatenates the raw entries without separators, only
     * to detect that nothing was answered.
     */
    public void bijiao_peiwu() {
        lv_write.setClickable(false);
        lv_write.setFocusable(false);
        lv_write.setEnabled(false);
        String bkan = "";
        String kan = "";
        HashMap<Integer, String> mData = peiWuAdapter.mData;
        for (int i = 0; i < mData.size(); i++) {
            String answer = mData.get(i);
            bkan += answer;
            if ("".equals(answer) || answer == null) {
                answer = "-";
            }
            kan += answer + "|";
        }
        // If every entry was empty, nothing is graded or sent and only "-" is shown.
        if ("".equals(bkan)) {
            tvMyAnswer.setText("-");
        } else {
            tvMyAnswer.setText(Html.fromHtml(kan.substring(0, kan.length() - 1)));
            // Compares the displayed texts. tvCankaoAnswer holds wenti, so a reference of "A|C"
            // matches a user answer of "A|C". A match shows verdict 2, anything else shows verdict
            // 1.
            if (tvCankaoAnswer.getText().toString().equals(tvMyAnswer.getText().toString())) {
                isTrue=true;
                ((ExamMain) (getActivity())).show(2);
                tvAnswer.setText("回答正确");
                tvAnswer.setTextColor(getResources().getColor(R.color.correct));
            } else {
                isTrue=false;
                ((ExamMain) (getActivity())).show(1);
            }
            sendDaan(isTrue);
        }
        if (kaoshis != 0) {
            ll_write.setEnabled(true);
            btnConfirm.setClickable(true);
            ll_write.setVisibility(View.GONE);
        } else {
            // Puts the adapter into its answer-shown state before the panel opens.
            peiWuAdapter.setSelectIndex(1);
            ll_write.setEnabled(false);
            btnConfirm.setClickable(false);
            ll_write.setVisibility(View.VISIBLE);
            // The analysis block is hidden when its text is empty.
            if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                tvAnalysis.setVisibility(View.GONE);
            } else {
                tvAnalysis.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Builds a type 5 question. The reference is the sum of the digits in wenti, so "78" gives 15.
     * Every character must be a decimal digit, or parseInt throws.
     */
    private void baoguanbianma() {
        char[] arr = wenti.toCharArray();
        int cankao_answer = 0;
        for (int i = 0; i < arr.length; i++) {
            cankao_answer += Integer.parseInt("" + arr[i]);
        }
        tvCankaoAnswer.setText("" + cankao_answer);
        btnConfirm.setVisibility(View.VISIBLE);
        // The loop reassigns cankao_answer, so the anonymous listener needs this separate
        // variable, which never changes after assignment.
        int finalCankao_answer = cankao_answer;
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String bkan = "";
                // Each loop keeps only the last non-null entry of its map. The user answer is the
                // rg0 value followed by the rg1 value, so "1" and "5" give "15", which matches a
                // reference sum of 15.
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (baoGuanAdapter.rg0Answers.get(i) != null) {
                        bkan = "" + baoGuanAdapter.rg0Answers.get(i);
                    }
                }
                String one ="";
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (baoGuanAdapter.rg1Answers.get(i) != null) {
                        one = "" + baoGuanAdapter.rg1Answers.get(i);
                    }
                }
                String kan = bkan+one;

                tvMyAnswer.setText(kan);
                lv_write.setEnabled(false);
                // With nothing selected, "-" is shown and no grading or sending happens.
                if ("".equals(kan)) {
                    tvMyAnswer.setText("-");

                } else {
                    if (kan.equals(finalCankao_answer + "")) {
                        isTrue=true;
                        ((ExamMain) (getActivity())).show(2);
                        tvAnswer.setText("回答正确");
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        isTrue=false;
                        ((ExamMain) (getActivity())).show(1);
                    }
                    sendDaan(isTrue);
                    if (kaoshis != 0) {
                        lv_write.setEnabled(true);
                        btnConfirm.setClickable(true);
                        ll_write.setVisibility(View.GONE);
                    } else {
                        baoGuanAdapter.answer(1);
                        lv_write.setEnabled(false);
                        btnConfirm.setClickable(false);
                        ll_write.setVisibility(View.VISIBLE);
                        if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                            tvAnalysis.setVisibility(View.GONE);
                        } else {
                            tvAnalysis.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // The stem is rendered after the listener is attached. The adapter is created afterwards,
        // which works because the listener only reads it when clicked.
        if(isHtml(examWenti)){
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApplication.webjs + "<head>\n</head>\n<body>"+ examWenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</body>\n</html>", "text/html", "utf-8", null);
        }else{
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        baoGuanAdapter = new BaoGuanAdapter(getActivity());
        lv_write.setAdapter(baoGuanAdapter);
        // Sets the list to the height of its rows so the whole list shows inside the surrounding
        // ScrollView.
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
    }

    /**
     * Builds a type 11 or 12 question. The options are listed as "L0. x<br />L1. y", where Ln is
     * ToolAll.optionLetters[n]. The trailing separator is then removed, and Math.max keeps the cut
     * at zero when there are no options.
     */
    private void bijiaoti_peiwuti() {
        L.e("配伍题");
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bijiao_peiwu();
            }
        });
        peiwu_title = "";
        for (int i = 0; i < option.size(); i++) {
            peiwu_title += ToolAll.optionLetters[i] + ". " + option.get(i).getSelectContent() + "<br />";
        }
        peiwu_title = peiwu_title.substring(0, Math.max(0, peiwu_title.length() - "<br />".length()));
        if(isHtml(peiwu_title)){
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApplication.webjs + "<head>\n</head>\n<body>"+peiwu_title.replace("<img","<img style='max-width:90%;height:auto;'")+"</body>\n</html>", "text/html", "utf-8", null);
        }else{
            tv_exam_title.setText(Html.fromHtml(peiwu_title));
        }

        lists = new ArrayList<Map<String, String>>();
        // "|" is a regex metacharacter, so it is escaped. Sub-questions from examWenti are paired
        // by index with answers from answer. A sub-question with no matching answer makes daans[i]
        // throw, which is caught, so that row is left out.
        String[] wentis = examWenti.split("\\|");
        Log.d("wenti", wentis.length + "");
        String[] daans = answer.split("\\|");
        for (int i = 0; i < wentis.length; i++) {
            try {
                map = new HashMap<String, String>();
                map.put(wentis[i], daans[i]);
                lists.add(map);
            } catch (Exception e) {
            }
        }
        // The adapter receives the option count along with the sub-question rows.
        peiWuAdapter = new PeiWuAdapter(option.size(), lists, getActivity());
        lv_write.setAdapter(peiWuAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
    }

    /**
     * Builds a type 7 or 13 question. The reference answer goes into tvAnswer, or into the answer
     * WebView when it has images. Confirming is not graded.
     */
    private void jiandati_mingcijieshi() {
        if(isHtml(examWenti)){
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApplication.webjs + "<head>\n</head>\n<body>"+examWenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</body>\n</html>", "text/html", "utf-8", null);

        }else{
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }

        tvAnswer.setText("");
        if(isHtml(wenti)){
            webv_cankao_answer.loadDataWithBaseURL("about:blank", "<html>\n" + MyApplication.webjs + "<head>\n</head>\n<body>"+wenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</body>\n</html>", "text/html", "utf-8", null);
        }else{
            tvAnswer.setText(Html.fromHtml(wenti));
        }
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the EditText in the first child view of the list, which exists only once
                // the single row has been laid out.
                EditText tv_et_content = (EditText) lv_write.getChildAt(0).findViewById(R.id.et);
                lv_write.setEnabled(false);
                // Sends the current isTrue. sendDaan still reports status 1 for these types.
                sendDaan(isTrue);
                if (kaoshis == 0) {
                    tianKongAdapter.answer(1, tv_et_content.getText().toString());
                    btnConfirm.setClickable(false);
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                }
            }
        });
        tianKongAdapter = new TianKongAdapter(getActivity());
        lv_write.setAdapter(tianKongAdapter);
    }

    /**
     * Builds a type 4 question with two fixed rows: key "0" for 对 and key "1" for 错. A row click
     * grades the answer immediately.
     */
    private void panduanti() {
        if(isHtml(examWenti)){
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApplication.webjs + "<head>\n</head>\n<body>"+examWenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</body>\n</html>", "text/html", "utf-8", null);

        }else{
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        lists = new ArrayList<Map<String, String>>();
        for (int i = 0; i < 2; i++) {
            map = new HashMap<String, String>();
            if (i == 0) {
                map.put("0", "对");
                lists.add(map);
            } else {
                map.put("1", "错");
                lists.add(map);
            }
        }
        panDuanAdapter = new PanDuanAdapter(lists, getActivity());
        lv_write.setAdapter(panDuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        lv_write.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_write.setEnabled(false);
                tvMyAnswer.setTextColor(getResources().getColor(R.color.maincolor));
                tvAnalysis.setText(Html.fromHtml(analysis));
                // answer "0" is labelled 错误, and any other value is labelled 正确.
                tvCankaoAnswer.setText("0".equals(answer)?"错误":"正确");
                tvMyAnswer.setText(position== 0?"正确":"错误");


                panDuanAdapter.setSelectIndex(position);
                // Choosing the row whose position equals the answer number counts as wrong. If
                // answer is "0", choosing 对 at row 0 is wrong. If answer is "1", choosing 对 at row
                // 0 is right, and choosing 错 at row 1 is wrong.
                if (position == (Integer.parseInt(answer))) {
                    isTrue=false;
                    ((ExamMain) (getActivity())).show(1);
                    tvAnswer.setText("回答错误");
                    tvAnswer.setTextColor(getResources().getColor(R.color.red));
                } else {
                    isTrue=true;
                    ((ExamMain) (getActivity())).show(2);
                    tvAnswer.setText("回答正确");
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                }
                sendDaan(isTrue);

                // Same panel rule as the other graders: kaoshis 0 locks the list and opens the
                // answer panel.
                if (kaoshis != 0) {
                    lv_write.setEnabled(true);
                    ll_write.setVisibility(View.GONE);
                } else {
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                    if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                        tvAnalysis.setVisibility(View.GONE);
                    } else {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Builds a type 2 or 3 question. Confirming collects the selected letters in row order and
     * compares them with wenti.
     */
    private void duoxuan() {
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new OnClickListener() {// 测评完成
            @Override
            public void onClick(View v) {
                HashMap<Integer, Boolean> state = duoXuanAdapter.state;
                String kan = "";
                String bkan = "";
                for (int i = 0; i < duoXuanAdapter.getCount(); i++) {
                    // Any row key present in state counts as selected, whatever its Boolean value.
                    // Selecting rows 0 and 2 gives optionLetters[0] followed by optionLetters[2],
                    // so the reference must list its letters in row order.
                    if (state.get(i) != null) {
                        kan = kan + ToolAll.optionLetters[i];
                        bkan = bkan + ToolAll.optionLetters[i] + ",";
                    }
                }
                // If nothing is selected, "-" is shown and no result is sent.
                if ("".equals(kan)) {
                    tvMyAnswer.setText("-");

                } else {
                    tvMyAnswer.setText(Html.fromHtml(kan));
                    bkan.substring(0, bkan.length() - 1);
                    if (kan.equals(wenti)) {
                        isTrue=true;
                        ((ExamMain) (getActivity())).show(2);
                        tvAnswer.setText("回答正确");
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        isTrue=false;
                        ((ExamMain) (getActivity())).show(1);
                    }
                    sendDaan(isTrue);
                }
                if (kaoshis != 0) {
                    lv_write.setEnabled(true);
                    btnConfirm.setClickable(true);
                    ll_write.setVisibility(View.GONE);

                } else {
                    lv_write.setEnabled(false);
                    btnConfirm.setClickable(false);
                    // Puts the adapter into its answer-shown state before the panel opens.
                    duoXuanAdapter.answer(1);
                    ll_write.setVisibility(View.VISIBLE);
                    if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                        tvAnalysis.setVisibility(View.GONE);
                    } else {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        lists = new ArrayList<Map<String, String>>();
        for (int i = 0; i < option.size(); i++) {
            map = new HashMap<String, String>();
            map.put(ToolAll.optionLetters[i], ". " + option.get(i).getSelectContent());
            lists.add(map);
        }
        if(isHtml(examWenti)){
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApplication.webjs + "<head>\n</head>\n<body>"+examWenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</body>\n</html>", "text/html", "utf-8", null);

        }else{
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        duoXuanAdapter = new DuoXuanAdapter(lists, getActivity());
        lv_write.setAdapter(duoXuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        // A row click only toggles that row's checkbox. Grading reads duoXuanAdapter.state when
        // confirm is pressed.
        lv_write.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox cb_select = (CheckBox) view.findViewById(R.id.cb_duoxuan_check);
                if (cb_select.isChecked()) {
                    cb_select.setChecked(false);
                } else {
                    cb_select.setChecked(true);
                }
            }
        });
    }

    /**
     * Builds a type 6 question. The typed text must equal wenti exactly. wenti has had commas and
     * whitespace removed, so typing "a b" does not match a reference of "ab".
     */
    private void tiankongti() {
        if(isHtml(examWenti)){
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApplication.webjs + "<head>\n</head>\n<body>"+examWenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</body>\n</html>", "text/html", "utf-8", null);
        }else{
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        tvAnswer.setText("");
        if(isHtml(wenti)){
            webv_cankao_answer.loadDataWithBaseURL("about:blank", "<html>\n" + MyApplication.webjs + "<head>\n</head>\n<body>"+wenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</body>\n</html>", "text/html", "utf-8", null);
        }else{
            tvAnswer.setText(Html.fromHtml(wenti));
        }

        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the type 7 handler, this relies on the first laid-out child of the list
                // holding the EditText.
                EditText tv_et_content = (EditText) lv_write.getChildAt(0).findViewById(R.id.et);
                if ( tv_et_content.getText().toString().equals(wenti)) {
                    tvAnswer.setVisibility(View.GONE);
                    ((ExamMain) (getActivity())).show(2);
                    isTrue=true;
                } else {
                    ((ExamMain) (getActivity())).show(1);
                    isTrue=false;
                }
                lv_write.setEnabled(false);
                // An empty entry is graded but not sent.
                if(!"".equals(tv_et_content.getText().toString())){
                    sendDaan(isTrue);
                }
                if (kaoshis == 0) {
                    tianKongAdapter.answer(1, tv_et_content.getText().toString());
                    btnConfirm.setClickable(false);
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                }
            }
        });
        tianKongAdapter = new TianKongAdapter(getActivity());
        lv_write.setAdapter(tianKongAdapter);
    }

    /**
     * Builds a type 1 question. Options are rows keyed by letter, and a row click selects it and
     * grades it immediately by comparing the row's letter with wenti.
     */
    private void danxuan() {

        lists = new ArrayList<Map<String, String>>();
        for (int i = 0; i < option.size(); i++) {
            map = new HashMap<String, String>();
            map.put(ToolAll.optionLetters[i], ". " + option.get(i).getSelectContent());
            lists.add(map);
        }
        if(isHtml(examWenti)){
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApplication.webjs + "<head>\n</head>\n<body>"+examWenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</body>\n</html>", "text/html", "utf-8", null);
        }else{
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }

        danXuanAdapter = new DanXuanAdapter(lists, getActivity());
        lv_write.setAdapter(danXuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        lv_write.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                danXuanAdapter.setSelectIndex(position);

                // The position indexes ToolAll.optionLetters, so that array must have at least as
                // many entries as there are options.
                tvMyAnswer.setText(Html.fromHtml(ToolAll.optionLetters[position]));
                tvMyAnswer.setTextColor(getResources().getColor(R.color.maincolor));
                if (ToolAll.optionLetters[position].equals(wenti)) {
                    isTrue=true;
                    ((ExamMain) (getActivity())).show(2);
                    tvAnswer.setText("回答正确");
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                } else {
                    isTrue=false;
                    ((ExamMain) (getActivity())).show(1);
                    tvAnswer.setText("回答错误");
                    tvAnswer.setTextColor(getResources().getColor(R.color.red));
                }
                sendDaan(isTrue);
                // kaoshis 0 locks the list after the first click. Otherwise the list stays enabled
                // and the user can click again.
                if (kaoshis != 0) {
                    lv_write.setEnabled(true);
                    ll_write.setVisibility(View.GONE);
                } else {
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                    if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                        tvAnalysis.setVisibility(View.GONE);
                    } else {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Posts one answer result as JSON. Nothing is sent when ExamMain.free is set.
     */
    private void sendDaan(boolean isTrue) {
        if (ExamMain.free) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // Reads the user object saved under "user" in shared storage. If that fails, the catch
            // below logs the error and the request is still sent with whatever fields were already
            // added.
            MyUser myUser = Storageutil.getObjectFromShare(getActivity(), "user");
            json.put("userName", myUser.getUserName());
            // Types 6, 7 and 13 always report status 1. setJilu receives the opposite flag: true
            // only for a wrong answer.
            if(isTrue||examType==6||examType==7||examType==13) {
                json.put("topicStatus", 1);
                setJilu(false);
            }else {
                json.put("topicStatus", 0);
                setJilu(true);
            }
            json.put("topicId",examId);
            json.put("sectionId", sectionId);
            json.put("topicName", examWenti);
            json.put("topicType",examType+"");
            json.put("topicContent",examWenti);
            json.put("isCorrectSelect",analysis);
            json.put("answerExp",answer);
            json.put("anlitxt","");
            json.put("anliList","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json1 = json.toString();
        L.e("提交答案json" + json1);
        // The post is asynchronous. Failures are ignored and responses are only logged.
        newHttpUtils.post(AllUrl.saveTopicStatus, json1, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                L.e("提交答案结果" + response);

            }
        });
    }

    /**
     * Renders HTML into a TextView through HtmlText bound to this fragment, with autoFix off.
     */
    private void setHtmlTv(TextView textView, String html) {
        HtmlText.from(html).bind(this).autoFix(false).into(textView);
    }

    /**
     * Passes the flag to ExamMain.saveUserTopic. Any exception, such as a detached fragment or a
     * different host activity, is swallowed.
     */
    private void setJilu(boolean isTrue) {
        try {
            ((ExamMain) (getActivity())).saveUserTopic(isTrue);
        }catch (Exception e){

        }

    }

    /**
     * Returns the question id for the host to use.
     */
    public int collection() {
        return examId;
    }


    /**
     * Recolours the bound views for the night or day theme and forwards the theme to whichever
     * adapter exists. It also calls load_night() or load_day() as JavaScript in both WebViews,
     * which has an effect only if the loaded page defines those functions.
     */
    public void changeTheme(boolean isNightTheme) {
        if (isNightTheme) {
            write_allbg.setBackgroundResource(R.drawable.round_allblack);
            write_view01.setBackgroundResource(R.drawable.round_nightblack);
            write_view02.setBackgroundResource(R.color.night_black2);
            tvAnalysis.setBackgroundResource(R.color.night_black2);
            tvAnswer.setBackgroundResource(R.color.night_black2);
            tv_exam_title.setTextColor(getResources().getColor(R.color.night_text));
            btnConfirm.setTextColor(getResources().getColor(R.color.night_text));
            write_tv01.setTextColor(getResources().getColor(R.color.night_text));
            write_tv02.setTextColor(getResources().getColor(R.color.night_text));
            tvAnalysis.setTextColor(getResources().getColor(R.color.night_text));
            if (peiWuAdapter != null) {
                peiWuAdapter.setTheme(true);
            }
            if (danXuanAdapter != null) {
                danXuanAdapter.setTheme(true);
            }
            if (duoXuanAdapter != null) {
                duoXuanAdapter.setTheme(true);
            }
            if (panDuanAdapter!= null) {
                panDuanAdapter.setTheme(true);
            }
            if (baoGuanAdapter!= null) {
                baoGuanAdapter.setTheme(true);
            }
            if (tianKongAdapter!= null) {
                tianKongAdapter.setTheme(true);
            }
            webview.loadUrl("javascript:load_night()");
            webv_cankao_answer.loadUrl("javascript:load_night()");
        }else{
            write_allbg.setBackgroundResource(R.drawable.round_white);
            write_view01.setBackgroundResource(R.drawable.round);
            write_view02.setBackgroundResource(R.color.white);
            tvAnalysis.setBackgroundResource(R.color.white);
            tvAnswer.setBackgroundResource(R.color.white);
            tv_exam_title.setTextColor(getResources().getColor(R.color.all_black));
            btnConfirm.setTextColor(getResources().getColor(R.color.all_black));
            write_tv01.setTextColor(getResources().getColor(R.color.all_black));
            write_tv02.setTextColor(getResources().getColor(R.color.all_black));
            tvAnalysis.setTextColor(getResources().getColor(R.color.all_black));
            if (peiWuAdapter != null) {
                peiWuAdapter.setTheme(false);
            }
            if (danXuanAdapter != null) {
                danXuanAdapter.setTheme(false);
            }
            if (duoXuanAdapter != null) {
                duoXuanAdapter.setTheme(false);
            }
            if (panDuanAdapter!= null) {
                panDuanAdapter.setTheme(false);
            }
            if (baoGuanAdapter!= null) {
                baoGuanAdapter.setTheme(false);
            }
            if (tianKongAdapter!= null) {
                tianKongAdapter.setTheme(false);
            }
            webview.loadUrl("javascript:load_day()");
            webv_cankao_answer.loadUrl("javascript:load_day()");
        }

    }


    /**
     * Releases the ButterKnife bindings made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    /**
     * Destroys both WebViews. Any exception during teardown is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            webview.removeAllViews();
            webview.destroy();
            webv_cankao_answer.removeAllViews();
            webv_cankao_answer.destroy();
        }catch (Exception e){

        }
    }

    /**
     * Sets the text size of the title, button and labels. Only the type 1, 2/3 and 4 adapters
     * receive the size.
     */
    public void setTvSize(float tvSize){
        tv_exam_title.setTextSize(tvSize);
        btnConfirm.setTextSize(tvSize);
        write_tv01.setTextSize(tvSize);
        write_tv02.setTextSize(tvSize);
        if (danXuanAdapter != null) {
            danXuanAdapter.setTvSize(tvSize);
        }
        if (duoXuanAdapter != null) {
            duoXuanAdapter.setTvSize(tvSize);
        }
        if (panDuanAdapter!= null) {
            panDuanAdapter.setTvSize(tvSize);
        }
    }
    /**
     * 查看题库答案
     */
    public void kan() {
        // Reveals the answer without the user answering. It disables the button and the list, then
        // does one of three things: for types 6 and 7 it opens the panel and passes the typed text
        // to the adapter, for 11 and 12 it runs full grading through bijiao_peiwu, and for every
        // other type, 13 included, it opens the panel and hides an empty analysis.
        try {
            DtkKan = true;
            btnConfirm.setClickable(false);
            lv_write.setClickable(false);
            lv_write.setFocusable(false);
            lv_write.setEnabled(false);
            if (examType == 6 || examType == 7) {

                ll_write.setVisibility(View.VISIBLE);
                EditText tv_et_content = (EditText) lv_write.getChildAt(0).findViewById(R.id.et);

                tianKongAdapter.answer(1, tv_et_content.getText().toString());
            } else if (examType == 11 || examType == 12) {
               bijiao_peiwu();
            } else {
                ll_write.setVisibility(View.VISIBLE);
                if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                    tvAnalysis.setVisibility(View.GONE);
                } else {
                    tvAnalysis.setVisibility(View.VISIBLE);
                }
            }
            //置底部

            handler.post(new Runnable() {
                // Posted to the handler so the scroll runs after the visibility changes above have
                // been laid out, letting fullScroll reach the panel that was just revealed.
                @Override
                public void run() {
                    try {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }catch (Exception e){

                    }

                }
            });


        } catch (Exception e) {
            DtkKan = true;
        }
    }

    /**
     * Created together with the fragment and bound to the Looper of the thread that constructs it.
     */
    public Handler handler = new Handler();

}
