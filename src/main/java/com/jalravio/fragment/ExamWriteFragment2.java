/*
 * Shows one exam question inside an ExamMain host, builds its answer controls by question type,
 * grades the user's answer and reports the result. getInstance packs the question into the
 * fragment arguments. onViewCreated reads them back, derives the normalized reference answer
 * wenti, and dispatches on examType to one builder method that fills lv_write with an adapter and
 * wires row taps or the confirm button. Each grading handler sets isTrue, calls ExamMain.show(2)
 * for right or show(1) for wrong, posts the status through sendDaan and, while kaoshis is 0, locks
 * input and reveals the result panel. kan, changeTheme and setTvSize can be called later and rely
 * on the adapter that the chosen builder created.
 */
package com.jalravio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import listener.ImageClickListener;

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
import com.jalravio.Utils.tool.StringUtils;
import com.jalravio.activity.ExamMain;
import com.jalravio.activity.PhotoBrowserActivity;
import com.jalravio.adapter.examadapter.BaoGuanAdapter;
import com.jalravio.adapter.examadapter.DanXuanAdapter2;
import com.jalravio.adapter.examadapter.DuoXuanAdapter;
import com.jalravio.adapter.examadapter.PanDuanAdapter;
import com.jalravio.adapter.examadapter.PeiWuAdapter;
import com.jalravio.adapter.examadapter.TianKongAdapter;
import com.jalravio.bean.MyUser;
import com.jalravio.bean.TopiceSelectInfos;
import com.jalravio.callback.MyStringCallback;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

import htmltext.HtmlText;

/**
 * Every grading path casts getActivity() to ExamMain, so the host activity must be an ExamMain.
 * The ButterKnife-bound view fields hold views only between onCreateView and onDestroyView.
 */
public class ExamWriteFragment2 extends Fragment {

