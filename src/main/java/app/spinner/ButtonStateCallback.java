package app.spinner;

/**
 * Called when a CircularProgressButton has finished turning into its complete state.
 */
public interface ButtonStateCallback {
    void resetButton();
}
