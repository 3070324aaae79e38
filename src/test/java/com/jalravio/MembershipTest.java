/*
 * Runs membership, payment, app update and main-screen checks against the stub server that
 * ServerTest provides. Each test builds activities with Robolectric, drives them through Flow's
 * taps and dialog helpers, and waits on TestServer.await for replies that arrive off the main
 * thread. Screens started by the app are not launched for real: each one is built from the intent
 * taken with nextStarted or awaitStarted. Server state is checked by posting to the API directly,
 * and MyApplication.isShowUpdate is a static flag that has to be set before MainActivity is built.
 */
package com.jalravio;

import static com.jalravio.Flow.click;
import static com.jalravio.Flow.nextStarted;
import static com.jalravio.Flow.open;
import static com.jalravio.Flow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.jalravio.activity.LoginActivity;
import com.jalravio.activity.PhotoVIPUpActivity;
import com.jalravio.activity.VIPUpActivity;
import com.jalravio.bean.MyUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Membership, payment, the app update and the main screen's own jobs. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest extends ServerTest {

    /**
     * Reads membership from the server's record rather than the screen: true when queryUserToMeber
     * returns a non-empty data array for the user name.
     */
    private static boolean member(MyUser user) throws Exception {
        return Flow.post("queryUserToMeber", new JSONObject().put("userName", user.getUserName()).toString())
                .getJSONArray("data").length() > 0;
    }

    @Test
    public void membershipScreen() throws Exception {
        MyUser user = Flow.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to tab 1 posts work to the main looper, so idle has to run before userFragment
        // has a view to search.
        main.show(1);
        PracticeTest.idle();
        click(main.userFragment.getView().findViewById(R.id.ll_vip_up));
        VIPUpActivity vip = open(VIPUpActivity.class, nextStarted(main));
        // Both parts are needed: the size shows that the three plans have arrived, and the dialog
        // check shows that loading has finished.
        TestServer.await(() -> vip.vips.size() == 3 && !vip.dialog.isShowing());
        assertEquals(3, vip.vip3grid.getChildCount());
        assertEquals("全科年卡  198.0元", ((android.widget.TextView) vip.vip3grid.getChildAt(0)).getText().toString());
        assertEquals(2, vip.zhifu_grid.getChildCount());
        assertEquals("", vip.tv_vip_date.getText().toString());

        // A fresh VIPUpActivity is built after the grant so that it loads the member's data as it
        // is created; the earlier screen is left as it was.
        TestServer.get().grantMembership(user.getMoblie(), 0, 30);
        VIPUpActivity asMember = Robolectric.buildActivity(VIPUpActivity.class).setup().get();
        TestServer.await(() -> asMember.tv_vip_date.getText().length() > 0);
        // Only the fixed label and the year prefix are pinned, because the expiry date depends on
        // the day the test runs.
        assertTrue(asMember.tv_vip_date.getText().toString().startsWith("到期时间:  20"));
        assertEquals("拍照搜题:0次", asMember.photoNumber.getText().toString());

        // Customer service opens the QQ chat.
        click(asMember, R.id.go_kefu);
        assertEquals("mqqwpa", nextStarted(asMember).getData().getScheme());
        click(main.userFragment.getView().findViewById(R.id.ll_kefu));
        assertEquals("mqqwpa", nextStarted(main).getData().getScheme());
    }

    @Test
    public void buyingLeavesTheOrderUnpaid() throws Exception {
        MyUser user = Flow.loggedIn();
        VIPUpActivity vip = Robolectric.buildActivity(VIPUpActivity.class).setup().get();
        TestServer.await(() -> vip.vips.size() == 3 && !vip.dialog.isShowing());
        // WeChat: the order is made; without the WeChat app nothing is sent.
        click(vip, R.id.buy);
        TestServer.await(() -> !vip.dialog.isShowing());
        // Alipay: the billing stand-in answers unpaid.
        vip.zhifu_grid.getChildAt(1).performClick();
        // Tapping the second payment tile sets zhifuitem to its index, 1, and the next buy uses
        // that method.
        assertEquals(1, vip.zhifuitem);
        click(vip, R.id.buy);
        TestServer.await(() -> "支付失败".equals(toast()));
        // The failure toast alone does not show that nothing was granted, so the server record is
        // checked as well.
        assertFalse(member(user));

        click(vip, R.id.photo_buy);
        PhotoVIPUpActivity photo = open(PhotoVIPUpActivity.class, nextStarted(vip));
        click(photo, R.id.buy);
        TestServer.await(() -> !photo.dialog.isShowing());
        photo.zhifu_grid.getChildAt(1).performClick();
        click(photo, R.id.buy);
        TestServer.await(() -> "支付失败".equals(toast()));
        // The photo-search purchase follows the same path, and the server's photoNumber stays at
        // 0.
        assertEquals(0, Flow.post("queryUserToMeber", new JSONObject().put("userName", user.getUserName()).toString()).getInt("photoNumber"));
    }

    @Test
    public void appUpdateDownloadsAndInstalls() throws Exception {
        MyApplication.isShowUpdate = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "是否更新版本？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Showing the update dialog also puts the version and its notes on the clipboard.
        assertEquals("1.0.1 更新：修复已知问题", clipboard.getText().toString());
        // On this dialog the negative button is the one that downloads; the install intent comes
        // only after the download has finished.
        Flow.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        Intent install = Flow.awaitStarted(main, null);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is kept in the app's own files, where no other app can replace it.
        assertEquals("content://com.jalravio.fileProvider/files/jalravio-1.0.1.apk", install.getData().toString());
        assertEquals(100, main.progress.getProgress());
        // The saved package must be the full 65536 bytes that the server serves, and the progress
        // bar reads 100.
        assertEquals(64 * 1024, new File(main.getFilesDir(), "jalravio-1.0.1.apk").length());

        // A file the server does not have.
        main.showAler(com.jalravio.Url.AllUrl.mainUrl + "/files/missing.apk", main);
        Flow.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        TestServer.await(() -> "下载失败".equals(toast()));

        // Versions compare part by part: 1.1 is after the server's 1.0.1.
        ShadowAlertDialog.reset();
        // Versions compare as 1.1 against 1.0.1: the first parts tie at 1, then 1 is greater than
        // 0, so the installed one is newer and no dialog appears.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "1.1";
        MyApplication.isShowUpdate = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        // settle lets the version request finish before the check, so a missing dialog does not
        // just mean the reply has not arrived yet.
        TestServer.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void mainScreenTabsAndBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.qq_view_person);
        // Without a stored user the person tab starts LoginActivity and currentIndex stays 0;
        // after loggedIn the same tap switches to index 1.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(0, main.currentIndex);
        Flow.loggedIn();
        click(main, R.id.qq_view_person);
        assertEquals(1, main.currentIndex);
        click(main, R.id.qq_view_bubble);
        assertEquals(0, main.currentIndex);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The negative button dismisses the exit prompt, and the activity keeps running.
        Flow.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
    }
}
