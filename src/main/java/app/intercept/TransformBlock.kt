/*
 * Applies a list of bitmap transformations to a decoded drawable inside a coroutine and returns a
 * new result that keeps the sampling flag, data source and disk cache key of the input. The
 * drawable is first brought to a bitmap the transformations can take.
 */
package app.intercept

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import app.shared.toBitmap
import kotlinx.coroutines.ensureActive

class TransformBlock(
    val owner: EngineInterceptor,
    val transformState: EngineInterceptor.ExecuteResult,
    val options2: app.imagerequest.Options,
    val transformers: List<app.core.Transformation>,
    val eventListener: app.request.EventListener,
    val request: app.imagerequest.ImageRequest
) : suspend (kotlinx.coroutines.CoroutineScope) -> EngineInterceptor.ExecuteResult {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): EngineInterceptor.ExecuteResult {
        val bitmapInput = transformState.drawable
        // Only a BitmapDrawable whose config is supported is passed on unchanged. Every other
        // drawable is redrawn at the request's config, size and scale.
        val bitmap = if (bitmapInput is android.graphics.drawable.BitmapDrawable) {
            val bitmap = bitmapInput.bitmap
            val config = app.util.BitmapUtils.getConfig(bitmap)
            // 1. Check that the bitmap config is one the transformations support.
            val isSupported = config in app.util.Utils.SUPPORTED_CONFIGS

            if (isSupported) {
                bitmap
            } else {
                val logger = owner.logger
                // Logs only when the logger's level is INFO or more verbose, such as DEBUG or
                // VERBOSE.
                if (logger != null && logger.level() <= Log.INFO) {
                    logger.log("Converting bitmap with config " + java.util.Objects.toString(config) +
                        " to apply transformations: " + java.util.Objects.toString(transformers) + ".")
                }
                // 2. Convert the drawable to a bitmap using the request options.
                bitmapInput.toBitmap(options2.config, options2.size, options2.scale, options2.allowInexactSize)
            }
        } else {
            val logger = owner.logger
            if (logger != null && logger.level() <= Log.INFO) {
                logger.log("Converting drawable of type " + bitmapInput.javaClass.canonicalName +
                    " to apply transformations: " + java.util.Objects.toString(transformers) + ".")
            }
            bitmapInput.toBitmap(options2.config, options2.size, options2.scale, options2.allowInexactSize)
        }

        // The start and end events enclose only the transformations, not the bitmap conversion
        // above.
        eventListener.transformStart()
        // 3. Apply the transformations.
        val transformed = transformers.fold(bitmap) { input, transformation ->
            transformation.transform(input, options2.size).also { scope.coroutineContext.ensureActive() }
        }
        eventListener.transformEnd()
        // The output is always wrapped in a new BitmapDrawable using the request context's
        // resources, even when no transformation ran.
        return EngineInterceptor.ExecuteResult(BitmapDrawable(request.context.resources, transformed), transformState.isSampled, transformState.dataSource, transformState.diskCacheKey)
    }
}
