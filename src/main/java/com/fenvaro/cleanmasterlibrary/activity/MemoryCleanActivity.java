/*
 * Runs a memory scan through a bound CoreService, lists the items it can clean and animates the
 * scan, the selected size and the result. onCreate binds the service, and the connection registers
 * this activity as the scan callback and starts the scan. onScanStarted, onScanProgress and
 * onScanCompleted then drive the screen: the progress views fade out, the size counter counts up
 * and the sorted list slides in. The activity shares the cleanableItems list with the adapter, and
 * totalSize is changed both by the scan and by updateSelectedSize. isCleaning decides whether back
 * and home ask for confirmation before leaving.
 */
package com.fenvaro.cleanmasterlibrary.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import clean.phonecleaner.R;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.cleanmasterlibrary.dd.CircularProgressButton;
import com.fenvaro.cleanmasterlibrary.service.CoreService;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerListview;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lxj.xpopup.XPopup;

import util.SizeFormatter;

import app.cleaner.misc.AdsViewUtilsKt;

import app.cleaner.ui.MultiActionClickListener;
import app.cleaner.ui.UninstallClickListener;
import app.cleaner.ui.LocationMemoryClickListener;
import app.cleaner.ui.FeedbackClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.clean.ui.MemoryCleanFadeOutListener;
import app.clean.ui.SizeDescComparator;
import app.clean.ui.MemoryCleanAlphaListener;
import app.clean.ui.MemoryCleanStartListener;
import app.clean.ui.MemoryCleanShowListener;
import app.clean.ui.MemoryCleanFinishListener;

import adapter.CleanableAdapter;

import ui.ScreenUtils;

import base.BaseActivity;

import promotion.PromotionHelper;

import model.AppItem;
import model.SizeInfo;

/**
 * Memory cleaning activity with animations and ads support.
 */
public class MemoryCleanActivity extends BaseActivity implements CoreService.ScanCallback {

    public static final int ZERO = 0;

    /**
     * Set only while the service is connected, from onServiceConnected until
     * onServiceDisconnected; it stays null if the binding never connects.
     */
    public CoreService coreService;
    public CleanableAdapter adapter;
    /**
     * The adapter is built on this same list object, so the list is cleared and refilled in place,
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    public ArrayList cleanableItems = new ArrayList();
    /**
     * Byte total of the items counted as selected. onScanCompleted resets it, then
     * updateSelectedSize adds or subtracts one item at a time as check states change.
     */
    public long totalSize;
    /**
     * Set to true by startRocketAnimations; while true, back and home open the stop-confirmation
     * popup instead of leaving.
     */
    public Boolean isCleaning = false;
    /**
     * Six fall animations set up by startRocketAnimations, each moving one third of the screen
     * height downward.
     */
    public TranslateAnimation floatAnimation1, floatAnimation2, floatAnimation3;
    public TranslateAnimation floatAnimation4, floatAnimation5, floatAnimation6;

    // UI Components
    public TextView scanFileText;
    public ScrollListenerListview listView;
    public ProgressBar scanProgressBar;
    public RelativeLayout rocketLayout;
    public ImageView rocketImage;
    public TextView counterText;
    public TextView suffixText;
    public FrameLayout bottomLayout;
    public View progressBarLayout;
    public TextView progressBarText;
    public TextView progressPercentText;
    public LinearLayout functionLayout;
    public FloatingActionButton clearButton;
    public FrameLayout layoutContainer;
    public ImageView fogImage;
    public ImageView fogImage2;
    public TextView selectedSizeText;
    public ImageView rocketBottomImage;
    public ImageView trashBackgroundImage;
    public ImageView trashForegroundImage;
    public LottieAnimationView scanningAnimation;
    public TextView scanningText;
    public LottieAnimationView acceleratingAnimation;
    public TextView acceleratingText;
    public RelativeLayout scanLayout;
    public CircularProgressButton circularButton;
    public ConstraintLayout headerLayout;
    public LinearLayout cleaningLayout;
    public FrameLayout listLayout;
    public TextView cleanedSizeText;
    public LinearLayout circularProgressHeader;
    public ScrollListenerScrollView finalScrollView;

