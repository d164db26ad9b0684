package app.imagerequest

import android.view.View
import kotlinx.coroutines.Deferred

/** Holds a [View] and the job of its in-progress image request. */
class ViewTargetEntry(
    val view: View,
    @Volatile var job: Deferred<out ImageResult>
) : Disposable
