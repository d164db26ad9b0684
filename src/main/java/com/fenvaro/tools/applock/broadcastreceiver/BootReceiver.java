/*
 * Asks the user whether to lock each newly installed app, and on older Android releases also
 * restarts the ObserverOpenApp watcher. Every broadcast first gets the service check, while only
 * package-added broadcasts go on to the prompt, and only when the "lock_hints" setting is on. For
 * the prompt, the new package name is taken from the intent, and its label and icon are looked up
 * from the installed applications. They are then shown in an overlay dialog. The OK listener reads
 * those receiver fields when tapped, records the package as locked in three preference files and
 * adds it to LockStore.
 */
package com.fenvaro.tools.applock.broadcastreceiver;

import cache.AppLockCache;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import clean.phonecleaner.R;

import com.fenvaro.tools.applock.service.ObserverOpenApp;

import java.util.List;

import database.LockStore;
import helper.PreferenceHelper;

/**
 * The fields carry values from onReceive to the OK listener, which runs later when the user taps,
 * so installedPackage there is the one set by this receive.
 */
public class BootReceiver extends BroadcastReceiver {
    public PreferenceHelper settings;
    public String installedPackage;
    public Drawable appIcon;
    public String appLabel;

    @Override
    public final void onReceive(Context context, Intent intent) {
        settings = new PreferenceHelper(context);
        // From Android O on, the platform restricts starting background services from receivers,
        // so the watcher is restarted here only on older releases and only once "isFirstLockUt"
        // has been set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (settings.getBoolean("isFirstLockUt", false)) {
                Intent in = new Intent(context, ObserverOpenApp.class);
                context.startService(in);
            }
        }
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            Log.e("bootreceiver", "---------------------------------");
            // With hints off, a new install is not offered for locking at all.
            boolean isLockHints = settings.isEnabled("lock_hints");
            if (!isLockHints) {
                return;
            }
            final PackageManager pm = context.getPackageManager();
            // The data string has the form "package:<name>", so for example
            // "package:com.example.app" becomes "com.example.app".
            installedPackage = intent.getDataString().replace("package:", "");
            // If no installed entry matches, appLabel and appIcon keep their earlier values, which
            // are null on a new receiver instance, and the dialog is still shown.
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (ApplicationInfo packageInfo : packages) {
                String pname = packageInfo.packageName;
                if (pname.equals(installedPackage)) {
                    appLabel = packageInfo.loadLabel(pm).toString();
                    appIcon = packageInfo.loadIcon(pm);
                    break;
                }
            }
            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setMessage(context.getResources().getString(R.string.comfirmlocktip))
                    .setIcon(appIcon).setTitle(appLabel)
                    .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            context.getSharedPreferences("Setting", context.MODE_MULTI_PROCESS).edit();
                            SharedPreferences LockSettings = context.getSharedPreferences("LOCK_APP", context.MODE_MULTI_PROCESS);
                            SharedPreferences ReLockSettings = context.getSharedPreferences("RE_LOCK_APP", context.MODE_MULTI_PROCESS);
                            SharedPreferences appsPrefs = context.getSharedPreferences("APPS", context.MODE_MULTI_PROCESS);
                            context.getSharedPreferences("RE_LOCK_APP_TIME", context.MODE_MULTI_PROCESS).edit();
                            SharedPreferences.Editor appsEditor = appsPrefs.edit();

                            SharedPreferences.Editor lockedPackages = LockSettings.edit();
                            SharedPreferences.Editor reLockedPackages = ReLockSettings.edit();
                            // Each editor below commits on its own, keyed by the package name:
                            // RE_LOCK_APP is set to false, and LOCK_APP and APPS are both set to
                            // true.
                            AppLockCache.invalidate();
                            reLockedPackages.putBoolean(installedPackage, false).commit();
                            lockedPackages.putBoolean(installedPackage, true).commit();
                            appsEditor.putBoolean(installedPackage, true).commit();
                            // The watcher reads the applock table; adding the package there also
                            // tells the running watcher.
                            new LockStore(context).add(installedPackage);
                        }
                    }).setNegativeButton(context.getResources().getString(R.string.exit), new DialogDismissListener());

            AlertDialog alerttip = builder.create();

            // A receiver has no activity window, so the dialog is raised as an overlay window
            // (TYPE_SYSTEM_ALERT is refused from Android O on).
            if (alerttip.getWindow() != null) {
                alerttip.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            // Tapping the negative button only closes the dialog, so none of the preferences or
            // LockStore is changed.
            alerttip.show();
        }
    }
}
