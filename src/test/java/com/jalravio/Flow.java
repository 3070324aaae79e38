package com.jalravio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalravio.Url.AllUrl;
import com.jalravio.Utils.Storageutil;
import com.jalravio.activity.LoginActivity;
import com.jalravio.bean.MyUser;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Steps that several job tests take: an account made on the server, a login through the screen. */
public final class Flow {
    /**
     * Shared by every test in the JVM and only advanced under the class lock, so no two calls hand
     * out the same number.
     */
    private static int next = 1000;

    /** A number that no other test uses. */
    public static synchronized String newMobile() {
        // 1000 gives "13900001000", 11 digits. The length stays 11 until the counter passes 9999.
        return "1390000" + (next++);
    }

    /** A POST to the stub server, as the app sends it. */
    public static JSONObject post(String api, String body) throws Exception {
        // For api "register" this is mainUrl + "/api/register.do".
        HttpURLConnection connection = (HttpURLConnection) new URL(AllUrl.mainUrl + "/api/" + api + ".do").openConnection();
        // Asking for output makes HttpURLConnection send a POST instead of a GET.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // getInputStream throws on an HTTP error status, so a refused call fails the test here
        // rather than yielding a partial reply.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read may fill only part of the buffer, so only the n bytes read are kept; -1 ends
            // the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        // The reply must be one JSON object; anything else throws JSONException.
        return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    }

    /** An account made on the server directly (the register screen has its own test). */
    public static String signUp(String password) throws Exception {
        String mobile = newMobile();
        // The code must be asked for first: register needs the code the stub server holds for this
        // mobile, read back through smsCode.
        post("mysendSMS", new JSONObject().put("mobileNo", mobile).toString());
        JSONObject reply = post("register", new JSONObject().put("mobileNo", mobile).put("password", password)
                .put("verificationCode", TestServer.get().smsCode(mobile)).toString());
        // Any other code stops the test here, before a login is tried with an account that does
        // not exist.
        assertEquals("SUC000", reply.getString("code"));
        return mobile;
    }

    /** Logs in through LoginActivity; returns the screen after the server's answer. */
    public static LoginActivity logIn(String mobile, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etAccounts.setText(mobile);
        login.etPwd.setText(password);
        login.login_check.setChecked(true);
        click(login, R.id.login);
        // The login answer comes back off the main thread; until the dialog closes, the stored
        // user may still be the old one.
        TestServer.await(() -> !login.dialog.isShowing());
        return login;
    }

    /** A new account, logged in. */
    public static MyUser loggedIn() throws Exception {
        // The same password goes to both steps, so the login matches the account just made.
        String mobile = signUp("secret1");
        logIn(mobile, "secret1");
        return user();
    }

    public static MyUser user() {
        return Storageutil.getObjectFromShare(RuntimeEnvironment.getApplication(), "user");
    }

    /**
     * A tap on a view. ButterKnife drops a tap that comes before its debounce is re-armed through
     * the main looper; a person's taps are that far apart, so the debounce is re-armed first.
     */
    public static void click(View view) {
        try {
            // The field is static (set with a null target), so this one flag re-arms every
            // ButterKnife listener at once. A renamed field ends in IllegalStateException rather
            // than a tap that is silently dropped.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity started last (Robolectric keeps one stack for the whole app); the rest are dropped. */
    public static Intent nextStarted(Activity activity) {
        Intent last = shadowOf(activity).getNextStartedActivity();
        // Each call pops one start; the loop empties the stack so the next lookup sees only later
        // starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // older starts
        }
        return last;
    }

    /** Waits until the app starts the given screen (null: an implicit intent); returns its intent. */
    public static Intent awaitStarted(Activity activity, Class<?> screen) throws Exception {
        TestServer.await(() -> {
            // peek leaves the start in place, so polling does not consume it and nextStarted can
            // still return it.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && (screen == null ? next.getComponent() == null
                    : next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()));
        });
        return nextStarted(activity);
    }

    /** Taps a button of the newest dialog; the dialog hands the tap on through the main looper. */
    public static void dialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // The button's handler is posted to the main looper; idling runs it before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls the list down to refresh twice, as the gesture ends each time, and lets it reload;
     * returns how many scroll listeners the list has then.
     */
    public static int refreshTwice(SwipeRefreshLayout layout, RecyclerView list) throws Exception {
        // The listener is read from the private field, so the refresh is started without a touch
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (int i = 0; i < 2; i++) {
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
            // The first reload finishes before the second begins, so the two never overlap.
            TestServer.settle();
        }
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        return ((java.util.List<?>) listeners.get(list)).size();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
