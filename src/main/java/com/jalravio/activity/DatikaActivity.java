/*
 * Draws a grid of numbered cells and returns the one the user picks to the caller. initResource
 * reads examCount and a HashMap under "KEY" from the launching intent. initView then adds one
 * label per item to the WrapLayout, choosing each background from that item's value in the map.
 * Tapping a cell returns result 1 with its label as "page"; the tip view returns result 3, and
 * back only finishes.
 */
package com.jalravio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.R;
import com.jalravio.Utils.ToolAll;
import com.jalravio.widget.WrapLayout;

import java.util.HashMap;
import java.util.Map;

public class DatikaActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ll_ti)
    public WrapLayout  ll_ti;
    /**
     * Keyed by zero-based cell index. Values 1 and 2 select newdatika01 and newdatika02; 0, any
     * other value or a missing key keeps newdatika03.
     */
    public HashMap<Integer,Integer> map;
    public int                 examCount;
    public Intent              intent;
    /**
     * Next label to draw. It starts at 1 and is never reset, so labels run from 1 to examCount on
     * the first initView call.
     */
    public int                 count=1;

    private void initView(){

        // Every cell shares this one 38dp square LayoutParams.
        LinearLayout.LayoutParams  layoutParams =new LinearLayout.LayoutParams(ToolAll.dp2px(this,38),ToolAll.dp2px(this,38));
        for (int i = 0; i <examCount ; i++) {
            TextView textView=new TextView(this);
            textView.setText(""+(count++));
            // The label string doubles as the tag that onClick sends back as "page".
            textView.setTag(textView.getText().toString());
            textView.setBackground(getResources().getDrawable(R.drawable.newdatika03));
            textView.setTextColor(getResources().getColor(R.color.white));
                // Each cell scans the whole map for its own index. For example, examCount 3 with
                // map {1=2} gives labels "1", "2" and "3", and only the cell labelled "2" gets
                // newdatika02.
                for (Map.Entry<Integer,Integer> entry: map.entrySet()) {
                    if (i==entry.getKey()){
                        switch (entry.getValue()){
                            case 0:
                                textView.setBackground(getResources().getDrawable(R.drawable.newdatika03));
                                textView.setTextColor(getResources().getColor(R.color.white));
                                break;
                            case 1:
                                textView.setTextColor(getResources().getColor(R.color.white));
                                textView.setBackground(getResources().getDrawable(R.drawable.newdatika01));
                                break;
                            case 2:
                                textView.setTextColor(getResources().getColor(R.color.white));
                                textView.setBackground(getResources().getDrawable(R.drawable.newdatika02));
                                break;
                            default:
                                textView.setBackground(getResources().getDrawable(R.drawable.newdatika03));
                                textView.setTextColor(getResources().getColor(R.color.white));
                                break;
                        }

                    }
                }
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(this);
            ll_ti.setGravity(Gravity.CENTER);
            ll_ti.addView(textView);
        }
    }

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_datika;
    }

    @Override
    public void initResource(Bundle savedInstanceState) {
        Intent intent=getIntent();
        examCount=intent.getIntExtra("examCount",0);
        // initView reads map for every cell, so whenever examCount is above 0 the caller must
        // supply a HashMap<Integer,Integer> under "KEY".
        map= (HashMap<Integer, Integer>) intent.getExtras().get("KEY");
        initView();
    }

    @Override
    public void onClick(View v) {
        // Reuses the launching intent as result data, so its original extras go back together with
        // "page"; for example, tapping "5" returns "5".
        intent=getIntent();
        intent.putExtra("page",""+v.getTag());
        setResult(1,intent);
        finish();
    }
    @OnClick({R.id.btv_back,R.id.tv_tip})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.btv_back:
                finish();
                break;
            case R.id.tv_tip:
                // Returns result code 3, which the caller can tell apart from code 1 sent by a
                // cell tap.
                setResult(3,intent);
                finish();
                break;
        }
    }

}
