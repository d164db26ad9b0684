/*
 * Undoes a wrong four-digit entry on PasscodeSettingFragment after the 400 ms delay that
 * handleKeyPress posts. It empties the digit list, replaces it with a new one, and sets all four
 * dots to the setting_password_icon_numeric_code drawable.
 */
package app.lock.settings;

import clean.phonecleaner.R;

import java.util.ArrayList;

public final class ResetPasscodeRunnable implements Runnable {
    public final PasscodeSettingFragment passcodeFragment;

    public ResetPasscodeRunnable(PasscodeSettingFragment passcodeFragment) {
        this.passcodeFragment = passcodeFragment;
    }

    @Override
    public final void run() {
        this.passcodeFragment.inputDigits.clear();
        // The list is replaced after being cleared, so the fragment's next key press starts from
        // an empty list.
        this.passcodeFragment.inputDigits = new ArrayList();
        this.passcodeFragment.dot1View.setBackgroundDrawable(this.passcodeFragment.getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
        this.passcodeFragment.dot2View.setBackgroundDrawable(this.passcodeFragment.getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
        this.passcodeFragment.dot3View.setBackgroundDrawable(this.passcodeFragment.getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
        this.passcodeFragment.dot4View.setBackgroundDrawable(this.passcodeFragment.getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
    }
}
