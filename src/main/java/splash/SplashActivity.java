/*
 * Abstract launch screen that either shows a one-time terms and permissions panel or waits briefly
 * for a splash ad before opening MainActivity. onCreate picks the path: when online with the
 * stored is_splash_show_again flag still true, the terms panel appears, and its Start button saves
 * false, initializes the ad sources and opens the main screen. Otherwise a SplashCountDownTimer
 * runs, the first window focus change requests ads, and the timer or AdCloseCallback opens the
 * main screen. Subclasses supply the permission texts and a prepareLaunch hook that runs before
 * each launch.
 */
package splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import clean.phonecleaner.R;

import com.fenvaro.cleaner.MainActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import adslot.AdSlot;
import adslot.InterstitialAdSlot;
import adslot.SplashAdSlot;

import ads.init.AdsModule;

import base.BaseActivity;

import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

import prefs.PrefsReader;

import util.NetworkUtils;

public abstract class SplashActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout containerLayout;
    public ScrollView termOfServiceScrollView;
    public TextView termOfServiceContentView;
    public Button startButton;
    public Button exitButton;
    /**
     * Null until the timer path starts; onPause sets it back to null so onResume knows to start a
     * shorter replacement.
     */
    public SplashCountDownTimer splashTimer;
    /**
     * True only on the timer path, so onPause and onResume never start a timer while the terms
     * panel is shown.
     */
    public boolean timerStarted = false;
    public boolean adsRequested = false;
    /**
     * First wait in ms, and below it the shorter wait used after a pause. SplashCountDownTimer
     * uses their difference, 600 ms, as the remaining time at or below which a ready ad is shown.
     */
    public long splashDelay = 800;
    public long resumeDelay = 200;
    /**
     * True while the terms panel is shown. Focus changes then skip ad requests, because the Start
     * button makes them.
     */
    public boolean showingTerms = false;

    /**
     * Returns true as soon as the findFactory(4) slot of any ad source is a SplashAdSlot reporting
     * ready. Sources without such a slot are skipped, and an empty source list gives false.
     */
    public static boolean isAdReady(SplashActivity splashActivity) {
        AdsHelper helper = AdsHelper.getInstance(splashActivity.getApplication());
        Iterator it = helper.adSources.iterator();
        boolean z = false;
        while (true) {
            SplashAdSlot splashAdSlot = null;
            if (!it.hasNext()) {
                return false;
            }
            AdSlot adSlot = ((AdsModule) it.next()).findFactory(4);
            if (adSlot instanceof SplashAdSlot) {
                splashAdSlot = (SplashAdSlot) adSlot;
            }
            if (splashAdSlot != null) {
                z = splashAdSlot.isReady(splashActivity);
            }
            if (z) {
                return z;
            }
        }
    }

    /**
     * Unless the helper reports ad-free, asks AdsHelper to load an interstitial only when no
     * source's findFactory(1) slot already holds a loaded InterstitialAdSlot.
     */
    public final void loadAdsIfNeeded() {
        boolean z = false;
        if (!AdsHelper.getInstance(getApplication()).isAdFree()) {
            Iterator it = AdsHelper.getInstance(getApplication()).adSources.iterator();
            while (true) {
                if (it.hasNext()) {
                    AdSlot adSlot = ((AdsModule) it.next()).findFactory(1);
                    if ((adSlot instanceof InterstitialAdSlot) && ((InterstitialAdSlot) adSlot).isLoaded()) {
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!z) {
                AdsHelper helper = AdsHelper.getInstance(getApplication());
                Objects.requireNonNull(helper);
                AdsHelper.loadInterstitial(helper, this);
            }
        }
    }

    public abstract void prepareLaunch();

    /**
     * prepareLaunch runs before MainActivity starts. The (0, 0) transition removes the switch
     * animation. Callers finish the splash themselves.
     */
    public final void launchMainActivity() {
        prepareLaunch();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 4369 with RESULT_OK moves on to the main screen; any other result leaves
        // the splash in place.
        if (requestCode == 4369 && resultCode == RESULT_OK) {
            launchMainActivity();
            finish();
        }
    }

    public abstract List<CharSequence> getPermissionList();

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.start_button) {
            // Disabled at once so a second tap cannot launch the main screen twice.
            view.setClickable(false);
            // Remember that the terms screen does not need to be shown again
            Boolean value = Boolean.FALSE;
            String simpleName = value.getClass().getSimpleName();
            SharedPreferences.Editor editor = getSharedPreferences("music_share_date", 0).edit();
            if ("String".equals(simpleName)) {
                editor.putString("is_splash_show_again", (String) (Object) value);
            } else if ("Integer".equals(simpleName)) {
                editor.putInt("is_splash_show_again", (Integer) (Object) value);
            } else if ("Boolean".equals(simpleName)) {
                // Storing false makes the next onCreate read false and take the timer path instead
                // of the terms panel.
                editor.putBoolean("is_splash_show_again", false);
            } else if ("Float".equals(simpleName)) {
                editor.putFloat("is_splash_show_again", (Float) (Object) value);
            } else if ("Long".equals(simpleName)) {
                editor.putLong("is_splash_show_again", (Long) (Object) value);
            }
            editor.apply();
            AdsHelper helper = AdsHelper.getInstance(getApplication());
            Objects.requireNonNull(helper);
            Iterator it = helper.adSources.iterator();
            // Each ad source is initialized before the interstitial load and the preload below.
            while (it.hasNext()) {
                ((AdsModule) it.next()).initialize(this);
            }
            loadAdsIfNeeded();
            AdsHelper.getInstance(getApplication()).preloadAds();
            launchMainActivity();
            finish();
        } else if (view.getId() == R.id.exit_button) {
            // Exit closes the splash without opening the main screen and then releases the ad
            // helper.
            finish();
            AdsHelper.getInstance(getApplication()).release();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT (4194304) together with the MAIN action sends control to
        // finish() at the end, so the whole splash is skipped.
        if ((getIntent().getFlags() & 4194304) == 0 || !"android.intent.action.MAIN".equals(getIntent().getAction())) {
            int sdkInt = Build.VERSION.SDK_INT;
            Window window = getWindow();
            // Clears FLAG_TRANSLUCENT_NAVIGATION and lays content out behind the navigation bar
            // (768 is LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION). The window then draws system bar
            // backgrounds (Integer.MIN_VALUE), and the navigation bar is made transparent.
            window.clearFlags(134217728);
            window.getDecorView().setSystemUiVisibility(768);
            window.addFlags(Integer.MIN_VALUE);
            window.setNavigationBarColor(0);
            // On API 28 and up, cutout mode 1 (SHORT_EDGES) lets content extend into a display
            // cutout.
            if (sdkInt >= 28) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = 1;
                getWindow().setAttributes(attributes);
            }
            // Defaults to true, so a first launch shows the terms panel when the device is online.
            boolean splashShowAgain = (Boolean) PrefsReader.get(this, "is_splash_show_again", Boolean.TRUE);
            if (getApplication() instanceof AbstractApplication) {
                ((AbstractApplication) getApplication()).onSplashStart();
            }
            boolean z = false;
            // Offline launches skip the terms panel even on first run and go straight to the
            // timer, leaving the flag true for the next launch.
            if (NetworkUtils.isConnected(this) && splashShowAgain) {
                z = true;
            }
            this.showingTerms = z;
            if (z) {
                setContentView(R.layout.activity_launcher);
                this.containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
                this.termOfServiceScrollView = (ScrollView) findViewById(R.id.term_of_service_scroll_view);
                this.termOfServiceContentView = (TextView) findViewById(R.id.term_of_service_content_text_view);
                this.startButton = (Button) findViewById(R.id.start_button);
                this.exitButton = (Button) findViewById(R.id.exit_button);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String string = getString(R.string.fenvaro_setting_privacypolicy_title);
                String format = String.format(getString(R.string.promotion_term_of_service_privacy_policy), new Object[]{string});
                // The title is located inside the formatted sentence so the spans cover exactly
                // its characters. For example, in "Read our Privacy Policy." the span runs from 9
                // to 23. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                int indexOf = format.indexOf(string);
                int length = string.length() + indexOf;
                spannableStringBuilder.append(format);
                spannableStringBuilder.setSpan(new PrivacyPolicySpan(this), indexOf, length, 33);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.splashPrivacyTextColor)), indexOf, length, 33);
                spannableStringBuilder.setSpan(new UnderlineSpan(), indexOf, length, 33);
                List<CharSequence> permissionList = getPermissionList();
                if (!permissionList.isEmpty()) {
                    spannableStringBuilder.append("\n\n");
                    int length2 = spannableStringBuilder.length();
                    spannableStringBuilder.append(getString(R.string.promotion_term_of_service_permission));
                    // StyleSpan(1) is bold and covers only the heading appended after length2.
                    spannableStringBuilder.setSpan(new StyleSpan(1), length2, spannableStringBuilder.length(), 33);
                    spannableStringBuilder.append("\n\n");
                    for (int i = 0; i < permissionList.size(); i++) {
                        // Items are numbered only when there are two or more, and blank lines
                        // separate them with none after the last: two items give "1. A", a blank
                        // line, then "2. B"; one item gives just "A".
                        if (permissionList.size() > 1) {
                            spannableStringBuilder.append(String.valueOf(i + 1)).append(". ");
                        }
                        spannableStringBuilder.append(permissionList.get(i));
                        if (i != permissionList.size() - 1) {
                            spannableStringBuilder.append("\n\n");
                        }
                    }
                }
                this.termOfServiceContentView.setText(spannableStringBuilder);
                // LinkMovementMethod is what routes taps on the text to PrivacyPolicySpan.
                this.termOfServiceContentView.setMovementMethod(LinkMovementMethod.getInstance());
                // Posted so the height check runs after the scroll view has been laid out.
                this.termOfServiceScrollView.post(new ShrinkTermsRunnable(this));
                this.startButton.setOnClickListener(this);
                this.exitButton.setOnClickListener(this);
                // The slide-in animation plays only when the container is not yet VISIBLE (0).
                if (this.containerLayout.getVisibility() != 0) {
                    this.containerLayout.setVisibility(0);
                    this.containerLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_translate));
                    return;
                }
                return;
            }
            // Timer path: waits splashDelay ms, and timerStarted hands the timer over to onPause
            // and onResume.
            SplashCountDownTimer splashCountDownTimer = new SplashCountDownTimer(this, this.splashDelay);
            this.splashTimer = splashCountDownTimer;
            splashCountDownTimer.start();
            this.timerStarted = true;
            return;
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.splashTimer;
        if (countDownTimer != null) {
            // Cancelling stops any further onTick or onFinish from running against the destroyed
            // activity.
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling and nulling the timer on pause stops it from showing an ad or launching while
        // paused; onResume then sees null and starts a new timer.
        if (this.timerStarted) {
            CountDownTimer countDownTimer = this.splashTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                this.splashTimer = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts only after a pause. Right after onCreate the timer is still set, so the 800 ms
        // timer is kept. The replacement waits only resumeDelay, 200 ms.
        if (this.timerStarted && this.splashTimer == null) {
            SplashCountDownTimer splashCountDownTimer = new SplashCountDownTimer(this, this.resumeDelay);
            this.splashTimer = splashCountDownTimer;
            splashCountDownTimer.start();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            // 5894 combines IMMERSIVE_STICKY, LAYOUT_FULLSCREEN, LAYOUT_HIDE_NAVIGATION,
            // LAYOUT_STABLE, FULLSCREEN and HIDE_NAVIGATION, hiding both system bars each time the
            // window gains focus.
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
        // On the timer path, ads are requested at the first focus change, whether focus is gained
        // or lost, and adsRequested stops repeats.
        if (!this.showingTerms && !this.adsRequested) {
            loadAdsIfNeeded();
            AdsHelper.getInstance(getApplication()).preloadAds();
            this.adsRequested = true;
        }
    }
}
