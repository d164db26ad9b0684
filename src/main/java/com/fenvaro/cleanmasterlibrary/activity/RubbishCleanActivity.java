/*
 * Drives both the junk-clean and the big-file screen. onCreate reads the isBigFile extra into
 * scanMode and binds CleanerService. The connection callback then registers this activity and
 * starts a scan in that mode. Scan progress updates the size counter. onScanFinished refills the
 * group and child lists that RubbishCleanAdapter displays, rebuilds selectedSize from the checked
 * children, expands every group and starts the header collapse. Each click, touch and animation
 * listener is given this activity. A finished clean sets CompletedActivity.titleType, opens that
 * screen and closes this one.
 */
package com.fenvaro.cleanmasterlibrary.activity;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import adapter.RubbishCleanAdapter;
import app.clean.ui.CompletedType;
import app.clean.ui.RubbishChildClickListener;
import app.clean.ui.RubbishCleanAnimator;
import app.clean.ui.RubbishDragTouchListener;
import app.clean.ui.RubbishHeightAnimListener;
import app.cleaner.ui.CleanAnimClickListener;
import app.cleaner.ui.WifiClickListener;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.BoostClickListener;
import app.ui.listeners.CleanClickListener;
import base.BaseActivity;
import clean.phonecleaner.R;
import com.fenvaro.cleanmasterlibrary.service.CleanerService;
import model.AppChildItem;
import model.GroupInfo;
import model.ScanResult;
import model.SizeInfo;
import util.SizeFormatter;

/**
 * Junk clean (extra isBigFile 0) or big files (any other value): scans through CleanerService,
 * lists the groups under a counter header, keeps the selected total and cleans the selection,
 * then opens the result screen.
 */
public class RubbishCleanActivity extends BaseActivity implements CleanerService.CleanCallback {
    public static final int DEFAULT_STATE = 0;

    public CleanerService cleanerService;
    /**
     * Filled together in onScanFinished from result.groups and result.children; the adapter is
     * given both lists, so they are refilled in place and never replaced.
     */
    public ArrayList<GroupInfo> cleanList = new ArrayList<>();
    public ArrayList<List<AppChildItem>> extraCleanList = new ArrayList<>();
    public RubbishCleanAdapter groupAdapter;
    public ExpandableListView listView;
    /**
     * Total size of the checked children, summed from AppChildItem.size; it is reset in
     * onScanFinished and then moved by updateSelectedSize.
     */
    public long selectedSize;
    public int scanMode = DEFAULT_STATE;

