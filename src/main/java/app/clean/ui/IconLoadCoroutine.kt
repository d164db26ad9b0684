/*
 * Loads selected item i's icon into appIcon with Coil, returning its Disposable.
 */
package app.clean.ui

import coil.load
import coil.request.Disposable
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity2

fun loadAppIcon(activity: MemoryCleanActivity2, i: Int): Disposable {
    return activity.appIcon.load(activity.selectedItems[i].icon)
}
