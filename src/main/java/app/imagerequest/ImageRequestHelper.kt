package app.imagerequest

import android.graphics.Bitmap
import android.os.Build
import app.size.Dimension
import app.size.Size
import app.util.Bitmaps
import app.util.HardwareBitmapService
import app.util.HardwareBitmaps
import app.util.ImmutableHardwareBitmapService
import app.util.LimitedFileDescriptorHardwareBitmapService
import app.util.Requests
import app.util.SystemCallbacks
import app.media.player.AppContextSupplier
import app.media.player.ContextComponent
import app.media.player.FirstComponentPart
import app.media.player.ListenerCaller
import app.media.player.SecondComponentPart
import app.media.player.ValueProvider
import app.media.player.g50
import app.media.player.rj1

class ImageRequestHelper(
    val context: Any?,
    val imageLoader: Any?,
    val colorSpace: Any?
) : ListenerCaller, ValueProvider {

    /**
     * API 26 and up use ImmutableHardwareBitmapService(true), except 26 and 27, which use
     * LimitedFileDescriptorHardwareBitmapService(). Below 26, or when
     * HardwareBitmaps.isDeviceBlocklisted is set, ImmutableHardwareBitmapService(false) is used.
     */
    constructor(imageLoader: ImageLoader, systemCallbacks: SystemCallbacks) : this(
        imageLoader,
        systemCallbacks,
        if (Build.VERSION.SDK_INT >= 26 && !HardwareBitmaps.isDeviceBlocklisted) {
            if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) ImmutableHardwareBitmapService(true) else LimitedFileDescriptorHardwareBitmapService()
        } else {
            ImmutableHardwareBitmapService(false)
        }
    )

    fun createErrorResult(request: ImageRequest, e: Throwable): ErrorResult {
        // A NullRequestDataException tries the fallback values first and falls back to the error
        // values when that gives null. Other errors use only the error values.
        val fallback = if (e is NullRequestDataException) {
            Requests.getDrawableCompat(request, request.fallbackDrawable, request.fallbackResId, request.defaults.fallback)
                ?: Requests.getDrawableCompat(request, request.errorDrawable, request.errorResId, request.defaults.error)
        } else {
            Requests.getDrawableCompat(request, request.errorDrawable, request.errorResId, request.defaults.error)
        }
        return ErrorResult(fallback, request, e)
    }

    /** Create an [Options] object for a given [ImageRequest] and [size]. */
    fun createOptions(request: ImageRequest, size: Size): Options {
        // The bitmap config is kept only if there are no transformations or it is in
        // SUPPORTED_CONFIGS, the config is allowed, and colorSpace accepts the size. Otherwise
        // ARGB_8888 is used.
        val inPreferredConfig =
            if ((request.transformations.isEmpty() || request.bitmapConfig in app.util.Utils.SUPPORTED_CONFIGS) &&
                isConfigAllowed(request, request.bitmapConfig) &&
                (colorSpace as HardwareBitmapService).allowHardware(size)
            ) request.bitmapConfig else Bitmap.Config.ARGB_8888
        // RGB_565 is never allowed for ALPHA_8 or when there are transformations.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && inPreferredConfig != Bitmap.Config.ALPHA_8
        // If either dimension is Dimension.Undefined, the value below is forced to 2.
        val isFullSize = size.width == Dimension.Undefined || size.height == Dimension.Undefined
        return Options(
            request.context,
            inPreferredConfig,
            request.colorSpace,
            size,
            when {
                isFullSize -> 2
                else -> request.scale
            },
            Requests.allowInexactSize(request),
            allowRgb565,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            when {
                (imageLoader as SystemCallbacks).isOnline -> request.networkCachePolicy
                else -> 4
            }
        )
    }

    /** Return false if [config] can't be used for the output bitmap of this request. */
    fun isConfigAllowed(request: ImageRequest, config: Bitmap.Config?): Boolean {
        // Configs that are not hardware always pass. Others need allowHardware, and a DrawableView target
        // must not be attached without hardware acceleration.
        if (!Bitmaps.isHardware(config)) return true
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
    override fun get(): Any? {
        val appContext = (context as AppContextSupplier).get()
        val first = (imageLoader as ValueProvider).get()
        val second = (colorSpace as ValueProvider).get()
        return ContextComponent(appContext, first as FirstComponentPart, second as SecondComponentPart)
    }

    override fun call(listener: Any?) {
        (listener as rj1).x(context as g50, imageLoader as String, colorSpace as String)
    }
}
