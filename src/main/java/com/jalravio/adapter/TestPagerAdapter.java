/*
 * Feeds a RecyclerView with TestPager records held in mMyLiveList, showing each one in an
 * item_my_record row. The row's ViewHolder gets its views through ButterKnife. notifyAdapter
 * either replaces the list or appends to it, then refreshes. A tap on a row is passed to the
 * OnItemClickListener with the row's current adapter position and the whole list.
 */
package com.jalravio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalravio.R;
import com.jalravio.bean.TestPager;
import com.jalravio.widget.BaseTextView;

import java.util.ArrayList;
import java.util.List;

public class TestPagerAdapter extends RecyclerView.Adapter<TestPagerAdapter.ViewHolder> {

    public static final int MYLIVE_MODE_CHECK = 0;
    public int mEditMode = MYLIVE_MODE_CHECK;
    public int secret = 0;
    public String title = "";


    public List<TestPager> mMyLiveList = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;
    public Context context;

    public TestPagerAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    /**
     * Creates an empty list if the field is null, which happens if notifyAdapter was called with a
     * null list and isAdd false.
     */
    public List<TestPager> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }


    /**
     * With isAdd false the given list is stored by reference, so later appends go into it. With
     * isAdd true its items are added to the current list; for example, 10 existing and 5 new give
     * 15 rows.
     */
    public void notifyAdapter(List<TestPager> mMyLiveList, boolean isAdd) {
        if (!isAdd) {
            this.mMyLiveList = mMyLiveList;
        } else {
            this.mMyLiveList.addAll(mMyLiveList);
        }
        notifyDataSetChanged();
    }

    public void setEditMode(int editMode) {
        this.mEditMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TestPager data = mMyLiveList.get(position);

        // Replaces one fixed phrase in the title with another before it is shown.
        String Title = data.getTitle().replace("提分密卷","高分密卷");
        holder.mTvTitle.setText(Title);

        try {
            // The type is shown in brackets after a leading space; if building that text throws,
            // the source view is hidden.
            holder.mTvSource.setText(" ["+data.getType()+"]");
        } catch (Exception e) {
            holder.mTvSource.setVisibility(View.INVISIBLE);
        }

            // Every row shows the shijuan icon in the main colour.
            holder.mCheckBox.setText(R.string.shijuan);
            holder.mCheckBox.setTextColor(context.getResources().getColor(R.color.maincolor));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The position is read when the tap happens, not at bind time, so it stays
                    // correct after inserts or removals. It can be RecyclerView.NO_POSITION during
                    // a layout change. The listener must be set before any tap.
                    mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        //标题
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        //来源
        @BindView(R.id.tv_source)
        public TextView mTvSource;

        //rootView
        @BindView(R.id.root_view)
        public LinearLayout mRootView;
        //选择框
        @BindView(R.id.check_box)
        public BaseTextView mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Receives the adapter's own list object, so changes the listener makes to it show up in the
     * adapter.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<TestPager> list);
    }
}
