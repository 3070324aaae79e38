/*
 * Lists single-choice options, one MyRadioButton per row, and renders each row's map of option key
 * to text as HTML through the HtmlText builder. Clicking an image in that HTML opens
 * PhotoBrowserActivity with all of the option's image URLs and the tapped one. Which row is
 * checked depends only on selectedIndex. setSelectIndex, setTheme and setTvSize store a field and
 * call notifyDataSetChanged, so the list redraws every visible row with the new choice, colours or
 * text size.
 */
package com.jalravio.adapter.examadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import listener.ImageClickListener;

import com.jalravio.R;
import com.jalravio.activity.PhotoBrowserActivity;
import com.jalravio.widget.MyRadioButton;

import java.util.List;
import java.util.Map;
import java.util.Set;

import htmltext.HtmlText;

public class DanXuanAdapter2 extends BaseAdapter {
    public List<Map<String, String>> lists;
    public Context context;
    public boolean isNightMode = false;
    /**
     * -1 leaves every option unchecked.
     */
    public int selectedIndex = -1;
    /**
     * Applied after rendering, and only when above 0; 0 keeps the layout's size.
     */
    public float tvsize = 0;

    public DanXuanAdapter2(List<Map<String, String>> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    public Object getItem(int position) {
        return lists.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_danxuan_item2, null);
            holder.rb_danxuan_check = (MyRadioButton) convertView.findViewById(R.id.rb_danxuan_check);
            holder.danxuan_allbg = convertView.findViewById(R.id.danxuan_allbg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Set<Map.Entry<String, String>> vs = lists.get(position).entrySet();
        // Each entry re-renders into the same button, so if a map holds several entries, the last
        // one iterated shows.
        for (Map.Entry<String, String> entry : vs) {
            HtmlText.
                    from(entry.getKey() + entry.getValue()).//图片资源
                    autoFix(false).//是否压缩图片
                    imageClick(new ImageClickListener() {
                        @Override
                        public void imageClicked(List<String> imageUrls, int index) {
                            try {
                                Intent intent = new Intent();
                                // The whole URL list goes as an array and the tapped URL
                                // separately; index must lie inside imageUrls, or get throws and
                                // the catch below drops the tap.
                                intent.putExtra("imageUrls", imageUrls.toArray(new String[imageUrls.size()]));
                                intent.putExtra("curImageUrl", imageUrls.get(index));
                                intent.setClass(context, PhotoBrowserActivity.class);
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }).
                    bind(context).
                    into(holder.rb_danxuan_check);
            if (tvsize > 0) {
                holder.rb_danxuan_check.setTextSize(tvsize);
            }
        }

        holder.rb_danxuan_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(position);
            }
        });
        if (position == selectedIndex)//判断这个位置的按钮是否被选中
            holder.rb_danxuan_check.setChecked(true);
        else
            holder.rb_danxuan_check.setChecked(false);

        // Clears the clickable flag that setOnClickListener above turns on.
        holder.rb_danxuan_check.setClickable(false);

        // Night mode only swaps colours here; the rendered HTML itself is not re-themed.
        if (isNightMode) {
            holder.danxuan_allbg.setBackgroundResource(R.color.night_black2);
            holder.rb_danxuan_check.setTextColor(context.getResources().getColor(R.color.night_text));
        } else {
            holder.danxuan_allbg.setBackgroundResource(R.color.white);
            holder.rb_danxuan_check.setTextColor(context.getResources().getColor(R.color.all_black));
        }
        return convertView;
    }

    /**
     * Storing one index and redrawing means at most one row shows as checked.
     */
    public void setSelectIndex(int i) {
        selectedIndex = i;
        notifyDataSetChanged();
    }

    /**
     * meihtod is the night-mode flag; true gives the dark background and night text colour.
     */
    public void setTheme(boolean meihtod) {
        isNightMode = meihtod;
        notifyDataSetChanged();
    }

    public void setTvSize(float size) {
        this.tvsize = size;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public MyRadioButton rb_danxuan_check;
        public View danxuan_allbg;
    }
}
