/*
 * Runs the CPU cooler screen. onCreate starts the snow animation and binds CoreService. The
 * connection callback registers this activity and starts the scan. When the scan completes, the
 * app list is copied into items, which the CpuCoolAdapter displays. A CpuCoolRevealRunnable is
 * then posted to run COOLING_TIME later, so the cooling animation keeps showing for that long
 * after the results arrive. animateRevealShow plays the bottom-to-top animation with
 * CpuCoolScaleAnimListener. onDestroy stops the animation, detaches the callback and unbinds.
 */
package com.fenvaro.cleanmasterlibrary.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenvaro.cleanmasterlibrary.service.CoreService;
import com.fenvaro.cleanmasterlibrary.view.CpuCoolView;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerListview;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import adapter.CpuCoolAdapter;
import app.clean.ui.CpuCoolBackClickListener;
import app.clean.ui.CpuCoolExitClickListener;
import app.clean.ui.CpuCoolRevealRunnable;
import app.clean.ui.CpuCoolScaleAnimListener;
import app.cleaner.ui.CpuCoolClickListener;
import base.BaseActivity;
import clean.phonecleaner.R;
import model.AppItem;
import promotion.PromotionHelper;

/**
 * CPU cooler: the cooling animation runs while CoreService lists the running apps, then the result
 * with the app list is revealed.
 */
public class CpuCoolActivity extends BaseActivity implements CoreService.ScanCallback {
    /** How long the cooling animation shows before the result. */
    public static final long COOLING_TIME = 3000;

    public CoreService coreService;
    /**
     * The adapter is given this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    public final List<AppItem> items = new ArrayList<>();
    public CpuCoolAdapter adapter;
    public View scanLayout, tipText, coolButton, resultLayout;
    public CpuCoolView snowView;
    public FloatingActionButton resultIcon;
    public FrameLayout resultHeader;
    public ScrollListenerListview resultListView;
    public LinearLayout adLayout;
    /**
     * Set once in onCreate; it is false when PromotionHelper reports that ads were removed.
     */
    public boolean adEnabled;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The callback is set before startScan, so a scan that finishes at once can still
            // reach this activity.
            coreService = ((CoreService.LocalBinder) binder).getService();
            coreService.scanCallback = CpuCoolActivity.this;
            coreService.startScan();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            coreService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cool);
        scanLayout = findViewById(R.id.scan_layout);
        snowView = findViewById(R.id.snow_view);
        tipText = findViewById(R.id.tip_text);
        coolButton = findViewById(R.id.cool_button);
        resultLayout = findViewById(R.id.result_layout);
        resultIcon = findViewById(R.id.result_icon);
        resultHeader = findViewById(R.id.result_header);
        resultListView = findViewById(R.id.result_list);
        adapter = new CpuCoolAdapter(this, items);
        resultListView.setAdapter(adapter);
        findViewById(R.id.backImg).setOnClickListener(new CpuCoolBackClickListener(this));
        findViewById(R.id.btn_exit).setOnClickListener(new CpuCoolExitClickListener(this));
        findViewById(R.id.card_big_file).setOnClickListener(new CpuCoolClickListener(this, 1));
        adEnabled = !PromotionHelper.isAdRemoved(this);
        snowView.startAnimation();
        // BIND_AUTO_CREATE creates CoreService if it is not running; the scan starts only when the
        // connection arrives, not here.
        bindService(new Intent(this, CoreService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        stopCoolingAnimation();
        if (coreService != null) {
            // Detaching first keeps a scan that finishes later from reaching this destroyed
            // activity.
            coreService.scanCallback = null;
        }
        // Pairs with bindService in onCreate; unbinding a connection that was never bound throws.
        unbindService(connection);
        super.onDestroy();
    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onScanCompleted(List list) {
        items.clear();
        // Unchecked cast: the callback hands over a raw List, and its entries are taken to be
        // AppItem.
        items.addAll((List<AppItem>) list);
        adapter.notifyDataSetChanged();
        // new Handler() binds to the calling thread's looper, so this needs onScanCompleted to run
        // on a looper thread such as the main one; the reveal runs 3000 ms later.
        new Handler().postDelayed(new CpuCoolRevealRunnable(this), COOLING_TIME);
    }

    public void stopCoolingAnimation() {
        snowView.stopAnimation();
    }

    public void animateRevealShow(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.from_bottom_to_top);
        animation.setAnimationListener(new CpuCoolScaleAnimListener(this));
        view.startAnimation(animation);
    }
}
