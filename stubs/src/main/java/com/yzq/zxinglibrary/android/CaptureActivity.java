// Stand-in for yzq zxing (com.yzq.zxinglibrary): the scanner. There is no camera here, so the user
// picks a picture (through the PictureSelector stand-in), whose QR code or barcode zxing core reads;
// its text comes back under Constant.CODED_CONTENT. No picture, or none with a code, answers no code.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yzq.zxinglibrary.common.Constant;

import java.util.List;

public class CaptureActivity extends Activity {
    private static final int PICK_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE).maxSelectNum(1).forResult(PICK_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(resultCode == RESULT_OK ? data : null);
        String code = picked.isEmpty() ? null : decode(picked.get(0).getPath());
        if (code == null) {
            if (!picked.isEmpty()) {
                Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            }
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(Constant.CODED_CONTENT, code));
        }
        finish();
    }

    /** The text of the code in the picture at the path, or null. */
    private static String decode(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
