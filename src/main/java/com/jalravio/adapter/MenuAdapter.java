/*
 * Shows a list of courses as text rows in the drawer_item layout. The row at defItem is colored
 * maincolor and every other row zhangjie_btn, and setDefSelect moves that highlight and redraws.
 */
package com.jalravio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalravio.R;
import com.jalravio.bean.KeCheng;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    public Context context;

    public List<KeCheng> lists;
    /**
     * Defaults to 0, so the first row is highlighted until setDefSelect is called. A value outside
     * the list, such as -1, highlights no row.
     */
    public int defItem;

    public MenuAdapter(List<KeCheng> lists, Context context) {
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

    @Override
    public View getView(final int groupPosition,  View convertView, ViewGroup paramViewGroup) {
        ViewHolder childHolder;
        if (convertView == null) {
            childHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_item, null);

            childHolder.tiku_name = (TextView) convertView.findViewById(R.id.tiku_name);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewHolder) convertView.getTag();
        }

        // 当前选中项高亮显示
        if (defItem == groupPosition) {
            // Both branches set a color because a recycled row may still carry the highlight from
            // its previous position.
            childHolder.tiku_name.setTextColor(context.getResources().getColor(R.color.maincolor));
        } else {
            childHolder.tiku_name.setTextColor(context.getResources().getColor(R.color.zhangjie_btn));
        }

        childHolder.tiku_name.setText(lists.get(groupPosition).getCurriculumName());

        return convertView;
    }

    public void setDefSelect(int defItem) {
        this.defItem = defItem;
        // Redraws so both the old and the new selected rows repaint with their new colors.
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView tiku_name;
    }
}
