package app.imagerequest

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.drawable.Drawable
import app.core.Transformation
import coil.request.DefaultRequestOptions
import coil.request.Parameters
import okhttp3.Headers

/**
 * An image request. The cache policies are 1 enabled .. 4 disabled; [scale] is 1 fill, 2 fit;
 * [precision] is 1 exact, 2 inexact, 3 automatic.
 */
class ImageRequest(
    val context: Context,
    val target: Any?,
    val diskCacheKey: String?,
    val bitmapConfig: Bitmap.Config,
    val colorSpace: ColorSpace?,
    val transformations: List<Transformation>,
    val headers: Headers,
    val tags: RequestTags,
    val allowHardware: Boolean,
    val allowRgb565: Boolean,
    val premultipliedAlpha: Boolean,
    val memoryCachePolicy: Int,
    val diskCachePolicy: Int,
    val networkCachePolicy: Int,
    val scale: Int,
    val parameters: Parameters,
    val errorResId: Int,
    val errorDrawable: Drawable?,
    val fallbackResId: Int,
    val fallbackDrawable: Drawable?,
    val defaults: DefaultRequestOptions,
    val precision: Int,
)
