/*
 * Returns a CircularProgressButton to a plain text state: no compound drawables or padding, its
 * completeText shown, morphing cleared, state set to 2, then its stateSnapshot applied.
 */
package app.spinner;

import com.fenvaro.cleanmasterlibrary.dd.CircularProgressButton;

public final class ButtonResetter implements ButtonStateCallback {
    public final CircularProgressButton button;

    public ButtonResetter(CircularProgressButton button) {
        this.button = button;
    }

    @Override
    public void resetButton() {
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        button.setPadding(0, 0, 0, 0);
        button.setText(button.completeText);
        button.morphing = false;
        button.state = 2;
        button.stateSnapshot.restoreState(button);
    }
}
