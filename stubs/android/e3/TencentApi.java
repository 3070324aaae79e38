// Sign-in stand-in for the QQ SDK: there is no QQ app or sign-in service here, so every login
// answers onError.
package e3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class TencentApi {
    public static TencentApi createInstance(String appId, Context context) {
        return new TencentApi();
    }

    public int login(Activity activity, String scope, UiListener listener) {
        listener.onError(new UiError(-1, "QQ is not installed"));
        return -1;
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, UiListener listener) {
        return false;
    }
}
