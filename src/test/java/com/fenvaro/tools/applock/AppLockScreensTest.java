/*
 * Exercises the app lock screens under Robolectric with three launchable packages installed. Each
 * test seeds preferences through PreferenceHelper, such as a stored pattern, a number passcode or
 * a first-run flag. It then builds a screen and drives it by clicks, pattern draws through
 * AppLockTest.draw or digit presses. Afterwards it reads back preferences, LockStore,
 * LockInfoStore, shown text and the next started intent. Screens that load lists or folders on
 * other threads are awaited with waitFor, which alternates looper time with real sleep and fails
 * if the condition never holds. AppLockCache is invalidated before each test.
 */
package com.fenvaro.tools.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.tools.applock.activity.FragmentActivities;
import com.fenvaro.tools.applock.activity.LockActivityNumber;
import com.fenvaro.tools.applock.activity.LockInfoActivity;
import com.fenvaro.tools.applock.activity.PassCodeSettingActivity;
import com.fenvaro.tools.applock.activity.WelcomeAcativity;
import com.fenvaro.tools.applock.activity.WelcomeLockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cache.AppLockCache;
import clean.phonecleaner.R;
import database.LockStore;
import helper.LockInfoStore;
import helper.PreferenceHelper;

/**
 * The app lock's own screens: setup, gate, lists, settings, captured intruders. These screens use
 * the hub listeners of app/cleaner/ui, so this class moves to src/test/java once those build.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockScreensTest {
    Application app;
    PreferenceHelper prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A preference helper on this test's fresh Application, so each test starts from empty
        // preferences.
        prefs = new PreferenceHelper(app);
        AppLockCache.invalidate();
        // A normal permission: granted on install, as on a device.
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        // Three launchable apps, so the lock lists show three rows.
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        install("com.example.camera", "Camera");
    }

    /**
     * Installs the package with a label plus a main activity that answers ACTION_MAIN with
     * CATEGORY_LAUNCHER, so it appears among launcher activities.
     */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Up to 200 rounds of 50 ms looper time and 10 ms real sleep (10 s looper, 2 s real), then
     * asserts so a timeout fails right here.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads the application-wide queue, which records starts from every activity; each call
     * consumes one intent.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstEntryDrawsThePatternTwiceThenShowsTheWelcomeList() {
        WelcomeAcativity gate = Robolectric.buildActivity(WelcomeAcativity.class).setup().get();
        idle(100);
        // The title stands below the status-bar band that the screen adds on top of its decor view.
        ViewGroup decor = (ViewGroup) gate.getWindow().getDecorView();
        int[] title = new int[2];
        gate.findViewById(R.id.title).getLocationInWindow(title);
        // The decor's last child is the added band, and the title's window y must not be above its
        // bottom.
        assertTrue(title[1] >= decor.getChildAt(decor.getChildCount() - 1).getBottom());
        View pattern = gate.findViewById(R.id.id_gestureLockViewGroup);
        // The first draw only records the pattern; nothing starts until the second, matching draw
        // stores it.
        AppLockTest.draw(pattern, 0, 1, 2, 5);
        assertNull(nextStarted());
        AppLockTest.draw(pattern, 0, 1, 2, 5);
        assertEquals("[0, 1, 2, 5]", prefs.getString("passcode_pattern"));
        assertEquals(WelcomeLockActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterEntryAsksForThePatternAndAWrongOneDoesNotPass() {
        // first set to 1 together with a stored pattern makes the gate ask for the pattern instead
        // of setting one up.
        prefs.putInt("first", 1);
        prefs.putString("passcode_pattern", "[0, 1, 2, 5]");
        prefs.putBoolean("isFirstLockUt", true);
        WelcomeAcativity gate = Robolectric.buildActivity(WelcomeAcativity.class).setup().get();
        View pattern = gate.findViewById(R.id.id_gestureLockViewGroup);
        // A different pattern neither starts a screen nor finishes the gate.
        AppLockTest.draw(pattern, 6, 7, 8, 5);
        assertNull(nextStarted());
        assertFalse(gate.isFinishing());
        AppLockTest.draw(pattern, 0, 1, 2, 5);
        assertEquals(LockInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void welcomeLockLocksTheTickedApps() throws Exception {
        // Allows the usage-stats app op for this app's own uid and package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        WelcomeLockActivity welcome = Robolectric.buildActivity(WelcomeLockActivity.class).setup().get();
        RecyclerView list = welcome.findViewById(R.id.rv);
        // Waits for both the adapter count and the laid-out rows, since the clicks go to row
        // views.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("Lock 3 apps", text(welcome, R.id.ll_lock_w_ut));
        // Row 2's lock icon unticks Camera, the third app, dropping the count from 3 to 2.
        list.getChildAt(2).findViewById(R.id.iv_lock_lock_ut).performClick();
        assertEquals("Lock 2 apps", text(welcome, R.id.ll_lock_w_ut));
        welcome.findViewById(R.id.ll_lock_w_ut).performClick();
        waitFor(() -> welcome.isFinishing());

        LockStore store = new LockStore(app);
        assertTrue(store.contains("com.example.alpha") && store.contains("com.example.beta"));
        assertFalse(store.contains("com.example.camera"));
        assertTrue(prefs.getBoolean("isFirstLockUt"));
        assertEquals(LockInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The lock list reports the 3 installed apps, 2 of them locked.
        LockInfoActivity lockList = Robolectric.buildActivity(LockInfoActivity.class).setup().get();
        waitFor(() -> "3 apps".equals(text(lockList, R.id.tv_l_number_ut)));
        assertEquals("2", text(lockList, R.id.tv_number_l_ut));
    }

    @Test
    public void lockListTogglesOneAppAndSearchesByName() throws Exception {
        LockInfoActivity lockList = Robolectric.buildActivity(LockInfoActivity.class).setup().get();
        RecyclerView list = lockList.findViewById(R.id.rv_info_l_ut);
        waitFor(() -> list.getChildCount() == 3);
        // Nothing is locked yet, since this test's stores start empty.
        assertEquals("0", text(lockList, R.id.tv_number_l_ut));
        list.getChildAt(0).findViewById(R.id.iv_lock_lock_ut).performClick();
        assertEquals("1", text(lockList, R.id.tv_number_l_ut));
        assertTrue(new LockStore(app).contains("com.example.alpha"));
        // One toggle writes both LockStore and LockInfoStore.
        assertTrue(new LockInfoStore(app).isLocked("com.example.alpha"));

        lockList.findViewById(R.id.iv_search).performClick();
        // 300 ms lets the search field open before text is set.
        idle(300);
        ((EditText) lockList.findViewById(R.id.et_search)).setText("cam");
        idle(10);
        // Only Camera matches "cam".
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Digit d clicks the key at index d, so 5 presses tv_num5. After the whole entry, 500 ms of
     * idle lets the screen react.
     */
    private void press(Activity activity, int... digits) {
        int[] ids = {R.id.tv_num0, R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4,
                R.id.tv_num5, R.id.tv_num6, R.id.tv_num7, R.id.tv_num8, R.id.tv_num9};
        for (int d : digits) activity.findViewById(ids[d]).performClick();
        idle(500);
    }

    @Test
    public void changedNumberPasscodeIsStoredAndTakenByTheLockScreen() {
        prefs.putString("passcode_number", "[1, 2, 3, 4]");
        Intent change = new Intent(app, PassCodeSettingActivity.class).putExtra("tag", "changepasscode_number");
        Activity screen = Robolectric.buildActivity(PassCodeSettingActivity.class, change).setup().get();
        // The old code first, then the new code twice; the stored list becomes the new code.
        press(screen, 1, 2, 3, 4);
        press(screen, 5, 6, 7, 8);
        press(screen, 5, 6, 7, 8);
        assertEquals("[5, 6, 7, 8]", prefs.getString("passcode_number"));
        // A default of 1 means a missing key would fail; 0 shows number mode was chosen.
        assertEquals(0, prefs.getInt("lock_mode", 1));

        Intent lock = new Intent(app, LockActivityNumber.class).putExtra("packname", "com.example.alpha");
        // The lock screen for a package takes the new code and finishes.
        Activity lockScreen = Robolectric.buildActivity(LockActivityNumber.class, lock).setup().get();
        press(lockScreen, 5, 6, 7, 8);
        assertTrue(lockScreen.isFinishing());
    }

    @Test
    public void firstPatternWithOnlyAPasscodeStoredThenChangedPatternIsStored() {
        // With only a passcode stored there is no old pattern to draw first.
        prefs.putString("passcode_number", "[1, 2, 3, 4]");
        // With no stored pattern, this first screen takes the new pattern twice.
        Intent change = new Intent(app, PassCodeSettingActivity.class).putExtra("tag", "changepasscode_pattern");
        View first = Robolectric.buildActivity(PassCodeSettingActivity.class, change).setup().get().findViewById(R.id.id_gestureLockViewGroup);
        AppLockTest.draw(first, 0, 1, 2, 5);
        AppLockTest.draw(first, 0, 1, 2, 5);
        assertEquals("[0, 1, 2, 5]", prefs.getString("passcode_pattern"));

        // Now a pattern exists, so the old one is drawn first, then the new one twice.
        View pattern = Robolectric.buildActivity(PassCodeSettingActivity.class, change).setup().get().findViewById(R.id.id_gestureLockViewGroup);
        AppLockTest.draw(pattern, 0, 1, 2, 5);
        AppLockTest.draw(pattern, 6, 7, 8, 5);
        AppLockTest.draw(pattern, 6, 7, 8, 5);
        assertEquals("[6, 7, 8, 5]", prefs.getString("passcode_pattern"));
        // A default of 0 means a missing key would fail; 1 shows pattern mode was chosen.
        assertEquals(1, prefs.getInt("lock_mode", 0));
    }

    @Test
    public void settingsSwitchVibrationOffAndOpenCapturedAndAbout() {
        Intent settings = new Intent(app, FragmentActivities.class).putExtra("tag", "setting");
        Activity screen = Robolectric.buildActivity(FragmentActivities.class, settings).setup().get();
        screen.findViewById(R.id.ly_vibration).performClick();
        // The default of true means false can only come from the click.
        assertFalse(prefs.getBoolean("vibration", true));

        screen.findViewById(R.id.ry_cap).performClick();
        assertEquals("captured", nextStarted().getStringExtra("tag"));
        screen.findViewById(R.id.ly_about).performClick();
        // The about screen is built from the intent the settings screen started.
        Activity about = Robolectric.buildActivity(FragmentActivities.class, nextStarted()).setup().get();
        assertEquals("1.0", text(about, R.id.tv_version_name));
    }

    @Test
    public void capturedIntrudersListsThePhotosAndDeletesOne() throws Exception {
        // Two three-byte files in the app's external image folder, each named as a package, an
        // underscore and a digit suffix.
        File dir = app.getExternalFilesDir("image");
        dir.mkdirs();
        for (String name : new String[]{"com.example.alpha_202403151230.png", "com.example.beta_202403161015.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        Intent captured = new Intent(app, FragmentActivities.class).putExtra("tag", "captured");
        Activity screen = Robolectric.buildActivity(FragmentActivities.class, captured).setup().get();
        waitFor(() -> "2".equals(text(screen, R.id.photo_count)));
        ListView photos = screen.findViewById(R.id.lv_pic);
        // Both rows are built before any delete, so next still holds the second row's view as
        // first drawn.
        View row = photos.getAdapter().getView(0, null, photos);
        View next = photos.getAdapter().getView(1, null, photos);
        row.findViewById(R.id.iv_delete).performClick();
        assertEquals("1", text(screen, R.id.photo_count));
        assertEquals(1, photos.getAdapter().getCount());
        // The delete removes the file from disk too.
        assertEquals(1, dir.listFiles().length);
        // A second delete tapped before the list is redrawn removes its own row.
        next.findViewById(R.id.iv_delete).performClick();
        assertEquals("0", text(screen, R.id.photo_count));
        assertEquals(0, photos.getAdapter().getCount());
    }

    @Test
    public void capturedPhotoOfAPackageWithAnUnderscoreShowsItsAppAndDate() throws Exception {
        install("com.example.my_app", "My App");
        File dir = app.getExternalFilesDir("image");
        dir.mkdirs();
        // An empty file whose name holds a package that itself contains an underscore.
        new FileOutputStream(new File(dir, "com.example.my_app_202403151230.png")).close();
        Intent captured = new Intent(app, FragmentActivities.class).putExtra("tag", "captured");
        Activity screen = Robolectric.buildActivity(FragmentActivities.class, captured).setup().get();
        waitFor(() -> "1".equals(text(screen, R.id.photo_count)));
        ListView photos = screen.findViewById(R.id.lv_pic);
        View row = photos.getAdapter().getView(0, null, photos);
        // The installed label is shown, so the whole package name was recovered from the file
        // name.
        assertEquals("My App", ((TextView) row.findViewById(R.id.captured_appname)).getText().toString());
        assertEquals("03/15/2024", ((TextView) row.findViewById(R.id.data)).getText().toString());
    }

    @Test
    public void capturedScreenLeftBeforeTheScanReportsClosesCleanly() throws Exception {
        Intent captured = new Intent(app, FragmentActivities.class).putExtra("tag", "captured");
        // Runs the screen straight through to destroy, before its scan can report.
        Robolectric.buildActivity(FragmentActivities.class, captured).setup().pause().stop().destroy();
        // The scan thread reports 400 ms after it has listed the folder.
        for (int i = 0; i < 10; i++) {
            // Ten rounds of 20 ms real sleep and 100 ms of looper time let the scan report after
            // the screen is gone; the test passes if nothing throws.
            Thread.sleep(20);
            idle(100);
        }
    }

    @Test
    public void forgotPasscodeShowsTheStoredEmail() {
        prefs.putString("passcode_number", "[1, 2, 3, 4]");
        prefs.putString("email", "me@example.com");
        Intent change = new Intent(app, PassCodeSettingActivity.class).putExtra("tag", "changepasscode_number");
        Activity screen = Robolectric.buildActivity(PassCodeSettingActivity.class, change).setup().get();
        // The forget link opens a dialog showing the stored email.
        screen.findViewById(R.id.tv_forget).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("me@example.com", ((TextView) dialog.findViewById(R.id.email_address_text)).getText().toString());
    }
}
