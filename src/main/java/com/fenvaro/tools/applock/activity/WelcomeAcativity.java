/*
 * First lock-setup screen, which fills R.id.welcome_content with one fragment. While the "first"
 * preference is 0 it shows FirstLockFragment; otherwise lock_mode, with default 1, picks
 * PasscodeSettingFragment for 0 or PatternSettingFragment for 1. clearAppLock unlocks the app
 * named by the "appName" extra: it removes it from "APPS", sets it false in "LOCK_APP", deletes
 * its "applock" row and broadcasts "applockchange" within this package. The activity joins the
 * shared ActivityStack in onCreate and leaves it in onStop.
 */
package com.fenvaro.tools.applock.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import clean.phonecleaner.R;

import com.gyf.immersionbar.ImmersionBar;

import cache.AppLockCache;

import app.lock.settings.BaseFragment;
import app.lock.settings.FirstLockFragment;
import app.lock.settings.PasscodeSettingFragment;
import app.lock.settings.PatternSettingFragment;

import database.AppLockDatabaseHelper;

import helper.PreferenceHelper;
import helper.StatusBarHelper;

public class WelcomeAcativity extends FragmentActivity {
   public String appName = null;
   public int lockMode;
   public PreferenceHelper preferenceHelper;
   public FragmentTransaction fragmentTransaction;

   /**
    * Returns false and changes nothing when appName is null or empty; otherwise it returns true
    * after every removal step has run.
    */
   public final boolean clearAppLock() {
      if(TextUtils.isEmpty(this.appName)) {
         return false;
      } else {
         new PreferenceHelper(this);
         SharedPreferences lockPrefs = this.getSharedPreferences("LOCK_APP", MODE_MULTI_PROCESS);
         SharedPreferences relockPrefs = this.getSharedPreferences("RE_LOCK_APP", MODE_MULTI_PROCESS);
         SharedPreferences appsPrefs = this.getSharedPreferences("APPS", MODE_MULTI_PROCESS);
         this.getSharedPreferences("RE_LOCK_APP_TIME", MODE_MULTI_PROCESS).edit();
         SharedPreferences.Editor appsEditor = appsPrefs.edit();
         SharedPreferences.Editor lockEditor = lockPrefs.edit();
         relockPrefs.edit();
         // The lock cache is invalidated before the preference and database changes are written.
         AppLockCache.invalidate();
         appsEditor.remove(this.appName).commit();
         lockEditor.putBoolean(this.appName, false).commit();
         SQLiteDatabase database;
         (database = (new AppLockDatabaseHelper(this)).getWritableDatabase()).delete("applock", "packname=?", new String[]{this.appName});
         database.close();
         Intent intent;
         (intent = new Intent()).setAction("cn.zzw.mobilesafe.applockchange");
         // setPackage keeps the change broadcast inside this app.
         this.sendBroadcast(intent.setPackage(this.getPackageName()));
         return true;
      }
   }

   @Override
   public final void onStop() {
      // On stop this screen leaves the shared stack and closes; a lock screen on top of the
      // stack is not its to close.
      ActivityStack.getInstance().finish(this);

      super.onStop();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      StatusBarHelper statusBarHelper = new StatusBarHelper(this);
      int rgb = Color.rgb(86, 225, 255);
      if(statusBarHelper.statusBarAvailable) {
         statusBarHelper.statusBarView.setBackgroundColor(rgb);
      }
      if(statusBarHelper.statusBarAvailable) {
         statusBarHelper.statusBarView.setVisibility(View.VISIBLE);
      }
      this.setContentView(R.layout.welcome);
      ActivityStack.getInstance().add(this);
      this.preferenceHelper = new PreferenceHelper(this);
      this.lockMode = this.preferenceHelper.getInt("lock_mode", 1);
      this.fragmentTransaction = this.getFragmentManager().beginTransaction();
      this.appName = this.getIntent().getStringExtra("appName");
      ImmersionBar.with(this).init();
      // A "first" value of 0 selects the first-time flow; any other value goes to the lock-mode
      // choice.
      if(this.preferenceHelper.getIntValue("first") == 0) {
         FirstLockFragment firstFragment = new FirstLockFragment();
         this.fragmentTransaction.replace(R.id.welcome_content, firstFragment).commit();
      } else {
         BaseFragment fragment = null;
         if(this.lockMode == 0) {
            fragment = new PasscodeSettingFragment();
         } else if(this.lockMode == 1) {
            fragment = new PatternSettingFragment();
         }
         // A lock_mode other than 0 or 1 leaves fragment null when it is passed to replace.
         this.fragmentTransaction.replace(R.id.welcome_content, fragment).commit();
      }
   }
}
