/*
 * Holds the state of a suspended EngineInterceptor.decode call: its fields keep decode's values
 * across each suspension. On resume, invokeSuspend saves the result, sets the sign bit of state to
 * mark re-entry, and calls decode again with null arguments and this continuation, so decode takes
 * its values from these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.intercept

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DecodeContinuation(
    val owner: EngineInterceptor,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var engine: EngineInterceptor? = null
    var source: app.core.Source? = null
    var decoderFactory: app.request.DecoderFactory? = null
    var request: app.imagerequest.ImageRequest? = null
    var mappedData: Any? = null
    var options: app.imagerequest.Options? = null
    var eventListener: app.request.EventListener? = null
    var fetcher: app.ads2.DrawableDecoder? = null
    var searchIndex: Int = 0
    var state: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return owner.decode(null, null, null, null, null, null, this)
    }
}
