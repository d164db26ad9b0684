/*
 * Handles child clicks in an ExpandableListView: it fetches the clicked group and child from
 * rublishMemoryAdapter and, for group types 0 and 1, opens the system app-details settings for the
 * child's package. Any exception, from a failed cast or launch, is printed and the click reported
 * unhandled.
 */
package app.clean.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ExpandableListView
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity2
import model.AppChildItem
import model.GroupInfo

class RubbishChildClickListener2(activity: RubbishCleanActivity2) : ExpandableListView.OnChildClickListener {
    private val activity: RubbishCleanActivity2 = activity

    override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        var flag: Boolean

        try {
            val groupInfo: GroupInfo =
                activity.rublishMemoryAdapter.getGroup(groupPosition) as GroupInfo
            val appChildItem: AppChildItem =
                activity.rublishMemoryAdapter.getChild(groupPosition, childPosition) as AppChildItem
            flag = true
            // Other group types do nothing yet still return true, consuming the click.
            if (groupInfo.type == 0 || groupInfo.type == 1) {
                val intent = Intent()
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package: URI names the app whose settings page opens.
                intent.data = Uri.parse("package:" + appChildItem.packageName)
                activity.context.startActivity(intent)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            flag = false
        }

        return flag
    }
}
