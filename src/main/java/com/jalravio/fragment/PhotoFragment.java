/*
 * Runs a paid photo-search flow. A tap on the search view sends a visitor with no saved user to
 * the login screen; otherwise it asks the server whether this user may search by photo. On
 * approval the camera screen is opened with an output file path, and when it returns OK the image
 * at that same path goes to text recognition. The recognized lines are joined and handed to the
 * search details screen. One loading dialog built in onCreateView serves both the server check and
 * the recognition, and the views bound there are released in onDestroyView.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.activity.LoginActivity;
import com.jalravio.activity.SearchDetailsActivity;
import com.jalravio.activity.VIPUpActivity;
import com.jalravio.bean.MyUser;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.widget.loading.ShapeLoadingDialog;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 拍照搜题
 */

public class PhotoFragment extends Fragment {
    public boolean canCheck = false;
    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it, and a fresh one replaces
     * it on the next onCreateView.
     */
    public Unbinder unbinder;
    @BindView(R.id.search_photo)
    public View search_photo;
    /**
     * Loading dialog rebuilt for each created view, shown around the server check and around text
     * recognition.
     */
    public Dialog dialog;
    // 通用文字识别参数设置
    public static final int REQUEST_CODE_GENERAL = 105;
    /**
     * Request code for the audio permission request; onRequestPermissionsResult matches it as the
     * literal 9, so changing this value means changing that case too.
     */
    public int GET_YOUMENG_PERMISSON = 9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.photoframent, container, false);
        unbinder = ButterKnife.bind(this, v);
        dialog = new ShapeLoadingDialog.Builder(getActivity())
                .loadText("正在加载中...").build();
        initAccessTokenWithAkSk();
        return v;
    }

    /**
     * 用明文ak，sk初始化
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(getActivity()).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                // A token failure is only logged; the view is still returned and the tap flow
                // stays reachable.
                com.jalravio.Utils.L.e("AK，SK方式获取token失败" + error.getMessage());
            }
        }, getActivity(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }

    @OnClick({R.id.search_photo})
    public void reg(View v) {
        // The stored user decides the path: without one, the login screen opens and no server
        // request is made.
        if (v.getId() == R.id.search_photo) {
            if (Storageutil.getObjectFromShare(getActivity(), "user") == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                setCancheck();
            }
        }
    }

    //判断用户是否可以调用图片搜题功能。收费项目
    private void setCancheck() {
        // canCheck is reset here and set again when the server allows a photo search.
        canCheck = false;
        JSONObject obj = new JSONObject();
        try {
            // Any exception while reading the user is caught and printed, and the request below
            // still goes out with the object as built so far, possibly without userName.
            MyUser user = Storageutil.getObjectFromShare(getActivity(), "user");
            obj.put("userName", user.getUserName());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Both the failure and the response callback hide this dialog, so every finished request
        // closes it.
        showProgressDialog();
        String para = obj.toString();
        newHttpUtils.post(AllUrl.getuserphotonum, para, new MyStringCallback() {

            @Override
            public void onFailure(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                com.jalravio.Utils.L.e("getuserphotonum" + response);
                hideProgressDialog();
                try {
                    JSONObject obj = new JSONObject(response);
                    // getString throws when code is missing; the catch below swallows that, and
                    // since the dialog is already hidden, nothing more happens.
                    String code = obj.getString("code");
                    // "SUC000" opens the camera; "F00006" shows the message and opens the VIP
                    // upgrade screen; any other code only shows the message.
                    switch (code) {
                        case "SUC000":
                            canCheck = true;
                            // The camera writes its photo to the path from FileUtil.getSaveFile,
                            // and onActivityResult reads the same path, so both calls must keep
                            // resolving to the same file.
                            startActivityForResult(new Intent(getActivity(), CameraActivity.class)
                                    .putExtra("outputFilePath", FileUtil.getSaveFile(getActivity()).getAbsolutePath())
                                    .putExtra("contentType", "general"), REQUEST_CODE_GENERAL);
                            break;
                        case "F00006":
                            Toast.makeText(getActivity(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getActivity(), VIPUpActivity.class));
                            break;
                        default:
                            Toast.makeText(getActivity(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a cancelled or failed camera result, fall through with no
        // action.
        if (requestCode == REQUEST_CODE_GENERAL && resultCode == Activity.RESULT_OK) {
            dialog.show();
            RecognizeService.recGeneralBasic(getActivity(), FileUtil.getSaveFile(getActivity()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            dialog.dismiss();
                            // The dialog is dismissed before this check, then the fragment must
                            // still be attached, because the toast and the next screen need
                            // getActivity and the result may arrive after the user has left.
                            if (!isAdded()) {
                                return;
                            }
                            com.jalravio.Utils.L.e("图片识别的文字是" + result);
                            try {
                                JSONObject obj = new JSONObject(result);
                                // words_result is read as a string and reparsed as an array, and
                                // each element's words value is appended with no separator: lines
                                // "ab" and "cd" become "abcd", and an empty array sends an empty
                                // string.
                                JSONArray wordsResult = new JSONArray(obj.getString("words_result"));
                                StringBuffer words = new StringBuffer();
                                for (int i = 0; i < wordsResult.length(); i++) {
                                    words.append(wordsResult.getJSONObject(i).getString("words"));
                                }
                                startActivity(new Intent(getActivity(), SearchDetailsActivity.class)
                                        .putExtra("words", words.toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A missing key or malformed JSON in the result lands here and
                                // shows a generic failure toast instead of opening the search.
                                Toast.makeText(getActivity(), "图片识别失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(String err) {
                            dialog.dismiss();
                            if (!isAdded()) {
                                return;
                            }
                            com.jalravio.Utils.L.e("图片识别失败" + err);
                            // Only the text before the first "]" is shown: an error "abc]def"
                            // yields "abc", and one with no "]" is shown whole.
                            String[] s = err.split("]");
                            Toast.makeText(getActivity(), "图片识别失败" + s[0], Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 9: {
                // Case 9 is the GET_YOUMENG_PERMISSON code; the length check guards against the
                // empty result array the platform delivers when a request is interrupted.
                if (grantResults.length > 0) {
                    int audioRecord = grantResults[0];
                }
                break;
            }
        }
    }


    private void getPermissionByDynamic() {
        // Runtime permission requests exist from API 23 on, so nothing is requested below it; only
        // permissions not yet granted go into the list, and no request is made while the list
        // stays empty.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> applyPermission = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                applyPermission.add(Manifest.permission.RECORD_AUDIO);
            }
            int size = applyPermission.size();
            if (size > 0) {
                String[] permissions = new String[size];
                applyPermission.toArray(permissions);
                ActivityCompat.requestPermissions(getActivity(), permissions, GET_YOUMENG_PERMISSON);
                L.e("GET_YOUMENG_PERMISSON" + GET_YOUMENG_PERMISSON);
            }
        }
    }

    /**
     * The null check covers calls made before onCreateView has built the dialog.
     */
    public void showProgressDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void hideProgressDialog() {
        // Dismisses only a dialog that is showing, so a second hide does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
