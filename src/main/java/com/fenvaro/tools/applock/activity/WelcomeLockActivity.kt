/*
 * Builds a first-run screen listing apps the user can tick for locking. initView styles the status
 * bar and underlines the skip link. It then wires the adapter, shows a LockDialogFragment and
 * starts AsyncTaskRunner with the load, show and clear actions. showAppList, a companion function
 * taking the activity, dismisses that dialog, fills the adapter and counts, and only then attaches
 * the lock and skip click handlers. openLockInfo stores the isFirstLockUt flag and replaces this
 * screen with LockInfoActivity.
 */
package com.fenvaro.tools.applock.activity

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleaner.ui.CpuCoolClickListener
import app.cleaner.ui.ScanClickListener
import app.dialogs.LockDialogFragment
import app.listing.LockAppAdapter
import app.lock.BaseLockActivity
import app.lock.ClearWelcomeListAction
import app.lock.LoadWelcomeAppsAction
import app.lock.ShowWelcomeListAction
import model.AppInfo
import app.task.AsyncTaskRunner
import clean.phonecleaner.R
import com.gyf.immersionbar.ImmersionBar
import helper.LockInfoStore
import helper.PreferenceHelper
import lockstores.LockSearchStore

class WelcomeLockActivity : BaseLockActivity() {

    /**
     * Starts empty; showAppList replaces its items in place rather than swapping adapters.
     */
    val appAdapter by lazy { LockAppAdapter(this, ArrayList<AppInfo>()) }
    /**
     * A plain Lazy holder, not a delegate, so nothing is built until its value is read.
     */
    val searchHelperLazy = lazy { LockSearchStore(this) }
    private val lockHelper by lazy { LockInfoStore(this) }
    private val preferenceHelper by lazy { PreferenceHelper(this) }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.status_bar_normal_color).init()
        findViewById<TextView>(R.id.tv_skip_emmmm).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_skip_emmmm).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        val recyclerView = findViewById<RecyclerView>(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Both arguments are ignored; the label is recounted from the adapter and the handler
        // returns true.
        appAdapter.onSelectionChanged = { selectedItems, selectedKeys ->
            updateSelectionCount(appAdapter.selectedCount())
            true
        }
        recyclerView.adapter = appAdapter
        // The label reads zero until showAppList fills the list.
        updateSelectionCount(0)
        // An existing dialog instance is reused rather than created again.
        if (dialogFragment == null) {
            dialogFragment = LockDialogFragment.newInstance()
        }
        dialogFragment?.show(fragmentManager,"basedialo1")
        // An exception while starting the runner is only printed, so initView still returns
        // normally.
        try {
            AsyncTaskRunner(
                LoadWelcomeAppsAction(this),
                ShowWelcomeListAction(this),
                ClearWelcomeListAction(this)
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome_lock
    }

    override fun initListener() {
    }

    private fun updateSelectionCount(count: Int) {
        findViewById<AppCompatButton>(R.id.ll_lock_w_ut).text = getString(R.string.ut_btn_select_app_l, count)

    }

    companion object {
        fun showAppList(activity: WelcomeLockActivity, data: List<AppInfo>) {
            // A failed dismiss is printed and the list is still filled below.
            try {
                activity.dialogFragment?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            with(activity.appAdapter) {
                items.clear()
                items.addAll(data)
                // Selection is reset before notifyDataSetChanged so the redraw reflects the new
                // items and selection together.
                resetSelection()
                notifyDataSetChanged()
            }
            // The total shown is the full list size, for example 12 for twelve apps.
            activity.findViewById<TextView>(R.id.tv_number_l_ut).text = data.size.toString()
            // The button gets data.size, not selectedCount(); later ticks recount it through
            // onSelectionChanged.
            activity.updateSelectionCount(data.size)
            // Click listeners are attached only once data arrives, so neither control navigates
            // while the list is loading.
            // Lock locks the ticked apps, skip locks none; both then open the lock list.
            activity.findViewById<AppCompatButton>(R.id.ll_lock_w_ut)
                .setOnClickListener(ScanClickListener(activity, 2))
            activity.findViewById<TextView>(R.id.tv_skip_emmmm)
                .setOnClickListener(CpuCoolClickListener(activity, 3))
        }

        /**
         * Declared inside the companion, so callers need it in scope; finish after startActivity
         * closes this screen so back does not return to it.
         */
        fun WelcomeLockActivity.openLockInfo() {
            val intent = Intent(this, LockInfoActivity::class.java)
            preferenceHelper.put("isFirstLockUt", true)
            startActivity(intent)
            finish()
        }
    }
}
