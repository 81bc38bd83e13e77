/*
 * Drives HomePresenter against BackendStandIn and checks both ends of one call: the action and
 * path the backend recorded, and what reached the HomeView. Screen collects every callback into
 * two lists. waitFor pumps the Robolectric main looper until either list fills. Each test then
 * reads the backend's last request for its action. The presenter answers asynchronously, so
 * waitFor must run before any assertion on Screen.
 */
package com.cn.nordenor.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.contract.HomeView;
import com.cn.nordenor.presenter.HomePresenter;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One presenter call followed through ApiRepository, ImageUrlUtils.getApiService() and RetrofitApiClient
 * to the request the backend stand-in receives: the action of the ChadianApiService path and the form keys.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChainTest {

    /**
     * Runs once before both tests, so they share one started backend and its recorded requests.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Keeps results and failures in arrival order. A test reads only results.get(0), and only
     * after checking that errors is empty. Each failure keeps its kind as a prefix, such as
     * "data:" followed by the message, so the assertion text shows which callback fired.
     */
    static class Screen implements HomeView {
        final List<Object> results = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        @Override public void onHomeLoaded(HomeModel model) { results.add(model); }
        @Override public void onHomeProductsLoaded(HomeProductsModel model) { results.add(model); }
        @Override public void onClassifyLoaded(HomeClassifyBean bean) { results.add(bean); }
        @Override public void onOperationResult(BaseResponse<BaseBean> response) { results.add(response); }
        @Override public void onBaseResult(BaseResponse<BaseBean> response) { results.add(response); }
        @Override public void showNetworkException() { errors.add("network"); }
        @Override public void showUnknownException() { errors.add("unknown"); }
        @Override public void showDataException(String errorMsg) { errors.add("data:" + errorMsg); }
        @Override public void showLoadingComplete() { }
        @Override public void Relogin(String msg) { errors.add("relogin:" + msg); }
    }

    /**
     * Polls for at most 15000 ms. Each pass runs the main looper's queued tasks, where the
     * presenter's callbacks are delivered, then sleeps 20 ms so the network thread can progress. A
     * timeout ends the loop without failing, so it surfaces in the later assertions. The final
     * idle delivers anything posted after the loop's last check.
     */
    private static void waitFor(Screen screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (screen.results.isEmpty() && screen.errors.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeDataReachesTheServersHomeAction() throws Exception {
        Screen screen = new Screen();
        new HomePresenter(screen).loadHomeData();
        waitFor(screen);

        StandInRequest request = BackendStandIn.lastRequest("getapphomenew");
        assertNotNull("the stand-in received the home action", request);
        assertEquals("/common/Handler.ashx", request.path);
        assertTrue(screen.errors.toString(), screen.errors.isEmpty());
        HomeModel home = (HomeModel) screen.results.get(0);
        // The home model's product list must be as long as the backend's products table, so adding
        // a product row to that table changes the expected size.
        assertEquals(BackendStandIn.rows("products").size(), home.getProductlist().size());
    }

    @Test
    public void productListSendsTheFormKeysOfGetProducts() throws Exception {
        Screen screen = new Screen();
        // Twelve string arguments in the presenter's order; the test checks only that the named
        // form keys are present, not their values.
        new HomePresenter(screen).loadHomeProducts("", "1", "", "1", "", "1", "", "1", "0", "10", "", "");
        waitFor(screen);

        StandInRequest request = BackendStandIn.lastRequest("GetProducts");
        assertNotNull("the stand-in received GetProducts", request);
        for (String key : new String[]{"isspecial", "cid", "isrecommend", "pageindex", "ordersid", "orders", "pagesize"}) {
            assertTrue("form key " + key + " in " + request.fields, request.fields.containsKey(key));
        }
        assertTrue(screen.errors.toString(), screen.errors.isEmpty());
        assertTrue(screen.results.get(0) instanceof HomeProductsModel);
    }
}
