/*
 * Shows exactly one row, inflated from fragment_baoguan_item, whose two radio groups record
 * numeric answers into the public maps rg0Answers and rg1Answers. getView caches the row's views
 * in a ViewHolder tag. It then does one of two things: it installs check-change listeners that
 * parse the checked button's label into the maps, or, once answer has stored a positive count, it
 * disables every button of both groups. answer and setTheme each store one field and call
 * notifyDataSetChanged, so the list calls getView again and the row picks up the new enabled state
 * and background. Callers read the answers straight from the maps.
 */
package com.jalravio.adapter.examadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalravio.R;

import java.util.HashMap;

/**
 * Adapter with a single row holding two radio groups; the number on the checked button of each
 * group is kept under key 0 of rg0Answers and rg1Answers.
 */
public class BaoGuanAdapter extends BaseAdapter {
    public HashMap<Integer, Integer> rg0Answers = new HashMap<Integer, Integer>();
    public HashMap<Integer, Integer> rg1Answers = new HashMap<Integer, Integer>();
    public Context context;
    /**
     * Zero keeps the buttons live; any positive value disables them on the next getView.
     */
    public int answered = 0;
    public boolean isNightMode = false;

    public BaoGuanAdapter(Context context) {
        this.context = context;
    }

    /**
     * Storing the count alone changes nothing on screen; notifyDataSetChanged makes the row redraw
     * with its buttons locked.
     */
    public void answer(int answered) {
        this.answered = answered;
        notifyDataSetChanged();
    }


    public class ViewHolder {
        public RadioGroup rg0;
        public RadioGroup rg1;
        public View baoguan_allbg;
    }

    @Override
    public int getCount() {
        // Fixed at one row, so position is always 0, which is why both maps use key 0.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // No backing data: everything the row shows comes from the layout.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_baoguan_item, null);
            holder.rg0 = (RadioGroup) convertView.findViewById(R.id.rg0);
            holder.rg1 = (RadioGroup) convertView.findViewById(R.id.rg1);
            holder.baoguan_allbg = convertView.findViewById(R.id.baoguan_allbg);
            // The tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (answered > 0) {
            for (int j = 0; j < holder.rg0.getChildCount(); j++) {
                holder.rg0.getChildAt(j).setEnabled(false);
            }
            for (int j = 0; j < holder.rg1.getChildCount(); j++) {
                holder.rg1.getChildAt(j).setEnabled(false);
            }
        } else {
            // Effectively final copy for the listeners below; they search the whole row for the
            // checked button.
            final View finalConvertView = convertView;
            holder.rg0.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int radioButtonId = group.getCheckedRadioButtonId();
                    RadioButton rb = (RadioButton) finalConvertView.findViewById(radioButtonId);
                    // Key 0 is overwritten on each change, so rg0Answers holds only the latest choice of
                    // the first group.
                    rg0Answers.put(0, Integer.parseInt(rb.getText().toString()));
                }
            });
            holder.rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int radioButtonId = group.getCheckedRadioButtonId();
                    RadioButton rb = (RadioButton) finalConvertView.findViewById(radioButtonId);
                    // Buttons must carry decimal integer labels: a label "4" stores 4, and any
                    // other text makes parseInt throw inside the callback.
                    rg1Answers.put(0, Integer.parseInt(rb.getText().toString()));
                }
            });
        }

        // Applied on every call, so setTheme takes effect on the next redraw.
        if (isNightMode) {
            holder.baoguan_allbg.setBackgroundResource(R.color.night_black2);
        } else {
            holder.baoguan_allbg.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    public void setTheme(boolean nightMode) {
        this.isNightMode = nightMode;
        notifyDataSetChanged();
    }

}
