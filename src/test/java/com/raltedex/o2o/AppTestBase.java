package com.raltedex.o2o;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.work.AppRuntimeWorker;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import server.Server;

/**
 * Every test runs the real app against a fresh server stand-in on 127.0.0.1 (its seed data reloaded).
 * xUtils, Glide and EventBus keep statics across the tests of one Robolectric sandbox: they are reset here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Server server;

    @Before
    public void startServer() throws Exception {
        Field app = Class.forName("org.xutils.x$Ext").getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, null);
        x.Ext.init(RuntimeEnvironment.getApplication());
        DbCookieStore.INSTANCE.removeAll();
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife's click debounce is static: a click whose re-enable runnable died with the last test's looper blocks all later ones
        Field click = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        click.setAccessible(true);
        click.set(null, true);
        server = new Server();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs what worker threads posted to the main looper until done holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in as the seed user through the app's own login screen. */
    protected void login() {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_user_name)).setText("demo");
        ((EditText) a.findViewById(R.id.et_user_pwd)).setText("123456");
        a.findViewById(R.id.btn_login).performClick();
        waitFor("login", AppRuntimeWorker::isLogin);
    }
}
