package app.util

import android.graphics.Bitmap
import android.os.Build

object Utils {
    /** The bitmap configs that transformations can work on. */
    @JvmField
    val SUPPORTED_CONFIGS: Set<Bitmap.Config> = if (Build.VERSION.SDK_INT >= 26) {
        // RGBA_F16 exists only from API 26, so older devices get ARGB_8888 alone.
        setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        setOf(Bitmap.Config.ARGB_8888)
    }
}
