/*
 * Shows the user's installed apps in four pager pages: all user apps by size, apps missing from
 * the recent-usage snapshot, apps found in it, and apps by install time. onCreate builds the four
 * AppListFragment pages, the tab labels, the pager and a package-change receiver, and takes a
 * snapshot of recently used package names. The first window focus then starts an AppScanTask. The
 * handler takes the scanned List<AppInfo>, splits it into each fragment's lists and binds
 * adapters. A package-removed broadcast drops the app from the list each page shows.
 * getUsageRecords and getAppStorageSize give usage and size lookups by package name, and onPause
 * and onDestroy cancel the scan.
 */
package com.fenvaro.cleanmasterlibrary.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fenvaro.cleanmasterlibrary.view.SlidingTab;

import app.appmanager.AppListFragment;
import app.appmanager.AppPagerAdapter;
import app.appmanager.InstallTimeComparator;
import app.appmanager.SelectionFragmentHolder;
import app.appmanager.SizeDescComparator;
import app.appmanager.UseCountThenTimeComparator;
import app.appmanager.TimeComparator;
import app.clean.ui.AppScanTask;
import app.clean.ui.SoftwareSortClickListener;
import app.cleaner.ui.HomeActionClickListener;
import app.cleaner.ui.ToolClickListener;
import adapter.ItemAdapter;
import util.SizeFormatter;
import base.BaseActivity;
import promotion.PromotionHelper;
import util.NetworkUtils;
import model.AppInfo;

import clean.phonecleaner.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * 应用管理页面
 */
