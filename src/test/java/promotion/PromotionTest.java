/*
 * Robolectric tests for the promotion screens: the rate dialog that ActivityLauncher.launch puts
 * on a plain host activity, the gift view fed from the backend's gift list, the native ad inside
 * that dialog, the update check and the feedback screen. Shared static state lives in
 * PromotionBackend and AdFill. setUp clears the release and feedback, and the @After method clears
 * the gifts and the fill, so one test's data does not reach the next. Many steps idle the main
 * looper because fragment commits and ad results are posted there.
 */
package promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.update.UpdateResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cleaner.misc.AdsViewUtilsKt;
import app.support.ActivityLauncher;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.gms.ads.AdFill;
import clean.phonecleaner.R;
import promotion.dialog.RateDialogFragment;
import promotion.remote.PromotionBackend;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * Rebuilt in setUp for each test; the rate dialog is looked up in its fragment manager.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        PromotionBackend.latestRelease = null;
        PromotionBackend.feedback.clear();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void noFill() {
        AdFill.clear();
        PromotionBackend.gifts.clear();
    }

    private View showRateDialog() {
        // Idling lets the dialog's fragment commit so the lookup by tag finds it. requireView then
        // throws if no dialog was shown.
        ActivityLauncher.launch(host);
        shadowOf(Looper.getMainLooper()).idle();
        return rateDialog().requireView();
    }

    private RateDialogFragment rateDialog() {
        return (RateDialogFragment) host.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.CLASS_NAME);
    }

    @Test
    public void lowRatingThanksAndCloses() {
        View view = showRateDialog();
        // Two stars, then Rate: expects the thank-you toast, the dialog gone and the host still
        // open.
        view.findViewById(R.id.iv_2_star).performClick();
        view.findViewById(R.id.btn_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(host.getString(R.string.rate_submitted), ShadowToast.getTextOfLatestToast());
        assertNull(rateDialog());
        assertFalse(host.isFinishing());
    }

    @Test
    public void fiveStarsOpenTheAppsStorePage() {
        // Five stars alone, without pressing Rate, is expected to open the store page for the
        // host's own package.
        showRateDialog().findViewById(R.id.iv_5_star).performClick();

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + host.getPackageName(), intent.getDataString());
    }

    @Test
    public void exitClosesTheApp() {
        // Unlike Rate, Exit also finishes the host activity.
        showRateDialog().findViewById(R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(rateDialog());
        assertTrue(host.isFinishing());
    }

    @Test
    public void giftFromTheFeedShowsAndOpensItsStorePage() {
        FrameLayout toolbarSlot = new FrameLayout(host);
        AdsViewUtilsKt.showGiftView(host, toolbarSlot);
        // With no gift in the feed, the slot is hidden.
        assertEquals(View.GONE, toolbarSlot.getVisibility());

        GiftItem gift = new GiftItem();
        gift.packageName = "com.example.puzzle";
        gift.title = "Puzzle";
        gift.shortDescription = "A puzzle game";
        PromotionBackend.gifts.add(gift);
        AdsViewUtilsKt.showGiftView(host, toolbarSlot);
        assertEquals(View.VISIBLE, toolbarSlot.getVisibility());
        // Child 0 is the view that showGiftView placed in the slot; tapping it opens the gift's
        // store page.
        toolbarSlot.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.puzzle", shadowOf(host).getNextStartedActivity().getDataString());

        // The same gift also fills the gift block of the rate dialog, whose Install button adds a
        // referrer to the store link.
        View view = showRateDialog();
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_gift).getVisibility());
        assertEquals("Puzzle", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        view.findViewById(R.id.btn_install).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getDataString()
                .startsWith("market://details?id=com.example.puzzle&referrer="));
    }

    @Test
    public void exitAdShowsInTheDialogUnlessAdFree() {
        AdsHelper ads = AdsHelper.getInstance(host.getApplication());
        AdFill.fill("Headline", "Body", "Install");
        // AdFill posts its result to the main looper, so the idle below is what delivers the
        // preloaded ad.
        ads.preloadAds();
        shadowOf(Looper.getMainLooper()).idle();

        View view = showRateDialog();
        FrameLayout adSlot = view.findViewById(R.id.ads_content_layout);
        TextView headline = adSlot.findViewById(R.id.ads_headline_text_view);
        assertEquals(View.VISIBLE, adSlot.getVisibility());
        assertEquals("Headline", headline.getText().toString());
        // The headline is expected in the exit dialog's primary text colour.
        assertEquals(ContextCompat.getColor(host, R.color.promotion_exit_dialog_text_color_primary),
                headline.getCurrentTextColor());
        // The gift list is empty here, so the gift block stays hidden while the ad shows.
        assertEquals(View.GONE, view.findViewById(R.id.layout_gift).getVisibility());

        view.findViewById(R.id.btn_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once ad-free is set, a new dialog hides the ad slot even though an ad was already
        // loaded.
        ads.setAdFree(true);
        view = showRateDialog();
        assertEquals(View.GONE, view.findViewById(R.id.ads_content_layout).getVisibility());
    }

    @Test
    public void updateCheckOffersOnlyANewerRelease() {
        // Registers a Play Store launcher activity so the package manager reports the store as
        // installed. The update link is then expected to target that package.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(store, launcher);

        // No release is set, so the check shows no dialog.
        new UpdateManager().checkInAppUpdate(host);
        assertNull(ShadowDialog.getLatestDialog());

        // With a release set, the dialog's positive button opens the store page for the release's
        // package, not the host's.
        PromotionBackend.latestRelease = new UpdateResult("com.example.cleaner2", 2, "2.0");
        new UpdateManager().checkInAppUpdate(host);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.cleaner2", intent.getDataString());
        assertEquals("com.android.vending", intent.getComponent().getPackageName());
    }

    @Test
    public void feedbackOpensInTheAskedModeAndSends() {
        // Mode 2 is expected to start the screen in night mode, checked through the night bits of
        // its configuration.
        Intent intent = new Intent(host, FeedbackActivity.class).putExtra("ui_mode", 2);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                feedback.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("Scan is slow");
        feedback.findViewById(R.id.btn_send).performClick();

        // Index 0 is this message, since setUp cleared the list.
        assertEquals("Scan is slow", PromotionBackend.feedback.get(0));
        assertTrue(feedback.isFinishing());
    }
}
