/*
 * Shared helpers: lookup tables for question-type names and option letters, dp-to-px conversion,
 * sizing a ListView to its full content, and a date check.
 */
package com.jalravio.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Date;

/**
 * 通用工具
 */
public class ToolAll {
    // 题型名称，下标即题型编号
    public static final String[] questionTypeNames = {"", "单选题", "多选题", "不定项选择题", "判断题", "报关编码题",
            "填空题", "简答题", "", "", "", "比较题", "配伍题", "名词解释题"};

    /**
     * Index 0 is "A", so a zero-based option index maps straight to its letter; the table covers
     * 26 options.
     */
    public static final String[] optionLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15.5, truncated to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 让嵌在ScrollView里的ListView显示全部条目
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Two zero specs mean UNSPECIFIED, so each row reports its natural height whatever the
            // list's width.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are counted only between rows: three 50 px rows with a 2 px divider give 150 +
        // 4 = 154.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * 现在是否早于给定时间（会员是否仍在有效期内）
     */
    public static boolean isDateBefore(Date date) {
        // True only while the current time is strictly earlier than date.
        return new Date().before(date);
    }
}
