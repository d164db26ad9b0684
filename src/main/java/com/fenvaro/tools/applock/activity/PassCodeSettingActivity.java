/*
 * Settings screen that holds one fragment chosen by the "tag" extra and placed in
 * R.id.passcodesettings. "changepasscode_number" shows PasscodeFragment, and
 * "changepasscode_pattern" shows LockSettingsFragment. Before the layout is set, the status bar
 * view from StatusBarHelper is tinted with top_bar_background_color and made visible.
 */
package com.fenvaro.tools.applock.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import clean.phonecleaner.R;

import app.lock.settings.BaseFragment;
import app.lock.settings.LockSettingsFragment;
import app.lock.settings.PasscodeFragment;

import helper.StatusBarHelper;

public class PassCodeSettingActivity extends Activity {
   public StatusBarHelper statusBarHelper;

   @Override
   public final void onCreate(Bundle savedInstanceState) {

      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

      this.statusBarHelper = new StatusBarHelper(this);
      int color = this.getResources().getColor(R.color.top_bar_background_color);
      if(this.statusBarHelper.statusBarAvailable) {
         this.statusBarHelper.statusBarView.setBackgroundColor(color);
      }
      if(this.statusBarHelper.statusBarAvailable) {
         this.statusBarHelper.statusBarView.setVisibility(View.VISIBLE);
      }
      this.setContentView(R.layout.passcode_setting);
      // The tag extra must be present, since equals is called on it directly. Any tag other than
      // the two below leaves settingFragment null when it is passed to replace.
      this.passcodeTag = this.getIntent().getStringExtra("tag");
      this.fragmentManager = this.getFragmentManager();
      if(this.passcodeTag.equals("changepasscode_number")) {
         this.settingFragment = new PasscodeFragment();
      } else if(this.passcodeTag.equals("changepasscode_pattern")) {
         this.settingFragment = new LockSettingsFragment();
      }

      this.fragmentManager.beginTransaction().replace(R.id.passcodesettings, this.settingFragment).commit();
      super.onCreate(savedInstanceState);
   }

   public String passcodeTag;
   public FragmentManager fragmentManager;
   public BaseFragment settingFragment;
}
