/*
 * Builds the app-lock settings screen, reading and writing every option through one
 * PreferenceHelper. initViews finds the views, applies the stored values and attaches the
 * listeners. The listeners then write changes back: LockOptionListener for the switches,
 * LockModeListener for "lock_mode" (0 number, 1 pattern), TimesChoiceListener for the photo count,
 * and PasscodeChangeListener for the passcode dialog. Turning on lock hints without overlay
 * permission shows guide views, and handler message 2 follows 3 seconds later. onResume re-syncs
 * the mode label and lock hints, and onDestroyView cancels that message and releases the
 * fingerprint helper.
 */
package app.lock.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dialogs.LockTypeDialog;
import clean.phonecleaner.R;
import fingerprint.FingerprintHelper;
import helper.PreferenceHelper;

import com.fenvaro.tools.applock.activity.ExitClickListener;
import com.fenvaro.tools.applock.activity.FragmentActivities;
import com.fenvaro.tools.applock.activity.PassCodeSettingActivity;

/**
 * The setting interface contains all the configuration of the app lock module.
 *
 *设置界面，包含了应用锁模块所有的设置项
 */
public final class SettingFragment extends BaseFragment {

    public PreferenceHelper prefs;
    public LockTypeDialog lockTypeDialog;
    /**
     * Labels for the photo-count dialog; their order is the "which" index TimesChoiceListener maps
     * to 1, 2, 3 and 5.
     */
    public String[] timeOptions;
    /**
     * One listener is reused for every showing of the count dialog, so its selectedIndex carries
     * the last pick between showings.
     */
    public TimesChoiceListener timesListener;
    public FingerprintHelper fingerprintHelper;

    // Menu Switches
    public ImageButton hintsButton;
    public ImageButton vibrationButton;
    public ImageButton allowButton;
    public ImageButton relockButton;
    public ImageButton invisiblePatternButton;
    public ImageButton fingerprintButton;
    public ImageButton captureButton;
    public TextView countText;
    public RelativeLayout countLayout;

    // Menu Options
    public ImageView numberModeIcon;
    public ImageView patternModeIcon;
    public RelativeLayout hintsLayout;
    public RelativeLayout vibrationLayout;
    public RelativeLayout allowLayout;
    public RelativeLayout relockLayout;
    public RelativeLayout invisiblePatternLayout;
    public RelativeLayout fingerprintLayout;
    public TextView lockModeText;
    public LockModeListener modeListener = new LockModeListener();
    public LockOptionListener optionListener = new LockOptionListener();
    public LinearLayout fingerGuideLayout;
    public RelativeLayout permissionGuideLayout;

    /**
     * Runs on the thread whose Looper the fragment was created on, so view changes in message 2
     * happen there.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Always fails with a NullPointerException.
                    throw null;
                case 2:
                    // Message 2 hides both guide views. On API 23 and up it then opens the
                    // overlay-permission screen, scoped to this package when an activity is
                    // attached. Any failure is only printed.
                    try {
                        fingerGuideLayout.setVisibility(View.GONE);
                        permissionGuideLayout.setVisibility(View.GONE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent permission = new Intent(
                                    "android.settings.action.MANAGE_OVERLAY_PERMISSION");
                            if (getActivity() != null) {
                                permission.setData(Uri.parse("package:"
                                        + getActivity().getPackageName()));
                            }
                            // NEW_TASK is added so the settings screen can be started in its own
                            // task.
                            permission.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(permission);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
    public PasscodeChangeListener passcodeChangeListener = new PasscodeChangeListener();

    /**
     * Gets the layout id of the fragment
     * 获取Fragment的布局ID
     * @return layout id
     */
    @Override
    public int getLayoutId() {
        return R.layout.setting_layout;
    }

    /**
     * Obtains the title of the interface
     * 获取Fragment的标题
     *
     * @return Fragment的标题
     */
    @Override
    public String getTitle() {
        return getResources().getString(R.string.setting);
    }

