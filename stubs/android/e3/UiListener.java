// Sign-in stand-in for the QQ SDK's listener (see TencentApi.java).
package e3;

public interface UiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
