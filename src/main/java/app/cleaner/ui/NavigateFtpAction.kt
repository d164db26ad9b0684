/*
 * Navigates the owning fragment to the FTP destination; failures such as a missing NavController
 * or an action not valid from the current destination are caught and printed.
 */
package app.cleaner.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import clean.phonecleaner.R

internal class NavigateFtpAction(private val owner: FunctionFragment) : () -> Unit {

    override fun invoke() {
        try {
            val action = ActionOnlyNavDirections(R.id.action_functionFragment_to_ftp_fragment)
            owner.findNavController().navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
