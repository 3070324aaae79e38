/*
 * Runs a search screen: the user types a query, picks one from a stored history list, or
 * photographs text, and each path ends by starting SearchDetailsActivity with the query in the
 * "words" extra. Typed queries are first put at the head of the history through Storageutil. A
 * photo search needs a stored "user" object and asks the server whether the user may take one. On
 * code SUC000 the camera writes to FileUtil's save file, and onActivityResult runs text
 * recognition on that file and joins the lines found into the query. One loading dialog covers
 * both the server call and the recognition.
 */
package com.jalravio.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.nostra13.universalimageloader.utils.L;
import com.jalravio.R;
import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.FileUtil;
import com.jalravio.Utils.RecognizeService;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.SystemUtil;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.activity.LoginActivity;
import com.jalravio.activity.PhotoVIPUpActivity;
import com.jalravio.activity.SearchDetailsActivity;
import com.jalravio.activity.VIPUpActivity;
import com.jalravio.adapter.MyZhangjieFragmentPagerAdapter;
import com.jalravio.adapter.Search2Adapter;
import com.jalravio.bean.MyUser;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.BaseTextView;
import com.jalravio.widget.MyListview;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by SearchFragment_ViewBinding through ButterKnife.bind in onCreateView, so
 * none of the bound fields may be used before that call or after onDestroyView.
 */
public  class  SearchFragment extends Fragment{
    /**
     * History storage helper. The list click and saveSearch both read the current history from it.
     */
    public Storageutil util;
    /**
     * Shows the history list; saveSearch calls setLists on it after writing a new history.
     */
    public Search2Adapter adapter;

    @BindView(R.id.viewpaer)
    public ViewPager viewpaer;
    @BindView(R.id.search_title)
    public TextView search_title;
    @BindView(R.id.tv_keyword)
    public EditText tv_keyword;
    @BindView(R.id.lv_search)
    public MyListview lv_search;
    @BindView(R.id.btv_photo)
    public BaseTextView btv_photo;
    @BindView(R.id.btv_search)
    public BaseTextView btv_search;
    @BindView(R.id.search)
    public View search;

    @BindView(R.id.book_rb_01)
    public RadioButton book_rb_01;
    @BindView(R.id.book_rb_02)
    public RadioButton book_rb_02;
    /**
     * Loading dialog created in onCreateView; the show and hide helpers and onActivityResult all
     * use this one instance.
     */
    public Dialog dialog;

