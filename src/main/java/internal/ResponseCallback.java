package internal;

/**
 * Hears of the responses of a {@link ResponseTask}; {@link #resultState} keeps how the last one
 * ended.
 */
public class ResponseCallback {
    /**
     * Static, so one value is shared by every callback and each response overwrites it.
     */
    public static int resultState;
}
