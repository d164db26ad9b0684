/*
 * Holds the state of a suspended EngineInterceptor.execute call across suspension. invokeSuspend
 * saves the result, sets the sign bit of state to mark re-entry, and calls execute with null
 * arguments and this object, so execute restores its request, results and boxes from these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.intercept

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ExecuteContinuation(
    val owner: EngineInterceptor,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    var engine: EngineInterceptor? = null
    var request: app.imagerequest.ImageRequest? = null
    var previousResult: Any? = null
    var mappedData: Any? = null

    /**
     * Ref boxes rather than plain values, so code built during execute and this continuation share
     * the same mutable slots.
     */
    var sourceSink: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    var bodySink: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    var outputSink: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    var closeSink: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null

    var state: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return owner.execute(null, null, null, null, this)
    }
}