    // Animations
    public TranslateAnimation headerSlideOutAnimation;
    /**
     * slideUpAnimation and slideInAnimation are both loaded from from_bottom_to_top2, and
     * slideInAnimation's duration is overridden to 600 ms; each has its own listener.
     */
    public Animation slideUpAnimation;
    public Animation slideInAnimation;
    /**
     * Shrinks a view to nothing about its centre, and fillAfter keeps it hidden;
     * startRocketAnimations runs it on the clear button.
     */
    public ScaleAnimation hideScaleAnimation;
    public Animation rotateAnimation;
    public LinearLayout adLayout;
    /**
     * Holds the latest circular-reveal animator created by animateRevealShow.
     */
    public Animator revealAnimator;
    /**
     * Bytes shown on the result screen; when it is 0, the best-status message is shown instead of
     * a size.
     */
    public long cleanedSize = 0;
    /**
     * Registers this activity as the scan callback and starts the scan as soon as the binder
     * arrives, so every scan callback follows a successful bind.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            coreService = ((CoreService.LocalBinder) binder).getService();
            coreService.scanCallback = MemoryCleanActivity.this;
            coreService.startScan();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The callback is cleared before the reference is dropped, so the disconnected service
            // no longer reports into this activity.
            coreService.scanCallback = null;
            coreService = null;
        }
    };
    /**
     * True unless promotions report ads as removed; it is read by loadAdLayout.
     */
    public boolean showAdLayout;
    /**
     * Counts animatedSize up in steps of 10 every 50 ms until it reaches targetSize. The last run
     * prints totalSize itself, so the display always ends on the exact total.
     */
    public Runnable increaseCounterTask = new Runnable() {
        @Override
        public void run() {
            // animatedSize is shared with decreaseCounterTask, and it is reset to 0 in
            // onScanCompleted before this task is posted.
            long i = animatedSize + 10L;
            animatedSize = i;
            if (i < targetSize) {
                SizeInfo sizeInfo = SizeFormatter.toSizeInfo(i);
                // The value is formatted with "#.00", giving two decimals: 12.5 becomes "12.50".
                // Only a value of exactly 0 is written as a bare "0".
                selectedSizeText.setText(getString(R.string.selected) + " " + (sizeInfo.value == 0.0f ? "0" : new DecimalFormat("#.00").format(sizeInfo.value)) + suffixText.getText());
                counterText.setText(sizeInfo.value == 0.0f ? "0" : new DecimalFormat("#.00").format(sizeInfo.value));
                // Reposting on counterText ties the loop to that view's queue, and onDestroy
                // removes this task from it.
                counterText.postDelayed(increaseCounterTask, 50);
                return;
            }
            SizeInfo sizeInfo = SizeFormatter.toSizeInfo(totalSize);
            selectedSizeText.setText(getString(R.string.selected) + " " + (sizeInfo.value == 0.0f ? "0" : new DecimalFormat("#.00").format(sizeInfo.value)) + suffixText.getText());
            counterText.setText(sizeInfo.value == 0.0f ? "0" : new DecimalFormat("#.00").format(sizeInfo.value));
        }
    };
    /**
     * Running value of the counter animation; the increase task steps it up and the decrease task
     * steps it down.
     */
    public long animatedSize;
    /**
     * The counter's stopping point. onScanCompleted sets it to the whole-number part of the
     * formatted total, so 350.7 MB gives 350.
     */
    public long targetSize;
    /**
     * Counts animatedSize down by 2,000,000 every 50 ms while it stays above targetSize, then
     * shows targetSize itself. For example, from 10,000,000 toward 3,000,000 it shows 8M, 6M and
     * 4M, then reaches 2M and prints the 3M target.
     */
    public Runnable decreaseCounterTask = new Runnable() {
        @Override
        public void run() {
            long i = animatedSize - 2000000L;
            animatedSize = i;
            if (i > targetSize) {
                SizeInfo sizeInfo = SizeFormatter.toSizeInfo(i);
                selectedSizeText.setText(getString(R.string.selected) + " " + (sizeInfo.value == 0.0f ? "0" : new DecimalFormat("#.00").format(sizeInfo.value)) + suffixText.getText());
                counterText.setText(sizeInfo.value == 0.0f ? "0" : new DecimalFormat("#.00").format(sizeInfo.value));
                // A new Handler created here uses the current thread's looper, which is the main
                // thread when this runs from a post.
                new Handler().postDelayed(decreaseCounterTask, 50);
                return;
            }
            SizeInfo sizeInfo = SizeFormatter.toSizeInfo(targetSize);
            selectedSizeText.setText(getString(R.string.selected) + " " + (sizeInfo.value == 0.0f ? "0" : new DecimalFormat("#.00").format(sizeInfo.value)) + suffixText.getText());
            counterText.setText(sizeInfo.value == 0.0f ? "0" : new DecimalFormat("#.00").format(sizeInfo.value));
        }
    };



