/*
 * Shows a list of UserTopicBean records in a RecyclerView, one row each with the topic text, a
 * bracketed type name and a marker that reads wrong or right. Callers supply data through
 * notifyAdapter, either replacing or appending, and each change redraws every row. A click on a
 * row passes its current position and the whole backing list to the registered listener.
 */
package com.jalravio.View;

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
import com.jalravio.Utils.ToolAll;
import com.jalravio.bean.UserTopicBean;
import com.jalravio.widget.BaseTextView;

import java.util.ArrayList;
import java.util.List;

public class RecordRadioAdapter extends RecyclerView.Adapter<RecordRadioAdapter.ViewHolder> {
    public Context context;
    public static final int MYLIVE_MODE_CHECK = 0;//默认选择

    public int mEditMode = MYLIVE_MODE_CHECK;
    public int secret = 0;
    public String title = "";
    public List<UserTopicBean> mMyLiveList = new ArrayList<>();
    public RecordRadioAdapter.OnItemClickListener mOnItemClickListener;

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }


    public RecordRadioAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds an empty list if the field was set to null, so callers always get a list to add to.
     */
    public List<UserTopicBean> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    public void notifyAdapter(final List<UserTopicBean> myLiveList, final boolean isAdd) {
        if (!isAdd) {
            // Stores the caller's list itself, so later edits to it show after the next notify.
            mMyLiveList = myLiveList;
        } else {
            // Appends to the current list in place.
            mMyLiveList.addAll(myLiveList);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the mode and redraws all rows.
     */
    public void setEditMode(final int editMode) {
        this.mEditMode = editMode;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecordRadioAdapter.ViewHolder holder, final int position) {
        UserTopicBean liveSetBean = mMyLiveList.get(position);
        holder.mTvTitle.setText(liveSetBean.getTopicContent());
        try {
            // The type string is parsed as an index into ToolAll.questionTypeNames, so "2" shows "
            // [third name]"; a non-numeric, null or out-of-range type lands in the catch.
            holder.mTvSource.setText(" " + "[" + ToolAll.questionTypeNames[Integer.parseInt(liveSetBean.getTopiceType())] + "]");
            holder.mTvSource.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // INVISIBLE rather than GONE keeps the label's space, so row layout stays the same.
            holder.mTvSource.setVisibility(View.INVISIBLE);
        }
        // Only the exact string "true" marks the record wrong, in red; any other value shows it as
        // right in the main color.
        if (liveSetBean.getIsErr().equals("true")) {
            holder.mCheckBox.setText(R.string.myerr);
            holder.mCheckBox.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.mCheckBox.setText(R.string.mytrue);
            holder.mCheckBox.setTextColor(context.getResources().getColor(R.color.maincolor));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at click time, not bind time, so it follows rows moved since
                // binding; the listener must be set before rows are clicked.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });

    }

    @Override
    public RecordRadioAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_record, parent, false);
        return new RecordRadioAdapter.ViewHolder(view);

    }

    public void setOnItemClickListener(final RecordRadioAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClickListener(int index, List<UserTopicBean> list);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_source)
        public TextView mTvSource;
        @BindView(R.id.root_view)
        public LinearLayout mRootView;
        @BindView(R.id.check_box)
        public BaseTextView mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through the generated ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
