/*
 * Binds a list of string maps to rows that each hold one MyRadioButton, and keeps the chosen row
 * in selectedIndex. Callers change the chosen row, the night theme or the text size through the
 * three setters. Each setter stores its value and calls notifyDataSetChanged, so every visible row
 * is rebound by getView. getView reuses rows through a ViewHolder kept in the row's tag, then sets
 * the text, checked state and colors on each bind.
 */
package com.jalravio.adapter.examadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalravio.R;
import com.jalravio.widget.MyRadioButton;

import java.util.List;
import java.util.Map;

public class PanDuanAdapter extends BaseAdapter {
    public Context context;
    public List<Map<String, String>> lists;
    /**
     * -1 means no row is chosen; no position equals it, so every button shows unchecked until
     * setSelectIndex is called.
     */
    public int selectedIndex = -1;
    public boolean isNightMode = false;
    /**
     * 0 keeps the layout's own text size; only values above 0 are applied in getView.
     */
    public float tvsize = 0;

    public PanDuanAdapter(List<Map<String, String>> lists, Context context) {
        this.lists = lists;
        this.context = context;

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

    public void setSelectIndex(int i) {
        selectedIndex = i;
        notifyDataSetChanged();
    }

    public void setTheme(boolean isNight) {
        isNightMode = isNight;
        notifyDataSetChanged();
    }

    public void setTvSize(float text) {
        tvsize = text;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int index, View view, final ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(view==null){
            viewHolder=new ViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.fragment_panduan_item,null);
            viewHolder.rb_panduan_check=(MyRadioButton)view.findViewById(R.id.rb_panduan_check);
            viewHolder.panduan_allbg=view.findViewById(R.id.panduan_allbg);
            view.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)view.getTag();
        }

           // Each map entry writes to the same button, so with several entries the last one
           // iterated supplies the tag (the key) and the text (the value). An empty map leaves
           // whatever the reused row showed before.
           for (Map.Entry<String,String> entry : lists.get(index).entrySet()) {
                   viewHolder.rb_panduan_check.setTag(entry.getKey());
                    viewHolder.rb_panduan_check.setText(entry.getValue());
                 if(tvsize > 0){
                     viewHolder.rb_panduan_check.setTextSize(tvsize);
                 }

                }


            viewHolder.rb_panduan_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectIndex(index);
                }
            });
            // Checked state is set both ways because a recycled row may still be checked from the
            // position it showed before.
            if (index == selectedIndex) {
                viewHolder.rb_panduan_check.setChecked(true);
            } else {
                viewHolder.rb_panduan_check.setChecked(false);
            }
            viewHolder.rb_panduan_check.setClickable(false);
            if (isNightMode) {
                viewHolder.panduan_allbg.setBackgroundResource(R.color.night_black2);
                viewHolder.rb_panduan_check.setTextColor(context.getResources().getColor(R.color.night_text));
            } else {
                viewHolder.panduan_allbg.setBackgroundResource(R.color.white);
                viewHolder.rb_panduan_check.setTextColor(context.getResources().getColor(R.color.all_black));
            }


        return view;
    }
    public class ViewHolder{
        public MyRadioButton rb_panduan_check;
        public View panduan_allbg;
    }
}
