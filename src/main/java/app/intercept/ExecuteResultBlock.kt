/*
 * Runs EngineInterceptor's decode step as a suspending block inside a coroutine scope, returning
 * its ExecuteResult.
 */
package app.intercept

class ExecuteResultBlock(
    val owner: EngineInterceptor,
    val sourceSink: kotlin.jvm.internal.Ref.ObjectRef<app.core.FetchResult>,
    val decoderSink: kotlin.jvm.internal.Ref.ObjectRef<app.request.DecoderFactory>,
    val request: app.imagerequest.ImageRequest,
    val mappedData: Any?,
    val options: kotlin.jvm.internal.Ref.ObjectRef<app.imagerequest.Options>,
    val eventListener: app.request.EventListener
) : suspend (kotlinx.coroutines.CoroutineScope) -> app.intercept.EngineInterceptor.ExecuteResult {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): app.intercept.EngineInterceptor.ExecuteResult {
        // The boxes are read when the block runs, not when it is built, so values placed in them
        // later are used. The source box must hold a Source by then, or the cast throws
        // ClassCastException.
        val source = sourceSink.element as app.core.Source
        val decoder = decoderSink.element
        return owner.decode(source, decoder, request, mappedData, options.element, eventListener)
    }
}
