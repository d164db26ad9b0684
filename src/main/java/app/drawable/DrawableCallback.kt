/*
 * Callback contract invoked when a drawable is added, removed or changed.
 */
package app.drawable

import android.graphics.drawable.Drawable

interface DrawableCallback {

    fun onDrawableAdded(newDrawable: Drawable)

    fun onDrawableRemoved(removedDrawable: Drawable)

    fun onDrawableChanged(changedDrawable: Drawable)
}
