/*
 * Lock screen shown over an app whose package name arrives in the "packname" intent extra.
 * onCreate shows that app's icon and label and loads the stored pattern into the gesture view.
 * When fingerprint use is enabled and available, it also starts fingerprint reading after 500 ms.
 * Either a matching gesture or a fingerprint success calls finishUnlock, which records the unlock,
 * sends the user home, posts a handler task and broadcasts the package name before finishing. The
 * activity registers itself in ActivityStack after finishing older LockActivity instances,
 * finishes itself on stop, and answers back with the home screen.
 */
package com.fenvaro.tools.applock.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import clean.phonecleaner.R;

import com.fenvaro.tools.applock.service.ObserverOpenApp;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.lock.FingerprintStartTask;
import app.lock.TempStopHandlerCallback;
import app.lock.ToolbarMenuItemListener;

import fingerprint.FingerprintHelper;

import model.AppInfo;

import helper.LockInfoStore;
import helper.PreferenceHelper;

import util.LockServiceUtil;

public class LockActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Package of the locked app, taken from the "packname" extra, and null when there was no
     * intent; finishUnlock records and broadcasts it.
     */
    public String packageName;
    public LockInfoStore lockStore;
    /**
     * Read in onCreate for the tries count, stored pattern, vibration, path visibility and
     * fingerprint settings.
     */
    public PreferenceHelper preferences;
    /**
     * 用来记录需要解密的应用
     */
    public LockInfoStore unlockRecorder;
    public GestureLockViewGroup gestureLockView;
    /**
     * Value handed to the gesture view's unmatch boundary: stored "times" minus one, so the
     * default of 2 gives 1 and a stored 5 gives 4.
     */
    public int remainingTries;
    public ImageView appIconView;
    public TextView appNameView;
    public Toolbar toolbar;
    /**
     * Created in onCreate and released in onDestroy; fingerprintCallback reacts to its results.
     */
    public FingerprintHelper fingerprint;

    /**
     * Does not call super, so back never takes the default finish path; an intent with the MAIN
     * action and HOME category, which opens the home screen, is started instead.
     */
    @Override
    public final void onBackPressed() {
        Intent home = new Intent();
        home.setAction("android.intent.action.MAIN");
        home.addCategory("android.intent.category.HOME");
        home.addCategory("android.intent.category.DEFAULT");
        home.addCategory("android.intent.category.MONKEY");
        startActivity(home);
    }

    /**
     * Makes the status and navigation bars transparent and lays content out beneath them. Each
     * direct ViewGroup child of the content view is set to fit system windows, so its padding
     * keeps it clear of the bars. If a view with id statusbarutil_translucent_view is present, it
     * is reused and made visible. Otherwise a transparent view of status-bar height is created
     * from the platform status_bar_height dimension and appended to the content view. The method
     * must run after setContentView, since it walks the content view's children.
     */
    public static void applyTranslucentStatusBar(Activity context) {

        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        context.getWindow().setStatusBarColor(Color.TRANSPARENT);
        //全透明实现
        //获取到内容区域
        ViewGroup mContentView = (ViewGroup) context.findViewById(Window.ID_ANDROID_CONTENT);
        // The count is read once before the loop, so the spacer view appended further down is
        // never touched by it.
        int childCount = mContentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mContentView.getChildAt(i);
            if (child instanceof ViewGroup) {
                child.setFitsSystemWindows(true);
                ((ViewGroup) child).setClipToPadding(true);
            }
        }
        ViewGroup contentView = (ViewGroup) context.findViewById(Window.ID_ANDROID_CONTENT);
        View sbv = contentView.findViewById(R.id.statusbarutil_translucent_view);
        if (sbv != null) {
            if (sbv.getVisibility() == View.GONE) {
                sbv.setVisibility(View.VISIBLE);
            }
            sbv.setBackgroundColor(Color.argb(0, 0, 0, 0));
        } else {
            View view = new View(context);
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(lp);
            view.setBackgroundColor(Color.argb(0, 0, 0, 0));
            view.setId(R.id.statusbarutil_translucent_view);
            contentView.addView(view);
        }


        Window window = context.getWindow();
        // The translucent-navigation flag added at the top is cleared again here, so the
        // transparent navigation colour and the layout flags below decide the final look.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //内容延伸到导航栏下方，并将导航栏设置为透明
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(uiOptions);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_layout_open_app);
        // Runs after setContentView because the helper searches the children of the inflated
        // content.
        applyTranslucentStatusBar(this);
        // Older instances are finished before this one registers; onDestroy removes it again.
        ActivityStack.getInstance().finishAll(LockActivity.class);
        ActivityStack.getInstance().add(LockActivity.this);
        toolbar = (Toolbar) findViewById(R.id.tl_base_lock);
        setSupportActionBar(toolbar);
        // The toolbar stays the support action bar so the menu can be inflated into it, but it is
        // hidden; its item clicks go to ToolbarMenuItemListener.
        getSupportActionBar().hide();
        toolbar.setOnMenuItemClickListener(new ToolbarMenuItemListener(this));
        appNameView = (TextView) findViewById(R.id.openappname);
        appIconView = (ImageView) findViewById(R.id.app_icon_lock);


        preferences = new PreferenceHelper(
                getApplicationContext());
        remainingTries = preferences.getInt(
                "times", 2)
                - 1;
        LinearLayout title = (LinearLayout) findViewById(R.id.ly_lock);
        lockStore = new LockInfoStore(
                getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            packageName = intent.getStringExtra("packname");

        } else {
            packageName = null;
        }
        AppInfo app = null;
        List<AppInfo> apps = new ArrayList<>();
        List<AppInfo> appList = new ArrayList<>();

        final PackageManager packageManager = getPackageManager();
        // Any failure in the lookup leaves app null, and the default logo is used below.
        // NameNotFoundException is logged; other exceptions are dropped.
        try {

            try {
                ApplicationInfo info = packageManager
                        .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                Drawable icon = info.loadIcon(packageManager);
                String label = info.loadLabel(packageManager).toString();
                app = new AppInfo(icon,
                        label, packageName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
        }

        if (app != null) {

            String n = app.label;
            TextView sn = appNameView;
            if (sn != null) {
                sn.setText(n);
            }
            Drawable ic = app.icon;
            ImageView si = appIconView;
            if (si != null) {
                si.setImageDrawable(ic);
            }
        } else {

            // Only the icon falls back; the name view keeps its text from the layout.
            appIconView.setImageResource(R.drawable.logo);
        }

        // A second store, separate from lockStore and built on the activity rather than the
        // application context; finishUnlock writes the unlocked package to it.
        unlockRecorder = new LockInfoStore(this);

        gestureLockView = (GestureLockViewGroup) findViewById(R.id.id_gestureLockViewGroup);

        // 解析保存的手势密码，形如 "[0, 3, 6]"
        String pwd = preferences.getString("passcode_pattern");
        // Worked trace: "[0, 3, 6]" loses its brackets to give "0, 3, 6", then its spaces to give
        // "0,3,6", which splits into three items and parses to {0, 3, 6}. Any non-numeric item
        // makes parseInt throw NumberFormatException.
        pwd = pwd.replace("[", "");
        pwd = pwd.replaceAll("]", "");
        pwd = pwd.replaceAll(" ", "");
        String[] passcode = pwd.split(",");
        int[] gesturePatternCorrects = new int[passcode.length];
        for (int i = 0; i < passcode.length; i++) {
            gesturePatternCorrects[i] = Integer.parseInt(passcode[i]);
        }
        gestureLockView.setStyle(1);
        // The parsed indices become the gesture that the view must match.
        gestureLockView.setAnswer(gesturePatternCorrects);

        gestureLockView.setUnMatchExceedBoundary(remainingTries);

        // Vibration defaults to on when the preference is unset; the path-hidden flag uses the
        // helper's own default.
        gestureLockView.setVibrator(preferences.getBoolean(
                "vibration", Boolean.TRUE));
        gestureLockView.setPathHidden(preferences.getBoolean(
                "invisiable_pattern"));
        gestureLockView.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
            @Override
            public void onGestureEvent(boolean success, List<Integer> pattern) {
                // Only success with a known package unlocks; a wrong gesture is left to the view
                // and does nothing here.
                if (success == true && packageName != null) {
                    finishUnlock(LockActivity.this);
                }

            }

            @Override
            public void onPathChanged(List<Integer> pattern) {

            }

            @Override
            public void onGestureStart() {

            }

            @Override
            public void onUnmatchExceedBoundary() {

            }
        });
        fingerprint = new FingerprintHelper(this);
        fingerprint.setCallback(fingerprintCallback);
        // Fingerprint reading needs all three: the preference (default on), a granted
        // USE_FINGERPRINT permission and the helper reporting the sensor available.
        boolean isfinger = preferences.getBoolean("fingerprint", Boolean.TRUE);

        if (isfinger && LockServiceUtil.hasPermission(this, Manifest.permission.USE_FINGERPRINT) && fingerprint.available) {
            // Started 500 ms later on this thread's looper and handed the ll_is_use_f view.
            new Handler().postDelayed(new FingerprintStartTask(fingerprint, findViewById(R.id.ll_is_use_f)), 500);
        } else {
            View view1 = findViewById(R.id.ll_is_use_f);
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift.
            view1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Success unlocks the same way a correct gesture does; start and cancel events are ignored.
     */
    public FingerprintHelper.Callback fingerprintCallback = new FingerprintHelper.Callback() {
        @Override
        public void onStarted() {

        }

        @Override
        public void onSucceeded() {
            finishUnlock(LockActivity.this);

        }

        @Override
        public void onFailed(int count) {
            // Fewer than five failures do nothing; at five or more, reading is cancelled and a
            // hint toast appears, which leaves the gesture as the remaining way in.
            if (count >= 5) {
                fingerprint.cancel();
                Toast.makeText(getApplicationContext(), R.string.fingerprint_hint_error, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancelled() {

        }


    };


    @Override
    public final void onStart() {
        super.onStart();

    }


    @Override
    public final void onDestroy() {
        // The "change.old.app" action is sent to ObserverOpenApp only below API 26, where the
        // platform does not yet restrict starting services from the background.
        Intent intent = new Intent(this, ObserverOpenApp.class);
        intent.setAction("change.old.app");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(intent);
        }

        // Leaves ActivityStack before super.onDestroy, matching the add in onCreate.
        ActivityStack.getInstance().finish(this);
        super.onDestroy();
        // Null if onCreate ended before the helper was created.
        if (fingerprint != null) {
            fingerprint.release();
        }
    }

    /**
     * Unlock sequence shared by the gesture and fingerprint paths. It records the package in
     * unlockRecorder, brings up the home screen and queues a DelayedMessageTask so
     * TempStopHandlerCallback runs on a later turn of this thread's looper. It then sends a
     * broadcast limited to this app's package, with the package name in "packname", and finishes
     * the activity. It requires packageName and unlockRecorder to have been set by onCreate.
     */
    public static void finishUnlock(LockActivity activity) {

        //退出动画
        activity.overridePendingTransition(android.R.anim.fade_in,
                R.anim.activitydismiss);

        activity.unlockRecorder.recordUnlock(activity.packageName);

        // 移到后台
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(intent);
        Handler handler = new Handler(new TempStopHandlerCallback(activity));
        DelayedMessageTask finishTask = new DelayedMessageTask(handler);
        // A zero delay still queues the task, so it runs only after this method and its finish
        // call have returned.
        handler.postDelayed(finishTask, 0);
        Intent intent2 = new Intent();
        intent2.setAction("cn.zzw.mobilesafe.tempstop");
        // setPackage keeps the broadcast to receivers inside this app.
        intent2.setPackage(activity.getPackageName());
        intent2.putExtra("packname", activity.packageName);
        activity.sendBroadcast(intent2);
        activity.finish();


    }

    /**
     * Items of menu_lock_t are handled by the ToolbarMenuItemListener set in onCreate.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lock_t, menu);
        return true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void onPause() {
        // Leaving the foreground closes LockActivity instances through ActivityStack, and the fade
        // transition is set for that exit.
        ActivityStack.getInstance().finishAll(LockActivity.class);
        overridePendingTransition(android.R.anim.fade_in,
                R.anim.activitydismiss);
        super.onPause();
    }

    @Override
    public final void onResume() {
        Log.d("TDsdfa", "onResume");
        Rect frame = new Rect();
        getWindow().findViewById(Window.ID_ANDROID_CONTENT).getDrawingRect(frame);
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        int statusBar = outRect.top;
        Log.e("statustop", "" + (statusBar - statusBar) + " ");
        super.onResume();

    }

    @Override

    public final void onStop() {

        super.onStop();

        // Finishing after super.onStop means a hidden lock screen is never kept; a new instance is
        // created the next time the lock must show.
        finish();
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home is started on key down, but the event still goes to super, so the framework's back
        // handling can also reach onBackPressed above.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }

        return super.onKeyDown(keyCode, event);
    }
}
