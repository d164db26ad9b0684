package app.util

import android.graphics.Bitmap

/**
 * Callers always get a non-null config, even when the bitmap reports none.
 */
object BitmapUtils {
    /** The bitmap's config, ARGB_8888 when it has none. */
    @JvmStatic
    fun getConfig(bitmap: Bitmap): Bitmap.Config = bitmap.config ?: Bitmap.Config.ARGB_8888
}
