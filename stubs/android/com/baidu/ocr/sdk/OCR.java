// Replacement for the cloud OCR SDK (com.baidu.ocr.sdk): recognition is done on this machine by
// Debian's tesseract (chi_sim+eng), and the answer keeps the cloud's
// {"words_result":[{"words":line},...]} shape. Only the members the app calls.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class OCR {
    private static OCR instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** The local engine needs no cloud token: the key pair only names the caller. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        // Answers at once on the calling thread, with the ak as the token; the cloud SDK asks its
        // server for a token and answers later.
        listener.onResult(new AccessToken(ak));
    }

    /**
     * Takes the image path and answers raw JSON text, where the SDK takes a GeneralBasicParams and
     * answers a GeneralResult.
     */
    public void recognizeGeneralBasic(final String imagePath, final OnResultListener<String> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = recognize(imagePath);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(json);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new OCRError(String.valueOf(e.getMessage())));
                        }
                    });
                }
            }
        }).start();
    }

    static String recognize(String imagePath) throws Exception {
        if (!new File(imagePath).isFile()) {
            throw new OCRError("[216200] image not found: " + imagePath);
        }
        Process process = new ProcessBuilder("tesseract", imagePath, "stdout", "-l", "chi_sim+eng")
                .redirectErrorStream(false).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        if (process.waitFor() != 0) {
            throw new OCRError("[282810] image recognize error");
        }
        JSONArray words = new JSONArray();
        for (String line : out.toString("UTF-8").split("\n")) {
            if (line.trim().length() > 0) {
                words.put(new JSONObject().put("words", line.trim()));
            }
        }
        if (words.length() == 0) {
            throw new OCRError("[282810] no words recognized");
        }
        return new JSONObject().put("words_result_num", words.length()).put("words_result", words).toString();
    }
}
