/*
 * Shows a two-level exam-subject picker and a name search over it. setkemu fills parents (the
 * groups) and maplist (child lists keyed by the group's subjectId as text) from JSON embedded in
 * the class, and initResource does this before it builds the adapter over those two collections.
 * Tapping a child takes one of two paths. If the child's isLeafSubject is "1", the next level
 * opens in Kemu2Activity. If not, the choice is stored, a "changeKemu" broadcast is sent,
 * MainActivity is started and this screen finishes. search posts the typed name and, on code
 * "SUC000", hands the raw response to Kemu2Activity.
 */
package com.jalravio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.MainActivity;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.ToolAll;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.adapter.KemuExpandableListView;
import com.jalravio.bean.Kemu;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in the fields below. parents and maplist are filled once in initResource.
 * issearch and the visibility of linearLayout change together in reg. dialog is shown only while a
 * search request is in flight.
 */
public class KemuActivity extends BaseActivity {

    /**
     * Toggle button for the search row; reg flips its background colour between maincolor and
     * selectcolor to show whether the row is open.
     */
    @BindView(R.id.search)
    public View search;
    /**
     * Container of the search row; reg switches it between VISIBLE and GONE in step with issearch.
     */
    @BindView(R.id.linearLayout)
    public View linearLayout;
    /**
     * Search text box. search reads and trims it, and its key listener starts a search on Enter.
     */
    @BindView(R.id.ed_sousuo)
    public EditText ed_sousuo;
    /**
     * Two-level list. Group rows come from parents and child rows from maplist, through the
     * adapter set in initResource.
     */
    @BindView(R.id.kemu_lv)
    public ExpandableListView kemu_lv;
    /**
     * Group rows in display order. Group position N in the list is parents.get(N), which
     * onChildClick relies on to find the child list.
     */
    public List<Kemu> parents = new ArrayList<>();//父节点
    /**
     * Child rows per group. The key is "" plus the parent's int subjectId, e.g. "1117", so every
     * parent in parents needs a matching key here or onChildClick fails on the null list.
     */
    public Map<String, List<Kemu>> maplist = new HashMap<>();//子节点
    /**
     * True while the search row is shown; starts false, which matches the row starting hidden
     * unless the layout says otherwise.
     */
    public boolean issearch = false;
    /**
     * Loading dialog built in initResource, so search must not run before initResource has set it.
     */
    public ShapeLoadingDialog dialog;

