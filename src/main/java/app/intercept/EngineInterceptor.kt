/*
 * Turns a request's mapped data into a drawable. execute fetches through components, then runs
 * ExecuteResultBlock on Dispatchers.IO and TransformBlock on Dispatchers.Default. decode tries
 * decoders in turn until one reads the source. Both continuation-passing functions return their
 * result or COROUTINE_SUSPENDED; when resumed, they are called again with their own continuation,
 * whose negative state marks the resume. Per-call state lives in that continuation, not in the
 * engine.
 */
package app.intercept

import android.graphics.drawable.Drawable
import app.ads2.DrawableDecoder
import app.core.FetchResult
import app.core.Source
import app.imagerequest.ImageRequest
import app.imagerequest.Options
import app.request.DecoderFactory
import app.request.EventListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches, decodes and transforms a request's data with the fetchers and decoders of
 * [components]. [decode] and [execute] also come in continuation-passing form, resumed by
 * [DecodeContinuation] and [ExecuteContinuation].
 */
class EngineInterceptor(val components: DecoderFactory, val logger: Logger?) {

    interface Logger {
        /** The lowest android.util.Log priority that is logged. */
        fun level(): Int

        fun log(message: String)
    }

    /**
     * Carries dataSource from the fetched Source and diskCacheKey from the Options next to the
     * decoded drawable.
     */
    class ExecuteResult(val drawable: Drawable, val isSampled: Boolean, val dataSource: Int, val diskCacheKey: String?)

    /** Decodes [source] with the first decoder of [decoderFactory] that gives a result. */
    @JvmName("decodeSuspending")
    suspend fun decode(source: Source, decoderFactory: DecoderFactory?, request: ImageRequest, mappedData: Any?, options: Options?, eventListener: EventListener): ExecuteResult =
        suspendCoroutineUninterceptedOrReturn { decode(source, decoderFactory, request, mappedData, options, eventListener, it) } as ExecuteResult

    /**
     * The first call saves its arguments in a [DecodeContinuation]; each decoder that suspends
     * re-enters here through it, with the state's sign bit set.
     */
    @Suppress("UNCHECKED_CAST")
    fun decode(source: Source?, decoderFactory: DecoderFactory?, request: ImageRequest?, mappedData: Any?, options: Options?, eventListener: EventListener?, continuation: Continuation<Any?>): Any? {
        val cont: DecodeContinuation
        var decoded: Any?
        if (continuation is DecodeContinuation && continuation.state < 0) {
            cont = continuation
            cont.state = cont.state and Int.MAX_VALUE
            decoded = (cont.result as Result<Any?>).getOrThrow()
        } else {
            // On a first call, the arguments are saved in the continuation so the loop can run
            // again after a decoder resumes.
            cont = DecodeContinuation(this, continuation)
            cont.engine = this
            cont.source = source
            cont.decoderFactory = decoderFactory
            cont.request = request
            cont.mappedData = mappedData
            cont.options = options
            cont.eventListener = eventListener
            decoded = null
        }
        // A decoder that returns null cannot read the source, so the search goes on. Example:
        // decoders 0 and 2 match; 0 gives null, then searchIndex 1 finds 2 and sets 3. With none
        // left, it throws IllegalStateException.
        while (decoded == null) {
            // A factory given with the call takes precedence over the engine's components.
            val (decoder, index) = (cont.decoderFactory ?: components).newDecoder(cont.source!!, cont.options!!, cont.searchIndex)
                ?: error("Unable to create a decoder that supports: ${cont.mappedData}")
            cont.fetcher = decoder
            // searchIndex is saved before the decoder starts, so a resumed call continues after
            // this decoder.
            cont.searchIndex = index + 1
            cont.state = 1
            val block: suspend () -> DrawableDecoder.Decoded? = { decoder.decode() }
            decoded = block.startCoroutineUninterceptedOrReturn(cont)
            // Returning the marker hands control back; the decoder's outcome arrives later through
            // cont.
            if (decoded === COROUTINE_SUSPENDED) return decoded
        }
        decoded as DrawableDecoder.Decoded
        return ExecuteResult(decoded.drawable, decoded.isSampled, cont.source!!.dataSource, cont.options!!.diskCacheKey)
    }

    /**
     * Fetches [mappedData], decodes it, then applies the request's transformations. Suspended,
     * it is re-entered through its [ExecuteContinuation] with the final result.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(request: ImageRequest?, mappedData: Any?, options: Options?, eventListener: EventListener?, continuation: Continuation<Any?>): Any? {
        // When resumed, the block has finished, so its result, or its exception, is the answer.
        if (continuation is ExecuteContinuation && continuation.state < 0) {
            continuation.state = continuation.state and Int.MAX_VALUE
            return (continuation.result as Result<Any?>).getOrThrow()
        }
        val cont = ExecuteContinuation(this, continuation)
        cont.engine = this
        cont.request = request
        cont.mappedData = mappedData
        cont.state = 1
        // The fetch result, components and options sit in Ref cells handed to ExecuteResultBlock,
        // which shares them with this block. A null options or request throws
        // NullPointerException.
        val block: suspend () -> ExecuteResult = {
            val fetchResult = Ref.ObjectRef<FetchResult>()
            val componentsRef = Ref.ObjectRef<DecoderFactory>().apply { element = components }
            val optionsRef = Ref.ObjectRef<Options>().apply { element = options!! }
            val result = try {
                // fetch runs in the caller's context, before the switch to Dispatchers.IO.
                fetchResult.element = components.fetch(mappedData, optionsRef.element)
                // The finally closes a fetched Source whether or not this step throws, and it
                // ignores a failing close.
                withContext(Dispatchers.IO, ExecuteResultBlock(this, fetchResult, componentsRef, request!!, mappedData, optionsRef, eventListener!!))
            } finally {
                (fetchResult.element as? Source)?.source?.let { runCatching { it.close() } }
            }
            if (request.transformations.isEmpty()) result
            else withContext(Dispatchers.Default, TransformBlock(this, result, optionsRef.element, request.transformations, eventListener, request))
        }
        // With no transformations, the result is returned without switching to
        // Dispatchers.Default.
        return block.startCoroutineUninterceptedOrReturn(cont)
    }
}
