/*
 * Feedback from settings is covered by two tests, both of which find the sent feedback by its
 * description in the feedbacks store. The first picks a type with the wheel, checks each refusal
 * toast, and sends. It then opens 我的反馈 and reads the row counts per status tab from each
 * MyFeedBackFragment's adapter. The second starts the whole app through RunActivity.startApp and
 * reaches the feedback screen from the me tab. It chooses a picture and checks that the key sent
 * in the pic field gets back the same bytes from storage.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.fragment.MyFeedBackFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback from settings: 问题反馈 sends a type and a text (addfeedback; a missing type or text is
 * named first); 我的反馈 lists the user's feedback (GetFeedback), all of it and the answered only.
 * From the app's start (the stand-in started before the application), a picture chosen on the screen
 * goes through the app's OSS client to the storage stand-in and its key goes with the feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Depth-first search for the first visible NumberPicker under a view; it returns null when
     * none is found. Hidden pickers are skipped, so only the wheel on display is turned.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) {
            return (NumberPicker) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = wheel(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finds the MyFeedBackFragment whose status argument matches and whose view exists, and
     * returns its adapter's row count. It returns -1 while no such fragment has a view yet, so the
     * waits below keep polling rather than fail.
     */
    private static int rows(MyFeedBackActivity activity, int status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFeedBackFragment && f.getArguments().getInt("status") == status && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_list);
                return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
            }
        }
        return -1;
    }

    @Test
    public void sendsFeedbackAndListsItWithTheAnswers() throws Exception {
        UserPreferences.setUserId("1011");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ren_wentifangkui).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        feedback.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择您要反馈的类型", ShadowToast.getTextOfLatestToast());

        feedback.findViewById(R.id.rel_feedType).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Value 2 is the entry that the next assertion expects to read as 订单、支付 once it is
        // submitted.
        wheel(picker.getWindow().getDecorView()).setValue(2);
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("订单、支付", ((TextView) feedback.findViewById(R.id.feedType)).getText().toString());
        feedback.findViewById(R.id.tv_next).performClick();
        assertEquals("请填写现象描述和意见", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.mEditText)).setText("Paying by card failed twice");
        feedback.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, feedback::isFinishing);
        JsonObject sent = null;
        for (com.google.gson.JsonElement e : BackendStandIn.rows("feedbacks")) {
            // Each matching row replaces the previous one, so the last row with this description
            // is the one checked.
            sent = "Paying by card failed twice".equals(e.getAsJsonObject().get("description").getAsString()) ? e.getAsJsonObject() : sent;
        }
        assertEquals("订单、支付", sent.get("feedbackType").getAsString());
        assertEquals(1011, sent.get("userid").getAsInt());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.ly_my_feedback).performClick();
        MyFeedBackActivity mine = Robolectric.buildActivity(MyFeedBackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // Status 0 is the all tab; the wait needs all three of this user's feedback rows loaded.
        RunActivity.idleUntil(15000, () -> rows(mine, 0) == 3);
        assertEquals(3, rows(mine, 0));
        assertTrue(Shown.texts(mine).contains("Paying by card failed twice"));
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1);
        RunActivity.idleUntil(15000, () -> rows(mine, 1) == 1);
        assertEquals(1, rows(mine, 1));
        assertTrue(Shown.texts(mine).contains("Sorry, we have spoken to the courier"));
    }

    @Test
    public void aPictureChosenAfterTheStartIsStoredAndItsKeySentWithTheFeedback() throws Exception {
        UserPreferences.setUserId("1010");
        // The app is started from its launch path, so the OSS client is set up as it is at startup
        // and uploads go to storage.
        MainActivity main = RunActivity.startApp();
        main.findViewById(R.id.me).performClick();
        View me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            me = f instanceof com.cn.nordenor.fragment.MeFragment ? f.getView() : me;
        }
        // Whichever of the two feedback entries is shown on the me page is used, since only one of
        // them is visible at a time.
        View entry = me.findViewById(R.id.ly_feedback).isShown() ? me.findViewById(R.id.ly_feedback) : me.findViewById(R.id.ly_feedback_2);
        entry.performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        feedback.findViewById(R.id.rel_feedType).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        ((EditText) feedback.findViewById(R.id.mEditText)).setText("The parcel came with a broken lid");
        RecyclerView pictures = feedback.findViewById(R.id.mRecyclerView);
        // The picture list is awaited until it has a first slot, which the next line taps to
        // choose a picture.
        RunActivity.idleUntil(15000, () -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).findViewById(R.id.iv_img).performClick();
        // A short byte array whose exact contents must come back unchanged from storage.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 'l', 'i', 'd'};
        ShopPicturesTest.pick(feedback, picture);
        feedback.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, feedback::isFinishing);

        JsonObject sent = null;
        for (com.google.gson.JsonElement e : BackendStandIn.rows("feedbacks")) {
            sent = "The parcel came with a broken lid".equals(e.getAsJsonObject().get("description").getAsString()) ? e.getAsJsonObject() : sent;
        }
        // pic holds a JSON array as a string; its first object's base64str carries the storage
        // key.
        String key = com.google.gson.JsonParser.parseString(sent.get("pic").getAsString()).getAsJsonArray().get(0).getAsJsonObject().get("base64str").getAsString();
        org.junit.Assert.assertArrayEquals(picture, ShopPicturesTest.stored(key));
    }
}
