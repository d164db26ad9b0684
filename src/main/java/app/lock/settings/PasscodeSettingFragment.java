/*
 * Shows a four-digit numeric keypad that unlocks when the entered digits match the stored
 * passcode, and offers fingerprint unlock alongside it. initViews finds the views, sizes the
 * keypad and wires keypadClickListener, which routes each key to handleKeyPress. That method grows
 * or shrinks inputDigits and lights the dots, and on the fourth digit it compares the entry with
 * the "passcode_number" preference. A match, or a fingerprint success, goes through
 * onUnlockSuccess; a mismatch posts ResetPasscodeRunnable, which empties inputDigits and the dots
 * 400 ms later. The forget link opens either a PasscodeDialog, whose callbacks dismiss it, or a
 * Google account picker.
 */
package app.lock.settings;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import clean.phonecleaner.R;

import com.fenvaro.tools.applock.activity.WelcomeAcativity;

import app.dialogs.GmailAccountDialog;
import app.dialogs.PasscodeDialog;
import fingerprint.FingerprintHelper;
import helper.PreferenceHelper;
import helper.VibrationHelper;
import util.LockServiceUtil;

import java.util.ArrayList;

public final class PasscodeSettingFragment extends BaseFragment implements PasscodeDialog.DialogCallback {

    public TextView num0View;
    public TextView num1View;
    public TextView num2View;
    public TextView num3View;
    public TextView num4View;
    public TextView num5View;
    public TextView num6View;
    public TextView num7View;
    public TextView num8View;
    public TextView num9View;
    public ImageView dot1View;
    public ImageView dot2View;
    public ImageView dot3View;
    public ImageView dot4View;
    public LinearLayout numberKeyLayout;
    public TextView tipsView;
    public TextView deleteView;
    public TextView forgetView;
    public TextView otherView;
    public TextView promptView;
    /**
     * Read once in initViews from the "vibration" preference, defaulting to true; it decides
     * whether a wrong passcode buzzes.
     */
    public boolean vibrationEnabled;
    /**
     * Used to post ResetPasscodeRunnable with a 400 ms delay after a wrong four-digit entry. It is
     * created with the fragment, so it uses the looper of the thread that constructs it.
     */
    public Handler handler = new Handler();
    /**
     * Digits entered so far, in order, holding 0 to 4 entries. It is null until initViews sets it,
     * and ResetPasscodeRunnable swaps in a fresh list.
     */
    public ArrayList<Integer> inputDigits;
    public PreferenceHelper prefs;
    public VibrationHelper vibrator;
    public FingerprintHelper fingerprintHelper;
    /**
     * Fingerprint events: success unlocks the same way as a correct passcode, while start and
     * cancel are ignored.
     */
    public FingerprintHelper.Callback fingerprintCallback = new FingerprintHelper.Callback() {
        @Override
        public void onStarted() {

        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onSucceeded() {
            PasscodeSettingFragment.this.onUnlockSuccess();
        }

        @Override
        public void onFailed(int errorCount) {
            // From the fifth failure on, listening is cancelled and a toast is shown; earlier
            // failures are silent, so the user can retry.
            if (errorCount >= 5) {
                PasscodeSettingFragment.this.fingerprintHelper.cancel();
                Toast.makeText(PasscodeSettingFragment.this.getActivity(), R.string.fingerprint_hint_error, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public PasscodeDialog passcodeDialog;
    /**
     * Handler for the forget link, which initViews hides. If the stored "email" preference is not
     * the empty string, it opens a PasscodeDialog with this fragment as listener, so onSend and
     * onUnsend dismiss it. Otherwise it lists the device's "com.google" accounts in a
     * GmailAccountDialog.
     */
    public View.OnClickListener forgetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String email = prefs.getString("email");
            if (!email.equals("") || email.equals(null)) {
                passcodeDialog = new PasscodeDialog(getActivity());
                passcodeDialog.listener = PasscodeSettingFragment.this;
                passcodeDialog.show();
            } else {
                Account[] accounts = AccountManager.get(getActivity()).getAccountsByType("com.google");
                GmailAccountDialog accountsPickerDialog = new GmailAccountDialog(getActivity(), accounts);
                accountsPickerDialog.show();
            }
        }
    };

    /**
     * Maps each keypad view id to a key code for handleKeyPress: digits 0 to 9 pass through as
     * themselves, and ids not listed are ignored.
     */
    public View.OnClickListener keypadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == clean.phonecleaner.R.id.tv_num0) {
                handleKeyPress(PasscodeSettingFragment.this, 0);
            } else if (viewId == clean.phonecleaner.R.id.tv_num1) {
                handleKeyPress(PasscodeSettingFragment.this, 1);
            } else if (viewId == clean.phonecleaner.R.id.tv_num2) {
                handleKeyPress(PasscodeSettingFragment.this, 2);
            } else if (viewId == clean.phonecleaner.R.id.tv_num3) {
                handleKeyPress(PasscodeSettingFragment.this, 3);
            } else if (viewId == clean.phonecleaner.R.id.tv_num4) {
                handleKeyPress(PasscodeSettingFragment.this, 4);
            } else if (viewId == clean.phonecleaner.R.id.tv_num5) {
                handleKeyPress(PasscodeSettingFragment.this, 5);
            } else if (viewId == clean.phonecleaner.R.id.tv_num6) {
                handleKeyPress(PasscodeSettingFragment.this, 6);
            } else if (viewId == clean.phonecleaner.R.id.tv_num7) {
                handleKeyPress(PasscodeSettingFragment.this, 7);
            } else if (viewId == clean.phonecleaner.R.id.tv_num8) {
                handleKeyPress(PasscodeSettingFragment.this, 8);
            } else if (viewId == clean.phonecleaner.R.id.tv_num9) {
                handleKeyPress(PasscodeSettingFragment.this, 9);
            } else if (viewId == clean.phonecleaner.R.id.tv_delete) {
                // 10 stands for the delete key
                handleKeyPress(PasscodeSettingFragment.this, 10);
            }
        }
    };

