// Replacement for the cloud OCR SDK's error (see OCR.java).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
