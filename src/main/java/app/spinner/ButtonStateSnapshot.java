/*
 * Captures a button's enabled flag and progress at construction time.
 */
package app.spinner;

import com.fenvaro.cleanmasterlibrary.dd.CircularProgressButton;

public final class ButtonStateSnapshot {
    public boolean enabled;
    public int progress;

    public ButtonStateSnapshot(CircularProgressButton button) {
        enabled = button.isEnabled();
        progress = button.getProgress();
    }

    public void restoreState(CircularProgressButton button) {
        // Progress is compared first, so when both values differ only setProgress runs; in each
        // branch the value passed is the button's current one.
        if (button.getProgress() != progress) {
            button.setProgress(button.getProgress());
        } else if (button.isEnabled() != enabled) {
            button.setEnabled(button.isEnabled());
        }
    }
}
