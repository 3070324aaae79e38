/*
 * Lists subjects as plain rows of item_kemu2, each showing the subject name taken from its Kemu
 * entry.
 */
package com.jalravio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalravio.R;
import com.jalravio.bean.Kemu;
import com.jalravio.widget.BaseTextView;

import java.util.List;

public class kemuAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount and getView read it on every redraw, so changes show after
     * notifyDataSetChanged.
     */
    public List<Kemu> lists;
    public Context context;

    public kemuAdapter(List<Kemu> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    public class ViewHolder {
        public TextView tiku_name;
        public BaseTextView tiku_icon;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and looks up views only for a fresh row; recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_kemu2, null);
            holder.tiku_name = (TextView) convertView.findViewById(R.id.tiku_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row text is refreshed on each call, so a recycled row never keeps a previous subject's
        // name.
        holder.tiku_name.setText(lists.get(position).getSubjectName());
        return convertView;
    }


}
