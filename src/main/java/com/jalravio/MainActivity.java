/*
 * Runs the app's three-tab home screen and its startup work. initResource shows the first tab and
 * registers a receiver for the "changeKemu" broadcast, which it passes on to the exam fragment. It
 * also posts update and privacy-policy queries whose JSON replies may open an update prompt or a
 * consent dialog. show(int) swaps fragments inside the container by index and keeps currentIndex
 * and the tab icons in step. Tab clicks go through onClick, which may send the user to login or
 * subject selection first. The update path runs through showAler, a download behind a progress
 * dialog, and openFile, which starts the package installer.
 */
package com.jalravio;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.HttpUtils;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.Utils.SystemUtil;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.View.QQNaviView;
import com.jalravio.activity.KemuActivity;
import com.jalravio.activity.LoginActivity;
import com.jalravio.bean.MyUser;
import com.jalravio.callback.MyStringCallback;
import com.jalravio.fragment.ExamFragment;
import com.jalravio.fragment.SearchFragment;
import com.jalravio.fragment.UserFragment;

import alert.AlertHelper;
import alert.ItemClickListener;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;


import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks
        {


    @BindView(R.id.qq_view_bubble)
            public QQNaviView mBubbleView;
    @BindView(R.id.qq_view_person)
            public QQNaviView mPersonView;
    public FragmentTransaction fragmentTransaction;
    /**
     * Index of the visible tab: 0 search, 1 user, 2 exam. The starting value -1 means no tab yet,
     * so the first show(0) is not skipped and hides nothing.
     */
    public int currentIndex = -1;
    /**
     * Each tab fragment is created on its first show and then kept, hidden rather than removed,
     * while another tab is active.
     */
    public SearchFragment searchFragment;
    public UserFragment userFragment;
    public ExamFragment examFragment;
    public InternetDynamicBroadCastReceiver mReceiver;

    /**
     * Registers the receiver at runtime for the "changeKemu" action; it stays registered until
     * onDestroy unregisters it.
     */
    private void guangBo() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("changeKemu");
        mReceiver = new InternetDynamicBroadCastReceiver();
        registerReceiver(mReceiver, filter);
    }
    /**
     * Screen width stored by initResource; it is static so it can be read without an instance, and
     * it is zero until then.
     */
    public static int WindowWidth;

    @BindView(R.id.container)
    public FrameLayout container;

        @Override
        public int getContentViewLayoutResources() {
            return R.layout.activity_main;
        }
        // 安装apk
        public static void openFile(File file, Context context) {
            Intent intent = new Intent();// 跳转到新的Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);// 设置Action
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");// 设置类型
            if (Build.VERSION.SDK_INT < 24) {//兼容android7.0 使用共享文件的形式
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");// 设置类型
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // setFlags replaces the NEW_TASK flag added above, so on this branch only the
                // read-permission grant is set.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(context, "com.jalravio.fileProvider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }


        /**
         * On "changeKemu" it asks the exam fragment to reload its subject. If that tab was never
         * opened, examFragment is null and the resulting exception is caught and dropped.
         */
        public class InternetDynamicBroadCastReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("changeKemu")) {
                    try {
                        examFragment.changeKemu();
                    } catch (Exception e) {

                    }
                }
            }
        }

        /**
         * If both storage permissions are held, it reads the device id into
         * MyApplication.DEVICE_ID, but only when READ_PHONE_STATE is also granted; otherwise it
         * returns without it. If storage is missing, it requests both permissions with code 1001,
         * and the answer reaches the callbacks below through onRequestPermissionsResult.
         */
        private void requestPermissions() {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                try {
                    TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {


                        return;
                    }
                    MyApplication.DEVICE_ID = tm.getDeviceId();
                } catch (Exception e) {

                }
            } else {
                EasyPermissions.requestPermissions(this, "更新APP需要存储权限，请勾选权限！", 1001, perms);
            }

        }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Only a permanent denial opens the app-settings dialog, with request code 10001; an ordinary
     * denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("权限已经被您拒绝")
                    .setTitle("如果不打开权限则无法使用该功能,点击确定去打开权限")
                    .setRequestCode(10001)
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied; without this call they are never invoked.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Puts the tab icons back in their unselected "pre_" state before show marks the new tab.
     */
    private void resetIcon() {

        mBubbleView.setBigIcon(R.drawable.pre_bubble_big);
        mPersonView.setBigIcon(R.drawable.pre_person_big);
        mPersonView.setSmallIcon(R.drawable.pre_person_small);
    }

    /**
     * Applies the selected icons for currentIndex, so it must run after show has updated that
     * index; index 2 changes no icon here.
     */
    private void setTabButon() {
        switch (currentIndex) {
            case 0:
                mBubbleView.setBigIcon(R.drawable.bubble_big);

                break;
            case 1:
                mPersonView.setBigIcon(R.drawable.person_big);
                mPersonView.setSmallIcon(R.drawable.person_small);

                break;
            case 2:
                break;

        }
    }


    /**
     * Shows a full-screen, bottom-anchored dialog on a transparent background, rendering the
     * privacy text in AllUrl.yinsi as HTML. Agreeing stores "isFrist" = "true", so
     * loadPrivacyPolicy will not show it again. Refusing finishes the recorded activities and ends
     * the process. Closing it by outside touch, back or ll_close stores nothing, so it comes back
     * on the next policy load.
     */
    private void showShopDialog() {
        final Dialog mDialog = new Dialog(this, R.style.DialogWindowStyle_Shop_bg);
        // Inflating against the content root with attachToRoot false lets the layout parameters
        // resolve against a parent without adding the view to the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.show_dialog, (ViewGroup) findViewById(android.R.id.content), false);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.DialogWindowStyle);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        view.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.dialog_tv)).setText(Html.fromHtml(AllUrl.yinsi));
        ((TextView) view.findViewById(R.id.dialog_button)).setText("同意");
        ((TextView) view.findViewById(R.id.dialog_button2)).setText("拒绝并退出");
        view.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Storageutil.newInstance().writeString(MainActivity.this, "isFrist", "true");
            }
        });
        view.findViewById(R.id.dialog_button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                MyApplication.getInstance().finishActivity();
                System.exit(0);
                finish();
            }
        });


    }


    private void showToast(CharSequence msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts {"type":"3"} to AllUrl.update. On code "SUC000" it reads versionName, updateUrl and
     * title from the "date" object. It opens showAler when the server version is newer than the
     * installed one, and it copies a non-empty title to the clipboard and sets
     * MyApplication.isShownewsms. Other codes do nothing; a missing key or bad JSON throws into
     * the catch; network failures are ignored.
     */
    private void checkUpdate() {
        JSONObject jsonObject_data = new JSONObject();
        try {
            jsonObject_data.put("type", "3");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject_data.toString();
        newHttpUtils.post(AllUrl.update, data, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String result) {

                L.e("upadate查询结果" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("code");
                    switch (status) {
                        case "SUC000":
                            JSONObject date = json.getJSONObject("date");
                            String versionName = date.getString("versionName");
                            String updateUrl = date.getString("updateUrl");
                            String title = date.getString("title");
                            L.e("自己版本号" + SystemUtil.getVersionName(MainActivity.this) + "服务器版本" + versionName);
                            // Example: server "1.10" against installed "1.9" compares 10 with 9 as
                            // numbers, so the prompt shows, whereas a plain string comparison
                            // would rank "1.10" lower.
                            if (isNewer(versionName, SystemUtil.getVersionName(MainActivity.this))) {
                                showAler(updateUrl, MainActivity.this);
                            }
                            if (!title.equals("")) {
                                MyApplication.isShownewsms = true;
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                clipboard.setText(title);

                            }

                            break;


                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });


    }

    /**
     * Uses the same endpoint with type "1002". On "SUC000" it stores the returned title as the
     * privacy text, then shows the consent dialog unless "isFrist" is already "true". If the
     * request or parsing fails, the dialog does not appear on this launch.
     */
    private void loadPrivacyPolicy() {
        JSONObject jsonObject_data = new JSONObject();
        try {
            jsonObject_data.put("type", "1002");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject_data.toString();
        newHttpUtils.post(AllUrl.update, data, new MyStringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String result) {

                L.e("upadate查询结果" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("code");
                    switch (status) {
                        case "SUC000":
                            JSONObject date = json.getJSONObject("date");
                            String title = date.getString("title");
                            // Has to be set before showShopDialog runs, since that dialog renders
                            // AllUrl.yinsi.
                            AllUrl.yinsi = title;
                            if (!Storageutil.newInstance().readString(MainActivity.this, "isFrist").equals("true")) {
                                showShopDialog();
                            }

                            break;


                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });


    }

    /**
     * show(0) runs first so a tab is visible before the network replies arrive. isShowUpdate is
     * cleared after the first check, so later creations of this activity skip the update query
     * while the flag stays false.
     */
    @Override
    public void initResource(Bundle savedInstanceState) {
        WindowWidth = SystemUtil.getWindowWidth(this);
        mBubbleView.setBigIcon(R.drawable.bubble_big);
        mBubbleView.setSmallIcon(R.drawable.bubble_small);
        show(0);
        guangBo();
        run.newInstance().goRun(this);
        if (MyApplication.isShowUpdate) {
            checkUpdate();
            MyApplication.isShowUpdate = false;
        }
        loadPrivacyPolicy();




    }

    private void getData() {
    }

    /**
     * The person tab needs a stored "user" object; without one it opens LoginActivity and stays on
     * the current tab. The exam tab needs a stored "kemu" choice; without one it opens
     * KemuActivity instead.
     */
    @OnClick({R.id.qq_view_bubble, R.id.qq_view_person, R.id.qq_view_exam})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq_view_bubble:

                show(0);
                break;

            case R.id.qq_view_person:
                MyUser user = Storageutil.getObjectFromShare(MainActivity.this, "user");
                if (user == null) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    Toast.makeText(MainActivity.this, "您还没有登陆！", Toast.LENGTH_SHORT).show();


                } else {
                    show(1);
                }
                break;
            case R.id.qq_view_exam:
                if (Storageutil.getObjectFromShare(MainActivity.this, "kemu") == null) {
                    startActivity(new Intent(MainActivity.this, KemuActivity.class));
                } else {
                    show(2);
                }
                break;


        }


    }

    public ProgressDialog progress;


    /**
     * Choosing the tab that is already current returns at once, so no duplicate transaction is
     * built. In a single transaction the new fragment is added if needed and shown, and the old
     * one is hidden. Example: going from 0 to 2 the first time adds ExamFragment, shows it, hides
     * searchFragment and sets currentIndex to 2. Only 0 to 2 select a fragment.
     */
    public void show(int init) {
        if (currentIndex == init) {
            return;
        }
        resetIcon();
        /**每次选中之前先清楚掉上次的选中状态*/
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (init) {
            case 0:
                if (searchFragment == null) {
                    searchFragment = new SearchFragment();
                    fragmentTransaction.add(R.id.container, searchFragment);
                }
                fragmentTransaction.show(searchFragment);
                break;
            case 1:
                if (userFragment == null) {
                    userFragment = new UserFragment();
                    fragmentTransaction.add(R.id.container, userFragment);
                }
                fragmentTransaction.show(userFragment);
                break;
            case 2:
                if (examFragment == null) {
                    examFragment = new ExamFragment();
                    fragmentTransaction.add(R.id.container, examFragment);
                }
                fragmentTransaction.show(examFragment);
                break;
        }
        // Hiding reads the old currentIndex, which is why the index is updated only after commit;
        // with -1 nothing is hidden.
        switch (currentIndex) {
            case 0:
                fragmentTransaction.hide(searchFragment);
                break;
            case 1:
                fragmentTransaction.hide(userFragment);
                break;
            case 2:
                fragmentTransaction.hide(examFragment);
                break;
        }
        fragmentTransaction.commit();
        currentIndex = init;
        setTabButon();
    }

    /**
     * The receiver is unregistered before super. Setting mReceiver to null makes a repeat call do
     * nothing, and the catch absorbs any error from unregistering.
     */
    @Override
    public void onDestroy() {
        //取消广播监听
        try {
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        } catch (Exception e) {
        }

        super.onDestroy();


    }

    /**
     * Back opens a confirm dialog instead of calling super, so the default back handling in
     * super.onKeyDown is bypassed. Position 1 ("确定") finishes the recorded activities and ends the
     * process; position 0 only closes the dialog. Other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 按返回键是否退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertHelper("提示", "确定退出吗？",
                    null, new String[]{"取消", "确定"},
                    null, this, AlertHelper.AlertStyle.Alert, new ItemClickListener() {

                @Override
                public void onItemClick(Object date, int position) {
                    switch (position) {
                        case 0:

                            break;
                        case 1:

                            MyApplication.getInstance().finishActivity();
                            System.exit(0);
                            finish();

                            break;

                        default:
                            break;
                    }
                }
            }).show();

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }



    /**
     * Calls requestPermissions first, but the prompt appears whatever that returns. It then
     * prepares a horizontal, non-cancelable progress dialog and asks the user. The negative
     * button, labelled "确定", starts the HttpUtils download into the app's files directory, and its
     * callbacks drive the progress bar. On success it opens the file named after the last URL
     * segment. The positive button, "取消", does nothing.
     */
    public void showAler(final String url, final Context context) {

        requestPermissions();
        progress = new ProgressDialog(context);

        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setCancelable(false);
        Log.e("网址", url);
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("是否更新版本？");
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        new HttpUtils().download(url, context.getFilesDir().getPath(), new HttpUtils.DownReturn() {
                            @Override
                            public void onStart() {
                                progress.show();
                            }

                            @Override
                            public void onFaild(String result) {
                                progress.dismiss();
                                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onLoading(String result) {
                                // The loading value is parsed as a whole-number percentage against
                                // a maximum of 100; a non-numeric value throws
                                // NumberFormatException here.
                                progress.setMax(100);
                                progress.setProgress(Integer.parseInt(result));

                            }

                            @Override
                            public void onSuccese(String result) {
                                Log.e("更新", "更新成功");
                                progress.dismiss();
                                // Example: an updateUrl ending in "/release.apk" gives name
                                // "/release.apk" with its leading slash. Appending it straight to
                                // getFilesDir() therefore yields ".../files/release.apk" with no
                                // extra separator.
                                String name = url.substring(url.lastIndexOf("/"));
                                openFile(new File(context.getFilesDir() + name), context);


                            }

                        });
                    }
                });
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    /** Whether version a is after version b, comparing their dot-separated numbers in turn. */
    public static boolean isNewer(String a, String b) {
        // Missing parts count as 0, so "1.0" against "1.0.0" ties at every position and returns
        // false, while "2.0" against "1.9.9" returns true at the first part. A part that is not
        // numeric, such as "0-beta", throws NumberFormatException.
        String[] as = a.split("\\."), bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? Integer.parseInt(as[i]) : 0;
            int y = i < bs.length ? Integer.parseInt(bs[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters, two per digest byte. It returns "" if MD5 is unavailable.
     */
    public static String getMd5(String string) {
        MessageDigest mdInst = null;
        try {
            mdInst = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        mdInst.update(string.getBytes());
        StringBuffer md5StrBuff = new StringBuffer();
        byte[] byteArray = mdInst.digest();
        for (int i = 0; i < byteArray.length; i++) {
            // Masking with 0xFF maps a signed byte to 0–255, so a negative byte does not print as
            // "ffffffxx". toHexString also drops leading zeros, so 0x0A gives "a" and is padded to
            // "0a".
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(
                        Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }
}