    //扫描开始
    @Override
    public final void onScanStarted() {
        // Hides the initial scan layout and shows the progress bar, while the size suffix and
        // selected text stay hidden until results arrive.
        scanLayout.setVisibility(View.GONE);

        scanProgressBar.setVisibility(View.VISIBLE);
        suffixText.setVisibility(View.GONE);
        scanFileText.setText(getString(R.string.scanning));
        selectedSizeText.setVisibility(View.GONE);
        // The rotation is kept in a field so it can be reached after it starts; onScanCompleted
        // replaces it with the fade-out animation.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        trashForegroundImage.startAnimation(rotateAnimation);
        progressBarText.setText(R.string.scanning);
        progressPercentText.setText("0%");
        // Shows the progress overlay; toggleScanProgress(false) in onScanCompleted is its
        // counterpart.
        toggleScanProgress(true);


    }

    // 扫描的进度
    @Override
    public final void onScanProgress(int total, int progress) {
        // The bar's maximum is taken from the second parameter and its position from the first, so
        // the percentages below both divide the first argument by the second.
        scanProgressBar.setMax(progress);
        scanProgressBar.setProgress(total);
        // Float division turns 0 into infinity or NaN, so the zero check below replaces the result
        // with 100. For example, 30 and 120 give 0.25, which is 25.
        float current = (float) total / (float) progress;
        int currentInt = (int) (current * 100L);
        if (progress == 0) {
            currentInt = 100;
        }
        Log.d("liming", "currentInt是:" + currentInt);
        scanFileText.setText(getString(R.string.scanning));
        progressPercentText.setText(currentInt + "%");
        // This figure uses integer arithmetic and caps the first argument at the second, so 150 of
        // 120 shows 100% and never more.
        scanFileText.setText(getString(R.string.scanning_m_of_n) + " " + (progress == 0 ? 0 : ((total > progress ? progress : total) * 100) / progress) + "%");

    }

