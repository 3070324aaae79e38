/*
 * After each page finishes loading, turns on JavaScript and injects a script that gives every img
 * element an onclick handler. The handler calls window.imagelistener.openImage with the image's
 * src. Images added to the page after this point get no handler.
 */
package com.jalravio.Utils.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完后给每张图片加上点击事件，交给 MJavascriptInterface（名为 imagelistener）
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        view.loadUrl("javascript:(function(){var objs=document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){window.imagelistener.openImage(this.src);};}})()");
    }
}
