/*
 * Lock screen shown over a protected app that asks for a four-digit passcode or a fingerprint. The
 * locked package arrives in the "packname" intent extra, and its icon and label are loaded through
 * PackageManager. Keypad clicks go through keypadClickListener to handleDigit, which lights one
 * dot per digit and checks the code after the fourth. A matching code or a fingerprint success
 * both call unlockAndGoHome, which records the unlock, broadcasts it, opens the home screen and
 * finishes. The screen ends itself on pause and stop, and the back key sends the user home instead
 * of into the locked app.
 */
package com.fenvaro.tools.applock.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvaro.tools.applock.service.ObserverOpenApp;

import java.util.ArrayList;

import app.lock.ResetPasscodeEntryRunnable;
import app.lock.FingerprintStartTask;
import app.lock.ToolbarMenuItemListener;

import util.LockServiceUtil;

import model.AppInfo;

import fingerprint.FingerprintHelper;

import helper.LockInfoStore;
import helper.PreferenceHelper;
import helper.VibrationHelper;

public class LockActivityNumber extends AppCompatActivity
{
  /**
   * Integer digits entered so far, from 0 to 4 entries; its toString form, e.g. "[1, 2, 3, 4]", is
   * what gets compared to the stored passcode.
   */
  public ArrayList enteredDigits;
  
  /**
   * Second LockInfoStore; its recordUnlock is called from the Handler callback in unlockAndGoHome,
   * not inline.
   */
  public LockInfoStore unlockRecorder;
  
  public TextView digit0;
  
  public TextView digit1;
  
  public TextView digit2;
  
  public TextView digit3;
  
  public TextView digit4;
  
  public TextView digit5;
  
  public TextView digit6;
  
  public TextView digit7;
  
  public TextView digit8;
  
  public TextView digit9;
  
  public TextView deleteKey;
  
  /**
   * Holds the delete key followed by digit keys 0 to 9, in that order.
   */
  public ArrayList keyViews;
  
  /**
   * The four dot views, in entry order.
   */
  public ArrayList passcodeDots;
  
  public ImageView passcodeDot1;
  
  public ImageView passcodeDot2;
  
  public ImageView passcodeDot3;
  
  public ImageView passcodeDot4;
  
  /**
   * Its markUnlocked is called first in unlockAndGoHome, before the home screen is started.
   */
  public LockInfoStore lockRecordStore;
  
  public FingerprintHelper fingerprintManager;
  
  public PreferenceHelper preferenceHelper;

  public VibrationHelper vibrationHelper;
  
  public ImageView appIconView;
  
  /**
   * Package of the locked app, from the "packname" extra, or null when there is no intent; it is
   * passed to the unlock records and the broadcast.
   */
  public String packName;
  
  public TextView appNameView;
  
  public Toolbar toolbar;
  
  /**
   * Read from the "vibration" preference with default true; it decides whether a wrong four-digit
   * code vibrates.
   */
  public boolean vibrationEnabled;
  
  /**
   * Fingerprint success takes the same unlock path as a correct passcode.
   */
  public FingerprintHelper.Callback fingerprintCallback = new FingerprintHelper.Callback() {
    @Override
    public final void onSucceeded() {
      unlockAndGoHome();
    }
    
    @Override
    public final void onFailed(int param1Int) {
      // Too many failed attempts: stop listening for fingerprints
      if (param1Int >= 5) {
        fingerprintManager.stopListening();
        // The toast appears only once listening stops; failures with a value below 5 are ignored
        // here and listening continues.
        Toast.makeText(getApplicationContext(),clean.phonecleaner.R.string.fingerprint_hint_error,Toast.LENGTH_SHORT).show();
      } 
    }
    
    @Override
    public final void onStarted() {}
    
    @Override
    public final void onCancelled() {}
  };
  
