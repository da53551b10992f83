/*
 * Starts the app from its launcher entry and saves the screen it settles on as an image. The
 * activity that resolves the MAIN/LAUNCHER intent is built and set up. Then each activity it
 * starts is opened in turn, until one starts nothing within waitForNextActivity's wait. The last
 * screen's decor view is drawn into a bitmap and written as a PNG. This class does not extend
 * AppTestBase, so none of its per-test setup or teardown runs here.
 */
package com.torlavex.rxh2_pro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): starts the backend stand-in, launches the manifest's
 * launcher activity, follows it to the screen it routes to and writes that screen to a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Only started, never reset, since AppTestBase's fresh start does not apply to this class.
        BackendStandIn.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first match is taken. The package filter keeps the query to this app's own
        // activities.
        Class<? extends Activity> cls = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(cls, main).setup().get();
        Intent next;
        while ((next = AppTestBase.waitForNextActivity(screen)) != null) {
            screen = AppTestBase.open(next);
        }
        View root = screen.getWindow().getDecorView();
        // Sized from the decor view's laid-out size, which follows the screen given in the Config
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot system property, when set, replaces the default output path.
        File out = new File(System.getProperty("screenshot", "target/screenshots/start.png"));
        // The parent is taken from the absolute file, so a bare file name still has a folder to
        // create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Start: " + screen.getClass().getSimpleName() + " -> " + out.getAbsolutePath());
    }
}
