/*
 * Drawable callbacks paired with the Android view of type T they belong to.
 */
package app.drawable

import android.view.View

interface DrawableView<T : View> : DrawableCallback {
    val view: T
}
