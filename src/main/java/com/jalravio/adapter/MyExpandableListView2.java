/*
 * Adapts two-level Zhangjie section data for an ExpandableListView using lighter rows. Groups come
 * from parent, and children come from maplist, keyed by each group's section id as a string. This
 * adapter keeps no totals views and never changes stnum. Group rows show a title, an arrow icon, a
 * separator and a check marker, while child rows fill in their progress text but keep it hidden.
 * setCanCheck and setMaplist change state and then trigger a rebind.
 */
package com.jalravio.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravio.R;
import com.jalravio.activity.ZhangJieActivity;
import com.jalravio.bean.Zhangjie;
import com.jalravio.widget.BaseTextView;

import java.util.List;
import java.util.Map;

public class MyExpandableListView2 extends BaseExpandableListAdapter {
    public List<Zhangjie> parent;
    /**
     * Keys are String forms of the groups' sectionId values, so lookups must build the key with
     * sectionId + "" as the methods below do.
     */
    public Map<String, List<Zhangjie>> maplist;
    public Context context;
    public int not = 1;
    public boolean flag = false;
    public boolean canCheck = false;
    public LruCache<Long, View> vcache = new LruCache<>(1000);

    public MyExpandableListView2(List<Zhangjie> parent, Map<String, List<Zhangjie>> maplist, Context context, boolean canCheck) {
        this.maplist = maplist;
        this.parent = parent;
        this.context = context;
        this.canCheck = canCheck;
    }