    public TextView selectedText, counterText, suffixText, canCleanText;
    public View headerLayout, bottomLayout, cleaningLayout, cleaningView, coolingLayout, circularProgressBar, cleanView;
    public LinearLayout.LayoutParams headerLayoutParams;
    /**
     * Header and drag state; headerHeight is measured in onScanFinished, and all of these are
     * public for the touch and animation listeners.
     */
    public int headerHeight, restHeight, currentHeight, lastTouchY, deltaY;
    public ValueAnimator collapseAnimator;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            cleanerService = ((CleanerService.LocalBinder) binder).getCleaner();
            cleanerService.setCallback(RubbishCleanActivity.this);
            // scanMode is read in onCreate before bindService, so the scan runs in the mode the
            // intent asked for.
            cleanerService.startScan(scanMode);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            cleanerService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rublish_clean);
        // A missing extra gives 0, the junk mode; any other value, such as 1, gives the big-file
        // mode.
        scanMode = getIntent().getIntExtra("isBigFile", DEFAULT_STATE);
        ((TextView) findViewById(R.id.title_tv)).setText(scanMode == 0 ? R.string.rubbish_clean : R.string.big_file);
        headerLayout = findViewById(R.id.header_layout);
        counterText = findViewById(R.id.textCounter);
        suffixText = findViewById(R.id.sufix);
        canCleanText = findViewById(R.id.canCleanValueTv);
        coolingLayout = findViewById(R.id.cooling_layout);
        cleaningLayout = findViewById(R.id.cleaning_layout);
        cleaningView = findViewById(R.id.cleaning_view);
        circularProgressBar = findViewById(R.id.circular_progress);
        bottomLayout = findViewById(R.id.bottom_lin);
        selectedText = findViewById(R.id.selected_tv);
        cleanView = findViewById(R.id.clean_button);
        listView = findViewById(R.id.listview);

        groupAdapter = new RubbishCleanAdapter(this, cleanList, extraCleanList);
        // A null indicator hides the default expand arrow on group rows.
        listView.setGroupIndicator(null);
        listView.setAdapter(groupAdapter);
        listView.setOnChildClickListener(new RubbishChildClickListener(this));
        listView.setOnTouchListener(new RubbishDragTouchListener(this));
        cleanView.setOnClickListener(new CleanAnimClickListener(this, 1));
        findViewById(R.id.backImg).setOnClickListener(new BackClickListener(this, 2));
        findViewById(R.id.tv_boost).setOnClickListener(new BoostClickListener(this, 2));
        // Each mode offers the other one next to the boost.
        findViewById(R.id.tv_clean).setOnClickListener(new CleanClickListener(this, 2));
        // The two visibilities are always opposite, so only one of tv_clean and tv_big_file shows
        // at a time.
        findViewById(R.id.tv_clean).setVisibility(scanMode == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_big_file).setOnClickListener(new WifiClickListener(this, 1));
        findViewById(R.id.tv_big_file).setVisibility(scanMode == 0 ? View.VISIBLE : View.GONE);

        bindService(new Intent(this, CleanerService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Clearing the callback keeps a scan or clean that ends later from reaching this destroyed
        // activity.
        if (cleanerService != null) {
            cleanerService.setCallback(null);
        }
        // Pairs with bindService in onCreate; unbinding a connection that was never bound throws.
        unbindService(connection);
        super.onDestroy();
    }

    /**
     * Called after a group's tick changed; delta is the size of the entries that changed with it.
     */
    public void updateSelectedSize(GroupInfo group, long delta) {
        // delta is expected to be a positive size: with group.checked true and a delta of 2048 the
        // total rises by 2048, and an untick lowers it by the same amount.
        selectedSize += group.checked ? delta : -delta;
        showSelectedSize();
    }

    public void showSelectedSize() {
        selectedText.setText(getString(R.string.selected) + " " + SizeFormatter.format(selectedSize));
        // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift when the
        // total falls to 0.
        selectedText.setVisibility(selectedSize > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanProgress(int progress, int max, String path, long totalSize) {
        // SizeFormatter splits the total into a value and a unit; the 0.## pattern shows at most
        // two decimals, so 2.0 shows as 2 and 1.256 as 1.26.
        SizeInfo size = SizeFormatter.toSizeInfo(totalSize);
        counterText.setText(new DecimalFormat("0.##").format(size.value));
        suffixText.setText(size.unit);
    }

    @Override
    public void onScanFinished(ScanResult result) {
        cleanList.clear();
        extraCleanList.clear();
        // With no groups, both lists stay empty, so the list shows nothing and the total becomes
        // 0; children are only ever added together with groups.
        if (result.groups != null) {
            cleanList.addAll(result.groups);
            extraCleanList.addAll(result.children);
        }
        // The total is rebuilt from the children's own checked flags; for example, checked
        // children of 100 and 250 give 350, whatever the earlier total was.
        selectedSize = 0;
        for (List<AppChildItem> children : extraCleanList) {
            for (AppChildItem child : children) {
                if (child.checked) {
                    selectedSize += child.size;
                }
            }
        }
        showSelectedSize();
        groupAdapter.notifyDataSetChanged();
        // Expanding runs after notifyDataSetChanged, so getGroupCount already reflects the new
        // groups.
        for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // The header shrinks to half its height once the list is there; dragging the list resizes it.
        headerHeight = headerLayout.getHeight();
        // The height is 0 until the header has been laid out; in that case no collapse runs and
        // headerLayoutParams keeps its earlier value.
        if (headerHeight > 0) {
            headerLayoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
            // Animates from the full height to half over 500 ms, for example 400 to 200; integer
            // division rounds an odd height down, so 401 ends at 200.
            collapseAnimator = ValueAnimator.ofInt(headerHeight, headerHeight / 2);
            collapseAnimator.setDuration(500);
            collapseAnimator.addUpdateListener(new RubbishCleanAnimator(this));
            collapseAnimator.addListener(new RubbishHeightAnimListener(this));
            collapseAnimator.start();
        }
    }

    @Override
    public void onCleanStart() {
    }

    @Override
    public void onCleanProgress(int progress, int max) {
    }

    @Override
    public void onCleanFinished(long sizeCleaned) {
        // titleType is static and is set before startActivity; mode 0 gets the junk title and any
        // other mode gets the file title.
        CompletedActivity.titleType = scanMode == 0 ? CompletedType.JUNK : CompletedType.FILE;
        startActivity(new Intent(this, CompletedActivity.class));
        // finish removes this screen, so going back from the result does not return to the cleaned
        // list.
        finish();
    }
}
