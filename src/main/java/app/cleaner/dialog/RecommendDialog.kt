package app.cleaner.dialog

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import clean.phonecleaner.R
import reporting.ActionReporter

/**
 * Offers the feature the user picked on the Home tab: 2 boost, 1 junk clean, 4 large files.
 * Its confirm button opens the feature.
 */
class RecommendDialog {

    fun show(context: Context, code: Int) {
        // Any code other than 1 or 2 falls back to large files, so 4 is never tested.
        val (message, feature) = when (code) {
            // The second value is the feature id handed to ActionReporter.report.
            2 -> R.string.recommend_boost to 11
            1 -> R.string.recommend_clean to 10
            else -> R.string.recommend_large_file to 9
        }
        // The confirm action casts context to Activity, so an activity context must be passed.
        AlertDialog.Builder(context)
            .setTitle(R.string.recommend_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                ActionReporter.report(context as Activity, feature)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
