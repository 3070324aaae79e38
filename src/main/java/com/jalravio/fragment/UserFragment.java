/*
 * Shows the logged-in user's name and avatar and routes taps on the profile entries to other
 * screens, or to a WeChat share. The stored user is re-read from shared storage in onCreateView,
 * onResume and onHiddenChanged, so the header follows logins and logouts made on other screens.
 * Entries that need an account open LoginActivity when no user is stored. A result from the
 * settings screen (request code 1, result code 2) makes the hosting MainActivity switch to tab 0.
 */
package com.jalravio.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalravio.MainActivity;
import com.jalravio.MyApplication;
import com.jalravio.R;
import com.jalravio.Utils.L;
import com.jalravio.Utils.Storageutil;
import com.jalravio.activity.ErrorActivity;
import com.jalravio.activity.Error_inActivity;
import com.jalravio.activity.LoginActivity;
import com.jalravio.activity.RecordMakingActivity;
import com.jalravio.activity.SettingActivity;
import com.jalravio.activity.VIPUpActivity;
import com.jalravio.bean.MyUser;
import com.jalravio.widget.CircleImageView;

/*
 * 用户界面
 */
public class UserFragment extends Fragment {
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are only valid between
     * those two calls.
     */
    public Unbinder unbinder;
    @BindView(R.id.user_phote)
    public CircleImageView user_phote;

    @BindView(R.id.user_name)
    public TextView user_name;
    /**
     * Holds the user from the most recent reload. It is null when nothing is stored under the
     * "user" key.
     */
    public MyUser user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.userframent, container, false);
        // Binding must come before the try block, because the try block writes into user_name and
        // user_phote.
        unbinder = ButterKnife.bind(this, view);
        try {
            user = Storageutil.getObjectFromShare(getActivity(), "user");
            // This path has no null check. With no stored user, getName throws and the empty catch
            // leaves the layout's defaults. onResume runs afterwards and shows the logged-out
            // text.
            user_name.setText(user.getName());
            ImageViewAware imageViewAware = new ImageViewAware(user_phote,
                    false);
            MyApplication.getImageLoader(getActivity())
                    .displayImage(user.getImageUrl(),imageViewAware,MyApplication.newsOptions2());
            } catch (Exception e) {}
        // The view is returned even when loading the user failed, so the screen always inflates.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; after this the bound view fields must not be used.
        unbinder.unbind();
    }

    /**
     * 处理各个条目的点击
     */

    @OnClick({R.id.ll_setting, R.id.ll_vip_up, R.id.ll_kefu, R.id.ll_message3, R.id.ll_message2, R.id.ll_message, R.id.ll_fenxiang})
    public void reg(View view) {
        // Three entries (ll_message, ll_message2, ll_message3) check storage again at click time
        // rather than using the cached user field, so a login made since the last reload is seen.
        switch (view.getId()) {
            case R.id.ll_fenxiang:

                wxHyShare("http://sj.qq.com/myapp/detail.htm?apkName=com.example.tiku",
                        "Q题库",
                        "",
                        "考试搜题通关杀器! 智能搜索+科学练习");
                break;
            case R.id.ll_setting:
                // Request code 1 is what onActivityResult matches to decide whether to switch
                // tabs.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 1);
                break;
            case R.id.ll_vip_up:
                startActivity(new Intent(getActivity(), VIPUpActivity.class));
                break;
            case R.id.ll_kefu:
                // Opens the customer-service chat URI through whichever app handles its scheme. If
                // no app handles it, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"));
                startActivity(intent);
                break;
            case R.id.ll_message2:
                if (Storageutil.getObjectFromShare(getActivity(), "user")==null){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    // IntentType tells the target screen which list to show: 1 here, while the
                    // ll_message entry passes 0 to ErrorActivity.
                    startActivity(new Intent(getActivity(), Error_inActivity.class)
                            .putExtra("IntentType",1));
                }
                break;
            case R.id.ll_message:
                if (Storageutil.getObjectFromShare(getActivity(), "user")==null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), ErrorActivity.class)
                            .putExtra("IntentType",0));}
                break;
            case R.id.ll_message3://跳转到我搜索的记录
                if (Storageutil.getObjectFromShare(getActivity(), "user")==null){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), RecordMakingActivity.class));
                }
                break;
        }
    }

    /**
     * 邀请好友
     */
    public void wxHyShare(String url,
                          String title,
                          String thumb,
                          String text){
        IWXAPI api = null;
        // A new API handle is created on every call and kept only in the local variable; the api
        // field is not touched.
        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each send request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the page to a single chat chosen by the user, rather than to a
        // public feed.
        req.scene =  SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static final String APP_ID ="YOUR_WECHAT_APP_ID";
    public IWXAPI api;

    /**
     * 每次界面显示时更新界面
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            user = Storageutil.getObjectFromShare(getActivity(), "user");
            // Falls back to the logged-out label when no user is stored. The image loader then
            // receives a null URL and shows whatever newsOptions2 sets for an empty URI.
            user_name.setText(user == null ? "未登录" : user.getName());
            ImageViewAware imageViewAware = new ImageViewAware(user_phote,
                    false);
            // Runs on both hide and show, so the header is refreshed each time visibility flips.
            MyApplication.getImageLoader(getActivity()).displayImage(user == null ? null : user.getImageUrl(),imageViewAware,MyApplication.newsOptions2());
            } catch (Exception e) {}
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.e("收到回调"+requestCode);
        // Only the settings screen's request with result code 2 switches tabs. The cast requires
        // the host activity to be MainActivity.
        if (requestCode==1&&resultCode==2){
            ((MainActivity)getActivity()).show(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        try {
            // Same reload as onHiddenChanged, so returning from any launched screen, such as
            // login, refreshes the header.
            user = Storageutil.getObjectFromShare(getActivity(), "user");
            user_name.setText(user == null ? "未登录" : user.getName());
            ImageViewAware imageViewAware = new ImageViewAware(user_phote,
                    false);
            MyApplication.getImageLoader(getActivity()).displayImage(user == null ? null : user.getImageUrl(),imageViewAware,MyApplication.newsOptions2());
            } catch (Exception e) {}
        super.onResume();
    }
}
