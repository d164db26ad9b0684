/*
 * Navigates the owning fragment along the wifi action; an exception from finding the NavController
 * or navigating is caught and printed, so the current screen stays.
 */
package app.cleaner.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import clean.phonecleaner.R

internal class NavigateWifiAction(private val owner: FunctionFragment) : () -> Unit {

    override fun invoke() {
        try {
            val action = ActionOnlyNavDirections(R.id.action_view_pager_fragment_to_wifiFragment)
            owner.findNavController().navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
