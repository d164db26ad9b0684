package app.imagerequest

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ViewTargetDisposeLambda(
    val manager: ViewTargetAttachListener
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Setting null runs the delegate setter, which calls dispose() on the old delegate.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        manager.delegate = null
        return Unit
    }
}
