package s2

import android.graphics.Bitmap
import android.os.Build

object a_2 {
    /** True for the hardware bitmap config. */
    fun c(config: Bitmap.Config?) = Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}
