/*
 * Feeds an ExpandableListView with subjects. parents supplies the group rows, and each group's
 * children come from maplist under that group's subjectId turned into a string. Group rows show
 * the subject name with an icon chosen by position, child rows show the child's subject name, and
 * both reuse recycled rows through holder objects kept in the view tag. setMaplist swaps the child
 * map and redraws.
 */
package com.jalravio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jalravio.R;
import com.jalravio.bean.Kemu;
import com.jalravio.widget.BaseTextView;

import java.util.List;
import java.util.Map;

/**
 * Adapter for an ExpandableListView
 */
public class KemuExpandableListView extends BaseExpandableListAdapter {
    public Context context;
    public int not = 1;
    public boolean flag = false;
    public boolean canCheck = false;
    /**
     * Keys must be the decimal string of a parent's subjectId, for example subjectId 12 becomes
     * key "12".
     */
    public Map<String, List<Kemu>> maplist;

    public List<Kemu> parents;

    public KemuExpandableListView(List<Kemu> parents, Map<String, List<Kemu>> maplist, Context context) {
        this.maplist = maplist;
        this.parents = parents;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With no list under the key, this throws, unlike getChildrenCount, which falls back to 0.
        String value = parents.get(groupPosition).getSubjectId() + "";
        return maplist.get(value).get(childPosition).getSubjectName();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions within the group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean paramBoolean, View convertView, ViewGroup paramViewGroup) {
        ChildHolder childHolder;
        // Inflates only when there is no recycled row. The holder in the tag saves repeating
        // findViewById on reuse.
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_kemu2, null);

            childHolder.tiku_name = (TextView) convertView.findViewById(R.id.tiku_name);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        String value = parents.get(groupPosition).getSubjectId() + "";
        String childname = maplist.get(value).get(childPosition).getSubjectName();
        // The text is set on every call because a recycled row may still show another child's
        // name.
        childHolder.tiku_name.setText(childname);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String value = parents.get(groupPosition).getSubjectId() + "";
        try {
            // A missing key yields a null list and size() throws. The catch turns that into 0, so
            // the group shows no children.
            return maplist.get(value).size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count follows parents alone, so a parent with no map entry still shows as an
        // empty group.
        return parents.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean paramBoolean, View convertView, ViewGroup paramViewGroup) {
        GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_kemu, null);

            groupHolder.tiku_name = (TextView) convertView.findViewById(R.id.tiku_name);
            groupHolder.tiku_icon = (BaseTextView) convertView.findViewById(R.id.tiku_icon);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // A recycled group row may carry another subject's name and icon, so both are set on every
        // call.
        groupHolder.tiku_name.setText(parents.get(groupPosition).getSubjectName());
        // The icon depends on the row position, not on the subject. Positions 0 to 4 use
        // kemu_icon1 to kemu_icon5, position 5 uses kemu_icon7, and any later position uses
        // kemu_icon8, all at text size 20.
        switch (groupPosition) {
            case 0:
                groupHolder.tiku_icon.setText(R.string.kemu_icon1);
                groupHolder.tiku_icon.setTextSize(20);
                break;
            case 1:
                groupHolder.tiku_icon.setText(R.string.kemu_icon2);
                groupHolder.tiku_icon.setTextSize(20);
                break;
            case 2:
                groupHolder.tiku_icon.setText(R.string.kemu_icon3);
                groupHolder.tiku_icon.setTextSize(20);
                break;
            case 3:
                groupHolder.tiku_icon.setText(R.string.kemu_icon4);
                groupHolder.tiku_icon.setTextSize(20);
                break;
            case 4:
                groupHolder.tiku_icon.setText(R.string.kemu_icon5);
                groupHolder.tiku_icon.setTextSize(20);
                break;
            case 5:
                groupHolder.tiku_icon.setText(R.string.kemu_icon7);
                groupHolder.tiku_icon.setTextSize(20);
                break;
            default:
                groupHolder.tiku_icon.setText(R.string.kemu_icon8);
                groupHolder.tiku_icon.setTextSize(20);
                break;
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Only the child map is replaced, and parents stays as given to the constructor.
     * notifyDataSetChanged makes the list re-query counts and rows.
     */
    public void setMaplist(Map<String, List<Kemu>> maplist) {
        this.maplist = maplist;
        this.notifyDataSetChanged();
    }

    /**
     * Caches the two views of a group row in its tag.
     */
    public class GroupHolder {
        public BaseTextView tiku_icon;
        public TextView tiku_name;
    }

    /**
     * Caches the name view of a child row in its tag.
     */
    public class ChildHolder {
        public TextView tiku_name;
    }
}
