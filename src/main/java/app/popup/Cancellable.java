package app.popup;

/**
 * Something a click can cancel.
 */
public interface Cancellable {
    void cancel();
}
