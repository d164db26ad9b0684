/*
 * Starts the software-manage activity from the owner's context, and does nothing when the fragment
 * has no context, as when it is detached.
 */
package app.cleaner.ui

import android.content.Intent
import com.fenvaro.cleanmasterlibrary.activity.SoftwareManageActivity

internal class OpenSoftwareManageAction(private val owner: FunctionFragment) : () -> Unit {

    override fun invoke() {
        owner.context?.let {
            it.startActivity(Intent(owner.context, SoftwareManageActivity::class.java))
        }
    }
}
