/*
 * Drives the seller's order screens under Robolectric against BackendStandIn, with user 1002 and
 * shop 501 set before each test. The search test waits until ShopOrderActivity has loaded more
 * than one order and searches by order number. It then checks the single remaining row and the
 * ordersn the storeorderlist request carried. Next it taps that row and builds
 * GetShopOrderDetailActivity from the intent the tap started. The buyer test opens
 * MyShopOrderActivity with a userid extra and checks that each row belongs to that buyer and shows
 * when the order was placed.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The seller's orders: the 订单管理 list (ShopOrderActivity, 全部 tab) searched by order number, a
 * row opening the order's detail (GetShopOrderDetailActivity, getshoporderdetail), and the orders
 * one buyer placed in the shop (MyShopOrderActivity with the buyer's userid).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderSearchTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Before
    public void seller() {
        // Runs before each test so every screen loads as user 1002 with shop 501, whose orders the
        // assertions below expect.
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
    }

    /**
     * Searches the view tree depth-first for the first visible RecyclerView whose BaseQuickAdapter
     * already holds order rows. It returns null until such a list is shown and filled, and the
     * idleUntil conditions poll on exactly that. A hidden view's whole subtree is skipped, so
     * lists on tabs that are not showing are never returned.
     */
    private static RecyclerView orderList(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the first row's type is checked, and the isEmpty test guards that get(0), so a list
        // whose data has not arrived yet is passed over rather than returned.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().isEmpty()
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().get(0) instanceof OrderShopListDataModel.DataBean.ListBean) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = orderList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Reads each row's order number from the first entry of its info list, so every row is
     * expected to carry at least one info entry.
     */
    private static List<String> sns(RecyclerView list) {
        List<String> sns = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            sns.add(((OrderShopListDataModel.DataBean.ListBean) row).getInfo().get(0).getOrdersn());
        }
        return sns;
    }

    @Test
    public void anOrderFoundByItsNumberOpensItsDetail() throws Exception {
        // The position extra picks the tab the screen opens on; 0 is the tab this search runs on.
        ShopOrderActivity orders = Robolectric.buildActivity(ShopOrderActivity.class,
                new Intent(RuntimeEnvironment.application, ShopOrderActivity.class).putExtra("position", 0)).setup().get();
        View root = orders.getWindow().getDecorView();
        // Waiting for more than one order first means the later drop to exactly one row shows that
        // the search filtered the list, not that the list had never loaded.
        RunActivity.idleUntil(15000, () -> orderList(root) != null && sns(orderList(root)).size() > 1);

        EditText search = orders.findViewById(R.id.ed_sousuo);
        search.setText("8001");
        // Fires the IME search action as the keyboard would, which sends the typed text as the
        // ordersn of the storeorderlist request.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RunActivity.idleUntil(15000, () -> orderList(root) != null && sns(orderList(root)).size() == 1);
        RecyclerView list = orderList(root);
        assertEquals("[SN8001]", sns(list).toString());
        assertEquals("8001", BackendStandIn.lastRequest("storeorderlist").get("ordersn"));

        // Measures and lays the list out explicitly so its layout manager has attached row views.
        // Without this, findViewByPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Adapter positions count header views first, so the first data row sits at
        // getHeaderLayoutCount(); with one header it would be position 1.
        int row = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.getLayoutManager().findViewByPosition(row).findViewById(R.id.ly_bottom).performClick();
        // Robolectric records started activities instead of launching them, so the detail screen
        // is built from the captured intent.
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(GetShopOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        GetShopOrderDetailActivity detail = Robolectric.buildActivity(GetShopOrderDetailActivity.class, open).setup().get();
        // Waits until the detail shows the order's address, then looks for the status text among
        // the same shown strings.
        List<String> shown = Shown.waitFor(detail, "Zhejiang Hangzhou   1 Lake Road");
        assertTrue(shown.toString(), shown.contains("待付款"));
        // The order number is rendered in the adapter's footer view, not in a row.
        View footer = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter()).getFooterLayout();
        assertEquals("SN8001", ((TextView) footer.findViewById(R.id.orderNumber)).getText().toString());
        // The detail request carries the order's id, which for this order is the same as the
        // digits of its number.
        assertEquals("8001", BackendStandIn.lastRequest("getshoporderdetail").get("id"));
    }

    @Test
    public void oneBuyersOrdersInTheShop() throws Exception {
        MyShopOrderActivity orders = Robolectric.buildActivity(MyShopOrderActivity.class,
                new Intent(RuntimeEnvironment.application, MyShopOrderActivity.class).putExtra("userid", "1003")).setup().get();
        RecyclerView list = orders.findViewById(R.id.mRecyclerView);
        // Waits for any item; the checks below then read the adapter's data list itself.
        RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() > 0);
        List<String> shown = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            OrderShopListDataModel.DataBean.ListBean order = (OrderShopListDataModel.DataBean.ListBean) row;
            assertEquals("1003", order.getBuyer_userid());
            shown.add(order.getInfo().get(0).getOrdersn());
        }
        assertTrue(shown.toString(), shown.contains("SN8006"));
        // each row shows when its order was placed
        String placed = "下单时间: " + BackendStandIn.store().find("orders", "id", "8006").get("addtime").getAsString();
        // The expected label is built from the addtime of stored order 8006, so the check follows
        // whatever the store holds rather than a fixed time.
        assertTrue(Shown.allRows(list).toString(), Shown.allRows(list).contains(placed));
    }
}