public class SoftwareManageActivity extends BaseActivity {
    public List<AppInfo> appInfos;
    public SlidingTab tabs;
    public ViewPager viewPager;
    /**
     * The four tab TextViews in page order (user, unused, frequency, date). selectTab recolours
     * them by index, so their order must match the pager's.
     */
    public ArrayList tabViews;
    /**
     * Registered in onCreate, then unregistered and set to null in onDestroy.
     */
    public PackageChangeReceiver packageChangeReceiver;
    /**
     * True until onWindowFocusChanged starts a scan. onPause sets it again when it cancels a scan
     * that had made no progress.
     */
    public boolean needsLoad;
    public FrameLayout uninstallLayout;
    public TextView progressBarText;
    public AppScanTask loadTask;
    /**
     * Package names returned by the two-second usage query in onCreate, or null when that query
     * returned nothing. The handler uses it to split apps between the frequency and recent lists.
     */
    public ArrayList recentPackageNames;
    /**
     * Reflective handle on getPackageSizeInfo, looked up in onCreate. It stays null when the
     * lookup throws NoSuchMethodException.
     */
    public Method getPackageSizeInfoMethod;
    /**
     * Created on the first menu build and reused afterwards, so it is added as a lifecycle
     * observer once and released once in onDestroy.
     */
    public GiftSwitchView giftView;
    public int currentTab;
    public PackageManager packageManager;
    public RelativeLayout progressBar;
    /**
     * Lazy cache from package name to UsageRecord, filled by getUsageRecords.
     */
    public HashMap usageRecords;
    public int scannedCount;
    /**
     * Built with the no-argument constructor while the activity is being constructed on the main
     * thread, so it runs on the main looper and handleMessage may touch views. It expects msg.obj
     * to be the scanned List<AppInfo>.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {

            List<AppInfo> mAppInfo = (List<AppInfo>) msg.obj;
            showProgress(false);
            // Each fragment gets the same AppInfo instances added to all four of its own lists,
            // but only the list that matches its position is sorted and shown. The try is per
            // fragment, so an exception while filling one page is logged and the remaining pages
            // still load.
            Iterator<AppListFragment> fiterator = fragments.iterator();
            while (fiterator.hasNext()) {
                try {
                    AppListFragment fragment = fiterator.next();
                    // recentPackageNames is null when usage stats come back empty or denied; then
                    // no app counts as recently used.
                    List recentPackageNames = SoftwareManageActivity.this.recentPackageNames;
                    // The size total is rebuilt from zero on each delivery, while the lists only
                    // gain entries. A repeated delivery re-sums the sizes but skips apps that are
                    // already listed (contains uses AppInfo equality).
                    fragment.lastSize = 0L;


                    Iterator iterator = mAppInfo.iterator();
                    while (iterator.hasNext()) {
                        AppInfo appInfo = (AppInfo) iterator.next();

                        // Only user apps count, and this app's own package is left out. For
                        // example, two user apps of 100 MB and 250 MB give lastSize 350 MB.
                        if (appInfo.userApp && !appInfo.packageName.equals(fragment.getActivity().getPackageName())) {
                            fragment.lastSize += appInfo.size;

                            if (!fragment.allItems.contains(appInfo)) {
                                fragment.allItems.add(appInfo);
                            }
                            if (!fragment.installTimeItems.contains(appInfo)) {
                                fragment.installTimeItems.add(appInfo);
                            }
                            // Within one delivery each app goes to exactly one of frequencyItems
                            // (found in the snapshot) or recentItems (not found).
                            if (recentPackageNames != null && recentPackageNames.contains(appInfo.packageName)) {
                                //是最近使用过的软件
                                if (!fragment.frequencyItems.contains(appInfo)) {
                                    fragment.frequencyItems.add(appInfo);
                                }
                            } else {
                                //不是最近使用过的软件
                                if (!fragment.recentItems.contains(appInfo)) {
                                    fragment.recentItems.add(appInfo);
                                }
                            }
                        }
                    }
                    // Page 0 puts the count and total size into the software_top_text sentence and
                    // colours both values. Each span starts at the first indexOf match of that
                    // value's text, so a count "12" gets a two-character span wherever "12" first
                    // appears.
                    if (fragment.position == 0) {
                        String count = "" + fragment.allItems.size();
                        String size = SizeFormatter.format(fragment.lastSize);
                        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF3688F2"));
                        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF3688F2"));
                        String format = fragment.getString(R.string.software_top_text, count, size);
                        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(format);
                        int start1 = format.indexOf(count);
                        int start2 = format.indexOf(size);
                        spannableStringBuilder1.setSpan(colorSpan1, start1, start1 + count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder1.setSpan(colorSpan2, start2, start2 + size.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fragment.topText.setText(spannableStringBuilder1);
                        // Largest apps first.
                        Collections.sort(fragment.allItems, new SizeDescComparator());
                        fragment.adapter = new ItemAdapter(fragment.activity, fragment.allItems);
                        if (fragment.allItems.size() < 1) {
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            fragment.noDataLayout.setVisibility(View.GONE);
                        }
                        fragment.listView.setAdapter(fragment.adapter);
                    } else if (fragment.position == 1) {
                        Collections.sort(fragment.recentItems, new TimeComparator());
                        fragment.adapter = new ItemAdapter(fragment.activity, fragment.recentItems);
                        if (fragment.recentItems.size() < 1) {
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            fragment.noDataLayout.setVisibility(View.GONE);
                        }
                        fragment.listView.setAdapter(fragment.adapter);
                    } else if (fragment.position == 2) {
                        CharSequence format = fragment.getText(R.string.recent_use_frequency_applications);
                        fragment.topText.setText(format);
                        Collections.sort(fragment.frequencyItems, new UseCountThenTimeComparator());
                        fragment.adapter = new ItemAdapter(fragment.activity, fragment.frequencyItems);
                        if (fragment.frequencyItems.size() < 1) {
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            fragment.noDataLayout.setVisibility(View.GONE);
                        }
                        fragment.listView.setAdapter(fragment.adapter);
                    } else if (fragment.position == 3) {
                        CharSequence format = fragment.getText(R.string.sort_by_application_installation_time);
                        fragment.topText.setText(format);
                        Collections.sort(fragment.installTimeItems, new InstallTimeComparator());
                        fragment.adapter = new ItemAdapter(fragment.activity, fragment.installTimeItems);
                        if (fragment.installTimeItems.size() < 1) {
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            fragment.noDataLayout.setVisibility(View.GONE);
                        }
                        fragment.listView.setAdapter(fragment.adapter);
                    }
                    // Set after the branches, so whichever adapter was just built gets a
                    // SelectionFragmentHolder wrapping this fragment as its listener.
                    fragment.adapter.listener = new SelectionFragmentHolder(fragment);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("jdoe", "setDataForView 发生异常: " + e.getMessage());


                }

            }
        }
    };
    /**
     * Four pages created in onCreate. The list index equals the pager position, which
     * onPageSelected relies on when it looks a page up by index.
     */
    public final ArrayList<AppListFragment> fragments = new ArrayList<>();


