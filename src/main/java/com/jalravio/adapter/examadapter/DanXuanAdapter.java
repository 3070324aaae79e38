/*
 * Lists single-choice options, one per row, where each row is a map from option key to option
 * text. When the text holds an <img tag, getView writes only the key plus a dot into the
 * MyRadioButton and renders the markup in a WebView with JavaScript on; otherwise the whole text
 * goes into the button. Which row shows as checked depends only on selectedIndex. The night flag
 * picks background, text colour and the page's day or night script. setSelectIndex, setTheme and
 * setTvSize store a field and call notifyDataSetChanged, so every visible row is redrawn.
 */
package com.jalravio.adapter.examadapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;

import com.jalravio.MyApplication;
import com.jalravio.R;
import com.jalravio.widget.MyRadioButton;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class DanXuanAdapter extends BaseAdapter {
    public List<Map<String, String>> lists;
    public Context context;
    public boolean isNightMode = false;
    /**
     * -1 means no option is chosen; each row compares it with its own position.
     */
    public int selectedIndex = -1;
    /**
     * 0 or less keeps the layout's text size; it is applied only to rows without images.
     */
    public float tvsize = 0;

    public DanXuanAdapter(List<Map<String, String>> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    public Object getItem(int position) {
        return lists.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View finalConvertView = null;
        if (convertView == null) {
            holder = new ViewHolder();
            finalConvertView = LayoutInflater.from(context).inflate(R.layout.fragment_danxuan_item, null);
            holder.rb_danxuan_check = (MyRadioButton) finalConvertView.findViewById(R.id.rb_danxuan_check);
            holder.danxuan_webview = (WebView) finalConvertView.findViewById(R.id.danxuan_webview);
            holder.danxuan_allbg = finalConvertView.findViewById(R.id.danxuan_allbg);
            finalConvertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            finalConvertView = convertView;
        }

        Set<Map.Entry<String, String>> vs = lists.get(position).entrySet();
        // Each entry overwrites the same views, so if a map holds several entries, the last one
        // iterated is what shows.
        for (Map.Entry<String, String> entry : vs) {
            if (entry.getValue().indexOf("<img") != -1) {
                WebSettings settings = holder.danxuan_webview.getSettings();
                settings.setJavaScriptEnabled(true);

                holder.danxuan_webview.setVisibility(View.VISIBLE);
                holder.rb_danxuan_check.setText(Html.fromHtml(entry.getKey() + "."));
                // The markup is wrapped with MyApplication.webjs, which defines load_night and
                // load_day; the page calls the current one itself once it has loaded.
                String data = "<html>\n" + MyApplication.webjs + "<head>\n" +
                        "</head>\n" +
                        "<body onload=\"" + (isNightMode ? "load_night()" : "load_day()") + "\"><div id=\"font\">" + entry.getValue().replace(". ", "") + "</div></body>\n" + "</html>";
                // The page built above has every ". " removed from the option text, e.g. ". <img
                // src=a>" becomes "<img src=a>"; about:blank is the base for any relative URLs.
                holder.danxuan_webview.loadDataWithBaseURL("about:blank", data, "text/html", "utf-8", null);
            } else {
                // Text-only options hide the WebView, so a recycled row does not keep a previous
                // image page.
                holder.danxuan_webview.setVisibility(View.GONE);
                holder.rb_danxuan_check.setText(Html.fromHtml(entry.getKey() + entry.getValue()));
                if (tvsize > 0) {
                    holder.rb_danxuan_check.setTextSize(tvsize);
                }
            }
        }

        holder.rb_danxuan_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(position);
            }
        });
        if (position == selectedIndex)//判断这个位置的按钮是否被选中
            holder.rb_danxuan_check.setChecked(true);
        else
            holder.rb_danxuan_check.setChecked(false);

        // setOnClickListener above makes the button clickable; this clears that flag again after
        // the listener is attached.
        holder.rb_danxuan_check.setClickable(false);

        if (isNightMode) {
            holder.danxuan_allbg.setBackgroundResource(R.color.night_black2);
            // Runs the night script on whatever page the WebView holds, re-theming an already
            // loaded page without reloading it; fresh pages theme themselves through onload.
            holder.danxuan_webview.loadUrl("javascript:load_night()");
            holder.rb_danxuan_check.setTextColor(context.getResources().getColor(R.color.night_text));
        } else {
            holder.danxuan_allbg.setBackgroundResource(R.color.white);
            holder.danxuan_webview.loadUrl("javascript:load_day()");
            holder.rb_danxuan_check.setTextColor(context.getResources().getColor(R.color.all_black));
        }
        return finalConvertView;
    }

    /**
     * Storing one index and redrawing leaves at most one row checked.
     */
    public void setSelectIndex(int i) {
        selectedIndex = i;
        notifyDataSetChanged();
    }

    public void setTheme(boolean night) {
        this.isNightMode = night;
        notifyDataSetChanged();
    }

    public void setTvSize(float size) {
        this.tvsize = size;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public MyRadioButton rb_danxuan_check;
        public WebView danxuan_webview;
        public View danxuan_allbg;
    }
}
