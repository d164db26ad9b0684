/*
 * Builds a Download folder in the emulated external storage with a 12 MiB video, a 3000-byte APK
 * tied to an installed package and a 2000-byte file named AD_banner.txt, then drives the junk
 * screen and the cleaner service over those files. setUp runs AsyncTask work inline and binds the
 * screen to a real CleanerService, so a scan finishes within one looper idle. The tests read the
 * adapter's groups, children and selected total, check big-file mode and the app cache size, and
 * start the service's clean-and-exit action to see which files survive.
 */
package cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import org.robolectric.RuntimeEnvironment;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity2;
import com.fenvaro.cleanmasterlibrary.service.CacheUtils;
import com.fenvaro.cleanmasterlibrary.service.CleanerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import model.AppChildItem;
import model.GroupInfo;

/** Junk scan, selection and clean over files in the emulated external storage. */
@RunWith(RobolectricTestRunner.class)
public class CleanerJunkTest {
    private Application app;
    /**
     * Rebuilt by setUp before each test.
     */
    private File bigFile, apk, adFile;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // With Runnable::run as the executor, AsyncTask background work runs at once on the
        // calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        bigFile = new File(dir, "movie.mp4");
        try (RandomAccessFile f = new RandomAccessFile(bigFile, "rw")) {
            // setLength gives a 12 * 1024 * 1024 = 12582912-byte file without writing its content;
            // the scan lists it under Big files.
            f.setLength(12L * 1024 * 1024);
        }
        apk = write(new File(dir, "game.apk"), 3000);
        adFile = write(new File(dir, "AD_banner.txt"), 2000);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        // Registering the package as installed and as the APK's archive info gives the scan an APK
        // whose app is already present, which the test expects under Unused APKs.
        shadowOf(app.getPackageManager()).installPackage(game);
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), game);
        CleanerService service = Robolectric.setupService(CleanerService.class);
        // The activity's bindService calls then receive this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CleanerService.class), service.onBind(null));
    }

    private static File write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are all zero; only the file size matters.
            out.write(new byte[size]);
        }
        return file;
    }

    private RubbishCleanActivity2 scan(int isBigFile) {
        Intent intent = new Intent(app, RubbishCleanActivity2.class).putExtra("isBigFile", isBigFile);
        RubbishCleanActivity2 activity = Robolectric.buildActivity(RubbishCleanActivity2.class, intent).setup().get();
        // Idling delivers the bind callback and posted results. With the inline executor, the scan
        // is complete afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> groupNames(RubbishCleanActivity2 activity) {
        List<String> names = new ArrayList<>();
        for (GroupInfo group : activity.rublishMemoryAdapter.groups) {
            names.add(group.name);
        }
        return names;
    }

    private static AppChildItem child(RubbishCleanActivity2 activity, String group, int i) {
        // Looks a child up by its group's name. An unknown name gives index -1 and throws.
        return activity.rublishMemoryAdapter.children.get(groupNames(activity).indexOf(group)).get(i);
    }

    @Test
    public void scanListsGroupsWithSizesAndUntickingChangesTheSelectedTotal() {
        RubbishCleanActivity2 activity = scan(0);
        assertEquals(List.of("Ad junk", "Unused APKs", "Big files"), groupNames(activity));
        assertEquals(apk.getAbsolutePath(), child(activity, "Unused APKs", 0).path);
        assertEquals(3000, child(activity, "Unused APKs", 0).size);
        assertEquals(12L * 1024 * 1024, child(activity, "Big files", 0).size);
        // Ad junk starts ticked; APKs and big files do not.
        assertEquals(2000, activity.selectedSize);

        ExpandableListView list = activity.findViewById(clean.phonecleaner.R.id.listview);
        // Laying out the list gives it a size before a row is built from the adapter.
        list.layout(0, 0, 480, 2000);
        // Builds row 0 of group 0, the ad file, outside the list. Its checkbox click still reaches
        // the adapter, which lowers the total from 2000 to 0, unticks the group and shows 0B.
        View adRow = activity.rublishMemoryAdapter.getChildView(0, 0, false, null, list);
        ((CheckBox) adRow.findViewById(clean.phonecleaner.R.id.choice_radio)).performClick();
        assertEquals(0, activity.selectedSize);
        assertFalse(activity.rublishMemoryAdapter.groups.get(0).checked);
        assertEquals("0B", activity.tvCleanSize.getText().toString());
    }

    @Test
    public void bigFileModeListsOnlyBigFiles() {
        RubbishCleanActivity2 activity = scan(1);
        assertEquals(List.of("Big files"), groupNames(activity));
        assertEquals(bigFile.getAbsolutePath(), child(activity, "Big files", 0).path);
    }

    @Test
    public void appCacheSizeCountsTheCleanableFilesInsideTheCacheFolder() throws Exception {
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.game/cache");
        new File(cache, "thumbs").mkdirs();
        write(new File(cache, "thumbs/a.jpg"), 4000);
        write(new File(cache, "notes.txt"), 1000);
        // Only a.jpg, 4000 bytes inside the nested thumbs folder, is counted; notes.txt's 1000
        // bytes are left out.
        assertEquals(4000, new CacheUtils.DirectCacheCleaner().computeCacheSize(cache.getPath()));
    }

    @Test
    public void cleanAndExitDeletesTickedFilesKeepsUntickedAndStops() throws Exception {
        // A user's file whose name merely holds the letters of "log" or "AD" is no ad junk.
        File catalog = write(new File(adFile.getParentFile(), "catalog.txt"), 1000);
        File headlines = write(new File(adFile.getParentFile(), "HEADLINES.doc"), 1000);
        Intent intent = new Intent("com.yzy.cache.cleaner.CLEAN_AND_EXIT").setClass(app, CleanerService.class);
        // The service is started, not bound, with the clean-and-exit action; startCommand passes
        // flags 0 and start id 1.
        ServiceController<CleanerService> controller = Robolectric.buildService(CleanerService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the ticked ad file is deleted. The big file, the APK and the two look-alike names
        // stay.
        assertFalse(adFile.exists());
        assertTrue(bigFile.exists());
        assertTrue(apk.exists());
        assertTrue(catalog.exists() && headlines.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("cleaned"));
        // Six seconds of looper time lets the service's delayed self-stop run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
