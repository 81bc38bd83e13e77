package com.cn.nordenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.SplashActivity;
import com.cn.nordenor.standin.BackendStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start runner (test scope, not part of the app): starts the program as its users start it, under
 * Robolectric as host, with the backend stand-in in-process:
 *   mvn -q test-compile exec:exec@run-activity
 * SplashActivity shows the privacy dialog, the runner agrees, the one-second timer opens MainActivity,
 * the runner opens the home tab and prints what the screen shows. -Dactivity=&lt;class&gt; starts another activity instead.
 * Robolectric can only set up its sandbox through a JUnit runner, so main() runs a one-method JUnit class.
 */
public class RunActivity {

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("activity", args[0]);
        }
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the main looper until the condition holds or the time is up; whether it came to hold. */
    public static boolean idleUntil(long millis, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /**
     * SplashActivity -> privacy dialog (agree) -> one-second timer -> MainActivity, with the
     * backend stand-in answering; returns MainActivity once the home page has had time to load.
     * A caller starts the stand-in in its @BeforeClass, as Launch does: the application is created
     * before each test method and builds its OSS client with the trust it has then, so uploads reach
     * the storage stand-in only when the stand-in was running before.
     */
    public static MainActivity startApp() throws Exception {
        BackendStandIn.start();
        // a new start of the app: the screens earlier tests left open (never destroyed) stop hearing its events
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing() && privacy.findViewById(R.id.btn_sure) != null) {
            privacy.findViewById(R.id.btn_sure).performClick();
        }
        Intent[] next = new Intent[1];
        idleUntil(15000, () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        if (next[0] == null) {
            throw new IllegalStateException("SplashActivity opened nothing");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        idleUntil(2000, () -> false);
        // the home page is the second tab
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.lottery);
        idleUntil(3000, () -> false);
        return main;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        /** Before the application is created, so that its OSS client trusts the stand-ins. */
        @BeforeClass
        public static void startStandIns() {
            BackendStandIn.start();
        }

        @Test
        public void launch() throws Exception {
            String name = System.getProperty("activity", SplashActivity.class.getName());
            Activity activity;
            if (name.equals(SplashActivity.class.getName())) {
                activity = startApp();
            } else {
                BackendStandIn.start();
                activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
                idleUntil(3000, () -> false);
            }
            System.out.println("started " + activity + " in " + activity.getApplication());
            dump(activity.getWindow().getDecorView(), "");
        }

        private static void dump(View view, String indent) {
            // pages of a pager that are not shown lie beside the screen
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            if (view.getVisibility() != View.VISIBLE || at[0] < 0
                    || at[0] >= view.getResources().getDisplayMetrics().widthPixels) {
                return;
            }
            String id = "";
            if (view.getId() > 0) {
                try {
                    id = " #" + view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException unnamed) {
                    id = "";
                }
            }
            String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                    ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    dump(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
