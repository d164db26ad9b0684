/*
 * Robolectric tests that lock one package before each test and drive the lock feature end to end.
 * The watcher service is polled with faked usage stats, the digit and pattern screens are fed
 * clicks and touch events, and the new-app prompt is answered with its positive button. A screen
 * counts as passed when it finishes and a broadcast with the tempstop action names the locked
 * package. Preferences pick the lock mode and hold the passcodes, so each test sets them before
 * opening a screen.
 */
package com.fenvaro.tools.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.fenvaro.tools.applock.activity.LockActivity;
import com.fenvaro.tools.applock.activity.LockActivityNumber;
import com.fenvaro.tools.applock.broadcastreceiver.BootReceiver;
import com.fenvaro.tools.applock.service.ObserverOpenApp;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.List;

import cache.AppLockCache;
import clean.phonecleaner.R;
import database.LockStore;
import helper.PreferenceHelper;

/** The app lock's watcher, lock screens and new-app prompt. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    /**
     * Added to the lock store in setUp. OPEN is never added, so the watcher is expected to leave
     * it alone.
     */
    static final String LOCKED = "com.example.locked";
    static final String OPEN = "com.example.open";

    Application app;
    PreferenceHelper prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferenceHelper(app);
        AppLockCache.invalidate();
        new LockStore(app).add(LOCKED);
    }

    /** Lets the watcher poll once with pkg in front; returns the screen it opened, or null. */
    private Intent watch(String pkg) throws InterruptedException {
        // Registers one daily usage entry for pkg spanning timestamps 0 to Long.MAX_VALUE, so it
        // overlaps any query window with a non-negative start, and reports pkg as last used at
        // 1000.
        UsageStatsManager usm = app.getSystemService(UsageStatsManager.class);
        ((ShadowUsageStatsManager) org.robolectric.shadow.api.Shadow.extract(usm)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE).setLastTimeUsed(1000).build());
        // Starts the service with no flags and start id 1. Its worker runs on its own thread, so
        // the loop below has to wait for the result.
        ServiceController<ObserverOpenApp> service = Robolectric.buildService(ObserverOpenApp.class).create().startCommand(0, 1);
        try {
            // Checks up to 40 times, 25 ms apart, which gives the watcher about one second (40 ×
            // 25 ms) to start a screen before null is returned.
            for (int i = 0; i < 40; i++) {
                Intent started = shadowOf(app).getNextStartedActivity();
                if (started != null) return started;
                Thread.sleep(25);
            }
            return null;
        } finally {
            service.destroy();
            service.get().worker.join(2000);
            ShadowUsageStatsManager.reset();
        }
    }

    @Test
    public void watcherCoversALockedAppWithTheScreenOfTheLockMode() throws Exception {
        // Mode 0 expects the digit screen, carrying the package under the packname extra; mode 1
        // expects the pattern screen.
        prefs.putInt("lock_mode", 0);
        Intent number = watch(LOCKED);
        assertEquals(LockActivityNumber.class.getName(), number.getComponent().getClassName());
        assertEquals(LOCKED, number.getStringExtra("packname"));

        prefs.putInt("lock_mode", 1);
        assertEquals(LockActivity.class.getName(), watch(LOCKED).getComponent().getClassName());

        // OPEN is not in the store, so nothing is expected to start within the one-second wait.
        assertNull(watch(OPEN));
    }

    private LockActivityNumber numberScreen() {
        Intent intent = new Intent(app, LockActivityNumber.class).putExtra("packname", LOCKED);
        return Robolectric.buildActivity(LockActivityNumber.class, intent).setup().get();
    }

    private void type(LockActivityNumber screen, int... digits) {
        // Indexed by digit, so ids[d] is the key for digit d.
        int[] ids = {R.id.tv_num0, R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4,
                R.id.tv_num5, R.id.tv_num6, R.id.tv_num7, R.id.tv_num8, R.id.tv_num9};
        for (int d : digits) screen.findViewById(ids[d]).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private boolean tempStopSentFor(String pkg) {
        // Looks through every broadcast sent since the test began, so once a matching one is sent
        // this stays true for the rest of the test.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("cn.zzw.mobilesafe.tempstop".equals(sent.getAction()) && pkg.equals(sent.getStringExtra("packname"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rightPasscodeLetsThroughAndWrongOneDoesNot() {
        prefs.putString("passcode_number", "[1, 2, 3, 4]");
        LockActivityNumber wrong = numberScreen();
        type(wrong, 4, 3, 2, 1);
        assertFalse(wrong.isFinishing());
        assertFalse(tempStopSentFor(LOCKED));
        // Typed on the same screen after the failed attempt, so this also shows that a wrong code
        // does not block the right one.
        type(wrong, 1, 2, 3, 4);
        assertTrue(wrong.isFinishing());
        assertTrue(tempStopSentFor(LOCKED));
    }

    /**
     * Touches the centre of each node on a 3x3 grid. Node n sits in column n % 3 and row n / 3, so
     * node 5 lands at x = 2.5 cells and y = 1.5 cells, with the cell size taken from the view's
     * width for both axes.
     */
    static void draw(View view, int... nodes) {
        float cell = view.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            // The first node is a DOWN and later nodes are MOVEs. The UP below repeats the last
            // node's point to end the gesture, and every event shares one timestamp.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (nodes[i] % 3 + 0.5f) * cell, (nodes[i] / 3 + 0.5f) * cell, 0));
        }
        int last = nodes[nodes.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, (last % 3 + 0.5f) * cell, (last / 3 + 0.5f) * cell, 0));
    }

    @Test
    public void patternScreenTakesOnlyTheStoredPattern() {
        prefs.putString("passcode_pattern", "[0, 3, 6, 7]");
        Intent intent = new Intent(app, LockActivity.class).putExtra("packname", LOCKED);
        ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class, intent).setup();
        GestureLockViewGroup pattern = controller.get().findViewById(R.id.id_gestureLockViewGroup);
        // Top row, then middle right: this starts on the same node but differs from the stored
        // pattern, so the screen must stay open.
        draw(pattern, 0, 1, 2, 5);
        assertFalse(controller.get().isFinishing());
        draw(pattern, 0, 3, 6, 7);
        assertTrue(controller.get().isFinishing());
        assertTrue(tempStopSentFor(LOCKED));
    }

    @Test
    public void newAppPromptLocksTheAppForTheWatcher() {
        prefs.putBoolean("lock_hints", true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.newapp";
        shadowOf(app.getPackageManager()).installPackage(info);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.newapp")));
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> locked = new LockStore(app).loadLockedPackages();
        assertTrue(locked.contains("com.example.newapp"));
    }
}
