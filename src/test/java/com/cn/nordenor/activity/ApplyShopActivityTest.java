package com.cn.nordenor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Applying to open a shop as the me page's 我要开店 opens it (no extras) for a user without a shop:
 * the yearly fee from getserviceamount is shown, and 申请入驻 runs the form's checks in order (name,
 * area from the address picker, address, phone, code, logo). The logo picked goes through the OSS
 * client to the storage stand-in, which serves the same bytes back under the form's logo key.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyShopActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    private static String submit(ApplyShopActivity activity) {
        activity.findViewById(R.id.tv_next).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void formChecksRunInOrderUpToTheLogo() throws Exception {
        UserPreferences.setUserId("1003");
        UserPreferences.setShopId(0);
        ApplyShopActivity activity = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();
        TextView fee = activity.findViewById(R.id.tv_fee_cost);
        RunActivity.idleUntil(10000, () -> fee.getText().length() > 0);
        assertEquals("365元/年", fee.getText().toString());

        assertEquals("请输入店铺名称", submit(activity));
        ((EditText) activity.findViewById(R.id.edShopName)).setText("Chen's Tea");
        assertEquals("请选择地区", submit(activity));

        activity.findViewById(R.id.lin_diqu).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull("the address picker", popup);
        ListView regions = list(popup.getContentView());
        for (int level = 0; level < 3; level++) {
            regions.performItemClick(null, 0, 0);
        }
        assertEquals("北京市 北京市 东城区", ((TextView) activity.findViewById(R.id.mTvAddress)).getText().toString());

        assertEquals("请输入详细地址", submit(activity));
        ((EditText) activity.findViewById(R.id.ed_dizhi)).setText("8 Tea Street");
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("1380000000");
        assertEquals("请输入正确手机号", submit(activity));
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800000003");
        ((EditText) activity.findViewById(R.id.edit_code)).setText("12345");
        assertEquals("请输入正确验证码", submit(activity));
        ((EditText) activity.findViewById(R.id.edit_code)).setText("123456");
        assertEquals("请选择店铺logo", submit(activity));
        RunActivity.idleUntil(300, () -> false);

        assertNull("nothing applied without a logo", BackendStandIn.lastRequest("activestore"));
        assertEquals(0, UserPreferences.getShopId());
    }

    @Test
    public void pickedLogoIsUploadedAndServedBack() throws Exception {
        UserPreferences.setUserId("1003");
        ApplyShopActivity activity = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();
        File logo = File.createTempFile("logo", ".png");
        logo.deleteOnExit();
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4};
        Files.write(logo.toPath(), bytes);

        activity.findViewById(R.id.img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picture picker", pick);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(logo.getPath());
        picked.add(media);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        RunActivity.idleUntil(15000, () -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        String key = ReflectionHelpers.getField(activity, "logoUrl");
        assertTrue(key, key.startsWith("images/") && key.endsWith(".png"));
        okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(MyApplication.OSS_ENDPOINT + "/" + key).build()).execute();
        assertArrayEquals(bytes, served.body().bytes());
    }
}
