package app.util

import android.graphics.Bitmap
import android.os.Build

/**
 * The SDK check comes first, since HARDWARE exists only from API 26.
 */
object Bitmaps {
    /** True for the hardware bitmap config. */
    fun isHardware(config: Bitmap.Config?) = Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}
