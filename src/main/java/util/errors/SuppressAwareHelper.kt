/*
 * Attaches a suppressed exception to a cause, using either the JDK method or the base helper's
 * fallback depending on the Android SDK level read at runtime.
 */
package util.errors

import platform.SuppressHelperBase

open class SuppressAwareHelper : SuppressHelperBase() {

    // Throwable.addSuppressed is used unless the SDK level is known to be below 19
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int? =
            try {
                // Reads SDK_INT by reflection, so the level is null off Android or on any failure.
                // A zero or negative value also becomes null.
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }?.takeIf { it > 0 }
    }
}
