// Stand-in for yzq zxing (com.yzq.zxinglibrary): the camera scanner. There is no camera here, so it
// answers at once: the code handed to it in its intent under Constant.CODED_CONTENT, or no code.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yzq.zxinglibrary.common.Constant;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent() == null ? null : getIntent().getStringExtra(Constant.CODED_CONTENT);
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(Constant.CODED_CONTENT, code);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