    /**
     * Starts hidden in onViewCreated and is made visible only by the builders that grade on an
     * explicit submit: multi-choice, customs code, fill-in, short answer and matching.
     */
    @BindView(R.id.btn_confirm)
    public TextView btnConfirm;
    @BindView(R.id.tv_cankao_answer)
    public TextView tvCankaoAnswer;
    @BindView(R.id.tv_my_answer)
    public TextView tvMyAnswer;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.tv_answer)
    public TextView tvAnswer;
    @BindView(R.id.tv_analysis)
    public TextView tvAnalysis;
    /**
     * Result panel with the reference answer, the user's answer and the analysis; handlers show it
     * after grading when kaoshis is 0 and hide it otherwise.
     */
    @BindView(R.id.ll_write)
    public LinearLayout ll_write;

    @BindView(R.id.tv_exam_type)
    public TextView tv_exam_type;
    @BindView(R.id.tv_exam_title)
    public TextView tv_exam_title;
    /**
     * Holds the answer rows for every type; each builder replaces its adapter, so only one adapter
     * is active per fragment.
     */
    @BindView(R.id.lv_write)
    public ListView lv_write;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.write_view01)
    public View write_view01;
    @BindView(R.id.write_view02)
    public View write_view02;
    @BindView(R.id.write_allbg)
    public View write_allbg;
    @BindView(R.id.write_tv01)
    public TextView write_tv01;
    @BindView(R.id.write_tv02)
    public TextView write_tv02;
    /**
     * Rows are single-entry maps: option letter to ". content" for choice types, "0"/"1" to a
     * label for judgment, and question to answer for matching.
     */
    public List<Map<String, String>> lists;

    public PeiWuAdapter peiWuAdapter;
    public DanXuanAdapter2 danXuanAdapter;
    public DuoXuanAdapter duoXuanAdapter;
    public PanDuanAdapter panDuanAdapter;
    public BaoGuanAdapter baoGuanAdapter;
    public TianKongAdapter tianKongAdapter;
    /**
     * Row i is labelled ToolAll.optionLetters[i], so the option count must not exceed the length
     * of that array.
     */
    public List<TopiceSelectInfos> option;
    public Unbinder unbinder;
    public String anlitxt;
    /**
     * Raw answer from the arguments; "0" or "1" for judgment questions and "|"-separated parts for
     * matching questions.
     */
    public String answer;
    public int examId;
    public String analysis, examWenti;
    /**
     * Selects the builder in onViewCreated: 1 single choice, 2 and 3 multi-choice, 4 judgment, 5
     * customs code, 6 fill-in, 7 and 13 short answer, 11 and 12 matching.
     */
    public int examType;
    /**
     * Result of the most recent check; sendDaan receives it, and short-answer submits pass it
     * unchanged from its initial false.
     */
    public boolean isTrue = false;
    public int sectionId;
    /**
     * While it is 0, each handler locks input and reveals ll_write after grading; any other value
     * keeps the list enabled and hides ll_write, so the question can be answered again.
     */
    public int kaoshis = 0;
    /**
     * Reference answer with separators removed, for example "A, C" becomes "AC"; every comparison
     * in the choice and fill-in handlers is an exact match against this string.
     */
    public String wenti = "";
    public String peiwu_title = "";
    /**
     * Scratch field reused by the row-building loops; each iteration assigns a fresh HashMap, so
     * every row in lists is a separate map.
     */
    public Map<String, String> map;
    //是否是看答案
    public boolean DtkKan = false;

    /**
     * Arguments are stored in a Bundle so they survive the fragment being recreated, and they are
     * read back in onViewCreated; options must be an ArrayList because the Bundle stores them with
     * putParcelableArrayList.
     */
    public static ExamWriteFragment2 getInstance(int examId, int examType, String examWenti, String answer, ArrayList<TopiceSelectInfos> options, String analysis, int sectionId) {
        ExamWriteFragment2 examWriteFragment = new ExamWriteFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("examId", examId);
        bundle.putInt("examType", examType);
        bundle.putString("examWenti", examWenti);
        bundle.putString("answer", answer);
        bundle.putParcelableArrayList("option", options);
        bundle.putString("analysis", analysis);
        bundle.putInt("sectionId", sectionId);
        examWriteFragment.setArguments(bundle);
        return examWriteFragment;
    }

    /**
     * Single choice is graded on the first tap with no confirm button: the tapped row's letter is
     * compared with wenti, so with answer "B" a tap on row 1 is correct.
     */
    private void danxuan() {
        lists = new ArrayList<>();
        for (int i = 0; i < option.size(); i++) {
            map = new HashMap<>();
            map.put(ToolAll.optionLetters[i], ". " + option.get(i).getSelectContent());
            lists.add(map);
        }
        setHtmlTv(tv_exam_title, examWenti);
        danXuanAdapter = new DanXuanAdapter2(lists, getActivity());
        lv_write.setAdapter(danXuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The selection is marked in the adapter before grading so that the chosen row
                // stays highlighted even after the list is disabled.
                danXuanAdapter.setSelectIndex(i);
                tvMyAnswer.setText(Html.fromHtml(ToolAll.optionLetters[i]));
                tvMyAnswer.setTextColor(getResources().getColor(R.color.maincolor));
                if (ToolAll.optionLetters[i].equals(wenti)) {
                    isTrue = true;
                    ((ExamMain) getActivity()).show(2);
                    tvAnswer.setText("回答正确");
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                } else {
                    isTrue = false;
                    ((ExamMain) getActivity()).show(1);
                    tvAnswer.setText("回答错误");
                    tvAnswer.setTextColor(getResources().getColor(R.color.red));
                }
                sendDaan(isTrue);
                // A nonzero kaoshis keeps the list enabled, so each new tap grades again and sends
                // another status.
                if (kaoshis != 0) {
                    lv_write.setEnabled(true);
                    ll_write.setVisibility(View.GONE);
                } else {
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                    if ("".equals(analysis) || analysis == null) {
                        tvAnalysis.setVisibility(View.GONE);
                    } else {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

    }

    /**
     * The reference code is the sum of the digits in wenti, so "123" gives 6. Characters that are
     * not digits, such as spaces, add nothing.
     */
    private void baoguanbianma() {
        // The digit sum is computed once, when the view is built, and is then both shown as the
        // reference answer and captured for the confirm handler.
        int danxuan = 0;
        char[] m = wenti.toCharArray();
        try {
            for (int i = 0; i < m.length; i++) {
                String b = m[i] + "";
                int a = Character.isDigit(m[i]) ? Integer.parseInt(b) : 0;
                danxuan += a;
            }
        } catch (Exception e) {
        }
        // The anonymous listener needs an effectively final copy because danxuan is reassigned
        // inside the loop.
        final int finalDanxuan = danxuan;
        tvCankaoAnswer.setText(danxuan + "");
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the last row with a non-null rg0 value is kept; if two rows hold 3 and 5,
                // rg0 becomes "5".
                String rg0 = "";
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (baoGuanAdapter.rg0Answers.get(i) != null) {
                        rg0 = "" + baoGuanAdapter.rg0Answers.get(i);
                    }
                }
                String rg1 = "";
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (baoGuanAdapter.rg1Answers.get(i) != null) {
                        rg1 = "" + baoGuanAdapter.rg1Answers.get(i);
                    }
                }
                // The two picks are concatenated as text, not added: rg0 "1" and rg1 "2" give
                // "12", which matches a reference whose digits sum to 12, such as "390".
                String bianma = rg0 + rg1;
                tvMyAnswer.setText(bianma);
                lv_write.setEnabled(false);
                // If no pick was made, the handler shows "-" and returns without grading, without
                // calling show and without sending a status.
                if ("".equals(bianma)) {
                    tvMyAnswer.setText("-");
                } else {
                    if (bianma.equals(String.valueOf(finalDanxuan))) {
                        isTrue = true;
                        ((ExamMain) getActivity()).show(2);
                        tvAnswer.setText("回答正确");
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        isTrue = false;
                        ((ExamMain) getActivity()).show(1);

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
                        if ("".equals(analysis) || analysis == null) {
                            tvAnalysis.setVisibility(View.GONE);
                        } else {
                            tvAnalysis.setVisibility(View.VISIBLE);
                        }

                    }
                }

            }
        });

        // The adapter is created after the listener is set; this is fine because the listener
        // reads baoGuanAdapter only when the button is clicked.
        setHtmlTv(tv_exam_title, examWenti);
        baoGuanAdapter = new BaoGuanAdapter(getActivity());
        lv_write.setAdapter(baoGuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);

    }

    /**
     * Multi-choice is graded on confirm, not on tap; row taps only toggle the check boxes.
     */
    private void duoxuan() {
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A row counts as selected when its key exists in the adapter's state map; the
                // stored Boolean value is not examined.
                HashMap<Integer, Boolean> states = duoXuanAdapter.state;
                String ms = "";
                String duoxuan = "";
                for (int i = 0; i < duoXuanAdapter.getCount(); i++) {
                    if (states.get(i) != null) {
                        // Letters are collected in row order, so rows 0 and 2 give "AC"; this
                        // matches answer "A,C" because wenti drops the separators, but it cannot
                        // match a reference written in a different order such as "CA".
                        ms += ToolAll.optionLetters[i];
                        duoxuan += ToolAll.optionLetters[i] + ",";
                    }
                }
                // With nothing selected, no status is sent, but the code below still locks the
                // list when kaoshis is 0.
                if ("".equals(ms)) {
                    tvMyAnswer.setText("-");
                } else {
                    tvMyAnswer.setText(Html.fromHtml(ms));
                    String Jmuliptle = duoxuan.substring(0, duoxuan.length() - 1);
                    if (ms.equals(wenti)) {
                        isTrue = true;
                        ((ExamMain) getActivity()).show(2);
                        tvAnswer.setText("回答正确");
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        isTrue = false;
                        ((ExamMain) getActivity()).show(1);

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
                    duoXuanAdapter.answer(1);
                    ll_write.setVisibility(View.VISIBLE);
                    if ("".equals(analysis) || analysis == null) {
                        tvAnalysis.setVisibility(View.GONE);
                    } else {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    }
                }


            }
        });
        lists = new ArrayList<>();
        for (int i = 0; i < option.size(); i++) {
            map = new HashMap<>();
            map.put(ToolAll.optionLetters[i], ". " + option.get(i).getSelectContent());
            lists.add(map);
        }
        setHtmlTv(tv_exam_title, examWenti);
        duoXuanAdapter = new DuoXuanAdapter(lists, getActivity());
        lv_write.setAdapter(duoXuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tap flips the check box in the tapped row's view; the confirm handler reads
                // duoXuanAdapter.state rather than the check boxes themselves.
                final CheckBox mCheckBox = (CheckBox) view.findViewById(R.id.cb_duoxuan_check);
                if (mCheckBox.isChecked()) {
                    mCheckBox.setChecked(false);
                } else {
                    mCheckBox.setChecked(true);
                }
            }
        });
    }

    private void tiankongti() {
        setHtmlTv(tv_exam_title, examWenti);
        tvAnswer.setText("");
        // tvAnswer shows the reference text before any input and is hidden when the input matches
        // it.
        setHtmlTv(tvAnswer, wenti);
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The single input row is taken as the first visible child of lv_write, so the
                // adapter must already have laid out that row.
                View v = lv_write.getChildAt(0);
                EditText et = (EditText) v.findViewById(R.id.et);
                // The comparison is exact and case-sensitive against wenti, which has had commas
                // and whitespace removed.
                if (et.getText().toString().equals(wenti)) {
                    tvAnswer.setVisibility(View.GONE);
                    ((ExamMain) getActivity()).show(2);
                    isTrue = true;
                } else {
                    ((ExamMain) getActivity()).show(1);
                    isTrue = false;
                }
                lv_write.setEnabled(false);
                // Empty input is still graded and shown as wrong, but no status is sent to the
                // server.
                if (!"".equals(et.getText().toString())) {
                    sendDaan(isTrue);
                }
                if (kaoshis == 0) {
                    tianKongAdapter.answer(1, et.getText().toString());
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
     * The options are shown as the title text, and each row pairs one sub-question with its
     * expected answer.
     */
    private void bijiaoti_peiwuti() {
        L.e("配伍题");
        // This local variable refers to the same view as the field; the listener below calls
        // bijiao_peiwu, which uses the field.
        TextView btnConfirm = this.btnConfirm;
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bijiao_peiwu();
            }
        });
        peiwu_title = "";
        int i1 = 0;
        while (i1 < option.size()) {

            // Builds "A. x<br />B. y<br />" with one line per option.
            this.peiwu_title += ToolAll.optionLetters[i1] + ". " + option.get(i1).getSelectContent() + "<br />";
            i1++;
        }

        // Removes the final break; Math.max keeps the end index at 0 when there are no options and
        // the string is empty.
        peiwu_title = peiwu_title.substring(0, Math.max(0, peiwu_title.length() - "<br />".length()));

        setHtmlTv(tv_exam_title, peiwu_title);


        lists = new ArrayList<>();
        // Sub-questions and answers are paired by position after splitting on "|". If there are
        // fewer answers, the resulting index exception skips that row, so "q1|q2|q3" with "A|B"
        // yields two rows.
        String[] questions = examWenti.split("\\|");
        Log.d("wenti", questions.length + "");
        String[] answers = answer.split("\\|");
        for (int j = 0; j < questions.length; j++) {
            try {
                map = new HashMap<>();
                map.put(questions[j], answers[j]);
                lists.add(map);
            } catch (Exception e) {
                continue;
            }
        }
        // The option count is passed so that each row can offer that many letters.
        peiWuAdapter = new PeiWuAdapter(option.size(), lists, getActivity());

        lv_write.setAdapter(peiWuAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);


    }

    /**
     * 配伍比较答案
     */
    public void bijiao_peiwu() {

        // Reads the per-row picks from peiWuAdapter.mData by the keys 0 to size-1, so it expects
        // those keys to be contiguous. It is also run by kan for types 11 and 12, which means
        // showing the answer grades and sends the status as well.
        lv_write.setClickable(false);
        lv_write.setFocusable(false);
        lv_write.setEnabled(false);
        HashMap<Integer, String> mDatas = peiWuAdapter.mData;
        String ms = "";
        String duoxuan = "";
        // Picks are joined with "|", and an empty-string slot becomes "-": picks {0:"A", 1:"",
        // 2:"C"} give "A|-|C".
        for (int i = 0; i < mDatas.size(); i++) {
            String s = mDatas.get(i);
            ms += s;
            if ("".equals(s) || s == null) {
                duoxuan += "-" + "|";
            } else {
                duoxuan += s + "|";
            }

        }
        // ms is empty only when mData has no entries or every value is an empty string; a null
        // value appends the text "null" instead.
        if ("".equals(ms)) {
            tvMyAnswer.setText("-");
        } else {
            String mulitpe = duoxuan.substring(0, duoxuan.length() - 1);

            tvMyAnswer.setText(Html.fromHtml(mulitpe));
            // Grading compares the visible texts, so the reference must be written in the same "|"
            // form as the picks, for example "A|-|C".
            if (tvCankaoAnswer.getText().toString().equals(tvMyAnswer.getText().toString())) {
                isTrue = true;
                ((ExamMain) getActivity()).show(2);
                tvAnswer.setText("回答正确");
                tvAnswer.setTextColor(getResources().getColor(R.color.correct));

            } else {
                isTrue = false;
                ((ExamMain) getActivity()).show(1);
            }
            sendDaan(isTrue);
        }
        if (kaoshis != 0) {
            ll_write.setEnabled(true);
            btnConfirm.setClickable(true);
            ll_write.setVisibility(View.GONE);
        } else {
            // The adapter receives 1 before the result panel is shown, the same value the other
            // adapters get through answer(1) when their answers are revealed.
            peiWuAdapter.setSelectIndex(1);
            ll_write.setEnabled(false);
            btnConfirm.setClickable(false);
            ll_write.setVisibility(View.VISIBLE);
            //解析
            if ("".equals(analysis) || analysis == null) {
                tvAnalysis.setVisibility(View.GONE);
            } else {
                tvAnalysis.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Short-answer and definition questions are not graded: confirm always sends a status, and
     * sendDaan records types 7 and 13 as status 1 whatever isTrue holds.
     */
    private void jiandati_mingcijieshi() {
        setHtmlTv(tv_exam_title, examWenti);
        tvAnswer.setText("");
        setHtmlTv(tvAnswer, wenti);
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v = lv_write.getChildAt(0);
                EditText et = (EditText) v.findViewById(R.id.et);
                lv_write.setEnabled(false);
                sendDaan(isTrue);
                if (kaoshis == 0) {
                    // The adapter receives the typed text together with 1 so that the row can show
                    // the user's entry alongside the revealed answer.
                    tianKongAdapter.answer(1, et.getText().toString());
                    btnConfirm.setClickable(false);
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                }
            }
        });
        tianKongAdapter = new TianKongAdapter(getActivity());
        lv_write.setAdapter(tianKongAdapter);

    }

    private void panduanti() {
        setHtmlTv(tv_exam_title, examWenti);
        lists = new ArrayList<>();
        // Row 0 is keyed "0" and labelled 对, and row 1 is keyed "1" and labelled 错; the keys are
        // the row indexes, not answer values.
        for (int i = 0; i < 2; i++) {
            map = new HashMap<>();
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
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                lv_write.setEnabled(false);
                //只能点击一次
                tvMyAnswer.setTextColor(getResources().getColor(R.color.maincolor));
                // The analysis is rendered again on each tap, so the panel shows the current
                // analysis text when it is revealed.
                setHtmlTv(tvAnalysis, analysis);

                // The reference label is the reverse of the row label: answer "0" is shown as "错误"
                // and answer "1" as "正确".
                tvCankaoAnswer.setText("0".equals(answer) ? "错误" : "正确");
                tvMyAnswer.setText(i == 0 ? "正确" : "错误");
                panDuanAdapter.setSelectIndex(i);
                // 第0项是"正确"而答案0表示"错误"，所以下标等于答案时即答错
                if (i == Integer.parseInt(answer)) {
                    isTrue = false;
                    ((ExamMain) getActivity()).show(1);
                    tvAnswer.setText("回答错误");
                    tvAnswer.setTextColor(getResources().getColor(R.color.red));
                } else {
                    isTrue = true;
                    ((ExamMain) getActivity()).show(2);
                    tvAnswer.setText("回答正确");
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                }

                // sendDaan runs after the labels are set; when kaoshis is 0 the list is already
                // disabled at the start of this handler, so a second tap cannot send twice.
                sendDaan(isTrue);
                if (kaoshis != 0) {
                    lv_write.setEnabled(true);
                    ll_write.setVisibility(View.GONE);
                } else {
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                    if ("".equals(analysis) || analysis == null) {
                        tvAnalysis.setVisibility(View.GONE);
                    } else {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

    }

    /**
     * When ExamMain.free is set, nothing is posted and setJilu is not called, so the host's
     * saveUserTopic is skipped as well.
     */
    private void sendDaan(boolean isTrue) {
        if (ExamMain.free) {
            return;
        }
        JSONObject jsonBody = new JSONObject();
        int status = 1;
        try {
            jsonBody.put("userName", ((MyUser) Storageutil.getObjectFromShare(getActivity(), "user")).getUserName());
            //名词解释 填空题特殊判断
            if (!isTrue && (examType != 6 && examType != 7 && examType != 13)) {
                status = 0;
                setJilu(true);
            } else {
                status = 1;
                setJilu(false);
            }
            jsonBody.put("topicStatus", status);
            jsonBody.put("topicId", examId);
            jsonBody.put("sectionId", sectionId);
            jsonBody.put("topicName", examWenti);
            jsonBody.put("topicType", examType + "");
            jsonBody.put("topicContent", examWenti);
            jsonBody.put("isCorrectSelect", analysis);
            jsonBody.put("answerExp", answer);
            jsonBody.put("anlitxt", "");
            jsonBody.put("anliList", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json1 = jsonBody.toString();
        L.e("提交答案json" + json1);
        // The response is only logged and a failure is ignored, so the screen never reflects
        // whether the save reached the server.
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
     * Renders HTML into the given TextView through HtmlText. Tapping an embedded image opens
     * PhotoBrowserActivity with every image URL in the text and the tapped one marked as current;
     * any exception there, such as an invalid position, is ignored.
     */
    private void setHtmlTv(final TextView tv_html, String html) {
        HtmlText.from(html).autoFix(false).imageClick(new ImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int position) {
                try {
                    Intent intent = new Intent();
                    String[] imagesurl = new String[imageUrls.size()];
                    intent.putExtra("imageUrls", imageUrls.toArray(imagesurl));
                    intent.putExtra("curImageUrl", imageUrls.get(position));
                    intent.setClass(getActivity(), PhotoBrowserActivity.class);
                    startActivity(intent);

                } catch (Exception e) {
                }

            }
        }).bind(getActivity()).into(tv_html);
    }

    //收藏
    public int collection() {
        return examId;
    }
    /**
     * Field initializers run at construction, before any arguments are read, so both arrays start
     * from the initial empty strings.
     */
    public String[] imageUrls = StringUtils.returnImageUrlsFromHtml(peiwu_title);
    public String[] imageUrls2 = StringUtils.returnImageUrlsFromHtml(wenti);
    /**
     * Recomputes both arrays from the current question and reference text, so it gives meaningful
     * results only after onViewCreated has set examWenti and wenti.
     */
    private void setWebview() {
        imageUrls = StringUtils.returnImageUrlsFromHtml(examWenti);
        imageUrls2 = StringUtils.returnImageUrlsFromHtml(wenti);
    }


    /**
     * Reveals the answer and blocks further input. DtkKan is set first, and again in the catch
     * block, so the flag stays true even if revealing fails, which lets onViewCreated call this
     * again after the view is rebuilt.
     */
    public void kan() {

        try {
            DtkKan = true;
            btnConfirm.setClickable(false);
            lv_write.setClickable(false);
            lv_write.setFocusable(false);
            lv_write.setEnabled(false);
            // Fill-in and short-answer type 7 pass the typed text to the adapter; type 13 goes to
            // the final branch, which only shows the panel.
            if (examType == 6 || examType == 7) {
                ll_write.setVisibility(View.VISIBLE);
                View v = lv_write.getChildAt(0);
                EditText et = (EditText) v.findViewById(R.id.et);
                tianKongAdapter.answer(1, et.getText().toString());
            } else if (examType == 11 || examType == 12) {
                bijiao_peiwu();
            } else {
                L.e("看答案1");
                ll_write.setVisibility(View.VISIBLE);
                if ("".equals(analysis) || analysis == null) {
                    tvAnalysis.setVisibility(View.GONE);
                    L.e("看答案2");

                } else {
                    L.e("看答案3");
                    tvAnalysis.setVisibility(View.VISIBLE);
                }
            }

            // Posting the scroll defers it until after the current message, by which time the
            // newly visible panel has been laid out and scrolling to the bottom reaches it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            DtkKan = true;
        }

    }

    /**
     * Created when the fragment is constructed, so it is bound to the looper of the constructing
     * thread, normally the main thread.
     */
    public Handler handler = new Handler();

    /**
     * 切换背景图
     *
     * @param night
     */
    public void changeTheme(boolean night) {
        // Adapter calls are null-checked because only the adapter of the current question type is
        // ever created.
        if (night) {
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
            if (panDuanAdapter != null) {
                panDuanAdapter.setTheme(true);
            }
            if (baoGuanAdapter != null) {
                baoGuanAdapter.setTheme(true);
            }
            if (tianKongAdapter != null) {
                tianKongAdapter.setTheme(true);
            }

        } else {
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
            if (panDuanAdapter != null) {
                panDuanAdapter.setTheme(false);
            }
            if (baoGuanAdapter != null) {
                baoGuanAdapter.setTheme(false);
            }
            if (tianKongAdapter != null) {
                tianKongAdapter.setTheme(false);
            }


        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The returned view is used by onViewCreated, which expects ButterKnife to have bound all
        // the view fields by then.
        View view = inflater.inflate(R.layout.activity_write2, container, false);

        unbinder = ButterKnife.bind(this, view);
        lv_write.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
        lv_write.setSelection(0);
        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are released, so kan, changeTheme and setTvSize must not be
        // called once the view is destroyed.
        unbinder.unbind();

    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are read here rather than in onCreate, so they are reloaded each time the view
        // is rebuilt.
        examId = bundle.getInt("examId");
        examType = bundle.getInt("examType");
        examWenti = bundle.getString("examWenti");
        answer = bundle.getString("answer");
        option = bundle.getParcelableArrayList("option");
        analysis = bundle.getString("analysis");
        sectionId = bundle.getInt("sectionId");
        tv_exam_title.setMovementMethod(ScrollingMovementMethod.getInstance());//让textView设置ScrollView的属性
        tv_exam_type.setText(" [" + ToolAll.questionTypeNames[examType] + "]"); // 题目类型
        btnConfirm.setVisibility(View.GONE);
        // Splits on an ASCII comma, a full-width comma or a run of whitespace, then rejoins the
        // parts: "A，B C" becomes "ABC".
        String[] tprateonother = answer.split(",|，|\\s+");
        wenti = "";
        for (int i = 0; i < tprateonother.length; i++) {
            wenti += tprateonother[i];
        }
        // The reference answer is rendered before the <p> replacement below, so tvCankaoAnswer
        // shows wenti with its paragraph tags.
        setHtmlTv(tvCankaoAnswer, wenti);
        tvCankaoAnswer.setTextColor(getResources().getColor(R.color.red));//参考答案默认是红色的字体
        // Paragraph tags become spaces, so separate paragraphs run on as one line in the views
        // rendered afterwards.
        examWenti = examWenti.replaceAll("<p>", " ");
        examWenti = examWenti.replaceAll("</p>", " ");
        wenti = wenti.replaceAll("<p>", " ");
        wenti = wenti.replaceAll("</p>", " ");
        analysis = analysis.replaceAll("<p>", " ");
        analysis = analysis.replaceAll("</p>", " ");
        setHtmlTv(tvAnalysis, analysis);
        L.e("html:" + analysis);
        // Other type values match no case, so no builder runs and no adapter or row list is
        // created.
        switch (examType) {
            case 1://单选
                danxuan();
                // In search mode the correct option is preselected, and kan then reveals the
                // panel.
                if (ExamMain.search) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (ToolAll.optionLetters[i].equals(wenti)) {
                            danXuanAdapter.setSelectIndex(i);
                        }
                    }
                }
                break;
            case 2://多选
                duoxuan();
                if (ExamMain.search) {
                    duoXuanAdapter.setState(wenti);
                    duoXuanAdapter.answer(1);
                }

                break;
            case 3:
                duoxuan();
                if (ExamMain.search) {
                    duoXuanAdapter.setState(wenti);
                    duoXuanAdapter.answer(1);
                }

                break;
            case 4://判断
                // For judgment questions wenti must be an integer string; "1" shows 对, and any
                // other integer shows 错.
                if (Integer.parseInt(wenti) == 1) {
                    setHtmlTv(tvCankaoAnswer, "对");
                } else {
                    setHtmlTv(tvCankaoAnswer, "错");
                }
                panduanti();
                if (ExamMain.search) {
                    for (int i = 0; i < lists.size(); i++) {
                        // Each pass of this loop makes the same selection, based only on wenti.
                        if (Integer.parseInt(wenti) == 1) {
                            panDuanAdapter.setSelectIndex(0);
                        } else {
                            panDuanAdapter.setSelectIndex(1);
                        }
                    }
                }

                break;
            case 5://报关编码
                baoguanbianma();
                break;
            case 6://填空题
                tiankongti();
                // Fill-in hides the per-answer labels, leaving the reference answer and analysis
                // in the panel.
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
        // Search mode always shows the answer immediately and hides the confirm button.
        if (ExamMain.search) {
            btnConfirm.setVisibility(View.GONE);
            kan();
        } else if (DtkKan) {
            // The answer was shown (kan) before this view was built: show it again.
            kan();
        }
        //设置夜间模式
        changeTheme(MyApplication.isNight);
        //设置字体大小
        setTvSize(MyApplication.textsize);


    }

    /**
     * Text size is passed on only to the single-choice, multi-choice and judgment adapters.
     */
    public void setTvSize(float TvSize) {
        this.tv_exam_title.setTextSize(TvSize);
        this.btnConfirm.setTextSize(TvSize);
        this.write_tv01.setTextSize(TvSize);
        this.write_tv02.setTextSize(TvSize);
        if (danXuanAdapter != null) {
            danXuanAdapter.setTvSize(TvSize);
        }
        if (duoXuanAdapter != null) {
            duoXuanAdapter.setTvSize(TvSize);
        }
        if (panDuanAdapter != null) {
            panDuanAdapter.setTvSize(TvSize);
        }

    }


    /**
     * The flag is forwarded to the host's saveUserTopic. Any exception, such as a
     * ClassCastException when the host is not an ExamMain, is ignored, so a failed save never
     * interrupts grading.
     */
    private void setJilu(boolean isTrue) {
        try {
            ((ExamMain) getActivity()).saveUserTopic(isTrue);
        } catch (Exception e) {

        }
    }
}
