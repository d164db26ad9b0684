/*
 * Drives MainActivity from launch through the bottom tabs, the storage card figures, the Home
 * buttons and their recommendation dialogs, the storage permission prompts, the Tools and Me rows,
 * and ads in the banner and ahead of a tool. Each test builds the activity through launch, which
 * runs setup and then advances the paused main looper by one second, so posted work lands before
 * the assertions. Started activities are read back in order through nextStarted, and dialogs
 * through ShadowDialog. An external storage dir is added before every test, and tearDown resets
 * the static ad fill and latest release so that state does not carry into the next test.
 */
package clean.phonecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.text.format.Formatter;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import app.ui.binding.SettingsBinding;

import com.fenvaro.cleaner.MainActivity;
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity2;
import com.fenvaro.cleanmasterlibrary.activity.SoftwareManageActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.tools.applock.activity.WelcomeAcativity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdFill;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.update.UpdateResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

import promotion.dialog.RateDialogFragment;
import promotion.remote.PromotionBackend;

/**
 * The main screen as the app builds it: the tabs, the Home storage card and buttons with their
 * permission flow, the Tools and Me rows, and the ad places on them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Robolectric gives each test a fresh application, so permission grants and shared preferences
     * start empty in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch and kept so the activity's lifecycle stays reachable after setup.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void storageVolume() {
        // Robolectric has no external storage volume unless one is added.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void tearDown() {
        // Both are static. Without clearing them, a filled ad or a set release from one test would
        // reach later tests in the same run.
        AdFill.clear();
        PromotionBackend.latestRelease = null;
    }

    private MainActivity launch() {
        // setup takes the activity through create, start, resume and making it visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // idleFor moves the paused looper's clock forward one second and runs tasks due in that
        // window; anything scheduled later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void grantStorage() {
        // Grants only READ_EXTERNAL_STORAGE, so Home buttons get past the runtime permission check
        // in the tests that call this.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op for this process's uid and package.
     * storagePermissionFlow uses MODE_ERRORED for denied and MODE_ALLOWED for granted.
     */
    private void allFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    private Intent nextStarted() {
        // Each call removes the oldest recorded start, so consecutive calls walk through the
        // starts in order and return null once none are left.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A tab row (the Tools page has a layout_function of its own). */
    private static View tab(MainActivity activity, int id) {
        // Scoping the lookup matters because findViewById returns the first match in tree order.
        return activity.findViewById(R.id.layout_bottom).findViewById(id);
    }

    private static void clickTab(MainActivity activity, int id) {
        tab(activity, id).performClick();
        idle();
    }

    private static AlertDialog latestAlert() {
        // getLatestDialog returns the last dialog created even after it is dismissed. The
        // isShowing check keeps a closed dialog from passing as the current one, and a popup that
        // is not an AlertDialog also gives null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static String messageOf(AlertDialog dialog) {
        // android.R.id.message is the framework id of an AlertDialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void tabRowsShowTheirPagesAndMarkTheTab() {
        MainActivity activity = launch();
        assertTrue(activity.findViewById(R.id.layout_boost).isShown());
        assertTrue(tab(activity, R.id.layout_home).isSelected());

        clickTab(activity, R.id.layout_function);
        assertTrue(activity.findViewById(R.id.layout_lock).isShown());
        assertTrue(tab(activity, R.id.layout_function).isSelected());
        assertFalse(tab(activity, R.id.layout_home).isSelected());

        clickTab(activity, R.id.layout_me);
        assertTrue(activity.findViewById(R.id.tv_version).isShown());
        assertTrue(tab(activity, R.id.layout_me).isSelected());

        clickTab(activity, R.id.layout_home);
        assertTrue(activity.findViewById(R.id.layout_boost).isShown());
        assertTrue(tab(activity, R.id.layout_home).isSelected());
    }

    @Test
    public void aTabLayoutInflatedPlainlyBindsByItsRootTag() {
        View root = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme)).inflate(R.layout.fragment_me, null);
        assertTrue(DataBindingUtil.bind(root) instanceof SettingsBinding);
    }

    @Test
    public void storageCardShowsTheMeasuredStorage() throws Exception {
        // 1000 blocks, 250 free: 75% used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
        MainActivity activity = launch();
        // ShadowStatFs reports its registered stats in blocks of BLOCK_SIZE bytes, so 250 free
        // blocks mean 250 * BLOCK_SIZE bytes.
        long block = ShadowStatFs.BLOCK_SIZE;
        TextView left = activity.findViewById(R.id.tv_left);
        // The sleep gives real time to work on other threads, which idling the looper alone does
        // not run. Up to 100 tries 20 ms apart cap the wait at about two seconds.
        for (int i = 0; i < 100 && left.getText().length() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(activity.getString(R.string.storage_left, Formatter.formatFileSize(activity, 250 * block)),
                left.getText().toString());
        // Used space is total minus free, 1000 - 250 = 750 blocks, shown as used/total.
        assertEquals(Formatter.formatFileSize(activity, 750 * block) + "/" + Formatter.formatFileSize(activity, 1000 * block),
                ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        android.widget.ProgressBar bar = activity.findViewById(R.id.pb_storage);
        // 750 of 1000 blocks used gives a progress of 75.
        assertEquals(75, bar.getProgress());
        // The used part shows on every card colour.
        assertEquals(android.graphics.Color.WHITE, bar.getProgressTintList().getDefaultColor());
    }

    @Test
    public void homeButtonsRecommendAndOpenTheirFeature() {
        // With storage granted, each Home button goes straight to its recommendation dialog,
        // without the prompts checked in storagePermissionFlow.
        grantStorage();
        MainActivity activity = launch();
        int[][] cases = {
                {R.id.layout_boost, R.string.recommend_boost},
                {R.id.layout_junk, R.string.recommend_clean},
                {R.id.layout_large, R.string.recommend_large_file}};
        // screens lines up with cases. Junk and large both open RubbishCleanActivity and differ
        // only by the isBigFile extra, which is 1 only for the large-file button (i == 2).
        Class<?>[] screens = {MemoryCleanActivity.class, RubbishCleanActivity.class, RubbishCleanActivity.class};
        for (int i = 0; i < cases.length; i++) {
            click(activity, cases[i][0]);
            AlertDialog dialog = latestAlert();
            assertEquals(activity.getString(cases[i][1]), messageOf(dialog));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            Intent started = nextStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(i == 2 ? 1 : 0, started.getIntExtra("isBigFile", 0));
        }
    }

    @Test
    public void recommendationRotatesAndTheCardStartsIt() {
        grantStorage();
        // Marking boost as used in the recommendation preferences makes the card pick another
        // feature.
        app.getSharedPreferences("cleaner_recommend_sp", 0).edit().putBoolean("boost", true).commit();
        MainActivity activity = launch();
        // Boost was used and the storage is not nearly full: junk clean comes next.
        TextView title = activity.findViewById(R.id.tv_mid);
        // Up to 50 idle passes of one second each wait for the card title to be filled in.
        for (int i = 0; i < 50 && title.getText().length() == 0; i++) {
            idle();
        }
        assertEquals(activity.getString(R.string.clean), title.getText().toString());
        // The card starts the quick junk scan at once.
        click(activity, R.id.layout_top);
        Intent started = nextStarted();
        assertEquals(RubbishCleanActivity2.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("isBigFile", 0));
        // Opening the feature from the card records it as used under the clean key in the same
        // preferences.
        assertTrue(app.getSharedPreferences("cleaner_recommend_sp", 0).getBoolean("clean", false));
    }

    @Test
    public void storagePermissionFlow() {
        // Without all-files access the settings page is offered.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        MainActivity activity = launch();
        click(activity, R.id.layout_junk);
        AlertDialog settings = latestAlert();
        assertEquals(activity.getString(R.string.request_file_sm_), messageOf(settings));
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the system all-files-access settings page, which is matched by
        // its action, not by a component.
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, nextStarted().getAction());

        // With it but without the storage permission the popup explains; cancelling opens nothing.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        click(activity, R.id.layout_junk);
        // The explanation popup is a plain Dialog, not an AlertDialog, so it is read through
        // getLatestDialog and its own view ids.
        Dialog popup = ShadowDialog.getLatestDialog();
        View cancel = popup.findViewById(R.id.tv_cancel);
        assertNotNull(popup.findViewById(R.id.tv_authorization));
        cancel.performClick();
        idle();
        assertFalse(popup.isShowing());
        // No start was recorded, so cancelling did not go on to the feature.
        assertNull(nextStarted());
    }

    @Test
    public void toolsRowsOpenTheirToolsWithNoAdToShow() {
        grantStorage();
        MainActivity activity = launch();
        clickTab(activity, R.id.layout_function);
        // With no ad filled, the Tools ad slot holds no child view.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layout_ad)).getChildCount());

        // The lock and app rows start activities. File transfer and wifi navigate inside the nav
        // host instead, so those are checked by the current destination. onBackPressed pops the
        // ftp destination so the Tools page is back before wifi is clicked.
        click(activity, R.id.layout_lock);
        assertEquals(WelcomeAcativity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity, R.id.layout_app);
        assertEquals(SoftwareManageActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity, R.id.layout_file_transfer);
        assertEquals(R.id.ftp_fragment, Navigation.findNavController(activity, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
        activity.onBackPressed();
        idle();
        click(activity, R.id.layout_wifi);
        assertEquals(R.id.wifiFragment, Navigation.findNavController(activity, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
    }

    @Test
    public void meRowsDoTheirJobs() {
        MainActivity activity = launch();
        clickTab(activity, R.id.layout_me);
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        click(activity, R.id.layout_share_app);
        // Share goes through a chooser, so the ACTION_SEND intent sits in the chooser's
        // EXTRA_INTENT. Its text must carry id= followed by this package name.
        Intent chooser = nextStarted();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + app.getPackageName()));

        click(activity, R.id.layout_feed_back);
        Intent feedback = nextStarted();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(1, feedback.getIntExtra("ui_mode", 0));

        click(activity, R.id.layout_privacy);
        Intent privacy = nextStarted();
        assertTrue(privacy.getBooleanExtra(PrivacyActivity.EXTRA_LIGHT, false));
        // The privacy intent is replayed into a real PrivacyActivity to check that the light mode
        // shows an action bar titled with the policy title.
        PrivacyActivity policy = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        assertTrue(policy.getSupportActionBar().isShowing());
        assertEquals(policy.getString(R.string.fenvaro_setting_privacypolicy_title), policy.getSupportActionBar().getTitle());

        click(activity, R.id.layout_rate);
        // Rate shows a DialogFragment found by its tag. It is dismissed so its dialog is not
        // mistaken for a new one in the update checks below.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.CLASS_NAME));
        ((RateDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(RateDialogFragment.CLASS_NAME)).dismiss();
        idle();

        // Without a latest release, the update row shows no new dialog. After latestRelease is
        // set, the same click shows a new alert.
        Dialog before = ShadowDialog.getLatestDialog();
        click(activity, R.id.layout_update);
        assertTrue(ShadowDialog.getLatestDialog() == before);
        PromotionBackend.latestRelease = new UpdateResult(app.getPackageName(), 2, "2.0");
        click(activity, R.id.layout_update);
        assertTrue(latestAlert() != null && latestAlert() != before);
    }

    @Test
    public void filledAdsShowInTheBannerAndBeforeATool() {
        // The headline given to the fill shows in the launch banner.
        AdFill.fill("Headline", "Body", "Install");
        MainActivity activity = launch();
        View banner = activity.findViewById(R.id.adLayout);
        assertEquals("Headline", ((TextView) banner.findViewById(R.id.ads_headline_text_view)).getText().toString());

        // The splash loads the interstitial; the tool opens once it is closed.
        AdsHelper.loadInterstitial(AdsHelper.getInstance(app), activity);
        idle();
        clickTab(activity, R.id.layout_function);
        click(activity, R.id.layout_lock);
        // Opening the lock tool first starts only the ad screen. Finishing that screen lets the
        // tool's own start through.
        Intent ad = nextStarted();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertNull(nextStarted());
        AdActivity adScreen = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        adScreen.finish();
        idle();
        assertEquals(WelcomeAcativity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void adFreeLoadsNoBanner() {
        AdFill.fill("Headline", "Body", "Install");
        // Ad-free is set before launch, so the banner container is never populated.
        AdsHelper.getInstance(app).setAdFree(true);
        MainActivity activity = launch();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adLayout)).getChildCount());
    }
}
