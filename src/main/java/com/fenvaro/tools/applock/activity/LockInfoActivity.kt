/*
 * Lists apps with their lock state, runs LockToggleAction when an item is clicked, and starts the
 * ObserverOpenApp service. The adapter and the store helpers are built lazily on first access.
 * onCreate wires the click listeners, attaches the adapter, shows a loading dialog and runs the
 * refresh, show and clear actions through AsyncTaskRunner. Every list change goes through
 * updateAppList, which sorts with LockedAppComparator, replaces the adapter items and refreshes
 * both counters. A layout search field is switched on and off by swapping view groups and is
 * closed by back, while a SearchView in the options menu filters through LockSearchStore.
 */
package com.fenvaro.tools.applock.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clean.phonecleaner.R
import app.cleaner.ui.HomeActionClickListener
import app.cleaner.ui.SearchClickListener
import app.cleaner.ui.SettingsClickListener
import app.cleaner.ui.ToolClickListener
import com.fenvaro.tools.applock.service.ObserverOpenApp
import com.gyf.immersionbar.ImmersionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.lock.ClearLockListAction
import app.lock.LockToggleAction
import app.lock.LockedAppComparator
import app.lock.RefreshLockListAction
import app.lock.ShowLockListAction
import app.listing.LockAppAdapter
import app.dialogs.LockDialogFragment
import model.AppInfo
import app.task.AsyncTaskRunner
import database.LockStore
import helper.LockInfoStore
import lockstores.LockSearchStore

class LockInfoActivity : AppCompatActivity(), Toolbar.OnMenuItemClickListener {
    /**
     * Lazy so the adapter is built on first use, after the activity exists; iconSizeDp (56) is
     * passed as its last argument.
     */
    private val adapterLazy = lazy { LockAppAdapter(this,mutableListOf(),1, iconSizeDp) }
    /**
     * Supplies the full and filtered lists that the SearchView query listener passes to
     * updateAppList.
     */
    private val searchHelperLazy = lazy { LockSearchStore(this) }
    /**
     * A public Lazy object; reading its value creates the store on first access, with this
     * activity as its context.
     */
    @JvmField
    val lockHelperLazy = lazy { LockInfoStore(this) }

    @JvmField
    val lockStoreLazy = lazy { LockStore(this) }

    lateinit var searchET: EditText
    lateinit var clearIV: ImageView

    /**
     * Kept once created, so onCreate reuses it instead of building a second dialog.
     */
    var loadingDialog: LockDialogFragment? = null
    /** The search field's one watcher, added the first time search mode opens. */
    var searchWatcher: TextWatcher? = null
    /**
     * The same tag is used both to look up an existing dialog and to show a new one, so both uses
     * must stay equal.
     */
    private val dialogTag = "basedialo1"

    /**
     * The first read builds the adapter through adapterLazy.
     */
    val adapter get() = adapterLazy.value
    private val searchHelper get() = searchHelperLazy.value
    private val lockHelper get() = lockHelperLazy.value

    private val lockStore get() = lockStoreLazy.value


    /**
     * Clears the query, hides the keyboard using the decor view's window token, and swaps the view
     * groups back; the search group becomes INVISIBLE, so it keeps its layout space.
     */
    fun closeSearch() {
        searchET.setText("")
        val view = window.decorView
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        findViewById<Group>(  R.id.group_normal).visibility = View.VISIBLE
        findViewById<Group>(R.id.group_search).visibility = View.INVISIBLE
    }

    override fun onBackPressed() {
        // While the search field is visible, back leaves search mode instead of closing the
        // activity.
        if (searchET.visibility == View.VISIBLE) {
            closeSearch()
        } else {
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_lock)
        searchET = findViewById(R.id.et_search)
        clearIV = findViewById(R.id.iv_clear)
        clearIV.setOnClickListener(SearchClickListener(this, 1))
        val settings =  findViewById<ImageView>(R.id.iv_settings)
        settings.setOnClickListener(SettingsClickListener(this, 1))
        val back =  findViewById<ImageView>(R.id.iv_back)
        back.setOnClickListener(ToolClickListener(this, 3))

        ImmersionBar.with(this).init()

        Log.d("jsmith","LockInfoActivity")
        // The service is started with startService on every onCreate.
        startService(Intent(this, ObserverOpenApp::class.java))

        val search =  findViewById<ImageView>(R.id.iv_search)
        search.setOnClickListener(HomeActionClickListener(this, 3))

        val recyclerView = findViewById<RecyclerView>(R.id.rv_info_l_ut)
        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        // This first read of adapter builds it through the lazy.
        adapter.setOnItemClickListener(LockToggleAction(this))
        recyclerView.adapter = adapter
        val title = findViewById<TextView>(R.id.tv_l_number_ut)
        // The title shows a count of 0 until updateAppList sets the real count.
        title.text = getString(R.string.ut_has_app_l, 0)

        // The dialog is created once per activity instance and shown under a fixed tag; one
        // restored with a recreated activity is taken over rather than shown a second time.
        if(loadingDialog == null){
            loadingDialog = fragmentManager.findFragmentByTag(dialogTag) as LockDialogFragment? ?: LockDialogFragment.newInstance()
        }
        if (!loadingDialog!!.isAdded) loadingDialog!!.show(fragmentManager, dialogTag)
        val refreshLockListAction = RefreshLockListAction(this)
        val showLockListAction = ShowLockListAction(this)
        val clearLockListAction = ClearLockListAction(this)
        // Runs the refresh, show and clear actions as one task, started after the loading dialog
        // has been shown.
        AsyncTaskRunner(refreshLockListAction, showLockListAction, clearLockListAction).execute()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_welcome_lock, menu)

