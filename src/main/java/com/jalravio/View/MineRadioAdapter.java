/*
 * RecyclerView adapter that shows TopicBean rows, reusing RecordRadioAdapter.ViewHolder and the
 * item_my_record layout. Each row shows the topic content and its question-type name from ToolAll.
 * In check mode the checkbox is hidden; in any other mode it shows a ticked or empty box according
 * to isSelect. A click passes the current position and the whole list to the registered listener,
 * which decides what happens.
 */
package com.jalravio.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalravio.R;
import com.jalravio.Utils.ToolAll;
import com.jalravio.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题/收藏列表：查看模式点条目打开题目，编辑模式点条目勾选
 */
public class MineRadioAdapter extends RecyclerView.Adapter<RecordRadioAdapter.ViewHolder> {
    public Context context;
    /**
     * Any other mEditMode value shows the selection boxes.
     */
    public static final int MYLIVE_MODE_CHECK = 0;//查看模式

    public int mEditMode = MYLIVE_MODE_CHECK;
    public List<TopicBean> mMyLiveList = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;

    public MineRadioAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    public List<TopicBean> getMyLiveList() {
        return mMyLiveList;
    }

    public void notifyAdapter(List<TopicBean> myLiveList, boolean isAdd) {
        if (!isAdd) {
            // Replace mode keeps the caller's list object itself, so later changes to that list
            // show here, and add mode then appends into it.
            mMyLiveList = myLiveList;
        } else {
            // Append mode extends the current list and leaves the positions of existing rows
            // unchanged.
            mMyLiveList.addAll(myLiveList);
        }
        // Both paths do a full refresh; no per-item change notifications are sent.
        notifyDataSetChanged();
    }

    public void setEditMode(int editMode) {
        this.mEditMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public RecordRadioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_record, parent, false);
        return new RecordRadioAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecordRadioAdapter.ViewHolder holder, int position) {
        TopicBean bean = mMyLiveList.get(position);
        holder.mTvTitle.setText(bean.getTopicContent());
        try {
            // The type string is used as an index into questionTypeNames, so "2" gives [多选题]. A
            // null, non-numeric or out-of-range type hides the label, and an index with an empty
            // name shows "[]".
            holder.mTvSource.setText(" " + "[" + ToolAll.questionTypeNames[Integer.parseInt(bean.getTopiceType())] + "]");
            holder.mTvSource.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            holder.mTvSource.setVisibility(View.INVISIBLE);
        }
        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.mCheckBox.setVisibility(View.GONE);
        } else {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            // The checkbox text shows the bean's selection state, not a real checked state.
            holder.mCheckBox.setText(bean.isSelect() ? "☑" : "☐");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, so it stays correct after rows
                // shift. setOnItemClickListener must be called before any row is clicked.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<TopicBean> list);
    }
}
