// Stand-in for okhttputils' StringCallback (not served by the registry): the abstract callback that
// Utils.newHttpUtils, the app's okhttp3 transport, answers with the response text or the error.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
