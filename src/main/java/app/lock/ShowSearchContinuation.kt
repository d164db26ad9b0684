/*
 * Switches the lock info screen into search mode and filters its app list as the user types. The
 * continuation hides the normal group, shows the search group, hides the clear icon and makes the
 * search field focusable and focused. It then suspends, opens the soft keyboard, and attaches a
 * SearchTextWatcher, kept in activity.searchWatcher. That watcher queries the search helper on
 * every edit and swaps either all apps or the search results into the list.
 */
package app.lock

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.Group
import clean.phonecleaner.R
import com.fenvaro.tools.applock.activity.LockInfoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowSearchContinuation(private val activity: LockInfoActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.findViewById<Group>(R.id.group_normal).visibility = View.INVISIBLE
        activity.findViewById<Group>(R.id.group_search).visibility = View.VISIBLE
        activity.clearIV.visibility = View.INVISIBLE
        activity.searchET.isFocusable = true
        activity.searchET.isFocusableInTouchMode = true
        activity.searchET.requestFocus()

        // The 200 ms suspension sits between requesting focus and showing the keyboard;
        // SHOW_IMPLICIT marks the request as implicit.
        delay(200)
        (activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(activity.searchET, InputMethodManager.SHOW_IMPLICIT)
        // The watcher is added once per activity, so opening search again filters once per keystroke.
        if (activity.searchWatcher == null) {
            activity.searchWatcher = SearchTextWatcher(activity)
            activity.searchET.addTextChangedListener(activity.searchWatcher)
        }
    }

    class SearchTextWatcher(private val activity: LockInfoActivity) : TextWatcher {
        /**
         * Only afterTextChanged acts: null text or an empty query restores allApps, and an empty
         * query also hides the clear icon; any other text shows the clear icon and lists
         * search(searchWord).
         */
        override fun afterTextChanged(s: Editable?) {
            val searchWord = s?.toString()
            Log.d("zhangsan", "改变:"+searchWord)

            if (searchWord != null) {
                if (searchWord.isEmpty()) {
                    activity.clearIV.visibility = View.INVISIBLE
                    LockInfoActivity.updateAppList(activity, LockInfoActivity.getSearchHelper(activity).allApps())
                } else {
                    activity.clearIV.visibility = View.VISIBLE
                    LockInfoActivity.updateAppList(activity, LockInfoActivity.getSearchHelper(activity).search(searchWord))
                }
            } else {
                LockInfoActivity.updateAppList(activity, LockInfoActivity.getSearchHelper(activity).allApps())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
