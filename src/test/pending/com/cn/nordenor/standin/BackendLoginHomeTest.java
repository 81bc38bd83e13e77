package com.cn.nordenor.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.contract.HomeView;
import com.cn.nordenor.presenter.HomePresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start path against the backend stand-in: log in through LoginActivity's own code with a user from
 * standin/data.json, load the home page through HomePresenter and ApiRepository, and see the data file's
 * products; a wrong password shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendLoginHomeTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginActivity login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    static class Screen implements HomeView {
        final List<HomeModel> homes = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        @Override public void onHomeLoaded(HomeModel model) { homes.add(model); }
        @Override public void onHomeProductsLoaded(HomeProductsModel model) { }
        @Override public void onClassifyLoaded(HomeClassifyBean bean) { }
        @Override public void onOperationResult(BaseResponse<BaseBean> response) { }
        @Override public void onBaseResult(BaseResponse<BaseBean> response) { }
        @Override public void showNetworkException() { errors.add("network"); }
        @Override public void showUnknownException() { errors.add("unknown"); }
        @Override public void showDataException(String errorMsg) { errors.add(errorMsg); }
        @Override public void showLoadingComplete() { }
        @Override public void Relogin(String msg) { errors.add("relogin:" + msg); }
    }

    @Test
    public void logInThenTheHomePageShowsTheDataFilesProducts() throws Exception {
        login("buyer01", "buyer123");
        waitUntil(() -> "1001".equals(UserPreferences.getUserId()));
        assertEquals("1001", UserPreferences.getUserId());
        assertNotNull(BackendStandIn.lastRequest("login_account"));

        Screen screen = new Screen();
        new HomePresenter(screen).loadHomeData();
        waitUntil(() -> !screen.homes.isEmpty() || !screen.errors.isEmpty());
        assertTrue(screen.errors.toString(), screen.errors.isEmpty());
        Set<Integer> shown = new HashSet<>();
        for (HomeModel.ProductlistBean p : screen.homes.get(0).getProductlist()) {
            shown.add(p.getId());
        }
        Set<Integer> stored = new HashSet<>();
        for (JsonElement e : BackendStandIn.store().table("products")) {
            stored.add(e.getAsJsonObject().get("id").getAsInt());
        }
        assertEquals(stored, shown);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        int before = BackendStandIn.requests().size();
        login("buyer02", "not-the-password");
        waitUntil(() -> "用户名或密码错误".contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(BackendStandIn.requests().size() > before);
        assertEquals("用户名或密码错误", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
