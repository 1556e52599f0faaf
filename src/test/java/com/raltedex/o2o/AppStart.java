/*
 * Runs a full cold start under Robolectric with native graphics. One Server runs for the whole
 * class, and the single test polls with AppTestBase.waitFor, which idles the main looper until a
 * condition holds or 10 seconds pass.
 */
package com.raltedex.o2o;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.o2o.activity.MainActivity;
import com.raltedex.o2o.dao.InitActModelDao;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.Server;

/**
 * The README's start command (not a test: its name is outside surefire's patterns): starts the server stand-in
 * (which points the setting o2o.server at itself) before the app, launches MainActivity as the launcher does,
 * prints the texts of the first screen and writes a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new Server();
        System.out.println("server stand-in: " + server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // MainActivity is built only after the init reply is stored, so the first screen starts
        // with that data present.
        AppTestBase.waitFor("init reply", () -> InitActModelDao.query() != null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View decor = controller.get().getWindow().getDecorView();
        // Waits first for rows in the like list, then separately for at least one ImageView among
        // them to hold a drawable.
        AppTestBase.waitFor("home index", () -> ((ViewGroup) decor.findViewById(R.id.rv_home_like)).getChildCount() > 0);
        AppTestBase.waitFor("goods images", () -> hasImage(decor.findViewById(R.id.rv_home_like)));
        System.out.println("== first screen texts:");
        print(decor);
        // Lists the dialogs shown over the home screen, by class name only.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            System.out.println("== dialog over it: " + d.getClass().getSimpleName());
        }
        // Draws the decor view into a bitmap of its laid-out size; native graphics mode makes the
        // drawn pixels real.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        // mkdirs creates the target folder if it is absent, so opening the PNG for writing does
        // not fail.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
        // Takes the activity through pause, stop and destroy before the class-level server stop.
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first: true if any ImageView in the subtree, the view itself included, holds a
     * drawable.
     */
    private static boolean hasImage(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasImage(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return v instanceof ImageView && ((ImageView) v).getDrawable() != null;
    }

    /** Texts of the views shown inside the window, in layout order. */
    private static void print(View v) {
        // A text counts only if it is shown, has some part on screen and is non-empty; Button and
        // EditText are TextView subclasses, so their texts print too.
        if (v instanceof TextView && v.isShown() && v.getGlobalVisibleRect(new Rect()) && ((TextView) v).length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i));
        }
    }
}
