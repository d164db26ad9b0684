package app.popup;

/**
 * Something a click can dismiss.
 */
public interface Dismissible {
    void dismiss();
}
