/*
 * Runs the OCR SDK's basic general text recognition on an image file and passes the outcome to a
 * ServiceListener. On success the listener gets the result text; on failure it gets only the error
 * message. The listener is called from inside the SDK's callbacks, and no thread switch happens
 * here.
 */
package com.jalravio.Utils;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;

/**
 * 通用文字识别：结果为 {"words_result":[{"words":...},...]} 形式的 json，回调在主线程
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);

        void onError(String error);
    }

    public static void recGeneralBasic(Context context, String filePath, final ServiceListener listener) {
        OCR.getInstance(context).recognizeGeneralBasic(filePath, new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                listener.onResult(result);
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }
}
