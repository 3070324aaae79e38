/*
 * Backs a multiple-choice list in which each row is a MyCheckBox showing one option's key and text
 * as HTML. User ticks are stored by position in state. setState turns an answer string into
 * newstate and sets kan, so later redraws tick the correct options instead of the chosen ones.
 * answer, setTheme and setTvSize each change one field and call notifyDataSetChanged, which makes
 * the list rebuild every visible row. Both maps key on row position, so their contents only make
 * sense against the current order of lists.
 */
package com.jalravio.adapter.examadapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.jalravio.R;
import com.jalravio.Utils.L;
import com.jalravio.widget.MyCheckBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DuoXuanAdapter2 extends BaseAdapter {
    public List<Map<String, String>> lists;
    public Context context;
    /**
     * Holds true for each ticked position; a cleared tick deletes the key rather than storing
     * false.
     */
    public HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
    public int answered = 0;
    public boolean isNightMode = false;
    public float tvsize = 0;
    /**
     * Filled by setState with the positions of the correct options; setState never removes an
     * entry, so a second call adds to the first.
     */
    public HashMap<Integer, Boolean> newstate = new HashMap<Integer, Boolean>();
    public boolean kan = false;

    /**
     * Unchecked raw List; every element has to be a Map<String, String> for getView's reads to
     * work.
     */
    public DuoXuanAdapter2(List lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    public class ViewHolder {
        public MyCheckBox cb_duoxuan_check;
        public View duoxuan_allbg;
    }

    public void answer(int answered) {
        this.answered = answered;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_duoxuan_item, null);
            holder.cb_duoxuan_check = (MyCheckBox) convertView.findViewById(R.id.cb_duoxuan_check);
            holder.duoxuan_allbg = convertView.findViewById(R.id.duoxuan_allbg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Set<Map.Entry<String, String>> vs = lists.get(position).entrySet();
        for (Map.Entry<String, String> entry : vs) {
            holder.cb_duoxuan_check.setText(Html.fromHtml(entry.getKey() + entry.getValue()));
            if (tvsize > 0) {
                holder.cb_duoxuan_check.setTextSize(tvsize);
            }
        }
        /**
         * 在这里 对checkbox进行是否显示正确答案进行判断
         */
        // This row's old listener is dropped first, so setChecked below changes no answer.
        holder.cb_duoxuan_check.setOnCheckedChangeListener(null);
        try {
            // After setState has set kan the boxes show the correct options; until then they show
            // the options the user has ticked.
            if (Boolean.TRUE.equals((kan ? newstate : state).get(position))) {
                holder.cb_duoxuan_check.setChecked(true);
            } else {
                holder.cb_duoxuan_check.setChecked(false);
            }
        } catch (Exception e) {
        }

        //判断是否交卷
        if (answered > 0) {
            // A positive answered value disables the box, so no further ticks reach state.
            holder.cb_duoxuan_check.setEnabled(false);
        }
        // Captures this call's position, so a recycled box writes ticks under the row it currently
        // shows.
        holder.cb_duoxuan_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    state.put(position, isChecked);
                } else {
                    state.remove(position);
                }
            }
        });

        if (isNightMode) {
            holder.duoxuan_allbg.setBackgroundResource(R.color.night_black2);
            holder.cb_duoxuan_check.setTextColor(context.getResources().getColor(R.color.night_text));
        } else {
            holder.duoxuan_allbg.setBackgroundResource(R.color.white);
            holder.cb_duoxuan_check.setTextColor(context.getResources().getColor(R.color.all_black));
        }
        return convertView;
    }

    /**
     * 在这里添加答案
     */
    public void setState(String State) {
        // One answer character per option key: with rows keyed A to D, "BD" puts true at positions
        // 1 and 3.
        char[] chars = State.toCharArray();
        //lists里面有多少个item（选项）进行遍历
        for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < chars.length; j++) {
                String letter = String.valueOf(chars[j]);
                String key = "";
                //取得该选项的字母键
                for (Map.Entry<String, String> entry : lists.get(i).entrySet()) {
                    key = entry.getKey();
                }
                //如果答案值与item中的答案字母相等，就保存到newstate中
                if (letter.equals(key)) {
                    newstate.put(i, true);
                }
            }
        }
        L.e("直接看答案" + newstate.toString());
        // kan flips even if no letter matched, leaving every box unticked on the next redraw.
        kan = true;
        notifyDataSetChanged();
    }

    /**
     * true gives the night background and text colour on the next redraw.
     */
    public void setTheme(boolean nightMode) {
        this.isNightMode = nightMode;
        notifyDataSetChanged();
    }

    public void setTvSize(float size) {
        this.tvsize = size;
        notifyDataSetChanged();
    }

}
