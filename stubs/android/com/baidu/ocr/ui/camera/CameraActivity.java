// Stand-in for the OCR SDK's camera screen: the camera is a device, so nothing is taken here and
// the screen closes as cancelled. A test writes the photo to the "outputFilePath" extra and
// answers RESULT_OK itself, as the camera would.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
