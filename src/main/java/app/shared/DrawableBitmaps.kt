package app.shared

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import app.size.Dimension
import app.size.Size
import app.util.Bitmaps
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Draws this drawable into a new bitmap scaled to [size]: scale 2 fits inside it, any other
 * scale fills it. An undefined side keeps the drawable's own size (512 px when it has none).
 * With [allowInexactSize] the drawable is never scaled up. A hardware [config] becomes ARGB_8888.
 */
fun Drawable.toBitmap(config: Bitmap.Config, size: Size, scale: Int, allowInexactSize: Boolean): Bitmap {
    // Drawables without a size, such as a color, report -1 and get 512 here.
    val srcWidth = intrinsicWidth.takeIf { it > 0 } ?: 512
    val srcHeight = intrinsicHeight.takeIf { it > 0 } ?: 512
    // Example: a 1024x512 drawable with a 256x256 target gives 0.25 and 0.5.
    val widthPercent = ((size.width as? Dimension.Pixels)?.px ?: srcWidth).toDouble() / srcWidth
    val heightPercent = ((size.height as? Dimension.Pixels)?.px ?: srcHeight).toDouble() / srcHeight
    // In the example, scale 2 takes 0.25 (256x128, fits); any other scale takes 0.5 (512x256,
    // fills).
    var multiplier = if (scale == 2) min(widthPercent, heightPercent) else max(widthPercent, heightPercent)
    if (allowInexactSize) multiplier = min(multiplier, 1.0)
    // At least 1 px, because createBitmap throws on a zero side.
    val width = max(1, (multiplier * srcWidth).roundToInt())
    val height = max(1, (multiplier * srcHeight).roundToInt())
    // A hardware bitmap cannot be drawn into through a Canvas.
    val bitmap = Bitmap.createBitmap(width, height, if (Bitmaps.isHardware(config)) Bitmap.Config.ARGB_8888 else config)
    // Bounds are saved and restored because draw uses them and other users of the drawable rely on
    // them.
    val oldBounds = copyBounds()
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
    bounds = oldBounds
    return bitmap
}
