/*
 * Exercises the shop identity application screen, started with a status extra: -1 for a new
 * application and 2 for a rejected one. The screen talks to the backend that
 * BackendStandIn.start() launches once per class. personalForm finds the form fragment's view, and
 * submit fills the name and id number, clicks upload and returns the latest toast as the form's
 * verdict. firstWheel and the dialogs' views tagged "submit" drive the bank, region and date
 * pickers. The tests that reach a full upload wait for the activity to finish before reading the
 * saved shop_zizhi row.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.fragment.StoreApproveFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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

    /**
     * Returns the view of the first StoreApproveFragment, or null; it is called right after setup,
     * so the fragment must be attached by then.
     */
    private static View personalForm(StoreApproveActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // the first page is the personal form
            if (f instanceof StoreApproveFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static String submit(View form, String idNumber) {
        ((EditText) form.findViewById(R.id.edit_person_name)).setText("Zhao Min");
        ((EditText) form.findViewById(R.id.edit_person_num)).setText(idNumber);
        // The returned text is that of the newest toast of the run, so a click that raises no
        // toast would report the previous verdict.
        form.findViewById(R.id.btn_upload).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void personalFormChecksTheIdNumber() {
        UserPreferences.setUserId("1010");
        StoreApproveActivity activity = Robolectric.buildActivity(StoreApproveActivity.class,
                StoreApproveActivity.getStartIntent(RuntimeEnvironment.getApplication(), -1)).setup().get();
        View form = personalForm(activity);

        // The first refused number differs from the accepted 11010519491231002X only in its last
        // character, and the second is one character shorter. Both X and x are accepted as the
        // last character, after which the form moves on to ask for the hand-held photo.
        assertEquals("身份证号有误", submit(form, "110105194912310021"));
        assertEquals("身份证号有误", submit(form, "11010519491231002"));
        assertEquals("身份证号有误", submit(form, "110105194913310024"));
        assertEquals("请上传手持身份证照", submit(form, "11010519491231002X"));
        assertEquals("请上传手持身份证照", submit(form, "11010519491231002x"));
    }

    /**
     * A depth-first search that returns the first NumberPicker in child order, or null when the
     * tree has none; the picker dialogs keep their wheels inside the window's decor view.
     */
    private static NumberPicker firstWheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        // The loop condition fails at once for a leaf view, because a view that is not a ViewGroup
        // has no children to visit.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = firstWheel(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /** A rejected application (the me page opens it with status 2) comes back filled with the
     * server's reason; the seller picks the bank and its region from the server's lists and resubmits. */
    @Test
    public void rejectedApplicationIsResubmittedWithABankCard() throws Exception {
        UserPreferences.setUserId("1021");
        StoreApproveActivity activity = Robolectric.buildActivity(StoreApproveActivity.class,
                StoreApproveActivity.getStartIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        View form = personalForm(activity);
        TextView error = form.findViewById(R.id.tv_error);
        // Waiting until both areaNames and bankNames are filled means the bank and region dialogs
        // opened below have entries to pick from.
        RunActivity.idleUntil(15000, () -> error.getText().length() > 0 && pickersLoaded(activity));
        assertEquals("认证失败：身份证照片模糊", error.getText().toString());
        assertEquals("11010519491231002X", ((EditText) form.findViewById(R.id.edit_person_num)).getText().toString());

        form.findViewById(R.id.tv_addcard).performClick();
        Dialog banks = ShadowDialog.getLatestDialog();
        // Index 1 is the wheel's second entry, and the stored row checked at the end must then
        // hold bankId 2.
        firstWheel(banks.getWindow().getDecorView()).setValue(1);
        banks.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("中国建设银行", ((TextView) form.findViewById(R.id.tv_addcard)).getText().toString());
        form.findViewById(R.id.btn_upload).performClick();
        // With a bank chosen but no region, upload is refused with a toast asking for the region.
        assertEquals("请选择开户行地区", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.tv_card_area).performClick();
        // Confirming the region dialog without turning any wheel takes its initial selection,
        // whose text is asserted next.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("福建省厦门市思明区", ((TextView) form.findViewById(R.id.tv_card_area)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_Card)).setText("6217 0000 1111 2222");
        form.findViewById(R.id.btn_upload).performClick();
        // A finishing activity marks a completed submission, and the store row is read only after
        // it.
        RunActivity.idleUntil(15000, () -> activity.isFinishing());

        com.google.gson.JsonObject row = BackendStandIn.store().find("shop_zizhi", "userid", "1021");
        // The resubmitted application is stored with status 0, the same value the
        // first-application test expects.
        assertEquals(0, row.getAsJsonObject("zizhi").get("status").getAsInt());
        // No photo is picked in this test, so the hand-held photo path is the one the rejected
        // application was prefilled with.
        assertEquals("upload/zz/1021c.jpg", row.getAsJsonObject("zizhi").get("shouchiIdCard").getAsString());
        assertEquals(2, row.getAsJsonObject("bank").get("bankId").getAsInt());
        // The card number was typed with spaces and is stored without them.
        assertEquals("6217000011112222", row.getAsJsonObject("bank").get("cardno").getAsString());
        assertEquals("393001", row.getAsJsonObject("bank").get("areacode").getAsString());
        assertTrue(activity.isFinishing());
    }

    /** The form's region and bank pickers have their answers. */
    private static boolean pickersLoaded(StoreApproveActivity activity) {
        // Reads the fragment's private areaNames and bankNames through reflection, and gives false
        // until the fragment exists and both lists hold entries.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoreApproveFragment).findFirst().map(f -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(f, "areaNames")).isEmpty()
                        && !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(f, "bankNames")).isEmpty()).orElse(false);
    }

    /** Picks a photo for the form's slot and waits for its upload (the slot's mask shows). */
    private static void photo(StoreApproveActivity activity, View form, int slot, int mask, byte[] bytes) throws Exception {
        // Resetting the toasts keeps an earlier photo's success toast from satisfying this photo's
        // wait.
        ShadowToast.reset();
        form.findViewById(slot).performClick();
        ShopPicturesTest.pick(activity, bytes);
        // The wait needs both the success toast and this slot's visible mask, so the next slot is
        // not clicked while this upload is still pending.
        RunActivity.idleUntil(15000, () -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast())
                && form.findViewById(mask).getVisibility() == View.VISIBLE);
    }

    /** A first application with its three identity photos uploaded, its dates and its bank card:
     * the store keeps it under review, naming the photos picked. */
    @Test
    public void firstApplicationIsSubmittedWithItsUploadedPhotos() throws Exception {
        UserPreferences.setUserId("4703");
        StoreApproveActivity activity = Robolectric.buildActivity(StoreApproveActivity.class,
                StoreApproveActivity.getStartIntent(RuntimeEnvironment.getApplication(), -1)).setup().get();
        View form = personalForm(activity);
        RunActivity.idleUntil(15000, () -> pickersLoaded(activity));
        // The three arrays differ only in their last byte, so each stored file can be matched to
        // the slot it was picked for.
        byte[] hand = {(byte) 0xFF, (byte) 0xD8, 'h'};
        byte[] front = {(byte) 0xFF, (byte) 0xD8, 'f'};
        byte[] back = {(byte) 0xFF, (byte) 0xD8, 'b'};
        photo(activity, form, R.id.ly_idcard_3, R.id.iv_mask_3, hand);
        photo(activity, form, R.id.ly_idcard_1, R.id.iv_mask_1, front);
        // With the hand-held and front photos uploaded but not the back one, the verdict asks for
        // the back photo, so photos are checked before the dates and the bank card.
        assertEquals("请上传身份证反面照", submit(form, "11010519491231002X"));
        photo(activity, form, R.id.ly_idcard_2, R.id.iv_mask_2, back);
        form.findViewById(R.id.tv_idcard_starttime).performClick();
        // Each date, bank and region dialog is confirmed at its initial selection, and only the
        // card number is typed.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        form.findViewById(R.id.tv_idcard_endtime).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        form.findViewById(R.id.tv_addcard).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        form.findViewById(R.id.tv_card_area).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        ((EditText) form.findViewById(R.id.edit_Card)).setText("6217 0000 4702 4702");
        form.findViewById(R.id.btn_upload).performClick();
        RunActivity.idleUntil(15000, () -> activity.isFinishing());

        com.google.gson.JsonObject zizhi = BackendStandIn.store().find("shop_zizhi", "userid", "4703").getAsJsonObject("zizhi");
        assertEquals(0, zizhi.get("status").getAsInt());
        assertEquals("Zhao Min", zizhi.get("realName").getAsString());
        // ShopPicturesTest.stored turns a saved path back into its bytes, so these assertions tie
        // each slot to its own field: the hand-held photo to shouchiIdCard, the front to
        // idCardPic1 and the back to idCardPic2.
        org.junit.Assert.assertArrayEquals(hand, ShopPicturesTest.stored(zizhi.get("shouchiIdCard").getAsString()));
        org.junit.Assert.assertArrayEquals(front, ShopPicturesTest.stored(zizhi.get("idCardPic1").getAsString()));
        org.junit.Assert.assertArrayEquals(back, ShopPicturesTest.stored(zizhi.get("idCardPic2").getAsString()));
    }
}
