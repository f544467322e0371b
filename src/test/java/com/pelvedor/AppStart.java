/*
 * Drives the app's launch flow headlessly, as a run rather than a check. start() opens the
 * launcher activity and then loops over each activity the launcher started for a result. For each
 * one it opens it through open(), runs the main looper until the activity finishes or ten seconds
 * of looper time pass, and hands its result back to the launcher. The loop and open() both call
 * save(), which draws the window into a PNG. The shots counter gives each file a rising prefix, so
 * the files sort in capture order.
 */
package com.pelvedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * The app's start under Robolectric (not a test: run it with `mvn test -Dtest=AppStart`). It
 * launches the manifest's launcher activity as Android would, follows each activity started for a
 * result, runs the main looper through it, hands its result back, and prints each activity it
 * reached with its result code. Each screen shown is saved as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Counts saved screens over the whole run; save() increments it before use, so the first file
     * is 1-<Activity>.png.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launch intent of this package, the one a launcher icon
        // would fire; open() reads the activity class from its component.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = open(launch);
        ShadowActivity shadow = shadowOf(launcher);
        ShadowActivity.IntentForResult next;
        // Each pass takes the oldest start-for-result request the launcher has not yet handed out.
        // The launcher can queue another one when it gets a result, so the loop ends only when a
        // result leads to no further launch. Requests made by the children are not followed.
        while ((next = shadow.getNextStartedActivityForResult()) != null) {
            Activity child = open(next.intent);
            // Gives the child at most 100 steps of 100 ms, ten seconds of looper time, and stops
            // as soon as it has called finish().
            for (int i = 0; i < 100 && !child.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Runs only if the child is still open after step 20, that is 21 × 100 ms = 2.1 s
                // of looper time, so it catches what the child drew after its first frame.
                if (i == 20) save(child);
            }
            // Read even if the child never finished; it is 0 (RESULT_CANCELED) if the child set no
            // result.
            int result = shadowOf(child).getResultCode();
            System.out.println("reached " + child.getClass().getName() + ", result " + result);
            // Delivers the child's result to the launcher's onActivityResult, using the request's
            // intent to find the request code it was started with.
            shadow.receiveResult(next.intent, result, shadowOf(child).getResultIntent());
            // A full second of looper time lets the launcher act on the result, such as adding
            // views, before its content is counted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The printed number is the child count of the content frame, so it also counts any
            // layout set there with setContentView.
            ViewGroup content = launcher.findViewById(android.R.id.content);
            System.out.println("reached " + launcher.getClass().getName() + " again, result "
                    + shadow.getResultCode() + ", full-screen ads shown: " + content.getChildCount());
            save(launcher);
        }
    }

    /** Starts the activity that the intent names, as Android would, and shows its first screen. */
    private Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component whose class extends Activity; otherwise
        // asSubclass throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the window is attached
        // and shown before the first save.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs whatever the lifecycle callbacks posted to the main thread before the first
        // screenshot is taken.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("reached " + type.getName());
        save(activity);
        return activity;
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws for a zero width or
        // height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come out only because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Both formats use packed ARGB ints and the stride equals the width, so the pixel array
        // passes to the AWT image unchanged.
        image.setRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), pixels, 0, bitmap.getWidth());
        File file = new File("target/screens/" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first save and does nothing later; its result is not
        // checked.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("  screen saved: " + file);
    }
}
