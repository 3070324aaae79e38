/*
 * Searches questions by text and lists the matching titles with the query characters coloured,
 * loading the next page each time the list is scrolled to its end. initResource reads the "words"
 * extra and runs the first search. search posts the query with the current page and appends each
 * result to topicBeens, which the inner adapter reads directly. The first successful response
 * either installs the adapter or an empty view, and isfrist then routes later pages to
 * notifyDataSetChanged. Tapping a row needs a stored user, fetches that question in full by id and
 * opens it, or opens the upgrade screen when the server answers SUC001.
 */
package com.jalravio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.bean.MyUser;
import com.jalravio.bean.TopicBean2;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import htmltext.HtmlText;

public class SearchDetailsActivity extends BaseActivity {
    public Dialog dialog;
    public String words;
    /**
     * One-based page sent with each search; the scroll listener raises it before a request and
     * onFailure lowers it again.
     */
    public int page = 1;
    /**
     * Holds the results of every page loaded so far and is never cleared, so each new page is
     * appended after the last; the adapter reads this list directly.
     */
    public List<TopicBean2> topicBeens = new ArrayList<>();
    /**
     * 0 until the first SUC000 search response is handled, then 1; it decides whether a response
     * builds the adapter or empty view, or only notifies the existing adapter.
     */
    public int isfrist = 0;
    /**
     * Stays null until a first page with at least one result arrives.
     */
    public SearchDetailsAdapter adapter;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.lv_search_details)
    public ListView lvSearchDetails;


    @Override
    public void initResource(Bundle savedInstanceState) {
        // The same words are reused for every later page and for highlighting in getView.
        words = getIntent().getStringExtra("words");
        // The dialog has to exist before search runs, because search shows it.
        dialog = new ShapeLoadingDialog.Builder(SearchDetailsActivity.this)
                .loadText("加载中...")
                .build();
        search(words);

        lvSearchDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.e("点击了");
                // The stored user acts as the login check: with none, the login screen opens and
                // no request is made.
                MyUser user = Storageutil.getObjectFromShare(SearchDetailsActivity.this, "user");
                if (user == null) {
                    startActivity(new Intent(SearchDetailsActivity.this, LoginActivity.class));
                } else {
                    JSONObject json = new JSONObject();
                    try {
                        MyUser myUser = Storageutil.getObjectFromShare(SearchDetailsActivity.this, "user");
                        // The row position indexes topicBeens directly, since the adapter is built
                        // over that same list.
                        json.put("topicId", topicBeens.get(position).getTopicid1());
                        json.put("userName", myUser.getUserName());
                        // Every lookup sends the fixed values 0 and "K" for these two fields.
                        json.put("memberId", 0);
                        json.put("memberType", "K");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String topicjson = json.toString();
                    L.e("获取题目json" + topicjson);
                    dialog.show();
                    newHttpUtils.post(AllUrl.newGetByTopicIdv2, topicjson, new MyStringCallback() {
                        @Override
                        public void onResponse(String s) {
                            L.e("获取题目结果" + s);
                            try {
                                JSONObject json = new JSONObject(s);
                                // SUC000 opens the question, SUC001 shows the server message and
                                // opens VIPUpActivity, and any other code only shows the message.
                                switch (json.getString("code")) {
                                    case "SUC000":
                                        // The data field holds JSON as a string and is parsed a
                                        // second time; it carries the content, explanation,
                                        // correct selection and type that search results lack.
                                        JSONObject jsonera = new JSONObject(json.getString("data"));
                                        TopicBean2 topicBeen = new TopicBean2();
                                        topicBeen.setTopicid1(jsonera.getString("topicid1"));
                                        topicBeen.setTopic_content(jsonera.getString("topic_content"));
                                        topicBeen.setTopic_name(jsonera.getString("topic_name"));
                                        topicBeen.setAnswer_exp(jsonera.getString("answer_exp"));
                                        topicBeen.setIs_correct_select(jsonera.getString("is_correct_select"));
                                        topicBeen.setTopice_type(jsonera.getString("topice_type"));
                                        Intent intent = new Intent(SearchDetailsActivity.this, TopicAvtivity.class);
                                        intent.putExtra("topicBeens", topicBeen);
                                        intent.putExtra("search",true);
                                        startActivity(intent);
                                        break;
                                    case "SUC001":
                                        Toast.makeText(SearchDetailsActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                        Intent intent1 = new Intent(SearchDetailsActivity.this, VIPUpActivity.class);
                                        startActivity(intent1);
                                        break;
                                    default:
                                        Toast.makeText(SearchDetailsActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after the switch even when parsing throws, because the catch
                            // above swallows the exception.
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                            dialog.dismiss();
                            Toast.makeText(SearchDetailsActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        lvSearchDetails.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Only fires when scrolling stops with the last row showing. page goes up
                    // before the request, and search sets it back if the request fails.
                    if (lvSearchDetails.getLastVisiblePosition() == lvSearchDetails.getCount() - 1) {
                        page++;
                        search(words);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_search_details;
    }

    @OnClick(R.id.btv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        HtmlText.clear(this);
        super.onDestroy();
    }

    /**
     * Sends topicContent, page and a size of 20. The "\\n" literal is the two characters backslash
     * and n, so a query typed as a\nb is sent as ab; real newline characters are kept.
     */
    public void search(String words) {
        JSONObject json = new JSONObject();
        try {
            json.put("topicContent", words.replace("\\n", ""));
            json.put("page", page);
            json.put("size", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String seachjson = json.toString();
        L.e("搜题json" + seachjson);
        // Shown for every page request; both callbacks dismiss it.
        dialog.show();
        newHttpUtils.post(AllUrl.findLikeByTopicContent, seachjson, new MyStringCallback() {
            @Override
            public void onResponse(String s) {
                L.e("搜题结果" + s);
                dialog.dismiss();
                try {
                    JSONObject json = new JSONObject(s);
                    switch (json.getString("code")) {
                        case "SUC000":
                            // Only the id and title are kept per result; the full question is
                            // fetched when a row is tapped.
                            JSONArray jsonArray = new JSONArray(json.getString("data"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonera = jsonArray.getJSONObject(i);
                                TopicBean2 topicBeen = new TopicBean2();
                                topicBeen.setTopicid1(jsonera.getString("topicid1"));
                                topicBeen.setTopic_name(jsonera.getString("topic_name"));
                                topicBeens.add(topicBeen);
                            }
                            L.e("搜题结果" + topicBeens.toString());
                            // Example: a first page with 0 items installs the empty view, and one
                            // with 20 items creates the adapter; either way isfrist becomes 1, so
                            // page 2 only triggers notifyDataSetChanged.
                            if (isfrist == 0) {
                                if (topicBeens.size() == 0) {
                                    // Inflating into the list's parent attaches the empty layout
                                    // there, so setEmptyView has a view in the hierarchy to show.
                                    View noData = View.inflate(SearchDetailsActivity.this, R.layout.layout_empty, (ViewGroup) lvSearchDetails.getParent());
                                    lvSearchDetails.setEmptyView(noData);
                                } else {
                                    adapter = new SearchDetailsAdapter(SearchDetailsActivity.this);
                                    lvSearchDetails.setAdapter(adapter);
                                }
                                isfrist = 1;
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        default:
                            Toast.makeText(SearchDetailsActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                            // Only the first page falls back to the empty view; on later pages the
                            // rows already shown stay, and page keeps its raised value because
                            // only onFailure lowers it.
                            if (page == 1) {
                                View noData = View.inflate(SearchDetailsActivity.this, R.layout.layout_empty, (ViewGroup) lvSearchDetails.getParent());
                                lvSearchDetails.setEmptyView(noData);
                            }
                            break;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Undoes the scroll listener's increment so the next scroll to the end asks for
                // the same page again. Example: page 3 fails, page drops to 2, and the next scroll
                // requests 3 once more.
                page--;
                dialog.dismiss();
                Toast.makeText(SearchDetailsActivity.this, "未找到结果！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the outer topicBeens and words directly, so after new rows are appended to the list,
     * notifyDataSetChanged is enough to show them.
     */
    public class SearchDetailsAdapter extends BaseAdapter {
        public Context context;

        public SearchDetailsAdapter(Context context) {
            this.context = context;
        }


        @Override
        public int getCount() {
            return topicBeens.size();
        }

        @Override
        public Object getItem(int position) {
            return topicBeens.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views come from an inflate only when none is recycled; a recycled row reuses the
            // ViewHolder stored in its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_search_details2, null);
                viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String string = topicBeens.get(position).getTopic_name().toString();
            // Builds an alternation of the query's characters with spaces removed. Example: "a b"
            // gives "a|b|", four characters. Past 20 characters, that is more than 10 non-space
            // characters, the pattern handed to highlight is empty and no query character gets
            // coloured.
            char[] wordss1 = words.replace(" ", "").toCharArray();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < wordss1.length; i++) {
                sb.append(wordss1[i] + "|");
            }
            String result = sb.length() > 20 ? highlight(string, "") : highlight(string, sb.toString());
            // The title, with any font tags highlight inserted, is rendered as HTML into the row's
            // text view.
            HtmlText
                    .from(String.valueOf(result))
                    .autoFix(false)
                    .bind(context)
                    .into(viewHolder.tv_title);
            return convertView;
        }

        public class ViewHolder {
            public TextView tv_title;
        }
    }


    //html设置搜索关键字的颜色
    public static String highlight(String allStr, String qStr) {
        // Since the pattern has no DOTALL flag, it matches only a title that contains "<i" and no
        // line breaks; such a title maps each character to itself and gets no colour.
        Pattern p = Pattern.compile(".*<i.*");
        Matcher m = p.matcher(allStr);
        // split drops trailing empty strings, so "a|b|" becomes ["a", "b"], one replacement pair
        // per character.
        String[] qStrs = qStr.split("\\|");
        String[][] replaceStr = new String[qStrs.length][];
        for (int i = 0; i < qStrs.length; i++) {

            if (m.matches()) {
                replaceStr[i] = new String[]{qStrs[i], "" + qStrs[i] + ""};
            } else {
                // Example: the character a becomes <font color='#ff0000'>a</font> wherever it
                // appears outside a tag.
                replaceStr[i] = new String[]{qStrs[i], "<font color='#ff0000'>" + qStrs[i] + "</font>"};

            }
        }
        return replace(allStr, replaceStr);
    }


    /**
     * Each element must be a String[] of pattern and replacement. Query characters are compiled as
     * regex, so a special character can throw; the exception is swallowed, and replacements done
     * before it are kept. Text inside a tag, such as one an earlier replacement inserted, is not
     * matched.
     */
    public static String replace(String allStr, Object[] qStr) {
        try {
            for (int i = 0; i < qStr.length; i++) {
                String[] arr = (String[]) qStr[i];
                // Wrapping the pattern in a non-capturing group makes the lookahead apply to the
                // whole pattern, not only to its last alternative.
                allStr = Pattern.compile("(?:" + arr[0] + ")(?![^<]*>)").matcher(allStr).replaceAll(arr[1]);
            }
        } catch (Exception ex) {
        }
        return allStr;
    }


}
