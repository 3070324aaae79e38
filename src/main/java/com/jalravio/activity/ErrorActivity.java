/*
 * Shows sections in a two-level expandable list and opens Error_inActivity for the one chosen,
 * passing IntentType along. initResource takes the parent list and child map from static fields of
 * ExamFragment, sets the title from IntentType and then builds the adapter. Tapping a group or a
 * child both forward a sectionId.
 */
package com.jalravio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.R;
import com.jalravio.adapter.MyExpandableListView2;
import com.jalravio.bean.Zhangjie;
import com.jalravio.fragment.ExamFragment;
import com.jalravio.widget.My_ExpandableListView;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorActivity extends BaseActivity {


    @BindView(R.id.expandableListView)        public My_ExpandableListView expandableListView;
    @BindView(R.id.toolbar_title)        public TextView       toolbar_title;
    /**
     * Replaced in initResource by the lists held in ExamFragment's static fields, so this screen
     * shows whatever ExamFragment last loaded.
     */
    public   List<Zhangjie>               parents=new ArrayList<>();//父数据
    /**
     * Children are keyed by their parent's sectionId as a string.
     */
    public   Map<String,List<Zhangjie>> maplist=new HashMap<>();//子数据
    public MyExpandableListView2 myExpandableListView;
    public ShapeLoadingDialog dialog;
    /**
     * Values 0 and 1 pick the title, and the value is also passed on to every Error_inActivity
     * opened from here.
     */
    public int IntentType;
    private void  initListView(){
        myExpandableListView = new MyExpandableListView2(parents, maplist, this,true);
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(myExpandableListView);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Only a group whose isLeafSection is "0" opens a section directly. Returning
                // false lets the list still expand or collapse the group.
                if (parents.get(i).getIsLeafSection().equals("0")){//不等于叶子节点
                    startActivity(new Intent(ErrorActivity.this,Error_inActivity.class).putExtra("sectionId",parents.get(i).getSectionId()).putExtra("IntentType",IntentType));
                }
                return false;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                String g=""+parents.get(i).getSectionId();
                // Finds children by the parent's sectionId as a string; for example, parent id 7
                // uses key "7" and then takes the i1-th child. Returning true marks the tap as
                // handled.
                startActivity(new Intent(ErrorActivity.this,Error_inActivity.class).putExtra("sectionId",maplist.get(g).get(i1).getSectionId()).putExtra("IntentType",IntentType));
                return true;
            }
        });
    }

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_error;
    }

    @Override
    public void initResource(Bundle savedInstanceState) {
        dialog = new ShapeLoadingDialog.Builder(this).loadText("加载中...").build();
        parents= ExamFragment.parents;
        maplist=ExamFragment.maplist;
        IntentType=getIntent().getIntExtra("IntentType",0);
        // Values other than 0 and 1 keep the layout's default title.
        switch (IntentType){
            case 0:
                toolbar_title.setText("错题练习");
                break;
            case 1:
                toolbar_title.setText("我的收藏");
                break;
        }
        initListView();
    }

    @OnClick({R.id.btv_back})
    public void reg(View v){
        switch (v.getId()){
            case R.id.btv_back :
                finish();
                break;

        }
    }


}
