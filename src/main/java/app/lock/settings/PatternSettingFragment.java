/*
 * Unlocks when the user draws the stored pattern on a GestureLockViewGroup, or by fingerprint.
 * initViews reads the "passcode_pattern" preference into an int array, hands it to the gesture
 * view as the answer, and listens for the match result. It then starts the fingerprint helper 500
 * ms later through FingerprintStartRunnable, which reads fingerprintManager from this fragment. A
 * match or a fingerprint success calls the static onUnlockSuccess. The forget link opens a
 * PasscodeDialog or a Google account picker.
 */
package app.lock.settings;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import clean.phonecleaner.R;

import com.fenvaro.tools.applock.activity.WelcomeAcativity;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import app.dialogs.GmailAccountDialog;
import app.dialogs.PasscodeDialog;
import fingerprint.FingerprintHelper;
import helper.PreferenceHelper;
import util.LockServiceUtil;

import java.util.List;

public final class PatternSettingFragment extends BaseFragment implements PasscodeDialog.DialogCallback {

    public GestureLockViewGroup gestureLockView;
    public PasscodeDialog dialog;
    public TextView forgetView;
    public TextView hintView;
    public TextView promptView;
    public PreferenceHelper prefs;
    /**
     * Created in initViews, read by FingerprintStartRunnable to start listening, and released in
     * onDestroyView.
     */
    public FingerprintHelper fingerprintManager;
    public FingerprintHelper.Callback fingerprintCallback = new FingerprintHelper.Callback() {
        @Override
        public void onStarted() {
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onSucceeded() {
            PatternSettingFragment.onUnlockSuccess(PatternSettingFragment.this);
        }

        @Override
        public void onFailed(int errorCount) {
            // Five or more failures cancel listening and show a toast built on the application
            // context.
            if (errorCount >= 5) {
                PatternSettingFragment.this.fingerprintManager.cancel();
                Toast.makeText(PatternSettingFragment.this.getActivity().getApplicationContext(), R.string.fingerprint_hint_error, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * If the stored email is not the empty string, this opens a PasscodeDialog that calls back
     * into onSend or onUnsend. Otherwise it shows a picker of the device's "com.google" accounts.
     */
    public View.OnClickListener forgetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String email = PatternSettingFragment.this.prefs.getString("email");
            if (!email.equals("") || email.equals(null)) {
                PatternSettingFragment.this.dialog = new PasscodeDialog(PatternSettingFragment.this.getActivity());
                PatternSettingFragment.this.dialog.listener = PatternSettingFragment.this;
                PatternSettingFragment.this.dialog.show();
                return;
            }

            Account[] accounts = AccountManager.get(PatternSettingFragment.this.getActivity()).getAccountsByType("com.google");
            GmailAccountDialog accountsPickerDialog = new GmailAccountDialog(PatternSettingFragment.this
                    .getActivity(), accounts);
            accountsPickerDialog.show();
        }
    };

    /**
     * If the host is WelcomeAcativity and its clearAppLock() returns true, the activity finishes.
     * Otherwise LockServiceUtil.handleUnlock takes over.
     */
    public static void onUnlockSuccess(PatternSettingFragment fragment) {
        if (fragment.getActivity() instanceof WelcomeAcativity && ((WelcomeAcativity) fragment.getActivity()).clearAppLock()) {
            fragment.getActivity().finish();
        } else {
            LockServiceUtil.handleUnlock(fragment.getActivity());
        }
    }

    @Override
    public final void initViews() {
        rootLayout.setClickable(false);

        ImageButton searchBtn = rootView.findViewById(R.id.iBtn_search);
        searchBtn.setBackgroundResource(R.drawable.svg_iv_more);

        promptView = rootView.findViewById(R.id.tv_1);
        hintView = rootView.findViewById(R.id.tv_2);
        forgetView = rootView.findViewById(R.id.tv_3);
        forgetView.setVisibility(View.GONE);

        forgetView.setOnClickListener(forgetClickListener);
        this.prefs = new PreferenceHelper(getActivity());
        this.promptView.setVisibility(View.VISIBLE);
        this.forgetView.setVisibility(View.GONE);
        this.hintView.setText(getResources().getString(R.string.least_point));
        this.gestureLockView = this.rootView.findViewById(R.id.id_gestureLockViewGroup);
        // Vibration defaults to true when the preference is missing; path hiding follows the
        // "invisiable_pattern" flag.
        this.gestureLockView.setVibrator(this.prefs.getBoolean("vibration", true));
        this.gestureLockView.setPathHidden(this.prefs.getFlag("invisiable_pattern"));
        // The stored pattern is a list string such as "[1, 2, 3]"
        String[] arr = this.prefs.getString("passcode_pattern")
                .replace("[", "")
                .replaceAll("]", "").replaceAll(" ", "").split(",");
        // Stripping the brackets and spaces leaves "1,2,3", which splits into three parts and
        // parses to {1, 2, 3}. An empty stored string splits into one empty part, and parseInt
        // then throws NumberFormatException.
        int[] patternPassword = new int[arr.length];
        for (int i = 0; i < arr.length; i++) {
            patternPassword[i] = Integer.parseInt(arr[i]);
        }
        // The gesture view checks drawn patterns against this answer and reports the result in
        // onGestureEvent.
        this.gestureLockView.setAnswer(patternPassword);
        this.gestureLockView.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
            @Override
            public void onGestureStart() {
            }

            @Override
            public void onUnmatchExceedBoundary() {
            }

            @Override
            public void onGestureEvent(boolean matched, List<Integer> patternList) {
                // Mismatches are ignored here; only a matching pattern unlocks.
                if (matched) {
                    PatternSettingFragment.onUnlockSuccess(PatternSettingFragment.this);
                }
            }

            @Override
            public void onPathChanged(List<Integer> list) {
                list.size();
            }
        });

        this.fingerprintManager = new FingerprintHelper(getActivity());
        this.fingerprintManager.setCallback(this.fingerprintCallback);
        // Same gate as the passcode screen: fingerprint needs the preference on, the permission
        // granted and the helper available. If the gate fails, the ll_is_use_f hint is made
        // invisible instead of listening being started.
        if (!prefs.getBoolean("fingerprint", true) || !this.ensurePermissions(Manifest.permission.USE_FINGERPRINT) || !this.fingerprintManager.available) {
            this.rootView.findViewById(R.id.ll_is_use_f).setVisibility(View.INVISIBLE);
        } else {
            Handler handler = new Handler();
            // FingerprintStartRunnable hides that same hint itself if start() throws.
            handler.postDelayed(new FingerprintStartRunnable(this), 500L);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Null until initViews runs, hence the check before release().
        FingerprintHelper fingerprintHelper = this.fingerprintManager;
        if (fingerprintHelper != null) {
            fingerprintHelper.release();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSend() {
        this.dialog.dismiss();
    }

    @Override
    public final void onUnsend() {
        this.dialog.dismiss();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.tolockpatternlayout;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.app_name_l);
    }
}
