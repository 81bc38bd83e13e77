/*
 * These tests follow the order search from the order list, through the search screen and on to the
 * result screen, starting each screen from the intent the previous one started. The result list is
 * read through its BaseQuickAdapter data. Deleting a row is confirmed in a dialog and checked both
 * in the list and in the store. The next and orderNumbers helpers are package-visible, and the
 * other tests here reuse next to catch the screen a click opens.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.OrderDataModel;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Searching the user's orders from the order list's search icon: the typed order number opens the
 * result screen listing the matching orders, and a closed one is deleted from there.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Polls Robolectric's getNextStartedActivity until it returns an intent. That call removes the
     * intent from the queue, so the one taken is kept in the array and returned.
     */
    static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Fails with "a screen opens" if no activity started within the 15000 limit.
        assertNotNull("a screen opens", next[0]);
        return next[0];
    }

    /**
     * Reads the order number of each row from the adapter data, not from views, so rows that are
     * not laid out count too. Each row must hold at least one info entry, or get(0) throws.
     */
    static List<String> orderNumbers(RecyclerView rv) {
        List<String> sns = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            sns.add(((OrderDataModel.DataBean.ListBean) row).getInfo().get(0).getOrdersn());
        }
        return sns;
    }

    @Test
    public void findsTheOrdersByNumberAndDeletesAClosedOne() throws Exception {
        UserPreferences.setUserId("1021");
        // The position extra 0 opens the order list on its first tab; setup() runs the activity
        // through create, start and resume.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", 0)).setup().get();
        // The order list's search icon starts OrederSearchActivity, which is checked by class name
        // before it is built from that intent.
        orders.findViewById(R.id.sousuo).performClick();
        Intent intent = next(orders);
        assertEquals(OrederSearchActivity.class.getName(), intent.getComponent().getClassName());
        OrederSearchActivity search = Robolectric.buildActivity(OrederSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("SN830");
        // The search screen's own sousuo button passes the typed text on under the "str" extra.
        search.findViewById(R.id.sousuo).performClick();
        intent = next(search);
        assertEquals("SN830", intent.getStringExtra("str"));

        SearchOrderResultActivity result = Robolectric.buildActivity(SearchOrderResultActivity.class, intent).setup().get();
        RecyclerView rv = result.findViewById(R.id.rv_list);
        // Waits for more than one row, so the first load of results has arrived before the count
        // is checked.
        RunActivity.idleUntil(15000, () -> rv.getAdapter().getItemCount() > 1);
        List<String> found = orderNumbers(rv);
        // The list text is the failure message; the search for SN830 must give nine orders, with
        // SN8309 first.
        assertEquals(found.toString(), 9, found.size());
        assertEquals("SN8309", found.get(0));

        // Measures the list exactly 1080 wide and at most 1920 high, then lays it out, so that
        // findViewHolderForAdapterPosition has a holder for row 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        View delete = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvShanchu);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The delete click only opens a confirm dialog; the request goes out after its tv_ok is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The list refreshes only after the server answers, so the test waits for the count to
        // drop from nine to eight.
        RunActivity.idleUntil(15000, () -> orderNumbers(rv).size() == 8);
        // The delete also removes order 8309 from the backend's closed_orders.
        assertNull(BackendStandIn.store().find("closed_orders", "id", "8309"));
        assertEquals(8, orderNumbers(rv).size());
    }

    /** Back on the order search, the cursor goes after the kept text on the main thread, as every view change must. */
    @Test
    public void resumingPutsTheCursorAfterTheTextOnTheMainThread() throws Exception {
        // setup() takes the screen through onResume, where the cursor move under test happens.
        org.robolectric.android.controller.ActivityController<OrederSearchActivity> screen = Robolectric.buildActivity(OrederSearchActivity.class).setup();
        // Shown.cursorMovedOnResume returns a Thread, which must be the test's own thread;
        // Robolectric runs tests on the main looper thread.
        assertEquals(Thread.currentThread(), Shown.cursorMovedOnResume(screen, screen.get().findViewById(R.id.etSearch)));
    }
}
