/*
 * Adapts the okhttp-utils StringCallback to a two-method contract by dropping the request id
 * argument, so subclasses implement onFailure and onResponse without it.
 */
package com.jalravio.callback;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class MyStringCallback extends StringCallback {

    @Override
    public void onError(Call call, Exception e, int id) {
        onFailure(call, e);
    }

    @Override
    public void onResponse(String response, int id) {
        onResponse(response);
    }

    public abstract void onFailure(Call call, Exception e);
    public abstract void onResponse(String response);
}