    public Unbinder unbinder;
    /**
     * Held as a field rather than rebuilt per view, so after view recreation the isEmpty check
     * below keeps the pager from gaining a second page.
     */
    public ArrayList<Fragment>mViewList=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.searchframent,container,false);
        // Must run before any bound field below is touched, or those fields are still null.
        unbinder = ButterKnife.bind(this,view);
        // Only one page is ever added here, once per fragment, so the pager's position is always 0
        // and book_rb_02 is never checked by the listener below.
        if (mViewList.isEmpty()) {
            mViewList.add(new YuyingFragment());
        }
        // Alpha 150 out of 255 leaves the search bar background about 59% opaque.
        search.getBackground().setAlpha(150);
        dialog = new ShapeLoadingDialog.Builder(getActivity())
                .loadText("正在加载中...")
                .build();
        initAccessTokenWithAkSk();
        // The child fragment manager is used because the pages live inside this fragment.
        viewpaer.setAdapter(new MyZhangjieFragmentPagerAdapter(getChildFragmentManager(), mViewList));
        setdian();
        util = Storageutil.newInstance();
        // The adapter receives the history as read at view creation.
        adapter = new Search2Adapter(util.getInfo(getActivity()), getActivity());
        lv_search.setAdapter(adapter);
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Reads the history again and indexes it by the clicked position; any
                    // exception, such as an index out of range, is swallowed so the click does
                    // nothing. This path skips saveSearch, so picking an entry does not move it to
                    // the top.
                    tv_keyword.setText((CharSequence) util.getInfo(getActivity()).get(i));
                    startActivity(new Intent(getActivity(), SearchDetailsActivity.class).putExtra("words",tv_keyword.getText().toString().trim()));
                }catch (Exception e){

                }

            }
        });
        tv_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int i2) {

                // Offline, the buttons keep whatever visibility they last had.
                if (SystemUtil.isNetworkAvailable(getActivity())){
                    // A byte length above zero just means the text is non-empty, so whitespace
                    // alone still shows the search button even though the search itself then
                    // rejects it after trimming.
                    if (tv_keyword.getText().toString().getBytes().length>0){
                        btv_search.setVisibility(View.VISIBLE);
                        btv_photo.setVisibility(View.GONE);
                    }else {
                        btv_search.setVisibility(View.GONE);
                        btv_photo.setVisibility(View.VISIBLE);
                    }
                }


            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Makes the keyboard show a search key, which the listener below handles.
        tv_keyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        tv_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // 判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming first means a whitespace-only query gets the prompt toast instead
                    // of a search.
                    if (tv_keyword.getText().toString().trim().equals("")){
                        Toast.makeText(getActivity(),"请输入题目查询！",Toast.LENGTH_SHORT).show();
                    }else {

                        // Saved before the details screen starts, so the history already holds the
                        // query when the user comes back.
                        saveSearch();
                        startActivity(new Intent(getActivity(), SearchDetailsActivity.class).putExtra("words",tv_keyword.getText().toString().trim()));
                    }
                    // Returning true consumes the search key; any other action returns false and
                    // gets default handling.
                    return true;
                }
                return false;
            }

        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Checks the radio button that matches the page index reported during scrolling. This is done
     * in onPageScrolled, not onPageSelected, so it also runs mid-drag, with position being the
     * leftmost visible page.
     */
    private void setdian() {
        viewpaer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                switch (position) {
                    case 0:
                        book_rb_01.setChecked(true);
                        break;
                    case 1:
                        book_rb_02.setChecked(true);
                        break;

                }

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Both buttons are wired to this method by the binding class; the clicked view's id picks the
     * branch.
     */
    @OnClick({R.id.btv_search, R.id.btv_photo})
    public void reg(View view){
        switch (view.getId()){
            case R.id.btv_search:
                // Same checks as the keyboard search action: reject a blank trimmed query, else
                // save it, then open details.
                if (tv_keyword.getText().toString().trim().equals("")){
                    Toast.makeText(getActivity(),"请输入题目查询！",Toast.LENGTH_SHORT).show();
                }else {
                    saveSearch();
                    startActivity(new Intent(getActivity(), SearchDetailsActivity.class).putExtra("words",tv_keyword.getText().toString().trim()));
                }


                break;
            case R.id.btv_photo:
                // A missing stored "user" sends the user to login; otherwise the OCR token is
                // requested again and the server quota check runs.
                if (Storageutil.getObjectFromShare(getActivity(),"user")==null){
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    }else {


                    initAccessTokenWithAkSk();

                    setCancheck();
                }

                break;
        }
    }
    /**
     * Posts {"userName": ...} to the photo-count endpoint. If the stored user is missing or not a
     * MyUser, the exception is printed and "{}" is posted instead. Both callbacks hide the dialog
     * before doing anything else.
     */
    private void setCancheck(){
        JSONObject object = new JSONObject();
        try {
            object.put("userName", ((MyUser) Storageutil.getObjectFromShare(getActivity(), "user")).getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showProgressDialog();
        newHttpUtils.post(AllUrl.getuserphotonum, object.toString(), new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                com.jalravio.Utils.L.e("getuserphotonum"+response);

                hideProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // SUC000 opens the camera, F00001 and F00006 show the server message and open
                    // an upgrade screen, and any other code only shows the message. A missing
                    // "code" key or bad JSON is printed with no toast.
                    switch (jsonObject.getString("code")) {
                        case "SUC000":
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            // onActivityResult reads the photo from FileUtil.getSaveFile, so both
                            // sides must use that same path.
                            intent.putExtra("outputFilePath",
                                    FileUtil.getSaveFile(getActivity()).getAbsolutePath());
                            intent.putExtra("contentType", "general");
                            // The request code is what lets onActivityResult recognise this camera
                            // result.
                            startActivityForResult(intent, REQUEST_CODE_GENERAL);
                            break;
                        case "F00001":
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getActivity(), PhotoVIPUpActivity.class));

                            break;
                        case "F00006":
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getActivity(), VIPUpActivity.class));
                            break;
                        default:
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }
    /**
     * Builds a new list with the trimmed keyword first, followed by every old entry, then saves
     * it. Duplicates are kept and nothing is trimmed: history ["a","b"] plus a search for "b"
     * becomes ["b","a","b"].
     */
    private void saveSearch(){
        List list = new ArrayList();
        List info = util.getInfo(getActivity());
        list.add(tv_keyword.getText().toString().trim());
        for (int i = 0;i<info.size();i++){
            list.add(info.get(i));
        }
        util.saveInfo(list, getActivity());
        adapter.setLists();
    }

    /**
     * The null check covers calls made before onCreateView has built the dialog.
     */
    public void showProgressDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Dismiss is skipped when the dialog is not showing, so both request callbacks can call this
     * without checking first.
     */
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 用明文ak，sk初始化
    private void initAccessTokenWithAkSk() {
        // Only failures are handled, by logging; neither the keyword search nor the photo quota
        // check waits for this result.
        OCR.getInstance(getActivity()).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                com.jalravio.Utils.L.e("AK，SK方式获取token失败" + error.getMessage());
            }
        }, getActivity(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    /**
     * Camera request code checked in onActivityResult.
     */
    public static final int REQUEST_CODE_GENERAL = 105;
    /**
     * Permission request code; onRequestPermissionsResult matches it with the literal 9, so both
     * must change together.
     */
    public int GET_YOUMENG_PERMISSON = 9;

    //动态获取权限
    private void getPermissionByDynamic() {


        // Runtime permission checks start at API 23; below that, permissions are granted at
        // install time.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> noPermissionList = new ArrayList<>();
            // Only RECORD_AUDIO is checked, and nothing is requested when it is already granted.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                noPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            int size = noPermissionList.size();
            if (size > 0) {
                String[] permissions = noPermissionList.toArray(new String[size]);
                ActivityCompat.requestPermissions(getActivity(),
                        permissions, GET_YOUMENG_PERMISSON);
                L.e("GET_YOUMENG_PERMISSON" + GET_YOUMENG_PERMISSON);
            }


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Matches the value of GET_YOUMENG_PERMISSON; grantResults[0] belongs to the first
            // permission requested, here RECORD_AUDIO.
            case 9:
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                break;
            default:
                break;
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 识别成功回调，通用文字识别
        if (requestCode == REQUEST_CODE_GENERAL && resultCode == Activity.RESULT_OK) {
            // Shown directly without the null check, relying on onCreateView having built the
            // dialog.
            dialog.show();

            RecognizeService.recGeneralBasic(getActivity(), FileUtil.getSaveFile(getActivity()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {

                            dialog.dismiss();
                            // The recognition callback can arrive after the fragment is detached,
                            // when getActivity() would be null; the dialog is dismissed first so
                            // it never stays on screen.
                            if (!isAdded()) {
                                return;
                            }
                            com.jalravio.Utils.L.e("图片识别的文字是"+result);

                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);

                                // Each entry's "words" is joined with no separator, so entries
                                // "ab" and "cd" give the query "abcd"; an empty array still opens
                                // details with an empty query.
                                JSONArray array = new JSONArray(jsonObject.getString("words_result"));
                                StringBuffer buffer = new StringBuffer();
                                for (int i = 0;i<array.length();i++){

                                    buffer.append(array.getJSONObject(i).getString("words"));
                                }
                                startActivity(new Intent(getActivity(),SearchDetailsActivity.class).putExtra("words",buffer.toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(),"图片识别失败",Toast.LENGTH_SHORT).show();
                            }



                        }

                        @Override
                        public void onError(String s) {
                            dialog.dismiss();
                            if (!isAdded()) {
                                return;
                            }
                            com.jalravio.Utils.L.e("图片识别失败"+s);
                            try {
                                // Only the text before the first "]" is shown, e.g. "abc]def"
                                // shows "abc"; with no "]" the whole message is shown, and a null
                                // message is swallowed by the catch.
                                String [] b = s.split("]");
                                Toast.makeText(getActivity(),"图片识别失败"+b[0],Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {

                            }
                        }
                    });

        }


    }

}