    //扫描结束
    @Override
    public final void onScanCompleted(List list) {
        scanFileText.setVisibility(View.GONE);
        scanProgressBar.setVisibility(View.GONE);
        // One fade-out instance is started on both trash images; its listener is the only one told
        // when it ends.
        AlphaAnimation fadeOut = (AlphaAnimation) AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        fadeOut.setAnimationListener(new MemoryCleanFadeOutListener(MemoryCleanActivity.this));
        trashBackgroundImage.startAnimation(fadeOut);
        trashForegroundImage.startAnimation(fadeOut);
        // Rebuilds the list from scratch on each completion, leaving out items marked excluded and
        // summing the sizes of the items that remain.
        this.cleanableItems.clear();
        this.totalSize = 0;
        for (AppItem appItem : (List<AppItem>) list) {
            if (!appItem.excluded) {
                cleanableItems.add(appItem);
                totalSize += appItem.size;
            }
        }
        // animatedSize restarts at 0, and the suffix is set before the counter starts, because the
        // counter appends the suffix text to every value it shows.
        SizeInfo sizeInfo = SizeFormatter.toSizeInfo(totalSize);
        animatedSize = 0L;
        targetSize = (long) sizeInfo.value;
        suffixText.setText(sizeInfo.unit);
        counterText.postDelayed(increaseCounterTask, 50L);

        // The list is sorted with SizeDescComparator before the adapter is notified, so the first
        // draw already uses that order.
        Collections.sort(this.cleanableItems, new SizeDescComparator());
        this.adapter.notifyDataSetChanged();

        // Fades out the progress overlay, slides the list in and pops the clear button in.
        this.toggleScanProgress(false);

        // When nothing can be cleaned, the list screens are skipped: they are hidden, the ad is
        // loaded, and the cleaning layout is revealed, which ends on the result screen.
        if (this.totalSize == 0L) {
            rocketLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            loadAdLayout();
            cleaningLayout.setVisibility(View.VISIBLE);
            animateRevealShow(cleaningLayout);
        }

    }


    /**
     * Called when an item's check state changes; a checked item adds its size and an unchecked one
     * subtracts it. For example, with 500 MB selected, unchecking a 200 MB item leaves 300 MB.
     */
    public final void updateSelectedSize(AppItem item) {
        long size = item.size;
        if (item.checked) {
            this.totalSize += size;
        } else {
            this.totalSize -= size;
        }

        // A negative running total is not shown, so the label keeps its last value until the total
        // is back at zero or above.
        if (this.totalSize >= 0L) {
            SizeInfo sizeInfo = SizeFormatter.toSizeInfo(this.totalSize);
            this.selectedSizeText.setText(this.getString(R.string.selected) + " " + (sizeInfo.value == 0.0F ? "0" + sizeInfo.unit : new DecimalFormat("#.00").format((double) sizeInfo.value) + sizeInfo.unit));
        }

    }

    public final void loadAdLayout() {
        // When ads are removed, adLayout stays null, and onDestroy skips releasing the banner.
        if (!showAdLayout)return;

        this.adLayout = findViewById(R.id.ad_layout);
        AdsViewUtilsKt.loadBannerAd(adLayout, this);
    }

