/*
 * Drives the app from its launcher entry through up to five screens, printing each screen's
 * visible texts and saving a PNG drawn from it. start resolves the launcher activity and then
 * loops: it builds and sets up the activity from the current intent, idles the main looper so
 * delayed work runs, hands the activity to show, presses Start if it is visible, and takes the
 * next intent the application recorded as started. show collects texts from the decor view through
 * collect, which walks it depth-first in layout order, and then draws that same view into a
 * bitmap.
 */
package clean.phonecleaner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs the app from the manifest's launcher activity, as the launcher would,
 * and for each screen reached prints its visible texts and saves a PNG under target/screens.
 * Where a screen offers Start (the first-launch terms), it is pressed, as a user would.
 * Not part of the test run: `mvn -Pstart test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The package filter limits the query to this app's own launcher entries. get(0) throws if
        // the manifest declares none; if it declares several, the first one returned is used.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // The explicit class name lets the loop read the component back. NEW_TASK matches how a
        // launcher starts an activity from outside an activity.
        launch.setClassName(app, launchers.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent next = launch;
        // The loop ends when a screen starts nothing further, or after screen 5, so a screen that
        // keeps starting others cannot run forever. The screen number also prefixes each PNG name,
        // which keeps the files in visit order.
        for (int screen = 1; next != null && screen <= 5; screen++) {
            // Each hop needs an explicit component; an intent with no component would make
            // getComponent() null here and throw.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Two seconds of looper time lets delayed posts, such as a timed hand-off, run before
            // the screen is captured.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            show(screen, activity);
            View start = activity.findViewById(R.id.start_button);
            // isShown needs the button and all its ancestors to be visible, so a Start button
            // inside a hidden panel is not pressed.
            if (start != null && start.isShown()) {
                System.out.println("-> pressing Start");
                start.performClick();
                ShadowLooper.idleMainLooper();
            }
            // This takes and removes the oldest recorded start; null ends the loop.
            next = Shadows.shadowOf(app).getNextStartedActivity();
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // setup has already laid out the decor view, so the bitmap takes its size. The
        // w360dp-h640dp-xhdpi qualifier sets a density of 2, which gives a 720x1280-pixel display.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists, and its result is not checked, so
        // reruns go on and overwrite PNGs with the same names.
        dir.mkdirs();
        File png = new File(dir, screen + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
    }

    private static void collect(View view, List<String> texts) {
        // Returning at an invisible view skips its whole subtree, since no child of a hidden
        // parent can be shown.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are dropped. Buttons are included because they subclass TextView. Newlines
        // become spaces so each text prints on one line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
