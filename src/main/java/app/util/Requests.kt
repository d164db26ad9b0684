package app.util

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import app.drawable.DrawableView
import app.imagerequest.ImageRequest

object Requests {
    /** The drawable if set, else the resource [resId] if not 0, else [default]. */
    fun getDrawableCompat(request: ImageRequest, drawable: Drawable?, resId: Int, default: Drawable?): Drawable? = when {
        // A given drawable wins even when resId is also set.
        drawable != null -> drawable
        // A resId of 0 means no resource, so the default is used instead.
        resId != 0 -> AppCompatResources.getDrawable(request.context, resId)
        else -> default
    }

    /** Whether the result may differ from the requested size: exact never, inexact always, automatic for view targets. */
    fun allowInexactSize(request: ImageRequest) = when (request.precision) {
        // 1 and 2 are the exact and inexact codes; any other value falls to the target check.
        1 -> false
        2 -> true
        else -> request.target is DrawableView<*>
    }
}
