package com.jalravio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.jalravio.Utils.Storageutil;

import com.jalravio.activity.SplashActivity;
import com.jalravio.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the launcher opens MainActivity, whose search tab shows under the privacy policy that
 * the stub server serves; a screenshot is saved to target/start.png. README's start command runs
 * this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    /** The privacy policy dialog (the update dialog may show beside it). */
    private static Dialog policyDialog() {
        // Several dialogs may be open; the policy dialog is the one that has dialog_tv.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.dialog_tv) != null) {
                return dialog;
            }
        }
        // Null until the policy reply arrives; callers poll for it.
        return null;
    }

    @Test
    public void launcherOpensMainActivityWithSearchTab() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // visible() gives the window a real size, which the screenshot below needs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // The privacy policy that the server serves shows until it is accepted.
        TestServer.await(() -> policyDialog() != null);
        TextView policy = policyDialog().findViewById(R.id.dialog_tv);
        assertTrue(policy.getText().toString().contains("我们只收集登录和练习所需的信息"));
        // Accepting stores "true" under isFrist, so the policy is not shown again.
        policyDialog().findViewById(R.id.dialog_button).performClick();
        assertEquals("true", Storageutil.newInstance().readString(main, "isFrist"));
        assertEquals(0, main.currentIndex);
        assertTrue(main.searchFragment instanceof SearchFragment);
        assertTrue(main.searchFragment.isVisible());

        View root = main.getWindow().getDecorView();
        // A zero-sized decor view would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // A non-empty file shows the screenshot was written.
        assertTrue(out.length() > 0);
    }
}
