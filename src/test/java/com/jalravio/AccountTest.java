/*
 * Drives the account screens under Robolectric against the stub server: registration, login
 * checks, device unlock, two-step password reset, agreement and privacy dialogs, nickname change,
 * logout, account deletion, a login from elsewhere, and the third-party login buttons. Tests type
 * and click through Flow helpers and poll for asynchronous server replies with TestServer.await.
 * They check toasts, started intents, whether a screen is finishing, and Flow.user(). Where one
 * screen returns a result, the test passes it on by calling onActivityResult itself.
 */
package com.jalravio;

import static com.jalravio.Flow.click;
import static com.jalravio.Flow.nextStarted;
import static com.jalravio.Flow.open;
import static com.jalravio.Flow.toast;
import static com.jalravio.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.jalravio.activity.ChangeUserNameActivity;
import com.jalravio.activity.ForgetPwdActivity;
import com.jalravio.activity.ForgetPwdActivity2;
import com.jalravio.activity.LoginActivity;
import com.jalravio.activity.RegActivity;
import com.jalravio.activity.SettingActivity;
import com.jalravio.activity.UnlockActivity;
import com.jalravio.bean.MyUser;
import com.jalravio.fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The account jobs, each from its screen against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {

    /**
     * DEVICE_ID is static and lasts between tests; clearing it stops a device id set in one test
     * from binding logins in the next.
     */
    @Before
    public void noDevice() {
        MyApplication.DEVICE_ID = null;
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        // A fresh number for each test keeps registrations from clashing with accounts that other
        // tests create.
        String mobile = Flow.newMobile();
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.et_accounts, mobile);
        type(reg, R.id.et_pwd, "secret1");
        click(reg, R.id.get_verify);
        // The code request is asynchronous, so the test polls for the toast; after it, the button
        // counts down to a resend.
        TestServer.await(() -> "验证码已发送".equals(toast()));
        assertTrue(reg.getVerify.getText().toString().endsWith("秒后重发"));
        // The code comes from the stub server's record for this number, the same value the server
        // will check.
        type(reg, R.id.et_verify, TestServer.get().smsCode(mobile));
        click(reg, R.id.button_reg);
        // The activity finishing is the sign that the server accepted the registration.
        TestServer.await(reg::isFinishing);
        assertEquals("注册成功", toast());
    }

    @Test
    public void registerChecksItsFields() throws Exception {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        // Five digits fail the phone check, and the same check guards both the register button and
        // the code request.
        type(reg, R.id.et_accounts, "12345");
        click(reg, R.id.button_reg);
        assertEquals("请输入正确的手机格式!", toast());
        click(reg, R.id.get_verify);
        assertEquals("请输入正确的手机格式!", toast());
        type(reg, R.id.et_accounts, Flow.newMobile());
        // Checks run in the order phone, password length, code: "12345" (5 characters) is too
        // short, "secret1" (7) passes, and the missing code is caught next.
        type(reg, R.id.et_pwd, "12345");
        click(reg, R.id.button_reg);
        assertEquals("密码长度必须大于6位!", toast());
        type(reg, R.id.et_pwd, "secret1");
        click(reg, R.id.button_reg);
        assertEquals("请输入验证码!", toast());
        // A code that passes the local checks is still rejected by the server, and the screen
        // stays open.
        type(reg, R.id.et_verify, "000000x");
        click(reg, R.id.button_reg);
        TestServer.await(() -> "验证码错误".equals(toast()));
        assertTrue(!reg.isFinishing());
    }

    @Test
    public void logInFromThePersonTab() throws Exception {
        String mobile = Flow.signUp("secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.qq_view_person);
        // With nobody logged in, the person tab sends the user to LoginActivity instead of
        // switching tabs.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("您还没有登陆！", toast());

        // Flow.logIn returns the LoginActivity it drove; a successful login finishes it and starts
        // MainActivity.
        LoginActivity login = Flow.logIn(mobile, "secret1");
        MyUser user = Flow.user();
        assertEquals(mobile, user.getMoblie());
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        click(main, R.id.qq_view_person);
        // Idling runs the posted tab switch, so currentIndex 1 and the fragment's name label are
        // in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.currentIndex);
        assertEquals(user.getName(), main.userFragment.user_name.getText().toString());
        // A new LoginActivity fills in the account that last logged in.
        assertEquals(mobile, Robolectric.buildActivity(LoginActivity.class).setup().get().etAccounts.getText().toString());
    }

    @Test
    public void logInChecksItsFields() throws Exception {
        String mobile = Flow.signUp("secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Cleared first because the account field can arrive already filled in, as the previous
        // test shows.
        login.etAccounts.setText("");
        click(login, R.id.login);
        assertEquals("账号不能为空!", toast());
        login.etAccounts.setText(mobile);
        click(login, R.id.login);
        assertEquals("密码不能为空!", toast());
        // The agreement must be ticked first.
        login.etPwd.setText("secret1");
        click(login, R.id.login);
        assertEquals("请先阅读并同意用户注册协议和隐私条款!", toast());
        // A tap rejected by the local checks does not show login.dialog.
        assertTrue(!login.dialog.isShowing());
        Flow.logIn(mobile, "wrong-password");
        assertEquals("账号或密码错误", toast());
        // After a wrong password, no user is stored.
        assertNull(Flow.user());
    }

    @Test
    public void unlockAnAccountBoundToAnotherDevice() throws Exception {
        String mobile = Flow.signUp("secret1");
        // The first login binds the account to device-A; the same login from device-B is sent to
        // UnlockActivity instead.
        MyApplication.DEVICE_ID = "device-A";
        Flow.logIn(mobile, "secret1");
        MyApplication.DEVICE_ID = "device-B";
        LoginActivity login = Flow.logIn(mobile, "secret1");
        Intent toUnlock = nextStarted(login);
        assertEquals(UnlockActivity.class.getName(), toUnlock.getComponent().getClassName());

        UnlockActivity unlock = open(UnlockActivity.class, toUnlock);
        assertEquals(mobile, unlock.et_accounts.getText().toString());
        click(unlock, R.id.get_verify);
        // smsCode can still be null when the toast arrives, so the test waits for both before
        // typing the code.
        TestServer.await(() -> TestServer.get().smsCode(mobile) != null && "验证码已发送".equals(toast()));
        type(unlock, R.id.et_verify, TestServer.get().smsCode(mobile));
        click(unlock, R.id.button_reg);
        TestServer.await(unlock::isFinishing);

        // Once unlocked, device-B logs in normally.
        LoginActivity again = Flow.logIn(mobile, "secret1");
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals(mobile, Flow.user().getMoblie());
    }

    @Test
    public void forgotPasswordInTwoSteps() throws Exception {
        String mobile = Flow.signUp("secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_pwd);
        ForgetPwdActivity first = open(ForgetPwdActivity.class, nextStarted(login));
        type(first, R.id.et_accounts, mobile);
        click(first, R.id.get_verify);
        TestServer.await(() -> "验证码已发送".equals(toast()));
        type(first, R.id.et_verify, TestServer.get().smsCode(mobile));
        click(first, R.id.button_reg);
        TestServer.await(first::isFinishing);

        ForgetPwdActivity2 second = open(ForgetPwdActivity2.class, nextStarted(first));
        type(second, R.id.et_pwd, "newpass1");
        // Passwords that don't match are caught locally before any request, so the toast is
        // checked straight away.
        type(second, R.id.et_pwd2, "newpass2");
        click(second, R.id.button_reg);
        assertEquals("2次密码输入不一致!", toast());
        type(second, R.id.et_pwd2, "newpass1");
        click(second, R.id.button_reg);
        TestServer.await(second::isFinishing);
        assertEquals("密码修改成功", toast());

        Flow.logIn(mobile, "newpass1");
        assertEquals(mobile, Flow.user().getMoblie());
    }

    @Test
    public void agreementAndPrivacyPolicy() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first LoginActivity opens the agreement dialog by itself; the text helper reads
        // views from the newest dialog.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(text(R.id.dialog_tv).contains("注册即表示您同意"));
        assertEquals("用户注册协议", text(R.id.tv_money));
        // Accepting the dialog ticks the agreement box that logInChecksItsFields shows is
        // required.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
        assertTrue(login.login_check.isChecked());

        Spanned links = (Spanned) login.login_xy.getText();
        // login_xy has two clickable spans; the second opens the privacy text, which loads
        // asynchronously.
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[1].onClick(login.login_xy);
        TestServer.await(() -> text(R.id.dialog_tv).contains("我们只收集"));

        // Only the first open shows the agreement by itself.
        ShadowDialog.reset();
        Robolectric.buildActivity(LoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets any dialog posted during setup appear before the test asserts there is
        // none.
        assertNull(ShadowDialog.getLatestDialog());

        // Settings shows the policy that MainActivity loaded at the start.
        MyUser user = Flow.loggedIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        // AllUrl.yinsi is a static that is filled once MainActivity's request returns.
        TestServer.await(() -> com.jalravio.Url.AllUrl.yinsi.contains("我们只收集"));
        ShadowDialog.reset();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.set_yinsi));
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && text(R.id.dialog_tv).contains("我们只收集"));
        assertNotNull(user);
    }

    /**
     * Returns an empty string when the dialog has no such view, so await conditions can keep
     * polling while content loads; getLatestDialog must not be null here.
     */
    private static String text(int id) {
        TextView view = ShadowDialog.getLatestDialog().findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void profileSettingsAndNickname() throws Exception {
        MyUser user = Flow.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // show(1) selects the person tab; idling lets the fragment build its views before they are
        // read.
        main.show(1);
        shadowOf(Looper.getMainLooper()).idle();
        UserFragment me = main.userFragment;
        assertEquals(user.getName(), me.user_name.getText().toString());

        click(me.getView().findViewById(R.id.ll_setting));
        Intent toSettings = nextStarted(main);
        SettingActivity settings = open(SettingActivity.class, toSettings);
        assertEquals(user.getName(), settings.user_name.getText().toString());
        // tv_uid is filled from a server reply, so the test waits for it.
        TestServer.await(() -> settings.tv_uid.getText().length() > 0);

        click(settings.findViewById(R.id.set_username));
        ChangeUserNameActivity change = open(ChangeUserNameActivity.class, nextStarted(settings));
        // An empty nickname is rejected locally before any request.
        type(change, R.id.et_accounts, "");
        click(change, R.id.button_reg);
        assertEquals("呢称不能为空!", toast());
        type(change, R.id.et_accounts, "新昵称");
        click(change, R.id.button_reg);
        TestServer.await(change::isFinishing);
        assertEquals("新昵称", Flow.user().getName());

        // A new SettingActivity and a resumed fragment both read the stored name, so both show the
        // change.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("新昵称", reopened.user_name.getText().toString());
        me.onResume();
        assertEquals("新昵称", me.user_name.getText().toString());
    }

    @Test
    public void logOutReturnsToTheSearchTab() throws Exception {
        Flow.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.show(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.userFragment.getView().findViewById(R.id.ll_setting));
        Intent toSettings = nextStarted(main);
        SettingActivity settings = open(SettingActivity.class, toSettings);
        click(settings, R.id.go_exit);
        // Confirming the exit dialog clears the user and finishes settings with result code 2.
        Flow.dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(Flow.user());
        assertTrue(settings.isFinishing());
        assertEquals(2, shadowOf(settings).getResultCode());
        // The test passes request 1 with result 2 to the fragment itself; this sends main back to
        // tab 0, and resuming shows the logged-out label.
        main.userFragment.onActivityResult(1, 2, null);
        assertEquals(0, main.currentIndex);
        main.userFragment.onResume();
        assertEquals("未登录", main.userFragment.user_name.getText().toString());
    }

    @Test
    public void deleteTheAccount() throws Exception {
        MyUser user = Flow.loggedIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // After confirmation the account is gone from the server: its old password no longer logs
        // in.
        click(settings, R.id.loginout);
        Flow.dialogButton(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(settings::isFinishing);
        assertNull(Flow.user());
        Flow.logIn(user.getMoblie(), "secret1");
        assertEquals("账号或密码错误", toast());
    }

    @Test
    public void aLoginElsewhereLogsThisOneOut() throws Exception {
        MyUser user = Flow.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logs the same account in directly at the server, as another client would, sending the
        // password through MainActivity.getMd5.
        Flow.post("mobilePhonelogin", new org.json.JSONObject().put("mobileNo", user.getMoblie())
                .put("password", MainActivity.getMd5("secret1")).toString());
        // Advancing the main looper by 20 seconds lets delayed work run before the test waits for
        // the user to be cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        TestServer.await(() -> Flow.user() == null);
        assertEquals(MainActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("您的账号在别的地方登陆！", toast());
    }

    @Test
    public void qqAndWechat() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // In the test runtime the qqlogin button ends in the failure toast; the weixin and
        // ll_fenxiang clicks are only checked for not crashing or closing the screen.
        click(login, R.id.qqlogin);
        assertEquals("登录失败", toast());
        click(login, R.id.weixin);
        Flow.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.show(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.userFragment.getView().findViewById(R.id.ll_fenxiang));
        assertTrue(!main.isFinishing());
    }
}
