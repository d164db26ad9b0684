package app.imagerequest

import android.view.View
import lb.d0_2

/** Holds a [View] and the job of its in-progress image request. */
class ViewTargetEntry(
    val view: View,
    @Volatile var job: d0_2<out ImageResult>
) : Disposable
