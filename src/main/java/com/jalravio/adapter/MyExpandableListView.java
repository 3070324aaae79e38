/*
 * Adapts a two-level list of Zhangjie sections for an ExpandableListView. parent holds the group
 * rows, and maplist maps each group's section id, as a string, to that group's child sections.
 * When getGroupView binds a leaf group, it first adds up the stnum of that group's children and
 * stores the sum in the group. It then calls setUsernum, which sums stnum and topic counts over
 * all groups into tv_all, tv_to_learn and waveProgress, so the totals only include groups that
 * have been bound so far. setCanCheck and setMaplist change state and then ask the list to rebind.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalravio.R;
import com.jalravio.activity.ZhangJieActivity;
import com.jalravio.bean.Zhangjie;
import com.jalravio.widget.BaseTextView;
import com.jalravio.widget.water.WaterWaveProgress;

import java.util.List;
import java.util.Map;

public class MyExpandableListView extends BaseExpandableListAdapter {
    public List<Zhangjie> parent;
    /**
     * Keys are the group's sectionId turned into a String, so every lookup must build the key the
     * same way, as the methods below do with sectionId + "".
     */
    public Map<String, List<Zhangjie>> maplist;
    public Context context;
    public int not = 1;
    public boolean flag = false;
    public boolean canCheck = false;
    public TextView tv_all, tv_to_learn;
    public LruCache<Long, View> vcache = new LruCache<>(1000);
    /**
     * Receives the overall completion percentage computed in setUsernum.
     */
    public WaterWaveProgress waveProgress;


    public MyExpandableListView(List<Zhangjie> parent, Map<String, List<Zhangjie>> maplist, Context context, boolean canCheck, TextView tv_all, TextView tv_to_learn, WaterWaveProgress waveProgress) {
        this.maplist = maplist;
        this.parent = parent;
        this.context = context;
        this.canCheck = canCheck;
        this.tv_all = tv_all;
        this.tv_to_learn = tv_to_learn;
        this.waveProgress = waveProgress;
    }

    /**
     * Adds up getTopicCount into all and getStnum into tpok across every group, shows both totals
     * with a unit suffix, and sets the wave to tpok/all as a whole percent; for example, 30 done
     * of 120 gives 25.
     */
    private void setUsernum() {

        int tpok = 0;
        int all = 0;
        try {
            for (int i = 0; i < parent.size(); i++) {
                all += parent.get(i).getTopicCount();

                tpok += parent.get(i).getStnum();
                // The texts are rewritten on every pass, so after the loop they hold the final
                // sums.
                tv_all.setText(all + "道");
                tv_to_learn.setText(tpok + "道");

            }
            // The values are divided as doubles so the ratio is not cut to 0 before scaling; with
            // both totals at 0 the ratio is NaN, which the int cast turns into 0.
            waveProgress.setProgress((int) (Double.parseDouble(tpok + "") / Double.parseDouble(all + "") * 100));
        } catch (Exception e) {
        }


    }

    public List<Zhangjie> getPrent() {
        return parent;
    }

    @Override
    public int getGroupCount() {
        return parent.size();
    }


    /**
     * A group whose isLeafSection is "0" never has children, even when maplist holds an entry for
     * it. A missing map entry counts as zero children, because the exception is caught.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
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
        // Returns the child's section name, not the Zhangjie. There is no catch here, so this must
        // only be called for children counted by getChildrenCount, because a missing key throws.
        return maplist.get(p).get(childPosition).getSectionName();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports true, so an id follows a row position,
        // not a particular section.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are only unique within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //根据视图显示数据
    @Override
    public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the GroupHolder stored in a recycled convertView's tag, or inflates item_group
        // and caches its views in a new holder.
        View inflate = null;
        GroupHolder gholder = null;
        if (convertView == null) {
            gholder = new GroupHolder();
            inflate = LayoutInflater.from(context).inflate(R.layout.item_group, null);
            gholder.tv_group_title = inflate.findViewById(R.id.tv_group_title);
            gholder.tv_group_subject = inflate.findViewById(R.id.tv_group_subject);
            gholder.book_zj_icon = inflate.findViewById(R.id.book_zj_icon);
            gholder.ll_lianxi = inflate.findViewById(R.id.ll_lianxi);
            gholder.Bar = inflate.findViewById(R.id.ProgressBar);
            gholder.cancheck = inflate.findViewById(R.id.cancheck);
            gholder.book_fragment_ll = inflate.findViewById(R.id.book_fragment_ll);
            gholder.ll_onclick_ll = inflate.findViewById(R.id.ll_onclick_ll);
            gholder.view = inflate.findViewById(R.id.view);
            inflate.setTag(gholder);
        } else {
            inflate = convertView;
            gholder = (GroupHolder) inflate.getTag();
        }
        try {
            // For a leaf group, replaces its stnum with the sum of its children's stnum; for
            // example, children with 3 and 5 give 8. A missing map entry is caught and leaves
            // stnum unchanged.
            if ("1".equals(this.parent.get(groupPosition).getIsLeafSection())) {
                int stnum = 0;
                try {
                    for (int i = 0; i < maplist.get(this.parent.get(groupPosition).getSectionId() + "").size(); i++) {
                        stnum = stnum + maplist.get(this.parent.get(groupPosition).getSectionId() + "").get(i).getStnum();
                    }
                    this.parent.get(groupPosition).setStnum(stnum);
                } catch (Exception e) {

                }

            }

            // Runs after the roll-up above, so the overall totals already include this group's new
            // stnum.
            setUsernum();
            gholder.ll_lianxi.setTag(this.parent.get(groupPosition).getSectionId());
            gholder.tv_group_title.setText(this.parent.get(groupPosition).getSectionName());
            if (this.parent.get(groupPosition).getStnum() == 0) {
                gholder.tv_group_subject.setText("0" + "/" + this.parent.get(groupPosition).getTopicCount());
            } else {
                gholder.tv_group_subject.setText(this.parent.get(groupPosition).getStnum() + "/" + this.parent.get(groupPosition).getTopicCount());
            }

            //得到Progressbar的进度百分比值
            double prossbar = 0;
            try {
                // Completion percent for this group; for example, 8 of 20 gives 40. A topic count
                // of 0 does not throw in double division: 0/0 is NaN, and the cast below gives 0.
                prossbar = Double.parseDouble(this.parent.get(groupPosition).getStnum() + "") / Double.parseDouble(this.parent.get(groupPosition).getTopicCount() + "") * 100;
            } catch (Exception e) {

            }

            //设置当前的Progressbar的进度
            gholder.Bar.setProgress((int) prossbar);//每次显示Progressbar时给它设置当前的进度

            //判断收缩状态显示不同的箭头图标
            if (isExpanded && getChildrenCount(groupPosition) != 0) {
                // The open icon and the separator need the group to be expanded and also to have
                // children, so an expanded group with no children still gets the closed icon.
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
            // Each bind installs a new listener holding the sectionId bound now, so a recycled row
            // opens the section it currently shows.
            gholder.ll_lianxi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, ZhangJieActivity.class).putExtra("sectionId", sectionId));
                }
            });
            // Runs after the expand branch and overrides it for non-leaf groups, including an
            // empty isLeafSection: they get icon_close and a hidden separator whatever isExpanded
            // is.
            if ("0".equals(this.parent.get(groupPosition).getIsLeafSection()) || "".equals(this.parent.get(groupPosition).getIsLeafSection())) {
                gholder.book_zj_icon.setText(R.string.icon_close);
                gholder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.maincolor));
                gholder.view.setVisibility(View.GONE);

            }
            // With canCheck the check marker is INVISIBLE, so it keeps its space in the layout;
            // otherwise it is shown. ll_lianxi is GONE either way.
            if (canCheck) {
                gholder.ll_lianxi.setVisibility(View.GONE);
                gholder.cancheck.setVisibility(View.INVISIBLE);
            } else {
                gholder.ll_lianxi.setVisibility(View.GONE);
                gholder.cancheck.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        // Because of the catch, a failure part way returns the row with only the fields that were
        // set before it.
        return inflate;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder cholder = null;
        View inflate = null;
        if (convertView == null) {
            cholder = new ChildHolder();
            inflate = LayoutInflater.from(context).inflate(R.layout.item_group_child, null);
            cholder.tv_child_title = inflate.findViewById(R.id.tv_child_title);
            cholder.tv_child_subject = inflate.findViewById(R.id.tv_child_subject);
            cholder.textView2 = inflate.findViewById(R.id.textView2);
            cholder.lineView = inflate.findViewById(R.id.lineView);
            inflate.setTag(cholder);
        } else {
            inflate = convertView;
            cholder = (ChildHolder) inflate.getTag();

        }
        // Children are found through the group's string section id; if any lookup throws, the row
        // is returned with whatever it showed before.
        try {
            String p = this.parent.get(groupPosition).getSectionId() + "";
            String title = maplist.get(p).get(childPosition).getSectionName();
            String sub = maplist.get(p).get(childPosition).getTopicCount() + "";
            cholder.tv_child_title.setText(title);

            if (maplist.get(p).get(childPosition).getStnum() == 0) {
                cholder.tv_child_subject.setText("0" + "/" + sub);
            } else {
                cholder.tv_child_subject.setText((maplist.get(p).get(childPosition)).getStnum() + "/" + sub);
            }
            // The divider is hidden on the group's last child.
            if (isLastChild) {
                cholder.lineView.setVisibility(View.INVISIBLE);
            } else {
                cholder.lineView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        return inflate;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Rebinds every row so that the cancheck visibility in getGroupView follows the new flag.
     */
    public void setCanCheck(boolean cc) {
        canCheck = cc;
        notifyDataSetChanged();
    }

    /**
     * Replaces the children map and rebinds, so leaf groups roll up their stnum again from the new
     * map when they are next bound.
     */
    public void setMaplist(Map<String, List<Zhangjie>> maplist) {
        this.maplist = maplist;
        notifyDataSetChanged();
    }

    /**
     * Holds the views found in item_group so that a recycled row can skip findViewById.
     */
    public class GroupHolder {
        public View view;
        public TextView tv_group_title, tv_group_subject, book_zj_icon;
        public LinearLayout ll_lianxi, book_fragment_ll, ll_onclick_ll;
        public ProgressBar Bar;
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
