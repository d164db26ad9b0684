/*
 * Binds each AppInfo to a row of icon, label and a state icon whose checked image shows locked or
 * ticked. In the lock list, each bind reads the app's lock from LockInfoStore and caches it in
 * lockStates, and LockToggleListener receives the adapter. In the welcome list, ticks live in
 * checkedStates, and a missing entry binds as ticked. Call updateModelItems, then refresh, to
 * replace the rows.
 */
package app.listing

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.AppInfo
import base.ViewHolder
import clean.phonecleaner.R
import helper.LockInfoStore

/**
 * The rows of the app-lock lists. Mode 1 (lock list): each row's icon locks or unlocks its app
 * through [callback]. Mode 0 (welcome list): each row's icon ticks or unticks it.
 */
class LockAppAdapter @JvmOverloads constructor(
    context: Context,
    @JvmField val items: MutableList<AppInfo>,
    private val mode: Int = 0,
    private val iconSizeDp: Int = 48
) : RecyclerView.Adapter<ViewHolder>() {
    private val lockInfo = LockInfoStore(context)

    /** Per position: the app is locked (lock list). */
    @JvmField
    val lockStates = SparseBooleanArray()

    /** Per position, one entry for each item in order: the row is ticked (welcome list). */
    @JvmField
    val checkedStates = SparseBooleanArray()

    /**
     * Passed to setImageState and merged with the view's own state, so a state-list drawable shows
     * its checked image; unlockedState adds no state.
     */
    @JvmField
    val lockedState = intArrayOf(android.R.attr.state_checked)

    @JvmField
    val unlockedState = intArrayOf()

    @JvmField
    var callback: ((Boolean, AppInfo) -> Boolean)? = null

    /**
     * Gets the position and the new tick; its return value is not used here.
     */
    var onSelectionChanged: ((Int, Boolean) -> Boolean)? = null

    fun isLockEnabled() = mode == 1

    fun setOnItemClickListener(listener: (Boolean, AppInfo) -> Boolean) {
        callback = listener
    }

    /** Ticks every row. */
    fun resetSelection() {
        checkedStates.clear()
        items.indices.forEach { checkedStates.put(it, true) }
    }

    /**
     * Counts only positions stored as true.
     */
    fun selectedCount() = items.indices.count { checkedStates.get(it) }

    /**
     * Asks the store about every app, so rows not yet bound are counted too.
     */
    fun lockedCount() = items.count { lockInfo.isLocked(it.packageName) }

    fun updateModelItems(list: MutableList<AppInfo>) {
        // Edits items in place, which is the list object given to the constructor. lockStates is
        // dropped because positions now name other apps. It does not notify, so refresh must
        // follow.
        items.clear()
        items.addAll(list)
        lockStates.clear()
    }

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_lock_app, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = items[position]
        val icon = holder.getView(R.id.iv_app_icon) as ImageView
        // Converts dp to pixels, truncated: 48 dp at density 2.75 gives 132 px.
        val size = (iconSizeDp * icon.resources.displayMetrics.density).toInt()
        icon.layoutParams.width = size
        icon.layoutParams.height = size
        icon.setImageDrawable(app.icon)
        (holder.getView(R.id.tv_app_name) as TextView).text = app.label
        val stateIcon = holder.getView(R.id.iv_lock_lock_ut) as ImageView
        if (isLockEnabled()) {
            lockStates.put(position, lockInfo.isLocked(app.packageName))
            stateIcon.setImageState(if (lockStates.get(position)) lockedState else unlockedState, true)
            stateIcon.setOnClickListener(LockToggleListener(this, position, holder))
        } else {
            stateIcon.setImageState(if (checkedStates.get(position, true)) lockedState else unlockedState, true)
            stateIcon.setOnClickListener {
                // Flips the stored tick, with a missing entry counting as ticked, so the first
                // click on a fresh row stores false. position is the one captured when the row was
                // bound.
                val checked = !checkedStates.get(position, true)
                checkedStates.put(position, checked)
                stateIcon.setImageState(if (checked) lockedState else unlockedState, true)
                onSelectionChanged?.invoke(position, checked)
            }
        }
    }
}