    /**
     * Setup hook, overridden from BaseActivity. It builds the dialog, fills the data, attaches the
     * adapter and wires both listeners. The order matters: the data must exist before the adapter
     * is made from it.
     */
    @Override
    public void initResource(Bundle savedInstanceState) {
        // Built first so the dialog field is non-null before any search can call dialog.show().
        dialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
        // Fills parents and maplist before the adapter below is created. Moving this call after
        // setAdapter would build the adapter over still-empty collections.
        setkemu();
        // Screen width in pixels, used to place the expand indicator at the right edge of each
        // group row.
        int screen = getWindowManager().getDefaultDisplay().getWidth();
        //设置指示器位置（具体位置可自己调整）
        kemu_lv.setIndicatorBounds(screen - ToolAll.dp2px(this, 60), screen - ToolAll.dp2px(this, 20));
        // The adapter receives the same parents and maplist instances held by this activity.
        KemuExpandableListView dataListExpandableListViewAdapter = new KemuExpandableListView(parents, maplist, this);
        // Attaches the adapter so groups render from parents and expand into their maplist
        // entries.
        kemu_lv.setAdapter(dataListExpandableListViewAdapter);
        // Routes a child tap to either the next level or a final selection, decided only by the
        // child's isLeafSubject string.
        kemu_lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            // Looks up the tapped child via the group's subjectId, then branches on isLeafSubject.
            // It returns false in both branches.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Key lookup, traced: group 0 is subjectId 1117, so the key is "1117". Child 0
                // there is 620 with isLeafSubject "1", which takes the first branch with prantid
                // "620". Child 3 is 4383 with "0", which takes the else branch. Only the exact
                // string "1" counts; any other value goes to the else branch.
                if (maplist.get("" + parents.get(groupPosition).getSubjectId()).get(childPosition).getIsLeafSubject().equals("1")) {
                    // Opens Kemu2Activity for the tapped child and passes its subjectId as text
                    // under the extra key "prantid". The receiving side must read that exact key
                    // spelling.
                    startActivity(new Intent(KemuActivity.this, Kemu2Activity.class)
                            .putExtra("prantid", "" + maplist.get("" + parents.get(groupPosition).getSubjectId()).get(childPosition).getSubjectId()));
                } else {
                    // This branch ends selection: it notifies, stores the chosen child, opens
                    // MainActivity and closes this screen.
                    Intent intent=new Intent();
                    // Action string "changeKemu"; only receivers registered for this exact action
                    // get it.
                    intent.setAction("changeKemu");
                    // The broadcast is sent before the two storage writes below. A receiver must
                    // not assume those writes have already happened when it runs.
                    sendBroadcast(intent);
                    // Writes "0" under the key "defSelect" through Storageutil.
                    Storageutil.newInstance().writeString(KemuActivity.this, "defSelect", "0");
                    // Stores the chosen child Kemu under the key "kemu". The object is found by
                    // the same group key and child index as in the leaf check above.
                    Storageutil.setObjectToShare(KemuActivity.this, maplist.get("" + parents.get(groupPosition).getSubjectId()).get(childPosition), "kemu");
                    // Starts MainActivity after the selection has been stored.
                    startActivity(new Intent(KemuActivity.this,MainActivity.class));
                    // Finishes the picker so Back from MainActivity does not come back here.
                    finish();
                }
                // Returning false reports the click as not consumed; in both branches the work is
                // already done by this point.
                return false;
            }
        });
        //搜索监听
        ed_sousuo.setOnKeyListener(new View.OnKeyListener() {

            // Enter produces both ACTION_DOWN and ACTION_UP events. The keyboard is hidden on
            // each, but search runs only on ACTION_UP, so one press sends one request.
            @Override
            public boolean onKey(View arg0, int keyCode, KeyEvent event) {
                //修改回车键功能
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Uses the window token of the focused view to hide the soft keyboard.
                    // HIDE_NOT_ALWAYS skips hiding when the keyboard was explicitly forced open.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Filtering on ACTION_UP is what prevents two searches for a single Enter
                    // press.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // Same entry point as the btv_search button in reg.
                        search();
                    }
                }
                // Returning false lets the EditText also handle the key, so Enter events still
                // reach it after this listener.
                return false;
            }
        });

    }

    /**
     * Validates the typed name, posts a search body and, on success, hands the raw response text
     * to Kemu2Activity. It is reached from the Enter key and from btv_search.
     */
    private void search() {
        // Trimmed, so input made only of spaces becomes empty and is rejected below.
        String sousuo = ed_sousuo.getText().toString().trim();
        // An empty name shows a toast and sends no request, so the dialog is never shown in this
        // case.
        if (sousuo.length() == 0) {
            Toast.makeText(this, "请填写搜索科目！", Toast.LENGTH_SHORT).show();
            // The early return keeps the loading dialog and request out of the empty-input path.
            return;
        }
        // Request body, e.g. for input "会计" it becomes {"subjectName":"会计","page":1,"size":50}:
        // always the first page, with at most 50 results asked for.
        JSONObject jsonObject = new JSONObject();
        try {
            // The key "subjectName" carries the trimmed input exactly as typed.
            jsonObject.put("subjectName", sousuo);
            // The page is fixed at 1; this screen has no paging.
            jsonObject.put("page", 1);
            // The size is fixed at 50 per request.
            jsonObject.put("size", 50);
        } catch (JSONException e) {
            // put with a string key and an int or String value is not expected to throw here; if
            // it did, the body sent would lack the later keys.
            e.printStackTrace();
        }
        // The serialized body, used for both the log line and the POST.
        final String json = jsonObject.toString();
        // Logs the outgoing body through L.e.
        L.e("搜索科目" + json);
        // Shown before the request starts. Both callbacks below dismiss it, so each finished
        // request closes it.
        dialog.show();
        // POSTs the body to AllUrl.findLikeBySubjectName. Results come back through the
        // MyStringCallback overrides.
        newHttpUtils.post(AllUrl.findLikeBySubjectName, json, new MyStringCallback() {
            // Failure path: a toast plus dismissal, with no retry.
            @Override
            public void onFailure(Call call, Exception e) {
                // Shows the network-error toast; the user must search again by hand.
                Toast.makeText(KemuActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                // Closes the dialog opened in search so the screen is usable again.
                dialog.dismiss();
            }

            // Parses the reply and either forwards it or shows its message.
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so a reply that fails to parse still leaves the dialog
                // closed.
                dialog.dismiss();
                // Logs the raw reply before it is parsed.
                L.e("搜索科目结果" + response);
                try {
                    // The reply must be a JSON object with a "code" string. Anything else throws
                    // into the catch below and shows nothing.
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the exact code "SUC000" counts as success; every other code takes the
                    // message branch.
                    if (jsonObject.getString("code").equals("SUC000")) {
                        // Passes the whole raw reply under the extra key "search". Kemu2Activity
                        // parses it itself, so this screen does not check the "data" shape.
                        startActivity(new Intent(KemuActivity.this, Kemu2Activity.class)
                                .putExtra("search", response));
                    } else {
                        // Shows the server's "message" text. If that field is missing, getString
                        // throws and the catch ends the callback without a toast.
                        Toast.makeText(KemuActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * One handler for three views bound by ButterKnife; the switch dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.btv_back, R.id.search, R.id.btv_search})
    public void reg(View view) {
        // Each case matches one of the ids listed in @OnClick; an id not listed never reaches this
        // method.
        switch (view.getId()) {
            // Back closes the picker without storing anything or broadcasting.
            case R.id.btv_back:
                // Finishing here leaves any stored "kemu" from an earlier selection as it was.
                finish();
                break;
            // Same validation and request as pressing Enter in ed_sousuo.
            case R.id.btv_search:
                // Reads ed_sousuo at the moment of the click, so whatever text is typed then is
                // sent.
                search();
                break;
            // Each tap flips issearch and keeps the row visibility and the button colour in step
            // with it.
            case R.id.search://点击搜索提示搜索框显示
                // Open state: hide the row, clear the flag and restore the base colour.
                if (issearch) {//隐藏
                    // GONE removes the row from the layout, so the list takes up its space.
                    linearLayout.setVisibility(View.GONE);
                    issearch = false;
                    // The maincolor background marks the row as closed.
                    search.setBackgroundResource(R.color.maincolor);
                } else {//显示
                    // Closed state: show the row, set the flag and mark the button with
                    // selectcolor.
                    linearLayout.setVisibility(View.VISIBLE);
                    issearch = true;
                    // The selectcolor background marks the row as open; the next tap returns to
                    // maincolor.
                    search.setBackgroundResource(R.color.selectcolor);
                }
                // issearch stays the only record of the toggle state, so the row visibility must
                // change only through this case.
                break;

        }

    }

    /**
     * Builds both list levels from embedded JSON. parents is cleared first, so calling this again
     * does not duplicate groups. maplist entries are replaced key by key by putChildKemus, so they also
     * stay single.
     */
    private void setkemu() {
        // Clearing here, and the per-key replacement in putChildKemus, means both collections hold
        // one copy of each group and child list after every call.
        parents.clear();
        try {
            // Seven top-level groups, each with parentSubjectId 0 and isLeafSubject "1". Their
            // subjectIds, 1117, 1116, 1115, 1118, 2106, 613 and 615, are the keys used by the
            // putChildKemus calls below.
            JSONObject jsonObject = new JSONObject("{\n" +
                    "    \"code\": \"SUC000\",\n" +
                    "    \"data\": [\n" +
                    "        {\n" +
                    "            \"createdDate\": null,\n" +
                    "            \"updatedDate\": null,\n" +
                    "            \"createdBy\": null,\n" +
                    "            \"updatedBy\": null,\n" +
                    "            \"subjectId\": 1117,\n" +
                    "            \"subjectName\": \"财会类\",\n" +
                    "            \"subjectType\": \"1\",\n" +
                    "            \"isLeafSubject\": \"1\",\n" +
                    "            \"parentSubjectId\": 0,\n" +
                    "            \"subjectNameLetter\": \"c\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"createdDate\": null,\n" +
                    "            \"updatedDate\": null,\n" +
                    "            \"createdBy\": null,\n" +
                    "            \"updatedBy\": null,\n" +
                    "            \"subjectId\": 1116,\n" +
                    "            \"subjectName\": \"工程类\",\n" +
                    "            \"subjectType\": \"1\",\n" +
                    "            \"isLeafSubject\": \"1\",\n" +
                    "            \"parentSubjectId\": 0,\n" +
                    "            \"subjectNameLetter\": \"j\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"createdDate\": null,\n" +
                    "            \"updatedDate\": null,\n" +
                    "            \"createdBy\": null,\n" +
                    "            \"updatedBy\": null,\n" +
                    "            \"subjectId\": 1115,\n" +
                    "            \"subjectName\": \"医学类\",\n" +
                    "            \"subjectType\": \"1\",\n" +
                    "            \"isLeafSubject\": \"1\",\n" +
                    "            \"parentSubjectId\": 0,\n" +
                    "            \"subjectNameLetter\": \"y\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"createdDate\": null,\n" +
                    "            \"updatedDate\": null,\n" +
                    "            \"createdBy\": null,\n" +
                    "            \"updatedBy\": null,\n" +
                    "            \"subjectId\": 1118,\n" +
                    "            \"subjectName\": \"公职类\",\n" +
                    "            \"subjectType\": \"1\",\n" +
                    "            \"isLeafSubject\": \"1\",\n" +
                    "            \"parentSubjectId\": 0,\n" +
                    "            \"subjectNameLetter\": \"z\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"createdDate\": null,\n" +
                    "            \"updatedDate\": null,\n" +
                    "            \"createdBy\": null,\n" +
                    "            \"updatedBy\": null,\n" +
                    "            \"subjectId\": 2106,\n" +
                    "            \"subjectName\": \"学历类\",\n" +
                    "            \"subjectType\": \"1\",\n" +
                    "            \"isLeafSubject\": \"1\",\n" +
                    "            \"parentSubjectId\": 0,\n" +
                    "            \"subjectNameLetter\": \"x\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"createdDate\": null,\n" +
                    "            \"updatedDate\": null,\n" +
                    "            \"createdBy\": null,\n" +
                    "            \"updatedBy\": null,\n" +
                    "            \"subjectId\": 613,\n" +
                    "            \"subjectName\": \"资格类\",\n" +
                    "            \"subjectType\": \"1\",\n" +
                    "            \"isLeafSubject\": \"1\",\n" +
                    "            \"parentSubjectId\": 0,\n" +
                    "            \"subjectNameLetter\": \"z\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"createdDate\": null,\n" +
                    "            \"updatedDate\": null,\n" +
                    "            \"createdBy\": null,\n" +
                    "            \"updatedBy\": null,\n" +
                    "            \"subjectId\": 615,\n" +
                    "            \"subjectName\": \"其他考试\",\n" +
                    "            \"subjectType\": \"1\",\n" +
                    "            \"isLeafSubject\": \"1\",\n" +
                    "            \"parentSubjectId\": 0,\n" +
                    "            \"subjectNameLetter\": \"z\"\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"message\": \"成功\"\n" +
                    "}");
            // getString on an array value returns its JSON text, which is then parsed again into a
            // JSONArray holding the same items.
            JSONArray ja = new JSONArray(jsonObject.getString("data"));
            // The array's order becomes the group order on screen. Group position i is the i-th
            // object in "data".
            for (int i = 0; i < ja.length(); i++) {
                // Each item must have all six fields read below; getInt and getString throw on a
                // missing key.
                JSONObject jo = ja.getJSONObject(i);
                // A new Kemu for each item, so no group row shares an object with another.
                Kemu kemu = new Kemu();
                // This int becomes the maplist key after "" concatenation in onChildClick, e.g.
                // 1117 becomes "1117".
                kemu.setSubjectId(jo.getInt("subjectId"));
                kemu.setParentSubjectId(jo.getInt("parentSubjectId"));
                kemu.setSubjectName(jo.getString("subjectName"));
                kemu.setSubjectType(jo.getString("subjectType"));
                // Kept as a string: onChildClick compares the children's value with "1", and the
                // groups here all carry "1".
                kemu.setIsLeafSubject(jo.getString("isLeafSubject"));
                kemu.setSubjectNameLetter(jo.getString("subjectNameLetter"));
                // Added one item at a time, so a failure partway through keeps the groups added
                // before it.
                parents.add(kemu);
            }

        } catch (Exception e) {
            // A parse failure is only printed. The putChildKemus calls below still run, so maplist
            // can hold keys with no group shown.
            e.printStackTrace();
        }
        // Children of group 1117: fourteen entries in the JSON order, stored under key "1117". Ids
        // 620, 638 and 4366 have isLeafSubject "1" and open Kemu2Activity. Ids 4383 through 13025
        // have "0" and end the selection when tapped.
        putChildKemus("1117", "{\"code\":\"SUC000\",\"data\":[{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":620,\"subjectName\":\"银行考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"y\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":638,\"subjectName\":\"经济师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"j\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":4366,\"subjectName\":\"统计师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"t\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":4383,\"subjectName\":\"期货从业\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"q\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":4387,\"subjectName\":\"证券从业\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"z\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":5245,\"subjectName\":\"审计师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"s\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":6443,\"subjectName\":\"基金从业\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"j\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":10497,\"subjectName\":\"信贷从业\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"x\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":13025,\"subjectName\":\"个股期权\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"g\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":35632,\"subjectName\":\"保险考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"b\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":61355,\"subjectName\":\"会计类考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"h\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":61363,\"subjectName\":\"税务考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"s\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":61413,\"subjectName\":\"金融理财\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"j\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":64476,\"subjectName\":\"外汇考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1117,\"subjectNameLetter\":\"w\"}],\"message\":\"成功\"}\n");
        // Children of group 1116, stored under key "1116". Most entries have isLeafSubject "0" and
        // end the selection; those with "1", such as 834, 3345 and 9636, open Kemu2Activity
        // instead.
        putChildKemus("1116", "{\n" +
                "    \"code\": \"SUC000\",\n" +
                "    \"data\": [\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 621,\n" +
                "            \"subjectName\": \"房屋登记官考试\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"f\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 725,\n" +
                "            \"subjectName\": \"质量工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 834,\n" +
                "            \"subjectName\": \"建筑八大员(九大员)\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"j\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 843,\n" +
                "            \"subjectName\": \"技术员\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"j\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 844,\n" +
                "            \"subjectName\": \"监理员\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"j\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 846,\n" +
                "            \"subjectName\": \"预算员\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"y\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 847,\n" +
                "            \"subjectName\": \"测量员\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"c\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 848,\n" +
                "            \"subjectName\": \"试验员\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"s\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 926,\n" +
                "            \"subjectName\": \"采矿工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"c\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 2220,\n" +
                "            \"subjectName\": \"注册城市规划师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 2244,\n" +
                "            \"subjectName\": \"房地产估价师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"f\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 2307,\n" +
                "            \"subjectName\": \"咨询工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 2315,\n" +
                "            \"subjectName\": \"安全工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"a\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 2406,\n" +
                "            \"subjectName\": \"土地估价师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"t\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 2555,\n" +
                "            \"subjectName\": \"投资项目管理师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"t\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 2778,\n" +
                "            \"subjectName\": \"设备监理师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"s\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 3342,\n" +
                "            \"subjectName\": \"安全评价师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"a\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 3345,\n" +
                "            \"subjectName\": \"消防工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"x\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 3839,\n" +
                "            \"subjectName\": \"注册电气工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 3840,\n" +
                "            \"subjectName\": \"房地产经纪专业人员\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"f\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 4353,\n" +
                "            \"subjectName\": \"招标师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 5239,\n" +
                "            \"subjectName\": \"资产评估师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 7135,\n" +
                "            \"subjectName\": \"环境影响评价工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"h\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 9636,\n" +
                "            \"subjectName\": \"注册建筑师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 10144,\n" +
                "            \"subjectName\": \"监理工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"j\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 11003,\n" +
                "            \"subjectName\": \"注册计量师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 13237,\n" +
                "            \"subjectName\": \"结构工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"j\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 13412,\n" +
                "            \"subjectName\": \"造价工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 33480,\n" +
                "            \"subjectName\": \"注册公用设备工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 33558,\n" +
                "            \"subjectName\": \"注册土木工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 33731,\n" +
                "            \"subjectName\": \"土地登记代理人\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"t\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 33827,\n" +
                "            \"subjectName\": \"注册环保工程师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 35053,\n" +
                "            \"subjectName\": \"建筑三类人员\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"j\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 62146,\n" +
                "            \"subjectName\": \"注册建造师\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 65738,\n" +
                "            \"subjectName\": \"房地产经纪人协理\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"0\",\n" +
                "            \"parentSubjectId\": 1116,\n" +
                "            \"subjectNameLetter\": \"f\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"message\": \"成功\"\n" +
                "}");
        // Children of group 1115, stored under key "1115". Every entry except 4382 has
        // isLeafSubject "1", so most taps here open Kemu2Activity.
        putChildKemus("1115", "{\"code\":\"SUC000\",\"data\":[{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":566,\"subjectName\":\"医学高级职称\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1115,\"subjectNameLetter\":\"y\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":630,\"subjectName\":\"医药卫生考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1115,\"subjectNameLetter\":\"y\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":1081,\"subjectName\":\"执业医师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1115,\"subjectNameLetter\":\"z\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":1082,\"subjectName\":\"卫生资格(中初级)\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1115,\"subjectNameLetter\":\"w\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":1087,\"subjectName\":\"住院医师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1115,\"subjectNameLetter\":\"z\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":1113,\"subjectName\":\"执业药师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1115,\"subjectNameLetter\":\"z\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":1142,\"subjectName\":\"医院三基考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1115,\"subjectNameLetter\":\"y\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":1900,\"subjectName\":\"住院医师规范培训(各省)\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1115,\"subjectNameLetter\":\"z\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":4382,\"subjectName\":\"卫生系统招聘考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":1115,\"subjectNameLetter\":\"w\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":8391,\"subjectName\":\"医用设备使用人员业务能力考评\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1115,\"subjectNameLetter\":\"y\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":11491,\"subjectName\":\"卫生人才评价考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1115,\"subjectNameLetter\":\"w\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":16545,\"subjectName\":\"执业兽医考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1115,\"subjectNameLetter\":\"z\"}],\"message\":\"成功\"}\n");
        // Children of group 1118, stored under key "1118". The leaf values mix "1" and "0": 561,
        // 666, 964, 4818 and 7291 open Kemu2Activity, while the rest end the selection.
        putChildKemus("1118", "{\"code\":\"SUC000\",\"data\":[{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":561,\"subjectName\":\"邮政系统招聘考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1118,\"subjectNameLetter\":\"y\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":575,\"subjectName\":\"事业单位招聘考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":1118,\"subjectNameLetter\":\"s\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":666,\"subjectName\":\"教师招聘考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1118,\"subjectNameLetter\":\"j\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":964,\"subjectName\":\"行政执法考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1118,\"subjectNameLetter\":\"x\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":4818,\"subjectName\":\"银行招聘考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1118,\"subjectNameLetter\":\"y\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":7291,\"subjectName\":\"企业招聘考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":1118,\"subjectNameLetter\":\"q\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":7349,\"subjectName\":\"党政公务员考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":1118,\"subjectNameLetter\":\"d\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":63845,\"subjectName\":\"军转干考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":1118,\"subjectNameLetter\":\"j\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":64122,\"subjectName\":\"招警考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":1118,\"subjectNameLetter\":\"z\"}],\"message\":\"成功\"}\n");
        // Children of group 2106, stored under key "2106". All entries except 64420 have
        // isLeafSubject "1".
        putChildKemus("2106", "{\"code\":\"SUC000\",\"data\":[{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":2107,\"subjectName\":\"普通高考\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":2106,\"subjectNameLetter\":\"p\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":2108,\"subjectName\":\"普通考研\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":2106,\"subjectNameLetter\":\"p\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":4877,\"subjectName\":\"大学试题\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":2106,\"subjectNameLetter\":\"d\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":6043,\"subjectName\":\"初中试题\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":2106,\"subjectNameLetter\":\"c\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":6069,\"subjectName\":\"高中试题\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":2106,\"subjectNameLetter\":\"g\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":64386,\"subjectName\":\"专升本考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":2106,\"subjectNameLetter\":\"z\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":64420,\"subjectName\":\"博士考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":2106,\"subjectNameLetter\":\"b\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":64546,\"subjectName\":\"高等教育自学考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":2106,\"subjectNameLetter\":\"g\"}],\"message\":\"成功\"}\n");
        // Children of group 613, stored under key "613". Entries up to 6095 and 7422 have
        // isLeafSubject "1"; the others have "0".
        putChildKemus("613", "{\"code\":\"SUC000\",\"data\":[{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":624,\"subjectName\":\"教师资格考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":613,\"subjectNameLetter\":\"j\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":852,\"subjectName\":\"营销师资格考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":613,\"subjectNameLetter\":\"y\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":2752,\"subjectName\":\"人力资源管理考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":613,\"subjectNameLetter\":\"r\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":3491,\"subjectName\":\"物业管理师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":613,\"subjectNameLetter\":\"w\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":4832,\"subjectName\":\"心理咨询师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":613,\"subjectNameLetter\":\"x\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":4938,\"subjectName\":\"秘书资格考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":613,\"subjectNameLetter\":\"m\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":6095,\"subjectName\":\"企业培训师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":613,\"subjectNameLetter\":\"q\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":7416,\"subjectName\":\"导游资格证考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":613,\"subjectNameLetter\":\"d\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":7422,\"subjectName\":\"公共营养师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"1\",\"parentSubjectId\":613,\"subjectNameLetter\":\"g\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":7526,\"subjectName\":\"社会工作者考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":613,\"subjectNameLetter\":\"s\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":7536,\"subjectName\":\"管理咨询师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":613,\"subjectNameLetter\":\"g\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":12463,\"subjectName\":\"PMP项目管理师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":613,\"subjectNameLetter\":\"P\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":13088,\"subjectName\":\"企业信息管理师\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":613,\"subjectNameLetter\":\"q\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":64253,\"subjectName\":\"平面设计师\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":613,\"subjectNameLetter\":\"p\"},{\"createdDate\":null,\"updatedDate\":null,\"createdBy\":null,\"updatedBy\":null,\"subjectId\":73220,\"subjectName\":\"采购师考试\",\"subjectType\":\"1\",\"isLeafSubject\":\"0\",\"parentSubjectId\":613,\"subjectNameLetter\":\"c\"}],\"message\":\"成功\"}\n");
        // Children of group 615, stored under key "615". These entries carry parentSubjectId 0 in
        // their JSON, but grouping depends only on the key passed here, so they still appear under
        // group 615.
        putChildKemus("615", "{\n" +
                "    \"code\": \"SUC000\",\n" +
                "    \"data\": [\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 580,\n" +
                "            \"subjectName\": \"知识竞赛\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 0,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 1114,\n" +
                "            \"subjectName\": \"计算机\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 0,\n" +
                "            \"subjectNameLetter\": \"j\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 1120,\n" +
                "            \"subjectName\": \"外语类\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 0,\n" +
                "            \"subjectNameLetter\": \"w\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 2090,\n" +
                "            \"subjectName\": \"法律类\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 0,\n" +
                "            \"subjectNameLetter\": \"f\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 6129,\n" +
                "            \"subjectName\": \"外贸类\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 0,\n" +
                "            \"subjectNameLetter\": \"w\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 8398,\n" +
                "            \"subjectName\": \"职业技能鉴定\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 0,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 35192,\n" +
                "            \"subjectName\": \"继续教育\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 0,\n" +
                "            \"subjectNameLetter\": \"j\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createdDate\": null,\n" +
                "            \"updatedDate\": null,\n" +
                "            \"createdBy\": null,\n" +
                "            \"updatedBy\": null,\n" +
                "            \"subjectId\": 35611,\n" +
                "            \"subjectName\": \"知识问答\",\n" +
                "            \"subjectType\": \"1\",\n" +
                "            \"isLeafSubject\": \"1\",\n" +
                "            \"parentSubjectId\": 0,\n" +
                "            \"subjectNameLetter\": \"z\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"message\": \"成功\"\n" +
                "}");
    }

    /**
     * Parses one child-list JSON text and stores its items under id in maplist. id must equal the
     * parent's subjectId as a string for onChildClick to find the list.
     */
    private void putChildKemus(String id, String json) {
        try {
            // The text must be a JSON object with a "data" array; other input throws to the catch
            // and stores nothing for id.
            JSONObject jsonObject = new JSONObject(json);
            // Same re-parse of the array's text as in setkemu.
            JSONArray ja = new JSONArray(jsonObject.getString("data"));
            // A fresh list per call, filled completely before it goes into maplist.
            List<Kemu> kemus = new ArrayList<>();
            // The item order here is the order of the child rows under the group.
            for (int i = 0; i < ja.length(); i++) {
                // Each item must carry all six fields read below, or the whole call aborts.
                JSONObject jo = ja.getJSONObject(i);
                // One new Kemu for each child row. onChildClick later stores this exact object as
                // the selection.
                Kemu kemu = new Kemu();
                // The subjectId becomes the "prantid" extra when this child is a leaf "1" entry.
                kemu.setSubjectId(jo.getInt("subjectId"));
                // Stored as given in the JSON; nothing in this class reads it back.
                kemu.setParentSubjectId(jo.getInt("parentSubjectId"));
                kemu.setSubjectName(jo.getString("subjectName"));
                kemu.setSubjectType(jo.getString("subjectType"));
                // The string that onChildClick compares with "1" to choose between the next level
                // and a final selection.
                kemu.setIsLeafSubject(jo.getString("isLeafSubject"));
                kemu.setSubjectNameLetter(jo.getString("subjectNameLetter"));
                // Appended in array order; the list is complete only after the last item is added.
                kemus.add(kemu);
            }
            // Put only after every item parsed, so a bad item leaves id absent, or keeps its
            // earlier list, instead of storing a partial list. Calling again with the same id
            // replaces the old list.
            maplist.put(id, kemus);
        } catch (JSONException e) {
            // The error is only printed. A missing key later makes maplist.get return null in
            // onChildClick for that group.
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewLayoutResources() {
        // activity_kemu must contain every id used by @BindView and @OnClick above.
        return R.layout.activity_kemu;
    }


}
