/*
 * Starts the app from its launcher entry, as a launcher would, and checks what the first screen
 * does. On a first launch it shows terms text and waits for Start; on a later launch it moves on
 * by itself within a second; and Exit finishes it without starting anything. launch resolves the
 * launcher activity, sets it as the explicit component and runs setup, and nextStarted reads the
 * starts the application recorded, in order. The later-launch case is chosen by a preference
 * written before launch.
 */
package clean.phonecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.fenvaro.cleaner.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, through the launcher intent: terms on a first online launch, the countdown on
 * a later one, and Exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // get(0) takes the first launcher entry of this package and throws if there is none.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(app, launcher.activityInfo.name);
        return Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstOnlineLaunchShowsTermsAndStartOpensMain() throws Exception {
        Activity splash = launch();
        TextView terms = splash.findViewById(R.id.term_of_service_content_text_view);
        assertTrue(terms.isShown());
        assertTrue(terms.getText().toString().contains(splash.getString(R.string.fenvaro_setting_privacypolicy_title)));
        // Nothing is started until the user presses Start.
        assertNull(nextStarted());

        splash.findViewById(R.id.start_button).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Pressing Start stores is_splash_show_again as false; the default of true would fail this
        // check if nothing was written.
        assertFalse(splash.getSharedPreferences("music_share_date", 0)
                .getBoolean("is_splash_show_again", true));
    }

    @Test
    public void laterLaunchCountsDownToMain() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("music_share_date", 0).edit()
                .putBoolean("is_splash_show_again", false).commit();
        Activity splash = launch();
        // findViewById returns null, so the Start button is not in the later-launch layout at all.
        assertNull(splash.findViewById(R.id.start_button));

        // One second of looper time is enough for the screen to hand off to MainActivity.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitClosesWithoutOpeningMain() throws Exception {
        Activity splash = launch();
        splash.findViewById(R.id.exit_button).performClick();
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }
}
