/*
 * Tracks the request delegate for one view. Attaching enqueues the delegate's initial request
 * again and sets isAttached, while detaching disposes the delegate. Assigning a new delegate
 * disposes the previous one first.
 */
package app.imagerequest

import android.view.View
import kotlinx.coroutines.Job

class ViewTargetAttachListener(
    val view: View
) : View.OnAttachStateChangeListener {
    var targetInfo: ViewTargetEntry? = null
    var job: Job? = null
    var delegate: ViewTargetRequestDelegate? = null
        set(value) {
            field?.dispose()
            field = value
        }
    var isAttached = false

    override fun onViewAttachedToWindow(view: View) {
        val current = delegate ?: return
        isAttached = true
        current.imageLoader.enqueue(current.initialRequest)
    }

    override fun onViewDetachedFromWindow(view: View) {
        val current = delegate
        current?.dispose()
    }
}
