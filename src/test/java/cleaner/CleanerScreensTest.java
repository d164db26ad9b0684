/*
 * Drives the cleaner screens under Robolectric against a faked device. The fake device has two
 * running processes whose packages are installed with labels. An ActivityManager shadow sizes each
 * process by its pid, and both cleaner services are created directly, with their binders
 * registered for bindService. AsyncTask bodies run synchronously on the thread that executes them.
 * Each test builds an activity and advances the paused main looper with idle so delayed posts and
 * animations run. It then checks list contents, killed pids, the next started screen and the
 * services' callbacks. Helpers read window positions, replay drags as touch events and turn a
 * started intent into its class.
 */
package cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.activity.CompletedActivity;
import com.fenvaro.cleanmasterlibrary.activity.CpuCoolActivity;
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity2;
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity2;
import com.fenvaro.cleanmasterlibrary.service.CleanerService;
import com.fenvaro.cleanmasterlibrary.service.CoreService;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerListview;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import clean.phonecleaner.R;
import model.AppItem;

/** Junk clean, memory boost, CPU cooler and result screens, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CleanerScreensTest.ProcessMemoryShadow.class)
public class CleanerScreensTest {

    /** The ActivityManager shadow, also giving each process pid MB of memory. */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        /**
         * Replaces the platform lookup so that pid p reports a dalvikPss of p * 1024 KB, that is p
         * MB: pid 101 reads as 101 MB and pid 1843 as 1843 MB. The other PSS fields keep the zero
         * of a new MemoryInfo, and the result has one entry per pid, so an empty array gives an
         * empty result.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].dalvikPss = pids[i] * 1024;
            }
            return infos;
        }
    }

    private Application app;
    private ActivityManager am;
    /**
     * The very instances whose binders the activities receive, so tests can read their callbacks
     * directly after a screen binds or is destroyed.
     */
    private CoreService core;
    private CleanerService cleaner;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With an inline executor, a task's background work runs at once on the caller instead of
        // on a pool, so scans need no real waiting; only their main-looper posts wait for idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Two processes, Chat at pid 101 and Maps at pid 102, which through the shadow above also
        // weigh 101 MB and 102 MB.
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(runningApp("com.example.chat", "Chat", 101));
        processes.add(runningApp("com.example.maps", "Maps", 102));
        am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(processes);
        // setupService creates each service and runs its onCreate; these instances stay alive for
        // the whole test.
        core = Robolectric.setupService(CoreService.class);
        cleaner = Robolectric.setupService(CleanerService.class);
        // Registers each binder so that a bindService call with an intent for that service class
        // connects to the instance created above.
        bind(CoreService.class, core.onBind(null));
        bind(CleanerService.class, cleaner.onBind(null));
    }

    /**
     * The registration applies to intents naming only the given service class in this application.
     */
    private void bind(Class<?> service, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, service), new ComponentName(app, service), binder);
    }

    /**
     * Installs a package with a non-localized label, so the package manager reports that label,
     * and returns a process record for it whose only package has the same name.
     */
    private ActivityManager.RunningAppProcessInfo runningApp(String packageName, String label, int pid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        return new ActivityManager.RunningAppProcessInfo(packageName, pid, new String[]{packageName});
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs every message that falls due
     * up to then, including delayed posts.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Takes the next started intent off the queue, so a second call sees the following start; null
     * means no screen was started.
     */
    private static Class<?> nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    /**
     * Maps the explicit component to a Class for comparison with a class literal; an unknown class
     * name fails the test instead of returning null.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Y of the view's top edge in window coordinates, so views in different parents can be
     * compared.
     */
    private static int topOf(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    private static int bottomOf(View view) {
        return topOf(view) + view.getHeight();
    }

    /** A touch at y followed by moves of step px each, as the view (or its touch listener) gets them. */
    private static void drag(View view, int y, int step, int moves) {
        // A registered OnTouchListener is called directly; otherwise the events go through
        // dispatchTouchEvent to the view's own handling. No ACTION_UP is sent, so the gesture
        // stays open.
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        for (int i = 0; i <= moves; i++) {
            // The first event is the down and the rest are moves, so y 100, step 10 and moves 3
            // give 100, 110, 120, 130: a 30 px drag. x stays at 10.
            MotionEvent event = MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, y + i * step, 0);
            if (listener != null) {
                listener.onTouch(view, event);
            } else {
                view.dispatchTouchEvent(event);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every process starts ticked, and clicking a row's radio toggles it, so Clear kills only what
     * is still ticked.
     */
    @Test
    public void boostListsAppsAndKillsOnlyTheTickedOnes() {
        MemoryCleanActivity activity = Robolectric.buildActivity(MemoryCleanActivity.class).setup().get();
        // One second lets the scan post its results into the adapter.
        idle(1000);
        assertEquals(2, activity.adapter.getCount());
        View row = activity.adapter.getView(0, null, activity.listView);
        assertEquals("Maps", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Row 0 is Maps: the larger process is listed first, and its 102MB comes from pid 102
        // times 1024 KB.
        assertEquals("102MB", ((TextView) row.findViewById(R.id.memory)).getText().toString());
        // Nothing is killed before the user taps Clear.
        idle(3000);
        assertFalse(ShadowProcess.wasKilled(101));

        // Unticks Maps, leaving Chat as the only ticked app.
        row.findViewById(R.id.choice_radio).performClick();
        activity.clearButton.performClick();
        idle(5000);
        assertTrue(ShadowProcess.wasKilled(101));
        assertFalse(ShadowProcess.wasKilled(102));
        // The shadow keeps the last package passed to killBackgroundProcesses, so Chat was also
        // killed by package name.
        assertEquals("com.example.chat", shadowOf(am).getBackgroundPackage());
        // The freed amount is Chat's 101 MB from the pid-based sizes.
        assertEquals("101MB freed", text(activity, R.id.cleaned_size));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.function_layout).getVisibility());
    }

    @Test
    public void boostCounterEndsOnTheTotalAndHeadersFollowTheFinger() {
        // One process replaces the two from setUp, so the total equals that single pid's size.
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(runningApp("com.example.video", "Video", 1843));
        shadowOf(am).setProcesses(processes);
        MemoryCleanActivity activity = Robolectric.buildActivity(MemoryCleanActivity.class).setup().get();
        idle(3000);
        // 1843 MB is 1.80 GB, not the whole 1.
        assertEquals("1.80", activity.counterText.getText().toString());
        ScrollListenerListview list = activity.listView;
        // Read after the three-second idle, so this is the header height at rest before any drag.
        int rest = list.restHeight;
        assertTrue(rest > 0);
        // A drag down by 30 px in three moves stretches the list header by 30 px.
        drag(list, 100, 10, 3);
        assertEquals(rest + 30, activity.headerLayout.getLayoutParams().height);

        // On the result page the header stretches with the finger too, and springs back to its
        // own height on release.
        activity.clearButton.performClick();
        idle(5000);
        View header = activity.circularProgressHeader;
        // The measured height is the baseline. The four moves below span 40 px (100 to 140), yet
        // only 30 px of stretch is expected, so one step is not counted.
        int headerRest = header.getHeight();
        drag(activity.finalScrollView, 100, 10, 4);
        assertEquals(headerRest + 30, header.getLayoutParams().height);
        // An ACTION_UP at the last move's y ends the gesture; the following idle lets the header
        // spring back.
        activity.finalScrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 140, 0));
        idle(1000);
        assertEquals(headerRest, header.getLayoutParams().height);
    }

    @Test
    public void boostBackWhileCleaningAsksAndStopLeaves() {
        MemoryCleanActivity activity = Robolectric.buildActivity(MemoryCleanActivity.class).setup().get();
        idle(1000);
        // Clear starts cleaning, so Back now asks instead of leaving.
        activity.clearButton.performClick();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The XPopup confirm view is the first child of the dialog's content frame. Its content
        // field holds the message, and confirmButton is the stop action.
        ConfirmPopupView popup = (ConfirmPopupView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Cleaning is running. Stop it?", popup.content);
        popup.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boost2KillsTheAppsAndOpensTheResultScreen() throws Exception {
        MemoryCleanActivity2 activity = Robolectric.buildActivity(MemoryCleanActivity2.class).setup().get();
        // Up to 50 rounds of 20 ms real sleep plus 200 ms of looper time (1 s real, 10 s looper),
        // stopping once the activity finishes. The sleep gives work on other threads time to post
        // back.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            idle(200);
        }
        assertEquals("com.example.chat", shadowOf(am).getBackgroundPackage());
        assertEquals(CompletedActivity.class, nextStarted(activity));
        // titleType is a static on CompletedActivity that tells the result screen which feature
        // finished: 3 here, 1 after junk clean.
        assertEquals(3, CompletedActivity.titleType);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boost2BackAsksFromTheScanOnAndLeavingReleasesTheServices() {
        ActivityController<MemoryCleanActivity2> boost = Robolectric.buildActivity(MemoryCleanActivity2.class).setup();
        // Back right after setup, while the scan is still running, already asks for confirmation.
        boost.get().onBackPressed();
        assertFalse(boost.get().isFinishing());
        ConfirmPopupView popup = (ConfirmPopupView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        popup.confirmButton.performClick();
        assertTrue(boost.get().isFinishing());
        // Destroying the screen must drop the scan callback it set on the core service.
        boost.destroy();
        assertEquals(null, core.scanCallback);

        ActivityController<RubbishCleanActivity2> junk = Robolectric.buildActivity(RubbishCleanActivity2.class).setup();
        assertTrue(cleaner.callback != null);
        junk.destroy();
        assertEquals(null, cleaner.callback);
        // No service connection is left bound once both screens are destroyed.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void cpuCoolerShowsScanningThenTheAppsAndBackExitFinish() {
        CpuCoolActivity activity = Robolectric.buildActivity(CpuCoolActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.scanLayout.getVisibility());
        assertTrue(activity.snowView.animating);
        // COOLING_TIME plus 2 s covers the cooling phase and the switch to the result layout.
        idle(CpuCoolActivity.COOLING_TIME + 2000);
        assertEquals(View.GONE, activity.scanLayout.getVisibility());
        assertFalse(activity.snowView.animating);
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
        // Both processes from setUp are listed.
        assertEquals(2, activity.resultListView.getAdapter().getCount());
        activity.findViewById(R.id.backImg).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MemoryCleanActivity.class, nextStarted(activity));

        // A fresh activity for each button, since the first one is already finishing.
        CpuCoolActivity second = Robolectric.buildActivity(CpuCoolActivity.class).setup().get();
        second.findViewById(R.id.btn_exit).performClick();
        assertTrue(second.isFinishing());
        assertEquals(RubbishCleanActivity.class, nextStarted(second));
        CpuCoolActivity third = Robolectric.buildActivity(CpuCoolActivity.class).setup().get();
        third.findViewById(R.id.card_big_file).performClick();
        Intent bigFiles = shadowOf(third).getNextStartedActivity();
        assertEquals(RubbishCleanActivity.class, classOf(bigFiles));
        // getIntExtra falls back to 0, so 1 shows the extra was set.
        assertEquals(1, bigFiles.getIntExtra("isBigFile", 0));
    }

    @Test
    public void junkCleanDeletesTickedFilesKeepsUntickedAndOpensTheResultScreen() throws Exception {
        // setLength makes a 12 MB file without writing its bytes, large enough to be listed but
        // left unticked.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File big = new File(dir, "movie.mp4");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(12L * 1024 * 1024);
        }
        // 2000 bytes in a file named AD_…; as the only ticked item it makes selectedSize exactly
        // 2000.
        File ad = new File(dir, "AD_banner.txt");
        try (FileOutputStream out = new FileOutputStream(ad)) {
            out.write(new byte[2000]);
        }
        RubbishCleanActivity activity = Robolectric.buildActivity(RubbishCleanActivity.class).setup().get();
        idle(1000);
        assertEquals(2000, activity.selectedSize);
        // 2000 / 1024 = 1.953 KB, shown with two decimals as 1.95KB.
        assertEquals("Selected 1.95KB", text(activity, R.id.selected_tv));
        // Dragging the list up by 30 px in three moves shrinks the header by 30 px.
        int full = activity.restHeight;
        assertTrue(full > 0);
        // A negative step moves the finger up: 300, 290, 280, 270.
        drag(activity.listView, 300, -10, 3);
        assertEquals(full - 30, activity.headerLayout.getLayoutParams().height);
        activity.findViewById(R.id.clean_button).performClick();
        idle(1000);
        // Only the ticked ad file is deleted; the big file survives.
        assertFalse(ad.exists());
        assertTrue(big.exists());
        assertEquals(CompletedActivity.class, nextStarted(activity));
        assertEquals(1, CompletedActivity.titleType);
    }

    @Test
    public void resultScreenHidesTheFinishedFeatureAndOpensTheOthers() {
        // titleType is read when the screen is created, so it is set before building; 1 marks junk
        // clean, and its card is then hidden.
        CompletedActivity.titleType = 1;
        CompletedActivity activity = Robolectric.buildActivity(CompletedActivity.class).setup().get();
        idle(1000);
        assertEquals("Junk clean", text(activity, R.id.title_tv));
        assertEquals(View.GONE, activity.layoutJunk.getVisibility());
        // After the animation the cards stand below "Cleaned", one under the other.
        int below = bottomOf(activity.layoutTopTip);
        // Each card's top must be at or below the previous card's bottom, starting from the tip's
        // bottom, so no two cards overlap vertically.
        for (View card : new View[]{activity.layoutFile, activity.layoutBoost, activity.findViewById(R.id.layout_cpu)}) {
            assertTrue(topOf(card) >= below);
            below = bottomOf(card);
        }
        activity.layoutBoost.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MemoryCleanActivity.class, nextStarted(activity));

        // Built with titleType still 1 from above.
        CompletedActivity second = Robolectric.buildActivity(CompletedActivity.class).setup().get();
        second.findViewById(R.id.backImg).performClick();
        assertTrue(second.isFinishing());
        // Back finishes without starting another screen.
        assertEquals(null, nextStarted(second));

        CompletedActivity third = Robolectric.buildActivity(CompletedActivity.class).setup().get();
        third.findViewById(R.id.layout_cpu).performClick();
        assertEquals(CpuCoolActivity.class, nextStarted(third));
    }
}
