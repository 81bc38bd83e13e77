package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.fragment.StoreApproveFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A buyer verifying their identity to open a shop (the me page opens it with status -1): the
 * personal form refuses an id number whose check digit, length or birth date is wrong, and goes on
 * to the photo checks with a valid one (upper or lower case X).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreApproveActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    private static String submit(View form, String idNumber) {
        ((EditText) form.findViewById(R.id.edit_person_name)).setText("Zhao Min");
        ((EditText) form.findViewById(R.id.edit_person_num)).setText(idNumber);
        form.findViewById(R.id.btn_upload).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void personalFormChecksTheIdNumber() {
        UserPreferences.setUserId("1010");
        StoreApproveActivity activity = Robolectric.buildActivity(StoreApproveActivity.class,
                StoreApproveActivity.getStartIntent(RuntimeEnvironment.getApplication(), -1)).setup().get();
        View form = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // the first page is the personal form
            if (f instanceof StoreApproveFragment && form == null) {
                form = f.getView();
            }
        }

        assertEquals("身份证号有误", submit(form, "110105194912310021"));
        assertEquals("身份证号有误", submit(form, "11010519491231002"));
        assertEquals("身份证号有误", submit(form, "110105194913310024"));
        assertEquals("请上传手持身份证照", submit(form, "11010519491231002X"));
        assertEquals("请上传手持身份证照", submit(form, "11010519491231002x"));
    }
}
