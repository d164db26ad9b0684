/*
 * Watches which app is in the foreground and puts a lock screen over any app on the locked list. A
 * worker thread polls UsageStatsManager about every 30 ms and takes the package with the latest
 * last-used time. If that package is locked and not exempted, the thread starts LockActivityNumber
 * or LockActivity depending on "lock_mode". Three receivers change state the thread reads:
 * screen-off clears the exemption, tempstop sets it, and applockchange reloads lockedPackages.
 * onStartCommand registers the receivers once, reloads the list and starts the thread only when
 * none is alive, and onDestroy clears running and unregisters the receivers.
 */
package com.fenvaro.tools.applock.service;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.fenvaro.tools.applock.activity.ActivityStack;
import com.fenvaro.tools.applock.activity.LockActivity;
import com.fenvaro.tools.applock.activity.LockActivityNumber;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

import database.LockStore;
import helper.LockInfoStore;
import helper.PreferenceHelper;

public class ObserverOpenApp extends Service {
    public String currentPackage;
    /**
     * 用于判断应用是否被锁定，若应用不在列表则无法被锁定
     */
    public List<String> lockedPackages;
    /**
     * ActivityManager管理类
     */
    public ActivityManager activityManager;
    /**
     * 用于取出已被锁定的应用包名列表
     */
    public LockStore lockedAppsLoader;
    /**
     * Written on the main thread and read by the worker, hence volatile; once false, the loop
     * exits at its next check.
     */
    public volatile boolean running = true;
    public ScreenOffReceiver screenOffReceiver;
    public AppLockChangeReceiver appLockChangeReceiver;
    public LockInfoStore lockInfoStore;
    /**
     * These flags keep repeated start commands from registering a receiver twice and keep
     * onDestroy from unregistering one never registered.
     */
    public volatile boolean screenReceiverRegistered = false;
    public volatile boolean appLockChangeRegistered = false;
    public volatile boolean tempStopRegistered = false;
    public TempStopReceiver tempStopReceiver;
    /**
     * 临时停止保护的包名
     */
    public String tempStoppedPackage;
    /**
     * 操作偏好
     */
    public PreferenceHelper settings;
    public ReentrantLock lock;
    public Handler handler = new Handler();
    /** The one polling thread, however often the service is started. */
    public Thread worker;

    public ObserverOpenApp() {
        // A message with what == 1 and a "packname" string in its bundle launches the lock screen
        // for that package: lock_mode 0 selects LockActivityNumber and 1 selects LockActivity.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    Intent intent = null;
                    if (settings.getInt("lock_mode", 1) == 0) {
                        intent = new Intent(ObserverOpenApp.this, LockActivityNumber.class);
                    } else if (settings.getInt("lock_mode", 1) == 1) {
                        intent = new Intent(ObserverOpenApp.this, LockActivity.class);
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("packname", msg.getData().getString("packname"));

                    ObserverOpenApp.this.startActivity(intent);
                }
                return false;
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        currentPackage = "";
        lock = new ReentrantLock();
        Log.v("LockService", "onCreate");
        activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        lockInfoStore = new LockInfoStore(getApplicationContext());
        settings = new PreferenceHelper(getApplicationContext());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which is why each call below is guarded by its flag.
        running = false;
        if (tempStopReceiver != null && tempStopRegistered) {
            this.unregisterReceiver(tempStopReceiver);
            tempStopReceiver = null;
            tempStopRegistered = false;
        }

        if (appLockChangeReceiver != null && appLockChangeRegistered) {
            this.unregisterReceiver(appLockChangeReceiver);
            appLockChangeReceiver = null;
            appLockChangeRegistered = false;
        }
        if (screenReceiverRegistered) {
            this.unregisterReceiver(screenOffReceiver);
            screenReceiverRegistered = false;
        }
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Screen-off broadcasts reach only receivers registered at runtime, which is why this one
        // is registered here and not declared statically.
        if (!screenReceiverRegistered && screenOffReceiver == null) {
            screenOffReceiver = new ScreenOffReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenOffReceiver, filter);
            screenReceiverRegistered = true;
        }

        if (!appLockChangeRegistered && appLockChangeReceiver == null) {
            appLockChangeReceiver = new AppLockChangeReceiver();
            IntentFilter filter1 = new IntentFilter();
            filter1.addAction("cn.zzw.mobilesafe.applockchange");
            registerNotExported(appLockChangeReceiver, filter1);
            appLockChangeRegistered = true;
        }
        if (!tempStopRegistered && tempStopReceiver == null) {
            tempStopReceiver = new TempStopReceiver();
            IntentFilter filter3 = new IntentFilter();
            filter3.addAction("cn.zzw.mobilesafe.tempstop");
            registerNotExported(tempStopReceiver, filter3);
            tempStopRegistered = true;
        }