    /**
     * Initialize the control.
     *
     * 初始化控件
     */
    @Override
    public void initViews() {
        final Context context = getActivity();
        prefs = new PreferenceHelper(context);

        // Index 0 to 3 here must stay in step with the cases in TimesChoiceListener.onClick.
        timeOptions = new String[]{getResources().getString(R.string.one_time), getResources().getString(R.string.two_time),
                getResources().getString(R.string.three_time), getResources().getString(R.string.five_time)};
        // An unset "click" starts the dialog on index 1, "two_time", which agrees with the default
        // of 2 written for "times" below.
        timesListener = new TimesChoiceListener(prefs.getInt("click", 1));

        fingerGuideLayout = (LinearLayout) rootView.findViewById(R.id.guide_finger);
        permissionGuideLayout = (RelativeLayout) rootView.findViewById(R.id.guide_permission);
        countLayout = (RelativeLayout) rootView.findViewById(R.id.ly_setting_count);
        countText = (TextView) rootView.findViewById(R.id.count);
        // A stored 0 is replaced by 2, so the row and the dialog's default pick show the same
        // count.
        if (prefs.getInt("times") == 0) {
            prefs.putInt("times", 2);
        }
        // Concatenating with "" passes a String; TextView.setText(int) would treat the number as a
        // resource id.
        countText.setText("" + prefs.getInt("times"));
        countLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(
                        getActivity()).setTitle(getResources().getString(
                        R.string.setting_time_title));
                // Preselects the listener's current index, so reopening the dialog highlights the
                // last choice.
                AlertDialog t = dialog.setSingleChoiceItems(timeOptions,
                        timesListener.selectedIndex, timesListener).create();
                t.getListView();

                t.show();
            }
        });
        // With capture off the count row starts disabled and greyed, as toggleIntruderCapture
        // leaves it (setting the listener made it clickable).
        if (!prefs.getBoolean("captured_intruders")) {
            countLayout.setClickable(false);
            countLayout.setBackgroundColor(getResources().getColor(R.color.applock_background_big));
        }

        captureButton = (ImageButton) rootView.findViewById(R.id.iv_capture_intruders);
        rootView.findViewById(R.id.iBtn_search).setVisibility(View.GONE);

        getActivity().getFragmentManager();
        getActivity();
        numberModeIcon = (ImageView) rootView.findViewById(R.id.mode_number);
        patternModeIcon = (ImageView) rootView.findViewById(R.id.mode_pattern);
        numberModeIcon.setOnClickListener(modeListener);
        patternModeIcon.setOnClickListener(modeListener);
        // The captured-intruders row opens their photos (its switch turns capture on or off); the
        // about row opens about.
        rootView.findViewById(R.id.ry_cap).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), FragmentActivities.class).putExtra("tag", "captured"));
                    }
                });
        rootView.findViewById(R.id.ly_about).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), FragmentActivities.class).putExtra("tag", "about"));
                    }
                });

        lockModeText = (TextView) rootView.findViewById(R.id.tv_lock_mode);
        // Values other than 0 or 1 leave the label as laid out.
        if (prefs.getInt("lock_mode", 1) == 0) {
            lockModeText.setText(getResources().getString(R.string.number));
        } else if (prefs.getInt("lock_mode", 1) == 1) {
            lockModeText.setText(getResources().getString(R.string.pattern));
        }
        // buttons
        hintsButton = (ImageButton) rootView.findViewById(R.id.ibtn_lock_hints);
        vibrationButton = (ImageButton) rootView.findViewById(R.id.ibtn_vibration);
        allowButton = (ImageButton) rootView.findViewById(R.id.ibtn_allow);
        relockButton = (ImageButton) rootView.findViewById(R.id.ibtn_relock);
        invisiblePatternButton = (ImageButton) rootView.findViewById(R.id.invisiable_pattern);
        fingerprintButton = (ImageButton) rootView.findViewById(R.id.ibtn_lock_finger_set);
        //lines
        fingerprintLayout = (RelativeLayout) rootView.findViewById(R.id.ly_lock_finger_set);
        hintsLayout = (RelativeLayout) rootView.findViewById(R.id.ly_lock_hints);
        vibrationLayout = (RelativeLayout) rootView.findViewById(R.id.ly_vibration);
        allowLayout = (RelativeLayout) rootView.findViewById(R.id.ly_allow);
        relockLayout = (RelativeLayout) rootView.findViewById(R.id.ly_relock);
        invisiblePatternLayout = (RelativeLayout) rootView.findViewById(R.id.ly_invisiable_pattern);

        // One listener serves every option row plus the capture switch; it tells them apart by
        // view id.
        hintsLayout.setOnClickListener(optionListener);
        vibrationLayout.setOnClickListener(optionListener);
        allowLayout.setOnClickListener(optionListener);
        relockLayout.setOnClickListener(optionListener);
        fingerprintLayout.setOnClickListener(optionListener);
        invisiblePatternLayout.setOnClickListener(optionListener);
        captureButton.setOnClickListener(optionListener);
        ((RelativeLayout) rootView.findViewById(R.id.ly_passcode_change))
                .setOnClickListener(passcodeChangeListener);

        // An unset lock_mode is the pattern (1), as everywhere else.
        if (prefs.getInt("lock_mode", 1) == 0) {
            numberModeIcon
                    .setImageResource(R.mipmap.setting_button_pick_on);
            patternModeIcon
                    .setImageResource(R.mipmap.setting_button_no_select);
        } else if (prefs.getInt("lock_mode", 1) == 1) {
            numberModeIcon.setImageResource(R.mipmap.setting_button_no_select);
            patternModeIcon
                    .setImageResource(R.mipmap.setting_button_pick_on);
        }
        // These key names must match the ones LockOptionListener passes to toggleSetting, and
        // "vibration" and "invisiable_pattern" are also read by FirstLockFragment.
        prefs.bindSwitch("lock_hints", hintsButton);
        prefs.bindSwitch("vibration", vibrationButton);
        prefs.bindSwitch("allow", allowButton);
        prefs.bindSwitch("fingerprint", fingerprintButton);
        prefs.bindSwitch("relock", relockButton);
        prefs.bindSwitch("invisiable_pattern", invisiblePatternButton);
        prefs.bindSwitch("captured_intruders", captureButton);
        // The helper is kept for LockOptionListener's readiness check and released in
        // onDestroyView.
        fingerprintHelper = new FingerprintHelper(getActivity());
        if (!fingerprintHelper.available) {
            fingerprintLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Pull up the passcode Settings dialog box
     *
     * 呼出密码设置弹窗
     */
    private class PasscodeChangeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ly_passcode_change:
                    // A new dialog is made per click and kept in the field so its own callback can
                    // dismiss it.
                    lockTypeDialog = new LockTypeDialog(
                            getActivity());
                    lockTypeDialog.listener = new LockTypeDialog.OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(int option) {
                            // Option 0 opens the number passcode change and 1 the pattern change;
                            // any other option only dismisses.
                            switch (option) {
                                case 0:
                                    Intent intent0 = new Intent(getActivity(),
                                            PassCodeSettingActivity.class);
                                    intent0.putExtra("tag", "changepasscode_number");
                                    startActivity(intent0);
                                    break;
                                case 1:
                                    Intent intent1 = new Intent(getActivity(),
                                            PassCodeSettingActivity.class);
                                    intent1.putExtra("tag", "changepasscode_pattern");
                                    startActivity(intent1);
                                    break;
                            }
                            lockTypeDialog.dismiss();
                        }
                    };
                    lockTypeDialog.show();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Handles the clicks on the lock option rows
     *
     * 处理锁定选项的点击
     */
    private class LockOptionListener implements View.OnClickListener {

        @SuppressLint("InlinedApi")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ly_lock_finger_set:
                    // If ensurePermissions returns false, the click does nothing here.
                    if (ensurePermissions(Manifest.permission.USE_FINGERPRINT)) {
                        // With the permission in place, the switch flips only when the helper is
                        // available and ready; otherwise the system Settings screen opens instead.
                        if (fingerprintHelper.available
                                && fingerprintHelper.isReady()) {
                            prefs.toggleSetting("fingerprint", fingerprintButton);
                        } else {
                            Context context = getActivity();
                            Intent intent = new Intent(
                                    Settings.ACTION_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                // A failure to start Settings is swallowed, so the click then has
                                // no visible effect.
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    break;

                case R.id.ly_lock_hints:
                    // From API 23 on, lock hints need overlay permission. Without it, a dialog
                    // offers the guide (OK) or exit, and the switch stays unchanged. Earlier
                    // versions toggle directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(getActivity())) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(
                                    getActivity(), R.style.MyAlertDialogStyle);
                            dialog.setMessage(R.string.perssiom_tips_ovlay);
                            dialog.setPositiveButton(R.string.ok,
                                    new GuideConfirmListener());
                            dialog.setNegativeButton(R.string.exit,
                                    new ExitClickListener());
                            dialog.create().show();
                        } else {
                            prefs.toggleSetting("lock_hints", hintsButton);
                        }
                    } else {
                        prefs.toggleSetting("lock_hints", hintsButton);
                    }
                    break;
                case R.id.ly_vibration:
                    prefs.toggleSetting("vibration", vibrationButton);
                    break;
                case R.id.ly_allow:
                    prefs.toggleSetting("allow", allowButton);
                    break;

                case R.id.ly_relock:
                    prefs.toggleSetting("relock", relockButton);
                    break;

                case R.id.ly_invisiable_pattern:
                    prefs.toggleSetting("invisiable_pattern", invisiblePatternButton);
                    break;

                case R.id.iv_capture_intruders:
                    // The capture switch goes through the camera-permission check instead of a
                    // plain toggle.
                    toggleIntruderCapture();
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Guide permission
     *
     * 引导权限开启
     */
    private class GuideConfirmListener implements
            DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            // Message 2 hides both views again.
            permissionGuideLayout.setVisibility(View.VISIBLE);
            fingerGuideLayout.setVisibility(View.VISIBLE);
            // The guide views show for 3 seconds before message 2 hides them and opens the overlay
            // permission screen; leaving the screen first drops the message (onDestroyView).
            handler.sendEmptyMessageDelayed(2, 3000);
        }

    }

    /**
     * The listener of locker Type
     * 锁定方式监听事件
     */
    private class LockModeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mode_number:
                    // Only a change of mode writes "lock_mode"; tapping the mode already selected
                    // does nothing. The text label is refreshed in onResume, not here.
                    if (prefs.getInt("lock_mode", 1) == 1) {
                        numberModeIcon
                                .setImageResource(R.mipmap.setting_button_pick_on);
                        patternModeIcon
                                .setImageResource(R.mipmap.setting_button_no_select);
                        prefs.putInt("lock_mode", 0);
                    }
                    break;
                case R.id.mode_pattern:
                    if (prefs.getInt("lock_mode", 1) == 0) {
                        patternModeIcon
                                .setImageResource(R.mipmap.setting_button_pick_on);
                        numberModeIcon
                                .setImageResource(R.mipmap.setting_button_no_select);
                        prefs.putInt("lock_mode", 1);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Times listener object
     * 拍照次数专用监听器
     */
    public final class TimesChoiceListener implements DialogInterface.OnClickListener {

        /**
         * Index of the last chosen option, passed back to the dialog as its checked item.
         */
        public int selectedIndex;

        public TimesChoiceListener(int index) {
            this.selectedIndex = index;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            this.selectedIndex = which;

            // Each case stores the index as "click" and the photo count as "times". For example,
            // picking the third option (which 2) stores click=2 and times=3 and shows "3". The
            // fourth option jumps to 5. An index outside 0 to 3 only updates selectedIndex.
            switch (which) {
                case 0:
                    prefs.putInt("click", which);
                    prefs.putInt("times", 1);
                    countText.setText("1");
                    break;
                case 1:
                    prefs.putInt("click", which);
                    prefs.putInt("times", 2);
                    countText.setText("2");
                    break;
                case 2:
                    prefs.putInt("click", which);
                    prefs.putInt("times", 3);
                    countText.setText("3");
                    break;
                case 3:
                    prefs.putInt("click", which);
                    prefs.putInt("times", 5);
                    countText.setText("5");
                    break;
            }

            // The dialog closes on the first pick, with no separate confirm button.
            dialog.dismiss();

        }
    }

    /**
     * 是否捕获入侵者
     */
    public void toggleIntruderCapture() {
        // Without camera permission the setting is left as is and only a request is made, directly
        // or after a rationale dialog, with request code 1. Once permission is granted, a tap
        // flips "captured_intruders".
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.no_permission);
                builder.setMessage(R.string.no_permission_sum);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{
                                        Manifest.permission.CAMERA
                                }, 1);
                    }
                });
                builder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining the rationale finishes the whole activity, not just the
                        // dialog.
                        getActivity().finish();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{
                                Manifest.permission.CAMERA
                        }, 1);
            }
        } else {
            // Turning capture off also disables and greys the count row, and turning it on
            // restores both. This keeps the row in the state initViews sets from the same
            // preference.
            if (prefs.getBoolean("captured_intruders")) {
                captureButton
                        .setBackgroundDrawable(getResources().getDrawable(
                                R.mipmap.home_button_turn_off));
                prefs.putBoolean("captured_intruders", false);
                countLayout.setClickable(false);

                countLayout.setBackgroundColor(getResources().getColor(
                        R.color.applock_background_big));
            } else {
                prefs.putBoolean("captured_intruders", true);
                countLayout.setClickable(true);
                countLayout.setBackgroundColor(getResources().getColor(
                        R.color.applock_background_small));
                captureButton
                        .setBackgroundDrawable(getResources().getDrawable(
                                R.mipmap.home_button_turn_on));

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending message 2 so it cannot hide views or open settings after this view is
        // gone.
        handler.removeMessages(2);
        // The null check covers the case where initViews never created the helper.
        if (fingerprintHelper != null) {
            fingerprintHelper.release();
        }
    }

    @Override
    public void onResume() {
        // The mode may have changed on another screen, so the label is re-read each time the
        // screen resumes.
        if (prefs.getInt("lock_mode", 1) == 0) {
            lockModeText.setText(getResources().getString(R.string.number));
        } else if (prefs.getInt("lock_mode", 1) == 1) {
            lockModeText.setText(getResources().getString(R.string.pattern));
        }
        // Greater than LOLLIPOP_MR1 means API 23 and up, the same range as the check in
        // LockOptionListener.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // If overlay permission is missing on return, for example revoked while away, lock
            // hints are forced off both in the stored value and on the button.
            if (!Settings.canDrawOverlays(getActivity())) {
                hintsButton.setBackgroundDrawable(getActivity().getResources()
                        .getDrawable(R.mipmap.home_button_turn_off));
                prefs.putBoolean("lock_hints", false);
            }
        }
        // Uses prefs, lockModeText and hintsButton from initViews, so it depends on initViews
        // having run first.
        super.onResume();
    }
}