    /**
     * Static, so it takes the fragment explicitly. A digit is appended only while fewer than 4 are
     * held, and the dot whose index equals the new count is lit; e.g. with [7, 2] held, pressing 5
     * gives [7, 2, 5] and lights dot3View. Presses beyond four are dropped, including during the
     * 400 ms before a reset.
     */
    public static void handleKeyPress(PasscodeSettingFragment fragment, int digit) {
        if (digit <= 9) {
            if (fragment.inputDigits.size() <= 3) {
                fragment.inputDigits.add(digit);
                if (fragment.inputDigits.size() == 1) {
                    fragment.dot1View.setBackgroundDrawable(fragment.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code_on));
                } else if (fragment.inputDigits.size() == 2) {
                    fragment.dot2View.setBackgroundDrawable(fragment.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code_on));
                } else if (fragment.inputDigits.size() == 3) {
                    fragment.dot3View.setBackgroundDrawable(fragment.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code_on));
                } else if (fragment.inputDigits.size() == 4) {
                    fragment.dot4View.setBackgroundDrawable(fragment.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code_on));
                    // The stored value is compared with ArrayList.toString(), so an entry of 1, 2,
                    // 3, 4 becomes "[1, 2, 3, 4]" and must match the preference string character
                    // for character.
                    if (fragment.prefs.getString("passcode_number").equals(fragment.inputDigits.toString())) {
                        fragment.onUnlockSuccess();
                    } else {
                        if (fragment.vibrationEnabled) {
                            fragment.vibrator.vibrate();
                        }
                        // The four dots stay lit for 400 ms before ResetPasscodeRunnable clears
                        // them and inputDigits.
                        fragment.handler.postDelayed(new ResetPasscodeRunnable(fragment), 400L);
                    }
                }
            }
        } else if (fragment.inputDigits.size() != 0) {
            // Delete with nothing entered does nothing. Otherwise the dot for the current count is
            // turned off before the last digit is removed, so for [7, 2, 5] dot3View goes dark and
            // [7, 2] remains.
            if (fragment.inputDigits.size() == 1) {
                fragment.dot1View.setBackgroundDrawable(fragment.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code));
            } else if (fragment.inputDigits.size() == 2) {
                fragment.dot2View.setBackgroundDrawable(fragment.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code));
            } else if (fragment.inputDigits.size() == 3) {
                fragment.dot3View.setBackgroundDrawable(fragment.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code));
            } else if (fragment.inputDigits.size() == 4) {
                fragment.dot4View.setBackgroundDrawable(fragment.getResources().getDrawable(clean.phonecleaner.R.mipmap.theme_icon_numeric_code));
            }
            ArrayList<Integer> inputDigits = fragment.inputDigits;
            inputDigits.remove(inputDigits.size() - 1);
        }
    }

    /**
     * Unlock outcome shared by passcode and fingerprint. Inside WelcomeAcativity, clearAppLock()
     * is called, and if it returns true the activity finishes. In any other activity, or when
     * clearAppLock() returns false, LockServiceUtil.handleUnlock takes over.
     */
    public final void onUnlockSuccess() {
        if (getActivity() instanceof WelcomeAcativity && ((WelcomeAcativity) getActivity()).clearAppLock()) {
            getActivity().finish();
        } else {
            LockServiceUtil.handleUnlock(getActivity());
        }
    }

    /**
     * Must run before any key press or fingerprint event. It creates prefs, vibrator, inputDigits,
     * the dot views and fingerprintHelper, which handleKeyPress and the callbacks dereference.
     */
    @Override
    public final void initViews() {
        this.prefs = new PreferenceHelper(getActivity());
        this.prefs.getString("passcode_number");
        this.vibrator = new VibrationHelper(getActivity());
        this.vibrationEnabled = this.prefs.getBoolean("vibration", true);
        this.rootLayout.setClickable(false);
        this.numberKeyLayout = (LinearLayout) this.rootView.findViewById(clean.phonecleaner.R.id.number_key);
        ViewGroup.LayoutParams layoutParams = this.numberKeyLayout.getLayoutParams();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getHeight();
        // The keypad is kept square, sized from the screen width
        int deviceWidth = (int) (windowManager.getDefaultDisplay().getWidth() / Double.parseDouble(getResources().getString(clean.phonecleaner.R.string.number_width)));
        layoutParams.width = deviceWidth;
        layoutParams.height = deviceWidth;
        this.numberKeyLayout.setLayoutParams(layoutParams);

        ImageButton searchImgBtn = (ImageButton) this.rootView.findViewById(R.id.iBtn_search);
        searchImgBtn.setVisibility(View.GONE);

        this.otherView = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_other);
        this.forgetView = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_forget);
        this.forgetView.setVisibility(View.GONE);

        this.forgetView.setOnClickListener(this.forgetClickListener);

        this.tipsView = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tips);

        this.promptView = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_1);
        this.promptView.setVisibility(View.VISIBLE);
        this.promptView.setText(getResources().getString(R.string.inputpassword));
        this.tipsView.setText(getResources().getString(clean.phonecleaner.R.string.number_tip));
        this.forgetView.setVisibility(View.GONE);

        this.otherView.setVisibility(View.GONE);
        // A fresh empty entry; handleKeyPress needs it to be non-null.
        this.inputDigits = new ArrayList<>();
        new ArrayList();
        new ArrayList();
        this.num0View = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_num0);
        this.num1View = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_num1);
        this.num2View = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_num2);
        this.num3View = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_num3);
        this.num4View = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_num4);
        this.num5View = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_num5);
        this.num6View = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_num6);
        this.num7View = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_num7);
        this.num8View = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_num8);
        this.num9View = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_num9);
        this.deleteView = (TextView) this.rootView.findViewById(clean.phonecleaner.R.id.tv_delete);
        // All eleven keys share keypadClickListener, which tells them apart by view id.
        this.num0View.setOnClickListener(this.keypadClickListener);
        this.num1View.setOnClickListener(this.keypadClickListener);
        this.num2View.setOnClickListener(this.keypadClickListener);
        this.num3View.setOnClickListener(this.keypadClickListener);
        this.num4View.setOnClickListener(this.keypadClickListener);
        this.num5View.setOnClickListener(this.keypadClickListener);
        this.num6View.setOnClickListener(this.keypadClickListener);
        this.num7View.setOnClickListener(this.keypadClickListener);
        this.num8View.setOnClickListener(this.keypadClickListener);
        this.num9View.setOnClickListener(this.keypadClickListener);
        this.deleteView.setOnClickListener(this.keypadClickListener);
        // Dots 1 to 4 mirror the count of entered digits; handleKeyPress lights and unlights them,
        // and ResetPasscodeRunnable turns them all off.
        this.dot1View = (ImageView) this.rootView.findViewById(clean.phonecleaner.R.id.iv1);
        this.dot2View = (ImageView) this.rootView.findViewById(clean.phonecleaner.R.id.iv2);
        this.dot3View = (ImageView) this.rootView.findViewById(clean.phonecleaner.R.id.iv3);
        this.dot4View = (ImageView) this.rootView.findViewById(clean.phonecleaner.R.id.iv4);

        this.fingerprintHelper = new FingerprintHelper(getActivity());
        this.fingerprintHelper.setCallback(this.fingerprintCallback);
        // Fingerprint is offered only if the "fingerprint" preference (default true) is on, the
        // USE_FINGERPRINT permission passes ensurePermissions, and the helper reports available.
        // Short-circuiting means ensurePermissions is not called when the preference is off.
        // Otherwise the ll_is_use_f hint is made invisible and keeps its space in the layout.
        if (!this.prefs.getBoolean("fingerprint", true) || !this.ensurePermissions(Manifest.permission.USE_FINGERPRINT) || !this.fingerprintHelper.available) {
            this.rootView.findViewById(clean.phonecleaner.R.id.ll_is_use_f).setVisibility(View.INVISIBLE);
        } else {
            // Listening is started 500 ms later through PasscodeFingerprintStartRunnable rather
            // than directly inside initViews.
            new Handler().postDelayed(new PasscodeFingerprintStartRunnable(this), 500L);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        FingerprintHelper fingerprintHelper2 = this.fingerprintHelper;
        if (fingerprintHelper2 != null) {
            fingerprintHelper2.release();
        }
    }

    @Override
    public final void onSend() {
        passcodeDialog.dismiss();
    }

    @Override
    public final void onUnsend() {
        passcodeDialog.dismiss();
    }

    @Override
    public final int getLayoutId() {
        return clean.phonecleaner.R.layout.passcode_setting_fragment;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.app_name_l);
    }
}