        // The locked list is reloaded on every start command; the polling thread is started once.
        lockedAppsLoader = new LockStore(this);
        lockedPackages = lockedAppsLoader.loadLockedPackages();
        running = true;
        // The worker reads the lockedPackages field on each pass, so a list reloaded by a later
        // start command takes effect without a new thread.
        if (worker == null || !worker.isAlive()) {
        worker = new Thread(new Runnable() {
            private volatile String mCurCheckPkg;
            // 最后启动的锁屏界面
            private String lastShowLockActivity;

            @Override
            public void run() {
                while (running) {
                    // 获取使用情况统计服务
                    UsageStatsManager usageStatsManager = null;
                    usageStatsManager = (UsageStatsManager) ObserverOpenApp.this.getSystemService(Context.USAGE_STATS_SERVICE);
                    //创建一个long型变量存放系统当前时间
                    long currentTime = System.currentTimeMillis();
                    List<UsageStats> usageStats = null;
                    if (usageStatsManager != null) {
                        // The window covers the last 1000 * 1000 = 1,000,000 ms, about 16.7
                        // minutes, of daily usage buckets.
                        usageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, currentTime - 1000 * 1000, currentTime);
                    }

                    if (usageStats != null && usageStats.size() > 0) {
                        // Keyed by last-used time, so lastKey is the most recently used package;
                        // when two entries share a time, the later one in the list replaces the
                        // earlier.
                        TreeMap<Long, UsageStats> sortedMap = new TreeMap<>();
                        for (UsageStats usageStat : usageStats) {
                            sortedMap.put(usageStat.getLastTimeUsed(), usageStat);
                        }
                        if (!sortedMap.isEmpty()) {
                            UsageStats usageStat = sortedMap.get(sortedMap.lastKey());
                            if (usageStat != null) {
                                mCurCheckPkg = usageStat.getPackageName();
                            } else {
                                mCurCheckPkg = "CurrentNULL";
                            }
                        } else {
                            mCurCheckPkg = "CurrentNULL";
                        }
                    } else {
                        // "CurrentNULL" marks a poll that found nothing; it matches only if the
                        // locked list holds that exact string.
                        mCurCheckPkg = "CurrentNULL";
                    }

                    // 若当前包名在数据库则启动LockActivity
                    if (lockedPackages.contains(mCurCheckPkg)) {
                        if (!mCurCheckPkg.equals(tempStoppedPackage)) {
                            try {
                                // When the stack's top activity has the same simple name as the
                                // lock screen last launched, no new one is started; continue also
                                // skips the 30 ms sleep, so polling resumes at once.
                                if (ActivityStack.getInstance().top() != null) {
                                    // 处于锁屏Activity中或者保护界面是最后启动的
                                    if (TextUtils.equals(lastShowLockActivity,
                                            ActivityStack.getInstance().top().getClass().getSimpleName())) {
                                        continue;
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while reading the stack likewise skips straight to
                                // the next poll.
                                continue;
                            }

                            try {
                                // LockActivity is the default for lock_mode values other than 0
                                // and 1. lastShowLockActivity stores the simple class name that is
                                // compared above, for example "LockActivityNumber" for mode 0.
                                Intent intent = new Intent(getApplicationContext(), LockActivity.class);
                                lastShowLockActivity = "LockActivity";
                                if (settings.getInt("lock_mode", 1) == 0) {
                                    intent = new Intent(getApplicationContext(), LockActivityNumber.class);
                                    lastShowLockActivity = "LockActivityNumber";
                                } else if (settings.getInt("lock_mode", 1) == 1) {
                                    intent = new Intent(getApplicationContext(), LockActivity.class);
                                    lastShowLockActivity = "LockActivity";
                                }
                                // Starting an activity from a service context requires
                                // FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("packname", mCurCheckPkg);
                                startActivity(intent);
                                // After a launch, the thread waits 200 ms in addition to the 30 ms
                                // sleep below before it polls again.
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        worker.start();
        }

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again.
        return START_STICKY;
    }

    /** Android 13 and later ask whether a receiver takes broadcasts from other apps: these do not. */
    private void registerNotExported(BroadcastReceiver receiver, IntentFilter filter) {
        // From Android 13, dynamic registration must state whether broadcasts from other apps are
        // accepted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Clearing the exemption on screen off means the temporarily unlocked app is locked again on
     * the next poll after the screen comes back.
     */
    public final class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                tempStoppedPackage = null;
            }
        }
    }

    /**
     * The package from the "packname" extra skips locking until the screen turns off or another
     * tempstop replaces it; a missing extra clears the exemption.
     */
    public final class TempStopReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if ("cn.zzw.mobilesafe.tempstop".equals(intent.getAction())) {
                System.out.println("接收到了临时停止保护的广播事件");
                tempStoppedPackage = intent.getStringExtra("packname");
            }
        }
    }

    /**
     * The list is reloaded from LockStore, and the worker uses it from its next pass.
     */
    public final class AppLockChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("cn.zzw.mobilesafe.applockchange")) {
                System.out.println("数据库的内容变化了。。。");
                lockedPackages = lockedAppsLoader.loadLockedPackages();
            }
        }
    }

}