    @Override
    public int getGroupCount() {
        return parent.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose isLeafSection is "0" has no children whatever maplist holds; a missing key
        // makes get return null, and the caught exception gives 0.
        String p = parent.get(groupPosition).getSectionId() + "";
        if ("0".equals(parent.get(groupPosition).getIsLeafSection())) {
            not = 0;
            return 0;
        }
        try {
            return maplist.get(p).size();
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return parent.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String p = parent.get(groupPosition).getSectionId() + "";
        // Returns the child's section name, not the Zhangjie, and throws for a group with no map
        // entry, so only positions counted by getChildrenCount are valid.
        return maplist.get(p).get(childPosition).getSectionName();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions; with hasStableIds true they stay tied to the row position, not to the
        // section.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //根据视图显示数据
    @Override
    public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the holder stored in convertView's tag or inflates item_group2, whose holder has
        // no subject text or progress bar.
        View inflate = null;
        GroupHolder gholder = null;
        if (convertView == null) {
            gholder = new GroupHolder();
            inflate = LayoutInflater.from(context).inflate(R.layout.item_group2, null);
            gholder.tv_group_title = inflate.findViewById(R.id.tv_group_title);
            gholder.book_zj_icon = inflate.findViewById(R.id.book_zj_icon);
            gholder.ll_lianxi = inflate.findViewById(R.id.ll_lianxi);
            gholder.cancheck = inflate.findViewById(R.id.cancheck);
            gholder.book_fragment_ll = inflate.findViewById(R.id.book_fragment_ll);
            gholder.ll_onclick_ll = inflate.findViewById(R.id.ll_onclick_ll);
            gholder.view = inflate.findViewById(R.id.view);
            inflate.setTag(gholder);
        } else {
            inflate = convertView;
            gholder = (GroupHolder) inflate.getTag();
        }
        gholder.ll_lianxi.setTag(this.parent.get(groupPosition).getSectionId());
        gholder.tv_group_title.setText(this.parent.get(groupPosition).getSectionName());

        double prossbar = 0;
        try {
            prossbar = Double.parseDouble(this.parent.get(groupPosition).getStnum() + "") / Double.parseDouble(this.parent.get(groupPosition).getTopicCount() + "");
        } catch (Exception e) {

        }


        //判断收缩状态显示不同的箭头图标
        if (isExpanded && getChildrenCount(groupPosition) != 0) {
            // The open icon and the visible separator need the group to be expanded and to have at
            // least one child.
            gholder.book_zj_icon.setText(R.string.icon_close);
            gholder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.maincolor));
            gholder.view.setVisibility(View.VISIBLE);

        } else {
            gholder.book_zj_icon.setText(R.string.book_close2);
            gholder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.maincolor));
            gholder.view.setVisibility(View.GONE);

        }
        //设置条目可点击
        final int sectionId = this.parent.get(groupPosition).getSectionId();
        // A new listener is installed on each bind, so the captured sectionId always matches the
        // group this row currently shows.
        gholder.ll_lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ZhangJieActivity.class).putExtra("sectionId", sectionId));
            }
        });
        // Overrides the expand branch for non-leaf groups, including an empty isLeafSection:
        // icon_close with the separator hidden, whether or not the group is expanded.
        if ("0".equals(this.parent.get(groupPosition).getIsLeafSection()) || "".equals(this.parent.get(groupPosition).getIsLeafSection())) {
            gholder.book_zj_icon.setText(R.string.icon_close);
            gholder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.maincolor));
            gholder.view.setVisibility(View.GONE);

        }

        // With canCheck on, every group hides its marker. Otherwise the marker is visible on every
        // group except position 0, where it is INVISIBLE so the row keeps its layout.
        if (canCheck) {
            gholder.ll_lianxi.setVisibility(View.GONE);
            gholder.cancheck.setVisibility(View.INVISIBLE);
        } else {
            if (groupPosition > 0) {
                gholder.ll_lianxi.setVisibility(View.GONE);
                gholder.cancheck.setVisibility(View.VISIBLE);
            } else {
                gholder.ll_lianxi.setVisibility(View.GONE);
                gholder.cancheck.setVisibility(View.INVISIBLE);
            }
        }
        return inflate;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder cholder = null;
        View inflate = null;
        if (convertView == null) {
            cholder = new ChildHolder();
            // Inflates item_group_child2 on first use; after that the holder in the tag is reused.
            inflate = LayoutInflater.from(context).inflate(R.layout.item_group_child2, null);
            cholder.tv_child_title = inflate.findViewById(R.id.tv_child_title);
            cholder.tv_child_subject = inflate.findViewById(R.id.tv_child_subject);
            cholder.textView2 = inflate.findViewById(R.id.textView2);
            cholder.lineView = inflate.findViewById(R.id.lineView);
            inflate.setTag(cholder);
        } else {
            inflate = convertView;
            cholder = (ChildHolder) inflate.getTag();

        }
        // There is no catch in this method, so a group without a maplist entry throws here; only
        // children counted by getChildrenCount may be bound.
        String p = this.parent.get(groupPosition).getSectionId() + "";

        String title = maplist.get(p).get(childPosition).getSectionName();
        String sub = maplist.get(p).get(childPosition).getTopicCount() + "";
        cholder.tv_child_title.setText(title);

        // The subject is hidden but still filled in, as done/total followed by a unit suffix; for
        // example, 2 of 9 gives 2/9 and the suffix.
        cholder.tv_child_subject.setVisibility(View.INVISIBLE);
        if (maplist.get(p).get(childPosition).getStnum() == 0) {
            cholder.tv_child_subject.setText("0" + "/" + sub + "题");
        } else {
            cholder.tv_child_subject.setText((maplist.get(p).get(childPosition)).getStnum() + "/" + sub + "题");
        }
        // The divider is hidden on the group's last child.
        if (isLastChild) {
            cholder.lineView.setVisibility(View.INVISIBLE);
        } else {
            cholder.lineView.setVisibility(View.VISIBLE);
        }
        return inflate;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Rebinds all rows so the marker visibility in getGroupView follows the new flag.
     */
    public void setCanCheck(boolean cc) {
        canCheck = cc;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new children map by reference and rebinds every row against it.
     */
    public void setMaplist(Map<String, List<Zhangjie>> maplist) {
        this.maplist = maplist;
        notifyDataSetChanged();
    }

    public class GroupHolder {
        public View view;
        public TextView tv_group_title, book_zj_icon;
        public LinearLayout ll_lianxi, book_fragment_ll, ll_onclick_ll;
        public View lianxi;
        public BaseTextView cancheck;
        public View divliner;
    }

    public class ChildHolder {
        public TextView tv_child_subject, tv_child_title;
        public BaseTextView textView2;
        public View lineView;
        public int type;
    }

}
