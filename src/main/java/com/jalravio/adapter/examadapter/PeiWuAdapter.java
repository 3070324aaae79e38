/*
 * Builds one row per map in lists, each with a numbered HTML title and a horizontal RadioGroup of
 * option buttons, and records each row's chosen button text in mData by position. Rows are built
 * once per position and kept in rowViews, so getView ignores the supplied convertView. Later calls
 * only refresh the enable state and theme through applyLockAndTheme. setSelectIndex and setTheme
 * store a value and call notifyDataSetChanged, which reaches cached rows through that same
 * refresh.
 */
package com.jalravio.adapter.examadapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalravio.R;
import com.jalravio.Utils.ToolAll;
import com.jalravio.widget.MyRadioButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeiWuAdapter extends BaseAdapter {
    public List<Map<String, String>> lists;
    public int option;//获取有多少个选项
    public Context context;
    /**
     * Maps position to the text of the checked button. The constructor fills every position with
     * an empty string, so an unanswered row reads as "" rather than null.
     */
    public HashMap<Integer, String> mData = new HashMap<Integer, String>();
    public boolean isNightMode = false;
    /**
     * Entries are only added, never removed. A row built once is kept for the adapter's lifetime,
     * so later changes to lists do not reach rows already built.
     */
    public HashMap<Integer, View> rowViews = new HashMap<Integer, View>();

    public int selectedIndex = -1;


    public PeiWuAdapter(int option, List<Map<String, String>> lists, Context context) {
        this.option = option;
        this.lists = lists;
        this.context = context;
        int i = 0;
        while (i < lists.size()) {
            mData.put(i, "");
            i++;
        }
    }

    public void setSelectIndex(int i) {
        selectedIndex = i;
        notifyDataSetChanged();
    }

    public void setTheme(boolean isNight) {
        isNightMode = isNight;
        notifyDataSetChanged();
    }

    public int getCount() {
        return lists.size();
    }

    public Object getItem(int position) {

        return lists.get(position);

    }

    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public TextView tv_peiwu_number, tv_peiwu_title;
        public LinearLayout brg_peiwu_rb;
        public View peiwu_allbg;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A cached row keeps its checked button; later changes to isNightMode or selectedIndex are
        // applied to it here.
        View cachedRow = rowViews.get(position);
        if (cachedRow != null) {
            ViewHolder cached = (ViewHolder) cachedRow.getTag();
            // The RadioGroup is the sole child of brg_peiwu_rb, added after removeAllViews below,
            // so index 0 always finds it.
            applyLockAndTheme(cached, (RadioGroup) cached.brg_peiwu_rb.getChildAt(0));
            return cachedRow;
        }
        ViewHolder holder;
        final View finalConvertView;
        holder = new ViewHolder();
        finalConvertView = LayoutInflater.from(context).inflate(
                R.layout.fragment_peiwu_item, null);
        holder.tv_peiwu_number = (TextView) finalConvertView.findViewById(R.id.tv_peiwu_number);
        holder.tv_peiwu_title = (TextView) finalConvertView.findViewById(R.id.tv_peiwu_title);
        holder.brg_peiwu_rb = (LinearLayout) finalConvertView.findViewById(R.id.brg_peiwu_rb);
        holder.peiwu_allbg = finalConvertView.findViewById(R.id.peiwu_allbg);
        finalConvertView.setTag(holder);
        rowViews.put(position, finalConvertView);

        // RadioButton设置选项
        final RadioGroup rg = new RadioGroup(context);
        rg.setOrientation(LinearLayout.HORIZONTAL);
        holder.brg_peiwu_rb.removeAllViews();//清除布局
        holder.brg_peiwu_rb.addView(rg);


        for (Map.Entry<String, String> entry : lists.get(position).entrySet()) {

            // Positions are shown counting from 1, so position 2 shows "(3)".
            int number = position + 1;
            holder.tv_peiwu_number.setText("(" + number + ")");
            // The title drops everything up to and including the first dot, so a key "3.<b>x</b>"
            // shows a bold "x". A key with no dot gives indexOf -1, so the whole key is shown.
            // With several entries, the last one iterated wins.
            String s = entry.getKey().toString();
            holder.tv_peiwu_title.setText(Html.fromHtml(s.substring(s.indexOf(".") + 1, s.length())));

        }

        // option must not exceed the length of ToolAll.optionLetters, since the i-th button takes
        // the i-th letter.
        for (int i = 0; i < option; i++) {
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RadioButton rb = new MyRadioButton(context);
            rb.setCompoundDrawablePadding(ToolAll.dp2px(context, 5.0F));
            rb.setPadding(0, 0, ToolAll.dp2px(context, 15.0F), 0);
            rb.setLayoutParams(layoutParam);
            rb.setText(ToolAll.optionLetters[i]);

            rb.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            break;
                        case MotionEvent.ACTION_UP:
                            Log.i("qqqq", "qqqqqqqqqqqqq");
                            // No id is set on the button here. RadioGroup assigns an id to each
                            // child it receives without one, and both this check and the lookup in
                            // onCheckedChanged rely on that id.
                            int checkedId = v.getId();
                            rg.check(checkedId);
                            break;

                        default:
                            break;
                    }
                    // Returning false leaves the touch to the button's normal handling.
                    return false;
                }
            });
            rg.addView(rb);

        }


        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The refresh does not rebuild this row, since getView returns it from rowViews;
                // it only reapplies the lock and the theme.
                PeiWuAdapter.this.notifyDataSetChanged();
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb2 = (MyRadioButton) finalConvertView
                        .findViewById(radioButtonId);
                // Stores the text the button was given from ToolAll.optionLetters; for example,
                // the second button stores optionLetters[1].
                mData.put(position, rb2.getText().toString());


            }
        });
        applyLockAndTheme(holder, rg);
        return finalConvertView;
    }

    /**
     * Locks the row's buttons once selectedIndex is above 0 and gives the row the current theme;
     * a new row and a cached one both go through here.
     */
    private void applyLockAndTheme(ViewHolder holder, RadioGroup rg) {
        for (int i = 0; i < rg.getChildCount(); i++) {
            // With selectedIndex at its initial -1, or at 0, the buttons stay enabled. At 1 or
            // more, every button in every row is disabled on the next refresh.
            rg.getChildAt(i).setEnabled(selectedIndex <= 0);
            ((RadioButton) rg.getChildAt(i)).setTextColor(context.getResources().getColor(isNightMode ? R.color.white : R.color.all_black));
        }
        if (isNightMode) {
            holder.peiwu_allbg.setBackgroundResource(R.color.night_black2);
            holder.tv_peiwu_title.setTextColor(context.getResources().getColor(R.color.night_text));
        } else {
            holder.peiwu_allbg.setBackgroundResource(R.color.white);
            holder.tv_peiwu_title.setTextColor(context.getResources().getColor(R.color.all_black));
        }
    }
}
