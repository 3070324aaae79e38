/*
 * Shows stored search strings as one row each, with a delete control on every row. Tapping that
 * control removes the entry, saves the shortened list through Storageutil, and then refreshes the
 * list. setLists reloads lists from the same storage and logs it. Until setLists runs, lists is
 * the list object passed to the constructor, so removals change that same list.
 */
package com.jalravio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalravio.R;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.widget.BaseTextView;

import java.util.List;

public class Search2Adapter extends BaseAdapter {
    public List<String> lists;
    public Context context;

    public Search2Adapter(List<String> lists2, Context context) {
        this.lists = lists2;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View inflate = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflates item_search2 only when there is no recycled view; otherwise the cached
            // holder from the tag is reused.
            inflate = LayoutInflater.from(context).inflate(R.layout.item_search2, null);
            viewHolder.baseTextView = inflate.findViewById(R.id.baseTextView);
            viewHolder.search_name = inflate.findViewById(R.id.search_name);
            inflate.setTag(viewHolder);
        } else {
            inflate = convertView;
            viewHolder = (ViewHolder) inflate.getTag();
        }
        viewHolder.search_name.setText(lists.get(position));
        // position is captured at bind time; every refresh rebinds all rows with new listeners, so
        // after a removal each row holds its new index.
        viewHolder.baseTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(int) takes the index overload, so this removes by position, not by string
                // value.
                lists.remove(position);
                // The list is saved before the refresh, so stored history and the shown rows
                // match.
                Storageutil.newInstance().saveInfo(lists,context);
                notifyDataSetChanged();
            }
        });
        return inflate;
    }

    /**
     * Replaces lists with whatever storage returns, dropping the list passed in earlier, then logs
     * it and rebinds.
     */
    public void setLists(){
        lists=Storageutil.newInstance().getInfo(context);
        L.e("搜索记录+++"+lists.toString());
        notifyDataSetChanged();
    }
    public class ViewHolder {
        public BaseTextView baseTextView;
        public TextView search_name;
    }
}
