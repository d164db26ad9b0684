package app.lock

import android.app.Activity
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/**
 * Menu clicks of a lock screen's (hidden) toolbar; menu_lock_t has no items, so none is consumed.
 */
class ToolbarMenuItemListener(private val activity: Activity) : Toolbar.OnMenuItemClickListener {

    /**
     * Returns false for every item, including null.
     */
    override fun onMenuItemClick(item: MenuItem?) = false
}
