package listener;

/**
 * The action a dialog button runs before the dialog closes.
 */
public interface DialogActionCallback {
    /**
     * Takes no arguments; the dialog closes after it returns.
     */
    void onAction();
}