        menu?.let {
            val searchItem = it.findItem(R.id.action_search)
            val searchView = searchItem.actionView as SearchView
            // Reflection on appcompat's SearchView sets the cursor drawable; any failure is only
            // logged, leaving the default cursor.
            try { //光标
                // mSearchSrcTextView holds SearchView's text field; mCursorDrawableRes is looked
                // up four superclasses above SearchAutoComplete and set on that field to
                // R.drawable.ta.
                val sysSearchViewClass =
                    Class.forName("androidx.appcompat.widget.SearchView")
                val sysSourceTextViewField =
                    sysSearchViewClass.getDeclaredField("mSearchSrcTextView")
                sysSourceTextViewField.isAccessible = true
                val sysSourceTextView: TextView =
                    sysSourceTextViewField.get(searchView) as TextView
                // Nested classes are matched by the end of their toString text, not by direct
                // class comparison.
                for (flag in sysSearchViewClass.declaredClasses) {
                    if (flag.toString()
                            .endsWith("androidx.appcompat.widget.SearchView\$SearchAutoComplete")
                    ) { //source EditText
                        val sysSearchSourceTextViewField = flag.superclass.superclass.superclass.superclass.getDeclaredField(
                            "mCursorDrawableRes"
                        )
                        sysSearchSourceTextViewField.isAccessible = true
                        sysSearchSourceTextViewField[sysSourceTextView] =
                            R.drawable.ta
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("TAG", "ERROR setCursorIcon = $e")
            }

            // The submit button is hidden, and the close icon and the query text are tinted white.
            searchView.queryHint = "Search"
            searchView.isSubmitButtonEnabled = false
            searchView.findViewById<ImageView>(R.id.search_close_btn).setColorFilter(Color.WHITE)
            val textView = searchView.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete
            textView.setHintTextColor(Color.parseColor("#99ffffff"))
            textView.setTextColor(Color.WHITE)
            textView.setLinkTextColor(Color.WHITE)

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                // Returning false leaves submit handling to SearchView itself.
                override fun onQueryTextSubmit(query: String?) = false

                /**
                 * Filters the app list by the query; an empty or missing query shows all apps.
                 */
                override fun onQueryTextChange(query: String?): Boolean {
                    query?.let { text ->
                        if(text.isEmpty()){
                            updateAppList(searchHelper.allApps())
                        }else{
                            updateAppList(searchHelper.search(text))
                        }
                    } ?: updateAppList(searchHelper.allApps())
                    // Returning true marks every text change as handled.
                    return true
                }
            })
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // finish is called from a coroutine in lifecycleScope, and any exception it throws is
            // printed rather than passed on; true is returned at once.
            lifecycleScope.launch {
                try {
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return true
        }
        if (item.itemId == R.id.action_setting) {
            // Opens FragmentActivities with the "tag" extra set to "setting".
            val intent = Intent(baseContext, FragmentActivities::class.java)
            intent.putExtra("tag", "setting")
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Toolbar item clicks are not handled here; returning false leaves every click unhandled.
     */
    override fun onMenuItemClick(item: MenuItem?)=false

    /**
     * A null list returns null and changes nothing; otherwise the method returns Unit. The title
     * count is the size of the list passed in, while the locked number comes from
     * adapter.lockedCount() after the update, so 3 apps with 1 locked show 3 and "1".
     */
    private fun updateAppList(new: List<AppInfo>?): Unit? {
        new?.let {
            val infos = it.sortedWith(LockedAppComparator(this))
            // An empty result gets a fresh mutable list; a non-empty sorted result is cast to
            // MutableList before it goes to the adapter.
            adapter.updateModelItems(if (infos.isEmpty()) mutableListOf() else infos as MutableList<AppInfo>)
            adapter.notifyDataSetChanged()
            val title = findViewById<TextView>(R.id.tv_l_number_ut)
            title.text = getString(R.string.ut_has_app_l, it.size)
            val number = findViewById<TextView>(R.id.tv_number_l_ut)
            number.text = adapter.lockedCount().toString()
            return Unit
        }
        return null
    }

    companion object {
        const val iconSizeDp = 56

        /**
         * These accessors give code that holds only an activity reference access to the private
         * updateAppList and the lazy helpers; each getter creates its object on the first call.
         */
        fun updateAppList(activity: LockInfoActivity, list: List<AppInfo>?) = activity.updateAppList(list)

        fun getLockHelper(activity: LockInfoActivity) = activity.lockHelper

        fun getLockStore(activity: LockInfoActivity) = activity.lockStore

        fun getSearchHelper(activity: LockInfoActivity) = activity.searchHelper
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the activity returns to the foreground.
        adapter.notifyDataSetChanged()
    }
}
