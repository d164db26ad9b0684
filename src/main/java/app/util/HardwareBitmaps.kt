package app.util

/** [isDeviceBlocklisted] is true on devices whose hardware bitmaps are known to be broken; none is listed. */
object HardwareBitmaps {
    /**
     * JvmField exposes this as a plain static field to Java callers.
     */
    @JvmField
    val isDeviceBlocklisted = false
}
