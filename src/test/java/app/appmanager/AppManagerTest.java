/*
 * Robolectric tests of the app manager screen against Robolectric's package manager holding three
 * user apps and one system app, each with a code size and install time. AsyncTask work is caught
 * in background so open() can run the scan at a chosen moment and then idle the main looper for
 * its results. The tests read the pager's four tabs through their fragment tags and adapter rows:
 * sorting by size, usage and install date, uninstalling ticked apps, package removal during and
 * after the scan, and denied storage stats.
 */
package app.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStorageStatsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import clean.phonecleaner.R;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private static final String SCREEN = "com.fenvaro.cleanmasterlibrary.activity.SoftwareManageActivity";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds AsyncTask jobs in queue order until a test runs them.
     */
    private final List<Runnable> background = new ArrayList<>();

    @Before
    public void installApps() {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // size in bytes, install time
        install("com.example.big", "Big", 0, 50_000_000L, 1_000L);
        install("com.example.mid", "Mid", 0, 2_000_000L, 3_000L);
        install("com.example.small", "Small", 0, 10_000L, 2_000L);
        // The system app is the largest, and its absence from every list shows system apps are
        // left out.
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM, 90_000_000L, 4_000L);
    }

    private void use(String packageName, long lastTimeUsed) {
        UsageStats stats = new UsageStats();
        stats.mPackageName = packageName;
        // lastTimeUsed is what the usage tab orders by; the end timestamp is set far in the
        // future.
        stats.mEndTimeStamp = Long.MAX_VALUE / 2;
        stats.mLastTimeUsed = lastTimeUsed;
        shadowOf(context.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST, stats);
    }

    private void install(String packageName, String label, int flags, long size, long installTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = info.lastUpdateTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        // Only code bytes are set, so each app's size here is its code size.
        stats.codeBytes = size;
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    /**
     * Opens the app manager, gives it window focus (which starts the scan) and lets the scan end.
     * The screen is named, as OpenSoftwareManageAction's intent names it, so that this class
     * compiles while the screen is still on not-yet-built.txt.
     */
    private FragmentActivity open() throws ClassNotFoundException {
        Class<? extends FragmentActivity> screen = Class.forName(SCREEN).asSubclass(FragmentActivity.class);
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().windowFocusChanged(true).get();
        // Runs queued jobs first in, first out, including any job queued while another runs.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        // Then delivers the results the jobs posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The view of the pager's page at position (FragmentPagerAdapter tags its pages so). */
    private static View page(FragmentActivity activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerFragmentTask + ":" + position).getView();
    }

    private static List<String> names(View page) {
        List<String> names = new ArrayList<>();
        ListView list = page.findViewById(R.id.listview);
        // Rows come straight from the adapter, so every item is read, not only those on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.app_name)).getText().toString());
        }
        return names;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListUserAppsBySizeUseAndInstallDate() throws Exception {
        use("com.example.mid", 9_000L);
        use("com.example.small", 7_000L);
        FragmentActivity activity = open();
        View first = page(activity, 0);
        // The size tab is largest first: 50,000,000, then 2,000,000, then 10,000 bytes, with the
        // system app left out.
        assertEquals(Arrays.asList("Big", "Mid", "Small"), names(first));
        // 52,010,000 bytes divided by 1024 squared is about 49.60, hence the "49.6" prefix.
        assertTrue(text(first, R.id.topText), text(first, R.id.topText).startsWith("3 apps take 49.6"));
        // not used now; in use, least recently used first
        assertEquals(Arrays.asList("Big"), names(page(activity, 1)));
        // Small, last used at 7,000, comes before Mid at 9,000; Big has no usage record and
        // appears only in the unused tab.
        assertEquals(Arrays.asList("Small", "Mid"), names(page(activity, 2)));

        // One tab strip shows.
        assertTrue(activity.findViewById(R.id.tv_date).isShown());
        assertFalse(activity.findViewById(R.id.tabs).isShown());
        // Clicking the date strip moves the pager to the install-date tab, index 3.
        activity.findViewById(R.id.tv_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pagerFragmentTask)).getCurrentItem());
        // Newest install first: Mid at 3,000, Small at 2,000, Big at 1,000.
        assertEquals(Arrays.asList("Mid", "Small", "Big"), names(page(activity, 3)));
    }

    @Test
    public void tickedAppsAreUninstalledAndLeaveTheLists() throws Exception {
        FragmentActivity activity = open();
        View page = page(activity, 0);
        ListView list = page.findViewById(R.id.listview);
        // Ticks rows 0 and 2, which are Big and Small in size order.
        list.getAdapter().getView(0, null, list).findViewById(R.id.riple_uninstall).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.riple_uninstall).performClick();
        assertEquals("2", text(page, R.id.tv_sel_tip1));

        // Starts one ACTION_DELETE per ticked app.
        page.findViewById(R.id.uninstall_btn).performClick();

        List<String> deleted = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            assertEquals(Intent.ACTION_DELETE, intent.getAction());
            deleted.add(intent.getDataString());
        }
        // Sorted because the order the deletes start in is not asserted.
        Collections.sort(deleted);
        assertEquals(Arrays.asList("package:com.example.big", "package:com.example.small"), deleted);

        // The system removes one of them.
        shadowOf(context.getPackageManager()).deletePackage("com.example.big");
        // The removal reaches the screen through this broadcast, after which both the size and
        // date tabs drop Big.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.big")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Mid", "Small"), names(page));
        assertEquals(Arrays.asList("Mid", "Small"), names(page(activity, 3)));
        assertTrue(text(page, R.id.topText).startsWith("2 apps"));
        // Small is still ticked and listed, yet the button ends disabled after the removal.
        assertFalse(page.findViewById(R.id.uninstall_btn).isEnabled());
    }

    @Test
    public void leavingOrAnUninstallBeforeTheScanEndsStillFillsTheLists() throws Exception {
        Class<? extends FragmentActivity> screen = Class.forName(SCREEN).asSubclass(FragmentActivity.class);
        // Focus starts the scan, but its queued job is held back.
        ActivityController<? extends FragmentActivity> controller =
                Robolectric.buildActivity(screen).setup().windowFocusChanged(true);
        // The user leaves before the scan has run and comes back.
        controller.pause().resume().windowFocusChanged(true);
        // Small is removed while the scan job is still queued.
        shadowOf(context.getPackageManager()).deletePackage("com.example.small");
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.small")));
        shadowOf(Looper.getMainLooper()).idle();
        // Only now does the held scan run.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Small is absent and no app shows twice, despite the second focus and the earlier
        // removal.
        assertEquals(Arrays.asList("Big", "Mid"), names(page(controller.get(), 0)));
        // The date tab, newest first, also lacks Small.
        assertEquals(Arrays.asList("Mid", "Big"), names(page(controller.get(), 3)));
    }

    /** Without usage access there are no usage stats, and other apps' sizes cannot be read. */
    @Implements(StorageStatsManager.class)
    public static class ShadowDeniedStorageStats extends ShadowStorageStatsManager {
        @Implementation
        @Override
        protected StorageStats queryStatsForPackage(UUID uuid, String packageName, UserHandle user) {
            // Every per-package size query fails as it would without usage access.
            throw new SecurityException("no usage access");
        }
    }

    @Test
    @Config(shadows = ShadowDeniedStorageStats.class)
    public void withoutUsageAccessTheListsStillFill() throws Exception {
        FragmentActivity activity = open();
        // Size reads fail and no usage stats exist, yet all three user apps appear in the size and
        // unused tabs, and install dates still sort.
        assertEquals(3, names(page(activity, 0)).size());
        assertEquals(3, names(page(activity, 1)).size());
        assertEquals(Arrays.asList("Mid", "Small", "Big"), names(page(activity, 3)));
    }
}