    /**
     * Gives the tab at index the selected background and white text and resets all others. An
     * index outside 0..size-1 leaves every tab in the normal style.
     */
    public final void selectTab(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView textView = (TextView) tabViews.get(i);
            if (i == index) {
                textView.setBackgroundResource(R.color.tab_selected_bg);
                textView.setTextColor(getResources().getColor(R.color.white_color));
            } else {
                textView.setBackgroundResource(R.color.tab_normal_bg);
                textView.setTextColor(getResources().getColor(R.color.text_1_tab));
            }
        }
    }

    /**
     * Adds the cache, data and app bytes that StorageStatsManager reports for the default volume
     * and the calling user. For example, 20 MB of APK, 5 MB of data and 1 MB of cache give 26 MB.
     * An unknown package name or an I/O error also leaves the result at 0. Requires API 26.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static long getAppStorageSize(Context context, String packageName) {
        long storageSize = 0;
        StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);

        try {
            StorageStats storageStats = storageStatsManager.queryStatsForPackage(
                    StorageManager.UUID_DEFAULT, packageName, android.os.Process.myUserHandle());
            // cacheBytes：当前程序缓存目录data/data和external/Android/data的大小；
            // 程序的data目录及子目录排除cache文件夹的大小
            storageSize = storageStats.getCacheBytes() + storageStats.getDataBytes();
            //程序目录apk文件的大小
            storageSize += storageStats.getAppBytes();
            //安装后该app占用的存储总量
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            // Without usage access the size of another app cannot be read; it is listed as 0.
            e.printStackTrace();
        }

        return storageSize;
    }

    /**
     * Queries only while the cache is empty, so the first non-empty result is kept for the
     * activity's lifetime and an empty result is queried again on the next call. The window runs
     * from ts / 2 to ts; for ts = 1,000,000 that is 500,000 to 1,000,000, so with real clock
     * values it reaches back decades. A package that appears in several buckets keeps the record
     * of the last one returned.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final Map<String, UsageRecord> getUsageRecords() {
        if (usageRecords.isEmpty()) {
            long ts = System.currentTimeMillis();
            UsageStatsManager usageStatsManager = (UsageStatsManager) getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
            List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, ts / 2, ts);
            if (queryUsageStats != null) {
                for (UsageStats usageStats : queryUsageStats) {
                    usageRecords.put(usageStats.getPackageName(), new UsageRecord(usageStats.getLastTimeUsed(), getLaunchCount(usageStats)));
                }
            }
        }
        return usageRecords;
    }

    // Reads the hidden launch counter by reflection; 0 when unavailable
    private int getLaunchCount(UsageStats rawStats) {
        int launchCount = 0;
        try {
            // The read is only tried up to API 26; on newer releases the count stays 0 without any
            // lookup.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                Field launchCountField = rawStats.getClass().getDeclaredField("mLaunchCount");
                launchCountField.setAccessible(true);
                launchCount = (Integer) launchCountField.get(rawStats);
            }
        } catch (Exception e) {
        }
        return launchCount;
    }

    /**
     * Hiding starts the system fade-out on the overlay but sets GONE at once. Showing is
     * immediate.
     */
    public final void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            Animation outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
            progressBar.startAnimation(outAnimation);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Writes nothing into outState and skips super, so no fragment or view state is saved. A
     * recreated activity builds its four fragments afresh and, with needsLoad true, scans again.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Order matters here: tabViews and fragments must be filled before selectTab and the pager
     * adapter use them. The recent-package snapshot is also taken here, before any scan can
     * deliver its list.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("jdoe", "SoftwareManageActivity oncreate");
        currentTab = DEFAULT_TAB;
        usageRecords = new HashMap();
        needsLoad = true;
        // Replaced further down by the usage snapshot, which may be null.
        recentPackageNames = new ArrayList();
        tabViews = new ArrayList();
        setContentView(R.layout.activity_software_manage);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ToolClickListener(SoftwareManageActivity.this, 2));
        toolbar.setTitle(R.string.app_software_manage);


        tabs = (SlidingTab) findViewById(R.id.tabs);
        // One shared listener serves all four tab labels.
        SoftwareSortClickListener sortClickListener = new SoftwareSortClickListener(this);
        findViewById(R.id.tv_user).setOnClickListener(sortClickListener);
        findViewById(R.id.tv_unused).setOnClickListener(sortClickListener);
        findViewById(R.id.tv_frequency).setOnClickListener(sortClickListener);
        findViewById(R.id.tv_date).setOnClickListener(sortClickListener);

        tabViews.add(findViewById(R.id.tv_user));
        tabViews.add(findViewById(R.id.tv_unused));
        tabViews.add(findViewById(R.id.tv_frequency));
        tabViews.add(findViewById(R.id.tv_date));
        selectTab(DEFAULT_TAB);

        viewPager = (ViewPager) findViewById(R.id.pagerFragmentTask);
        Button uninstallBtn = (Button) findViewById(R.id.uninstall_btn);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_container1);
        uninstallLayout = (FrameLayout) findViewById(R.id.uninstall_layout);
        progressBarText = (TextView) findViewById(R.id.progressBarText);
        progressBar = (RelativeLayout) findViewById(R.id.progressBar);


        findViewById(R.id.uninstall_btn).setOnClickListener(new HomeActionClickListener(SoftwareManageActivity.this, 2));
        // On API 28 and up the window may draw into the display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            WindowManager.LayoutParams lp = getWindow().getAttributes();

            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

            getWindow().setAttributes(lp);

        }
        // Makes the status bar transparent and lays the content out underneath it.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);//重点在于这句修改状态栏的颜色
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Four pages in a fixed order: all apps, not recently used, frequency, install time. The
        // adapter's titles and the handler's position branches follow the same order.
        fragments.add(new AppListFragment());
        fragments.add(new AppListFragment());
        fragments.add(new AppListFragment());
        fragments.add(new AppListFragment());
        this.packageManager = getPackageManager();
        ArrayList<String> arrayList = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        // INTERVAL_BEST asks for the best-fitting bucket over only the last two seconds, so
        // only apps active at this moment end up counted as recent.
        List<UsageStats> usageStats = ((UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE)).queryUsageStats(UsageStatsManager.INTERVAL_BEST, currentTimeMillis - 2000, currentTimeMillis);
        if (usageStats != null && !usageStats.isEmpty()) {
            for (UsageStats stats : usageStats) {
                arrayList.add(stats.getPackageName());
            }
        } else {
            arrayList = null;
        }
        recentPackageNames = arrayList;
        try {
            // The lookup is made on the concrete PackageManager class the platform returns.
            getPackageSizeInfoMethod = context.getPackageManager().getClass().getMethod("getPackageSizeInfo", new Class[]{String.class, IPackageStatsObserver.class});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        getResources();
        // Pages are added in fragments order, so page i is fragments.get(i).
        SoftwarePagerAdapter adapterViewPage = new SoftwarePagerAdapter(getSupportFragmentManager());
        adapterViewPage.pages.addAll(fragments);
        viewPager.setAdapter(adapterViewPage);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffSet, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Keeps the label row in step with swipes. A page whose adapter already exists is
                // redrawn and its selection controls refreshed. Before the first scan result there
                // is no adapter, so nothing else happens.
                selectTab(position);
                AppListFragment appListFragment = fragments.get(position);
                if (appListFragment.adapter != null) {
                    appListFragment.adapter.notifyDataSetChanged();
                    appListFragment.updateSelectionUi();
                }
            }
        });
        // With four pages, a limit of 3 keeps every page alive. The handler and the package
        // receiver can then write into each fragment's views while it is off screen.
        viewPager.setOffscreenPageLimit(3);

        tabs.setViewPager(viewPager);
        DisplayMetrics dm = getResources()
                .getDisplayMetrics();
        tabs.setShouldExpand(true);
        tabs.setDividerColor(0);
        // Sizes are converted to pixels by screen density; for example, the 8 dp indicator is 16
        // px at density 2.0. Text size uses sp, which also follows the user's font scale.
        tabs.setUnderlineHeight((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setIndicatorHeight((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 13, dm));
        tabs.setIndicatorColor(Color.parseColor("#ffffff"));
        tabs.setSelectedTextColor(Color.parseColor("#ffffff"));
        tabs.setTabColor(Color.parseColor("#007de3"));

        Log.d("asmith", "MyInstalledReceiver:  it");
        this.packageChangeReceiver = new PackageChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme neither action would
        // match the filter.
        intentFilter.addDataScheme("package");
        registerReceiver(packageChangeReceiver, intentFilter);


    }


    /**
     * Tab shown as selected when the page opens.
     */
    public static final int DEFAULT_TAB = 0;

    /**
     * The gift item is shown only while the device is online and PromotionHelper reports gifts not
     * yet installed; otherwise it is hidden.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_soft_f, menu);

        MenuItem ml_menu_gift = menu.findItem(R.id.ml_menu_gift);
        String giftTag = PromotionHelper.TAG;
        if (NetworkUtils.isConnected(this) && !PromotionHelper.allGiftsInstalled()) {
            ml_menu_gift.setVisible(true);
            if (giftView == null) {
                View rootView = LayoutInflater.from(this).inflate(R.layout.layout_toolbar_gift_item, null);
                giftView = rootView.findViewById(R.id.iv_gift_cover);
                getLifecycle().addObserver(giftView);
            }
            PromotionHelper.showGift(this, ml_menu_gift, giftView);
        } else {
            ml_menu_gift.setVisible(false);
        }

        return true;
    }

    /**
     * Titles follow the fragments order. getCount returns 4 from the titles array, matching the
     * four pages.
     */
    public final class SoftwarePagerAdapter extends AppPagerAdapter {

        public final String[] titles;

        public SoftwarePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            titles = new String[]{
                    getString(R.string.user_apps),
                    getString(R.string.not_use_recent),
                    getString(R.string.frequency),
                    getString(R.string.date),
            };
        }

        @Override
        public final int getCount() {
            return titles.length;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Per-package usage: the last use time in epoch milliseconds from UsageStats, and a launch
     * count that is 0 wherever the reflective read fails or isn't tried.
     */
    public static final class UsageRecord {
        public long lastTimeUsed;
        public int launchCount;

        public UsageRecord(long lastTimeUsed, int launchCount) {
            this.lastTimeUsed = lastTimeUsed;
            this.launchCount = launchCount;
        }
    }

    /**
     * On ACTION_PACKAGE_ADDED it only logs. On ACTION_PACKAGE_REMOVED it removes the app from the
     * list each fragment shows and clears all selection state.
     */
    public final class PackageChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                Log.i("asmith", "安装了 :" + intent.getDataString());
            }
            if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                // Turns the data string into a bare package name; for example,
                // "package:com.example.app" becomes "com.example.app".
                String packageName = intent.getDataString().replaceAll("package:", "");
                Log.i("asmith", packageName);
                Iterator<AppListFragment> fiterator = fragments.iterator();

                while (fiterator.hasNext()) {
                    // Each branch clears the selected flag on every item of the page's list and
                    // reuses selectedApp to hold the match. The same AppInfo instances sit in
                    // every fragment's lists, so the flags are cleared across all pages. With no
                    // match, selectedApp stays null and remove finds nothing, since the lists hold
                    // no null entries.
                    AppListFragment fragment = fiterator.next();

                    // Only the list this page displays is edited; the fragment's other three lists
                    // keep the app.
                    if (fragment.position == 0) {
                        fragment.selectedApp = null;
                        for (AppInfo appInfo : fragment.allItems) {
                            appInfo.selected = false;
                            if (appInfo.packageName.equals(packageName)) {
                                fragment.selectedApp = appInfo;
                            }
                        }
                        fragment.allItems.remove(fragment.selectedApp);
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        // The removed app's size leaves the total shown.
                        if (fragment.selectedApp != null) {
                            fragment.lastSize -= fragment.selectedApp.size;
                        }
                        // Rebuilt from the remaining count and the reduced total, here without the
                        // colour spans the handler applies.
                        fragment.topText.setText(fragment.getString(R.string.software_top_text, fragment.allItems.size(), SizeFormatter.format(fragment.lastSize)));
                    } else if (fragment.position == 1) {
                        fragment.selectedApp = null;
                        for (AppInfo appInfo : fragment.recentItems) {
                            appInfo.selected = false;
                            if (appInfo.packageName.equals(packageName)) {
                                fragment.selectedApp = appInfo;
                            }
                        }
                        fragment.recentItems.remove(fragment.selectedApp);
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                    } else if (fragment.position == 2) {
                        fragment.selectedApp = null;
                        for (AppInfo appInfo : fragment.frequencyItems) {
                            appInfo.selected = false;
                            if (appInfo.packageName.equals(packageName)) {
                                fragment.selectedApp = appInfo;
                            }
                        }
                        fragment.frequencyItems.remove(fragment.selectedApp);
                        // As at positions 0 and 1, the adapter is null until loading finishes.
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                    } else if (fragment.position == 3) {
                        fragment.selectedApp = null;
                        for (AppInfo appInfo : fragment.installTimeItems) {
                            appInfo.selected = false;
                            if (appInfo.packageName.equals(packageName)) {
                                fragment.selectedApp = appInfo;
                            }
                        }
                        fragment.installTimeItems.remove(fragment.selectedApp);
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }

                    // Selection is dropped on every page, whichever app was removed.
                    fragment.selectedList.clear();
                    fragment.updateSelectionUi();
                }
                Log.i("asmith", "卸载了 :" + packageName);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home arrow closes the activity.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (loadTask != null) {
            // A scan cancelled here before it began runs again on the next window focus; one
            // already under way goes on and still sends its list.
            if (loadTask.cancel(true) && loadTask.progress == 0) {
                needsLoad = true;
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Set to null after unregistering so the receiver is unregistered only once.
        if (packageChangeReceiver != null) {
            unregisterReceiver(packageChangeReceiver);
            packageChangeReceiver = null;
        }
        Log.d("asmith", "MyInstalledReceiver:  unregisterReceiver it");
        if (giftView != null) {
            giftView.release();
        }
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The scan starts on window focus rather than in onCreate, once per activity instance
        // unless onPause cancelled it before it began.
        if (needsLoad) {
            needsLoad = false;
            loadTask = new AppScanTask(SoftwareManageActivity.this);
            loadTask.execute();
        }
    }
}
