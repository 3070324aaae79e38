/*
 * Answers a request from the local database cache when a matching row exists, and from an HTTP
 * POST otherwise. Either result goes through the same Return callback, so the caller cannot tell
 * which source replied.
 */
package com.jalravio.callback;

import com.lidroid.xutils.db.sqlite.Selector;
import com.jalravio.MyApplication;
import com.jalravio.Utils.newHttpUtils;
import com.jalravio.bean.bookBean;

import okhttp3.Call;

public class Dbutils_Http {
    /**
     * 先从本地数据库读取缓存数据，读取失败时联网请求
     * @param serviceUrl 请求地址
     * @param params 请求参数
     * @param callback 结果回调
     */
    public static void lixian_http(final String serviceUrl,final String params, final Return callback) {
        try{
            /*查询本地数据库*/
            bookBean bean = MyApplication.dbUtils.findFirst(Selector.from(bookBean.class).where("key", "=", serviceUrl+params));
            callback.onResponse(bean.getJson());
        }catch (Exception e){
            newHttpUtils.post(serviceUrl, params, new MyStringCallback(){

                @Override
                public void onFailure(Call call, Exception e) {
                    callback.onFailure(call, e);
                }

                @Override
                public void onResponse(String response) {
                    callback.onResponse(response);
                }
            });
        }
    }

    /**
     * Callers implement this pair, and the same two methods receive both cached and network
     * results.
     */
    public interface Return{
        public void onFailure(Call call, Exception e);
        public void onResponse(String response);
    }
}
