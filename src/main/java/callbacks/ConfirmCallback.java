package callbacks;

// Interface chung cho các callback không có tham số
public interface ConfirmCallback {
    /**
     * Takes no arguments, so implementations must capture any state they need when the callback is
     * created.
     */
    void onUpdate();
}