    /**
     * Enters the cleaning state, after which back and home ask for confirmation.
     */
    public final void startRocketAnimations() {
        isCleaning = true;
        // Each fall moves from 0 to one third of the screen height; with 6 repeats each plays six
        // times in all, with durations from 400 to 1000 ms.
        floatAnimation1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (ScreenUtils.getScreenHeight(this) / 3));
        floatAnimation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (ScreenUtils.getScreenHeight(this) / 3));
        floatAnimation3 = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (ScreenUtils.getScreenHeight(this) / 3));
        floatAnimation4 = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (ScreenUtils.getScreenHeight(this) / 3));
        floatAnimation5 = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (ScreenUtils.getScreenHeight(this) / 3));
        floatAnimation6 = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (ScreenUtils.getScreenHeight(this) / 3));
        floatAnimation1.setDuration(500);
        floatAnimation2.setDuration(800);
        floatAnimation3.setDuration(400);
        floatAnimation4.setDuration(600);
        floatAnimation5.setDuration(1000);
        floatAnimation6.setDuration(400);
        floatAnimation1.setRepeatCount(5);
        floatAnimation2.setRepeatCount(5);
        floatAnimation3.setRepeatCount(5);
        floatAnimation4.setRepeatCount(5);
        floatAnimation5.setRepeatCount(5);
        floatAnimation6.setRepeatCount(5);
        // The clear button shrinks away; MemoryCleanFinishListener receives the end of this
        // animation.
        clearButton.startAnimation(hideScaleAnimation);
    }


    /**
     * Confirming calls BaseActivity's onBackPressed directly, skipping this class's override so
     * the popup does not open again; cancelling only closes the popup.
     */
    public final void showExitConfirm() {
        String scanTip = getResources().getString(R.string.scanning_tip);
        String cancel = getResources().getString(R.string.cancel_str);
        String stop = getResources().getString(R.string.stop_str);
        new XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .asConfirm(null, scanTip, cancel, stop, () -> MemoryCleanActivity.super.onBackPressed(), null, false)
                .show();

    }



    /**
     * true shows the scan progress overlay; false hides it and brings in the list and the clear
     * button.
     */
    public final void toggleScanProgress(boolean show) {
        if (show) {
            this.progressBarLayout.setVisibility(View.VISIBLE);
        } else {
            // The fade-out is started, but the view is set to GONE at once, so the overlay
            // disappears without the fade showing.
            this.progressBarLayout.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            this.progressBarLayout.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.from_bottom_to_top);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.listView.startAnimation(animation);

            // Type 1 is Animation.RELATIVE_TO_SELF, so the button grows from zero to full size
            // about its own centre over one second.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
            scaleAnimation.setDuration(1000L);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The header is handed to the list only once the button has finished growing,
                    // when layout has run and the header's height can be measured. Both current
                    // and rest height start at that height, and maxHeight is set to 50.
                    ScrollListenerListview list = MemoryCleanActivity.this.listView;
                    list.headerView = MemoryCleanActivity.this.headerLayout;
                    list.maxHeight = 50;
                    list.currentHeight = list.restHeight = MemoryCleanActivity.this.headerLayout.getHeight();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.clearButton.startAnimation(scaleAnimation);
        }

    }

    /**
     * Shows the cleaned amount, then animates the circular button from 1 to 100 while fading the
     * text in.
     */
    public final void showCleanedResult(CircularProgressButton button) {
        if (cleanedSize == 0) {
            cleanedSizeText.setText(getString(R.string.memory_best_status));
        } else
            cleanedSizeText.setText(SizeFormatter.format(cleanedSize) + " " + getString(R.string.cleaned_memory));
        button.setBackgroundColor(getResources().getColor(R.color.colorPrimary_fm));
        button.setStrokeColor(Color.WHITE);
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                button.setProgress(value);
                // The alpha follows the same value, from 0.01 at the start to 1.0 at 100.
                cleanedSizeText.setAlpha(value / 100f);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();

        // Links the header to the final scroll view, then slides the function cards up from the
        // bottom.
        finalScrollView.setHeaderView(circularProgressHeader);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.from_bottom_to_top);
        functionLayout.setVisibility(View.VISIBLE);
        functionLayout.startAnimation(loadAnimation);
    }

    /**
     * Reveals the view from the centre of the screen; when the reveal ends, it shows the function
     * cards and the cleaned result.
     */
    public void animateRevealShow(View view) {
        try {
            // The centre is half the screen width and height, in the screen's pixel units.
            revealAnimator = ViewAnimationUtils.createCircularReveal(view,
                    (int) (ScreenUtils.getScreenWidth(this) / 2), (ScreenUtils.getScreenHeight(this) / 2), (int) (30 * 0), (int) (350 * 0));

            // The view is made visible before the animator starts, since a reveal on a hidden view
            // would show nothing.
            view.setVisibility(View.VISIBLE);
            revealAnimator.setDuration(1000L);
            revealAnimator.setInterpolator(new AccelerateInterpolator());
            revealAnimator.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    finalScrollView.setHeaderView(circularProgressHeader);
                    try {
                        Animation loadAnimation = AnimationUtils.loadAnimation(MemoryCleanActivity.this, R.anim.from_bottom_to_top);
                        functionLayout.setVisibility(View.VISIBLE);
                        functionLayout.startAnimation(loadAnimation);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        functionLayout.setVisibility(View.VISIBLE);
                    }
                    // The result is shown after the reveal finishes, so its progress animation
                    // runs on a layout that is already visible.
                    showCleanedResult(circularButton);
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }

            });
            revealAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public final void onBackPressed() {
        Log.d("liming", "哈哈哈");
        // Leaving during a clean goes through the confirmation popup.
        if (isCleaning) {
            showExitConfirm();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Builds the screen: edge-to-edge window, view lookups, click handlers, the adapter, the
     * service binding and the reusable animations.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_clean);

        // On API 28 and later, content may extend into the display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        // Makes the status bar transparent and lays content out behind it with stable insets.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


        this.scanFileText = (TextView) this.findViewById(R.id.scan_file_tv);
        this.listView = (ScrollListenerListview) this.findViewById(R.id.listview);
        this.scanProgressBar = (ProgressBar) this.findViewById(R.id.progress_Bar);
        this.rocketLayout = (RelativeLayout) this.findViewById(R.id.rocket_layout);
        this.rocketImage = (ImageView) this.findViewById(R.id.rocket);
        this.counterText = (TextView) this.findViewById(R.id.textCounter);
        this.suffixText = (TextView) this.findViewById(R.id.sufix);
        this.bottomLayout = (FrameLayout) this.findViewById(R.id.bottom_lin);
        this.progressBarLayout = this.findViewById(R.id.progressBar);
        this.progressBarText = (TextView) this.findViewById(R.id.progressBarText);
        this.progressPercentText=(TextView)this.findViewById(R.id.tv_pb);
        this.functionLayout = (LinearLayout) this.findViewById(R.id.function_layout);

        this.clearButton = (FloatingActionButton) this.findViewById(R.id.clear_button);
        this.layoutContainer = (FrameLayout) this.findViewById(R.id.layout_container);
        this.fogImage = (ImageView) this.findViewById(R.id.img_fog);
        this.fogImage2 = (ImageView) this.findViewById(R.id.img_fog2);
        this.selectedSizeText = (TextView) this.findViewById(R.id.canCleanValueTv);
        // The ice images and rublishValueLayout are looked up but kept only as locals.
        ImageView iceImage1 = (ImageView) this.findViewById(R.id.ice1);
        ImageView iceImage2 = (ImageView) this.findViewById(R.id.ice2);
        ImageView iceImage3 = (ImageView) this.findViewById(R.id.ice3);
        ImageView iceImage4 = (ImageView) this.findViewById(R.id.ice4);
        ImageView iceImage5 = (ImageView) this.findViewById(R.id.ice5);
        ImageView iceImage6 = (ImageView) this.findViewById(R.id.ice6);
        this.rocketBottomImage = (ImageView) this.findViewById(R.id.rocketbotom);
        this.trashBackgroundImage = (ImageView) this.findViewById(R.id.rublishImgBg);
        this.trashForegroundImage = (ImageView) this.findViewById(R.id.rublishImgFg);
        this.scanningAnimation = (LottieAnimationView) this.findViewById(R.id.lottie_scanning);
        this.scanningText = (TextView) this.findViewById(R.id.tv_scanning);
        this.acceleratingAnimation = (LottieAnimationView) this.findViewById(R.id.lottie_accelerating);
        this.acceleratingText = (TextView) this.findViewById(R.id.tv_accelerating);

        this.scanLayout = (RelativeLayout) this.findViewById(R.id.scanle_rlt);
        RelativeLayout rublishValueLayout = (RelativeLayout) this.findViewById(R.id.rublishValueLayout);
        this.circularButton = (CircularProgressButton) this.findViewById(R.id.circularButton);
        this.headerLayout = (ConstraintLayout) this.findViewById(R.id.header);
        this.cleaningLayout = (LinearLayout) this.findViewById(R.id.cleaning_layout);
        this.listLayout = (FrameLayout) this.findViewById(R.id.list_layout);
        this.cleanedSizeText = (TextView) this.findViewById(R.id.cleaned_size);
        this.circularProgressHeader = (LinearLayout) this.findViewById(R.id.CircularProgressButton_header);
        this.finalScrollView = this.findViewById(R.id.final_scrollview);
        findViewById(R.id.card_big_file).setOnClickListener(new UninstallClickListener(this, 1));
        findViewById(R.id.card_cleanrubbish).setOnClickListener(new MultiActionClickListener(this, 1));
        findViewById(R.id.backImg).setOnClickListener(new LocationMemoryClickListener(this, 2));
        this.clearButton.setOnClickListener(new FeedbackClickListener(this, 2));


        // Computed before the scan starts, so loadAdLayout already has it when the scan completes.
        this.showAdLayout = !PromotionHelper.isAdRemoved(this);
        this.adapter = new CleanableAdapter(this, this.cleanableItems);
        this.listView.setAdapter(this.adapter);

        // Tapping an item opens the system app-details screen for the first package that shares
        // the item's uid.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                try {
                    // getPackagesForUid can return null for an unknown uid; the resulting
                    // NullPointerException is caught below, so no screen opens.
                    intent.setData(Uri.parse("package:" + getPackageManager().getPackagesForUid(((AppItem) cleanableItems.get(position)).uid)[0]));
                    context.startActivity(intent);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

            }
        });

        ScreenUtils.getScreenHeight(this);
        // Starts with a selected size of 0B until the scan results replace it.
        this.selectedSizeText.setText(getString(R.string.selected) + " 0B");
        Intent bindIntent = new Intent(context, CoreService.class);
        // BIND_AUTO_CREATE creates the service if needed; the scan itself begins in
        // onServiceConnected once the bind succeeds.
        this.bindService(bindIntent, this.serviceConnection, BIND_AUTO_CREATE);


        // Resets the clear button's frame margins and shows it.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.clearButton.getLayoutParams();
        layoutParams.setMargins((int) (0 * 0),
                (int) (0 * 0),
                (int) (0 * 0),
                (int) (25 * 0));
        clearButton.setLayoutParams(layoutParams);
        clearButton.show();

        AnimationUtils.loadAnimation(context, R.anim.from_bottom_to_top2);
        // Slides the header up by a full screen height after a 100 ms delay, and fillAfter keeps
        // it off screen once it stops.
        this.headerSlideOutAnimation = new TranslateAnimation(0, 0, 0, -ScreenUtils.getScreenHeight(this));
        this.headerSlideOutAnimation.setDuration(1000);
        this.headerSlideOutAnimation.setStartOffset(100);
        this.headerSlideOutAnimation.setFillAfter(true);
        this.headerSlideOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.headerSlideOutAnimation.setAnimationListener(new MemoryCleanAlphaListener(this));

        this.slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.from_bottom_to_top2);
        this.slideUpAnimation.setAnimationListener(new MemoryCleanStartListener(this));
        this.slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.from_bottom_to_top2);
        this.slideInAnimation.setDuration(600);
        this.slideInAnimation.setAnimationListener(new MemoryCleanShowListener(this));
        this.hideScaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        this.hideScaleAnimation.setDuration(500);
        this.hideScaleAnimation.setFillAfter(true);
        this.hideScaleAnimation.setAnimationListener(new MemoryCleanFinishListener(this));
    }

    @Override
    public final void onDestroy() {
        // The service is detached and unbound, and the counter stopped, before super.onDestroy().
        // The ad container is emptied afterwards, whether or not an ad was loaded.
        if (coreService != null) coreService.scanCallback = null;
        // The bind in onCreate happens unconditionally, which is the pairing this unbind relies
        // on.
        this.unbindService(this.serviceConnection);
        counterText.removeCallbacks(increaseCounterTask);
        super.onDestroy();
        if (adLayout != null) {
            AdsViewUtilsKt.releaseBannerAd(adLayout);
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_layout);
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
    }



    /**
     * The toolbar home button follows the back rules: it confirms while cleaning and otherwise
     * finishes the activity.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (isCleaning)
                showExitConfirm();
            else
                finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


}