  /**
   * Builds the keypad and dots, loads the locked app's icon and label, reads preferences, and
   * schedules fingerprint listening.
   */
  @Override
  public final void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(clean.phonecleaner.R.layout.lock_number_open_app_theme);
    LockActivity.applyTranslucentStatusBar(this);
    this.toolbar = findViewById(clean.phonecleaner.R.id.tl_base_lock);
    setSupportActionBar(this.toolbar);
    // The action bar stays hidden, but the toolbar still gets a menu-click listener.
    getSupportActionBar().hide();
    this.toolbar.setOnMenuItemClickListener(new ToolbarMenuItemListener(this));
    LinearLayout linearLayout = findViewById(clean.phonecleaner.R.id.number_key);
    this.appNameView = findViewById(clean.phonecleaner.R.id.openappname);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    this.appIconView = findViewById(clean.phonecleaner.R.id.app_icon_lock);
    // The digit list must exist before any key can be clicked.
    this.enteredDigits = new ArrayList();
    ArrayList<Object> arrayList1 = new ArrayList();
    ArrayList<Object> arrayList2 = new ArrayList();
    this.digit0 = findViewById(clean.phonecleaner.R.id.tv_num0);
    this.digit1 = findViewById(clean.phonecleaner.R.id.tv_num1);
    this.digit2 = findViewById(clean.phonecleaner.R.id.tv_num2);
    this.digit3 = findViewById(clean.phonecleaner.R.id.tv_num3);
    this.digit4 = findViewById(clean.phonecleaner.R.id.tv_num4);
    this.digit5 = findViewById(clean.phonecleaner.R.id.tv_num5);
    this.digit6 = findViewById(clean.phonecleaner.R.id.tv_num6);
    this.digit7 = findViewById(clean.phonecleaner.R.id.tv_num7);
    this.digit8 = findViewById(clean.phonecleaner.R.id.tv_num8);
    this.digit9 = findViewById(clean.phonecleaner.R.id.tv_num9);
    this.deleteKey = findViewById(clean.phonecleaner.R.id.tv_delete);
    // All eleven keys share one listener, which routes by view id. It is a field initializer, so
    // it already exists here even though it is declared after this method.
    this.digit0.setOnClickListener(this.keypadClickListener);
    this.digit1.setOnClickListener(this.keypadClickListener);
    this.digit2.setOnClickListener(this.keypadClickListener);
    this.digit3.setOnClickListener(this.keypadClickListener);
    this.digit4.setOnClickListener(this.keypadClickListener);
    this.digit5.setOnClickListener(this.keypadClickListener);
    this.digit6.setOnClickListener(this.keypadClickListener);
    this.digit7.setOnClickListener(this.keypadClickListener);
    this.digit8.setOnClickListener(this.keypadClickListener);
    this.digit9.setOnClickListener(this.keypadClickListener);
    this.deleteKey.setOnClickListener(this.keypadClickListener);
    this.passcodeDot1 = findViewById(clean.phonecleaner.R.id.iv1);
    this.passcodeDot2 = findViewById(clean.phonecleaner.R.id.iv2);
    this.passcodeDot3 = findViewById(clean.phonecleaner.R.id.iv3);
    this.passcodeDot4 = findViewById(clean.phonecleaner.R.id.iv4);
    this.passcodeDots = new ArrayList();
    this.passcodeDots.add(this.passcodeDot1);
    this.passcodeDots.add(this.passcodeDot2);
    this.passcodeDots.add(this.passcodeDot3);
    this.passcodeDots.add(this.passcodeDot4);
    this.keyViews = new ArrayList();
    this.keyViews.add(this.deleteKey);
    this.keyViews.add(this.digit0);
    this.keyViews.add(this.digit1);
    this.keyViews.add(this.digit2);
    this.keyViews.add(this.digit3);
    this.keyViews.add(this.digit4);
    this.keyViews.add(this.digit5);
    this.keyViews.add(this.digit6);
    this.keyViews.add(this.digit7);
    this.keyViews.add(this.digit8);
    this.keyViews.add(this.digit9);
    ActivityStack.getInstance().add(this);
    RelativeLayout relativeLayout = findViewById(clean.phonecleaner.R.id.rl_background);
    this.preferenceHelper = new PreferenceHelper(getApplicationContext());
    Intent intent = getIntent();
    if (null != intent) {
      this.packName = intent.getStringExtra("packname");
    } else {
      this.packName = null;
    } 
    String str = this.packName;
    ArrayList<Object> arrayList = new ArrayList();
    arrayList = new ArrayList();
    PackageManager packageManager = getPackageManager();
    AppInfo appInfo = null;
    try {
      // An unknown package throws NameNotFoundException, which is caught below and leaves appInfo
      // null.
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(str, PackageManager.GET_META_DATA);
      appInfo = new AppInfo(applicationInfo.loadIcon(packageManager), applicationInfo.loadLabel(packageManager).toString(), str);
    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
      nameNotFoundException.printStackTrace();
    } catch (Exception exception) {}
    // Without app info, only the icon falls back to the logo; the name view keeps whatever text
    // the layout gives it.
    if (appInfo != null) {
      String str1 = appInfo.label;
      if (null != this.appNameView)
        this.appNameView.setText(str1); 
      Drawable drawable = appInfo.icon;
      if (null != this.appIconView)
        this.appIconView.setImageDrawable(drawable); 
    } else {
      this.appIconView.setImageResource(clean.phonecleaner.R.drawable.logo);
    } 
    this.lockRecordStore = new LockInfoStore(getApplicationContext());
    ActivityStack.getInstance().add(this);
    this.unlockRecorder = new LockInfoStore(getApplicationContext());
    this.preferenceHelper.getInt("times", 2);
    // This same default of true is used for both the vibration and the fingerprint preferences.
    Boolean defaultEnabled = Boolean.TRUE;
    this.vibrationEnabled = this.preferenceHelper.getBoolean("vibration", defaultEnabled);
    this.vibrationHelper = new VibrationHelper(this);
    this.fingerprintManager = new FingerprintHelper(this);
    this.fingerprintManager.setCallback(this.fingerprintCallback);
    // Listening starts 500 ms later through FingerprintStartTask, which also gets the fingerprint
    // hint view. This happens only when the preference is on, USE_FINGERPRINT is granted and the
    // helper reports it is available; otherwise the hint view is hidden.
    if (this.preferenceHelper.getBoolean("fingerprint", defaultEnabled) && LockServiceUtil.hasPermission(this, "android.permission.USE_FINGERPRINT") && this.fingerprintManager.available) {
      (new Handler()).postDelayed(new FingerprintStartTask(this.fingerprintManager, findViewById(clean.phonecleaner.R.id.ll_is_use_f)), 500L);
    } else {
      findViewById(clean.phonecleaner.R.id.ll_is_use_f).setVisibility(View.INVISIBLE);
    } 
  }
  
  /**
   * Before closing, on versions below Android O it sends the "change.old.app" action to
   * ObserverOpenApp. It then leaves the shared ActivityStack and releases the fingerprint helper
   * after super.onDestroy.
   */
  @Override
  public final void onDestroy() {
    Intent intent = new Intent(this, ObserverOpenApp.class);
    intent.setAction("change.old.app");
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
      startService(intent); 
    ActivityStack.getInstance().finish(this);
    super.onDestroy();
    if (this.fingerprintManager != null)
      this.fingerprintManager.release(); 
  }
  
  /**
   * The back key launches the home screen and then still passes the event to super.
   */
  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    if (paramInt == KeyEvent.KEYCODE_BACK) {
      Intent intent = new Intent("android.intent.action.MAIN");
      intent.addCategory("android.intent.category.HOME");
      startActivity(intent);
    } 
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  /**
   * On every pause, LockActivityNumber.class is passed to the shared ActivityStack's finishAll.
   * With finish() in onStop, a lock screen that leaves the foreground is not reused.
   */
  @Override
  public final void onPause() {
    ActivityStack.getInstance().finishAll(LockActivityNumber.class);
    overridePendingTransition(android.R.anim.fade_in, clean.phonecleaner.R.anim.activitydismiss);
    super.onPause();
  }
  
  @Override
  public final void onStop() {
    super.onStop();
    finish();
  }
  
  @Override
  public final boolean onCreateOptionsMenu(Menu paramMenu) {
    getMenuInflater().inflate(clean.phonecleaner.R.menu.menu_lock_t, paramMenu);
    return true;
  }
  
  /**
   * Maps the digit key ids to 0–9 and the delete key to 10; any other id is ignored.
   */
  public View.OnClickListener keypadClickListener = new View.OnClickListener() {
    @Override
    public final void onClick(View param1View) {
      int id = param1View.getId();
      if (id == clean.phonecleaner.R.id.tv_num0) {
        handleDigit(LockActivityNumber.this, 0);
      } else if (id == clean.phonecleaner.R.id.tv_num1) {
        handleDigit(LockActivityNumber.this, 1);
      } else if (id == clean.phonecleaner.R.id.tv_num2) {
        handleDigit(LockActivityNumber.this, 2);
      } else if (id == clean.phonecleaner.R.id.tv_num3) {
        handleDigit(LockActivityNumber.this, 3);
      } else if (id == clean.phonecleaner.R.id.tv_num4) {
        handleDigit(LockActivityNumber.this, 4);
      } else if (id == clean.phonecleaner.R.id.tv_num5) {
        handleDigit(LockActivityNumber.this, 5);
      } else if (id == clean.phonecleaner.R.id.tv_num6) {
        handleDigit(LockActivityNumber.this, 6);
      } else if (id == clean.phonecleaner.R.id.tv_num7) {
        handleDigit(LockActivityNumber.this, 7);
      } else if (id == clean.phonecleaner.R.id.tv_num8) {
        handleDigit(LockActivityNumber.this, 8);
      } else if (id == clean.phonecleaner.R.id.tv_num9) {
        handleDigit(LockActivityNumber.this, 9);
      } else if (id == clean.phonecleaner.R.id.tv_delete) {
        // 10 is the delete code that handleDigit checks for with paramInt > 9.
        handleDigit(LockActivityNumber.this, 10);
      } 
    }
  };
  
  // Digits 0-9 fill the next dot (checked after the fourth); 10 removes the last digit
  public static void handleDigit(LockActivityNumber number, int paramInt) {
    if (paramInt <= 9) {
      // Once four digits are in, further digits are ignored until ResetPasscodeEntryRunnable runs
      // 400 ms after the fourth.
      if (number.enteredDigits.size() <= 3) {
        number.enteredDigits.add(Integer.valueOf(paramInt));
        if (number.enteredDigits.size() == 1) {
          number.passcodeDot1.setBackgroundDrawable(number.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code_on));
        } else if (number.enteredDigits.size() == 2) {
          number.passcodeDot2.setBackgroundDrawable(number.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code_on));
        } else if (number.enteredDigits.size() == 3) {
          number.passcodeDot3.setBackgroundDrawable(number.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code_on));
        } else if (number.enteredDigits.size() == 4) {
          number.passcodeDot4.setBackgroundDrawable(number.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code_on));
          // Entering 1, 2, 3 and 4 gives the string "[1, 2, 3, 4]", which must equal the stored
          // "passcode_number" value exactly.
          if (number.preferenceHelper.getString("passcode_number").equals(number.enteredDigits.toString())) {
            number.unlockAndGoHome();
          } else if (number.vibrationEnabled) {
            number.vibrationHelper.vibrate();
          } 
          (new Handler()).postDelayed(new ResetPasscodeEntryRunnable(number), 400L);
        } 
      } 
    } else if (number.enteredDigits.size() != 0) {
      // The dot to switch off is the one whose index matches the current count; e.g. with three
      // digits, dot3 goes dark and the third digit is removed.
      if (number.enteredDigits.size() == 1) {
        number.passcodeDot1.setBackgroundDrawable(number.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code));
      } else if (number.enteredDigits.size() == 2) {
        number.passcodeDot2.setBackgroundDrawable(number.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code));
      } else if (number.enteredDigits.size() == 3) {
        number.passcodeDot3.setBackgroundDrawable(number.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code));
      } else if (number.enteredDigits.size() == 4) {
        number.passcodeDot4.setBackgroundDrawable(number.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code));
      } 
      // The int argument selects remove(int index), so the last entry is dropped rather than a
      // matching digit value.
      number.enteredDigits.remove(number.enteredDigits.size() - 1);
    } 
  }
  
  /**
   * Marks the app unlocked, opens the home screen, queues recordUnlock, broadcasts "tempstop" with
   * the package name, then finishes.
   */
  public final void unlockAndGoHome() {
    overridePendingTransition(android.R.anim.fade_in, clean.phonecleaner.R.anim.activitydismiss);
    this.lockRecordStore.markUnlocked(this.packName);
    Intent intent = new Intent("android.intent.action.MAIN");
    intent.addCategory("android.intent.category.HOME");
    startActivity(intent);
    // The callback returns false, so the Handler's own handleMessage also runs after recordUnlock.
    Handler handler = new Handler(new Handler.Callback() {
          @Override
          public final boolean handleMessage(Message param1Message) {
            unlockRecorder.recordUnlock(packName);
            return false;
          }
        });
    // Even with a delay of 0, recordUnlock runs on a later turn of this thread's message loop,
    // after this method has finished.
    handler.postDelayed(new DelayedMessageTask(handler), 0L);
    Intent intent1 = new Intent();
    intent1.setAction("cn.zzw.mobilesafe.tempstop");
    intent1.putExtra("packname", this.packName);
    // Setting the package limits the broadcast to receivers in this app.
    intent1.setPackage(getPackageName());
    sendBroadcast(intent1);
    finish();
  }
  
  /**
   * It opens the home screen and never calls super, so back does not finish the activity directly.
   */
  @Override
  public final void onBackPressed() {
    Intent intent = new Intent();
    intent.setAction("android.intent.action.MAIN");
    intent.addCategory("android.intent.category.HOME");
    intent.addCategory("android.intent.category.DEFAULT");
    intent.addCategory("android.intent.category.MONKEY");
    startActivity(intent);
  }
}
