package app.imagerequest

import android.graphics.Bitmap
import android.os.Build
import c9.t_2
import app.media.player.g50
import app.media.player.rj1
import app.media.player.vp0
import x8.e2_2
import x8.l1_2
import x8.q0_2

class ImageRequestHelper(
    val context: Any?,
    val imageLoader: Any?,
    val colorSpace: Any?
) : vp0, t_2 {

    /**
     * API 26 and up use s2.h_2(true), except 26 and 27, which use s2.i_2(). Below 26, or when
     * s2.b_2.a is set, s2.h_2(false) is used.
     */
    constructor(context: e2.f_2, imageLoader: s2.k_2) : this(
        context,
        imageLoader,
        if (Build.VERSION.SDK_INT >= 26 && !s2.b_2.a) {
            if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) s2.h_2(true) else s2.i_2()
        } else {
            s2.h_2(false)
        }
    )

    fun createErrorResult(request: ImageRequest, e: Throwable): ErrorResult {
        // A NullRequestDataException tries the fallback values first and falls back to the error
        // values when that gives null. Other errors use only the error values.
        val fallback = if (e is NullRequestDataException) {
            s2.c_2.b(request, request.fallbackDrawable, request.fallbackResId, request.defaults.fallback)
                ?: s2.c_2.b(request, request.errorDrawable, request.errorResId, request.defaults.error)
        } else {
            s2.c_2.b(request, request.errorDrawable, request.errorResId, request.defaults.error)
        }
        return ErrorResult(fallback, request, e)
    }

    /** Create an [Options] object for a given [ImageRequest] and [size]. */
    fun createOptions(request: ImageRequest, size: o2.e_2): Options {
        // The bitmap config is kept only if there are no transformations or it is in
        // SUPPORTED_CONFIGS, the config is allowed, and colorSpace accepts the size. Otherwise
        // ARGB_8888 is used.
        val inPreferredConfig =
            if ((request.transformations.isEmpty() || request.bitmapConfig in app.util.Utils.SUPPORTED_CONFIGS) &&
                isConfigAllowed(request, request.bitmapConfig) &&
                (colorSpace as s2.HardwareBitmapService).a(size)
            ) request.bitmapConfig else Bitmap.Config.ARGB_8888
        // RGB_565 is never allowed for ALPHA_8 or when there are transformations.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && inPreferredConfig != Bitmap.Config.ALPHA_8
        // If either dimension equals o2.a_2.b_2.a, the value below is forced to 2.
        val isFullSize = size.a == o2.a_2.b_2.a || size.b == o2.a_2.b_2.a
        return Options(
            request.context,
            inPreferredConfig,
            request.colorSpace,
            size,
            when {
                isFullSize -> 2
                else -> request.scale
            },
            s2.c_2.a(request),
            allowRgb565,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            when {
                (imageLoader as s2.k_2).q -> request.networkCachePolicy
                else -> 4
            }
        )
    }

    /** Return false if [config] can't be used for the output bitmap of this request. */
    fun isConfigAllowed(request: ImageRequest, config: Bitmap.Config?): Boolean {
        // Configs that s2.a_2.c rejects always pass. Others need allowHardware, and a DrawableView target
        // must not be attached without hardware acceleration.
        if (!s2.a_2.c(config)) return true
        if (!request.allowHardware) return false
        val target = request.target
        if (target is app.drawable.DrawableView<*>) {
            val view = target.view
            if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                return false
            }
        }
        return true
    }

    /**
     * The casts assume the constructor's untyped fields hold these types. Any other type throws
     * ClassCastException.
     */
    override fun zza_4(): Any? {
        val appContext = (context as e2_2).a()
        val first = (imageLoader as t_2).zza_4()
        val second = (colorSpace as t_2).zza_4()
        return x8.r_2(appContext, first as q0_2, second as l1_2)
    }

    override fun c_5(value: Any?) {
        (value as rj1).x(context as g50, imageLoader as String, colorSpace as String)
    }
}
