/*
 * A dialog button listener that ignores which button was pressed and starts a settings page from
 * the context it was built with.
 */
package app.cleaner.misc

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the all-files-access settings page of this app.
 */
class OpenSettingsClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The package URI narrows the page to this app's own switch.
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            .setData(Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }
}
