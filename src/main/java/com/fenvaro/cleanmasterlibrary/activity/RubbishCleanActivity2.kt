/*
 * Runs a junk scan through a bound CleanerService and shows its result as an expandable list with
 * a pinned header. onCreate sets up the views and adapter, then binds the service. Once connected,
 * the activity registers itself as the service's callback and starts a scan, unless one is running
 * or a result already arrived. Progress callbacks only record the running found size.
 * onScanFinished shows that size in the headline, refills the lists the adapter was built with
 * from the scan result, and expands every group. onDestroy detaches the callback before unbinding.
 */
package com.fenvaro.cleanmasterlibrary.activity

import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.TextView
import base.BaseActivity
import promotion.PromotionHelper
import clean.phonecleaner.R
import adapter.RubbishCleanAdapter2
import app.clean.ui.AnimationEndIgnoringListener
import app.clean.ui.RubbishChildClickListener2
import model.AppChildItem
import model.GroupInfo
import model.ScanResult
import com.fenvaro.cleanmasterlibrary.service.CleanerService
import com.fenvaro.cleanmasterlibrary.view.PinnedHeaderExpandableListView

/**
 * Acts as both the service's scan callback and the list's header listener, so the service and the
 * pinned header both call back into this one instance.
 */
class RubbishCleanActivity2 :
    BaseActivity(),
    CleanerService.CleanCallback,
    PinnedHeaderExpandableListView.HeaderUpdateListener{
    private lateinit var layoutLottie: View
    private lateinit var scanSuccessLayout: View
    lateinit var tvCleanSize: TextView
    private lateinit var layoutTopTip: View
    private lateinit var tvTotalMemory: TextView
    private lateinit var layoutTool: View
    private lateinit var viewFlag: View
    private lateinit var mListView: PinnedHeaderExpandableListView
    lateinit var rublishMemoryAdapter: RubbishCleanAdapter2
    private lateinit var titleTv: TextView

    private var cleanerService: CleanerService? = null
    /**
     * Scan mode read from the "isBigFile" extra in onCreate and passed unchanged to startScan; it
     * is 0 when the extra is missing.
     */
    private var bigFileFlag = defaultBigFileFlag

    /**
     * groupList and childList are given to the adapter in onCreate and later cleared and refilled
     * in place, never reassigned.
     */
    private var groupList = ArrayList<GroupInfo>()
    private var childList = ArrayList<List<AppChildItem>>()
    /**
     * Last found size reported by onScanProgress; if the scan finishes without any progress report
     * it stays 0, and that 0 is what the headline shows.
     */
    private var cleanSize = 0L
    @JvmField
    var selectedSize: Long = 0
    /**
     * Set once the first scan result arrives; after that, a reconnection to the service does not
     * start another scan.
     */
    private var scanFinished: Boolean = false

    companion object {
        private const val defaultBigFileFlag = 0
    }

    private val cleanerConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The binder is taken only while the activity is alive; if cleanerService is still
            // null here, the check below compares null with false, which is false, so no scan
            // starts.
            if (!isDestroyed) {
                cleanerService = (iBinder as CleanerService.LocalBinder).cleaner
                cleanerService?.setCallback(this@RubbishCleanActivity2)
            }
            // A scan starts only when the service reports it is idle and this activity has no
            // result yet, so a rebind during a running scan only reattaches the callback.
            if (cleanerService?.isScanning == false && !scanFinished) {
                cleanerService?.startScan(bigFileFlag)
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            cleanerService?.setCallback(null)
            cleanerService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rublish_clean2)
        titleTv = findViewById(R.id.title_tv)
        scanSuccessLayout = findViewById(R.id.layout_scan_success)
        layoutLottie = findViewById(R.id.layout_lottie)
        layoutTopTip = findViewById(R.id.layout_top_tip)
        tvCleanSize = findViewById(R.id.tv_clean_size)
        tvTotalMemory = findViewById(R.id.tv_total_memory)
        layoutTool = findViewById(R.id.layout_tool)
        viewFlag = findViewById(R.id.view_flag)
        mListView = findViewById(R.id.listview)
        //android 9.0
        if (Build.VERSION.SDK_INT >= 28) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }

        //透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        // Together with the transparent status bar set above, these flags lay the content out
        // under the status bar while keeping the insets stable.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option

        PromotionHelper.check(applicationContext)

        // A missing extra gives 0 and the rubbish-clean title; any other value keeps the title
        // from the layout.
        bigFileFlag = intent.getIntExtra("isBigFile", defaultBigFileFlag)
        if (bigFileFlag == 0) {
            titleTv.text = getString(R.string.rubbish_clean)
        }
        rublishMemoryAdapter = RubbishCleanAdapter2(this, groupList, childList)
        mListView.setGroupIndicator(null)
        mListView.setAdapter(rublishMemoryAdapter)
        mListView.setDivider(resources.getDrawable(R.drawable.drvider));
        mListView.setDividerHeight(1);
        mListView.setChildDivider(resources.getDrawable(R.drawable.drvider))

        mListView.setOnChildClickListener(RubbishChildClickListener2(this))
        mListView.setOnHeaderUpdateListener(this)
        // BIND_AUTO_CREATE creates the service if it is not running; the scan itself is started
        // from onServiceConnected, not here.
        bindService(Intent(context, CleanerService::class.java), cleanerConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        // Clearing the callback first means the service keeps no reference to this activity once
        // it is unbound.
        cleanerService?.setCallback(null)
        unbindService(cleanerConnection)
        super.onDestroy()
    }

    override fun getHeaderView(): View {
        // The row is inflated with no parent, so it gets no list layout params; they are set
        // explicitly to full width and content height.
        val view =
            layoutInflater.inflate(R.layout.rublish_group_list_item, null)
        view.layoutParams =
            AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
            )
        return view
    }

    /**
     * 扫描完成
     * @param result 扫描结果
     */
    override fun onScanFinished(result: ScanResult) {
        Log.d("jsmith", "onScanCompleted")
        layoutLottie.visibility = View.INVISIBLE
        scanSuccessLayout.visibility = View.VISIBLE
        // Shows the last size from onScanProgress, not a value taken from result.
        tvCleanSize.text = Formatter.formatFileSize(this, cleanSize)
        // Total device RAM comes from ActivityManager.MemoryInfo.totalMem and is shown after the
        // total_memory label.
        val memoryInfo = ActivityManager.MemoryInfo()
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        val totalMemory = memoryInfo.totalMem
        tvTotalMemory.text = resources.getString(R.string.total_memory) +
                Formatter.formatFileSize(this, totalMemory)

        val alphaAnimation = AnimationUtils.loadAnimation(
            context,
            android.R.anim.fade_in
        ) as AlphaAnimation
        alphaAnimation.setAnimationListener(AnimationEndIgnoringListener())
        layoutTopTip.startAnimation(alphaAnimation)
        // Slides layoutTool by its vertical distance to viewFlag over 500 ms; for example,
        // viewFlag.y 900 and layoutTool.y 400 give a 500-pixel downward move.
        val anim =
            ObjectAnimator.ofFloat(layoutTool, "translationY", viewFlag.y - layoutTool.y)
        anim.duration = 500
        anim.start()
        // The old entries are removed before adding, so a repeated result replaces the list rather
        // than appending to it; a null groups or children leaves that list empty.
        childList.clear()
        groupList.clear()
        if (result.groups != null) {
            groupList.addAll(result.groups)
        }
        if (result.children != null) {
            childList.addAll(result.children)
        }
        // The selected total starts from the entries the scan ticked.
        selectedSize = childList.flatten().filter { it.checked }.sumOf { it.size }
        rublishMemoryAdapter.notifyDataSetChanged()
        // Every group is expanded after the data change, so all entries show at once.
        for (i in 0 until rublishMemoryAdapter.groupCount) {
            mListView.expandGroup(i)
        }

        if (!scanFinished) {
            scanFinished = true
        }
    }

    /**
     * 扫描开始
     */
    override fun onScanStart() {
        Log.d("jsmith", "onScanStarted")
    }

    /**
     * 扫描进度
     * @param progress      进度
     * @param total         总数
     * @param currentItem   当前正在扫描的路径
     * @param findSize      找到的垃圾文件总大小
     */
    override fun onScanProgress(progress: Int, total: Int, currentItem: String, findSize: Long) {
        cleanSize = findSize
    }

    /**
     * 清理开始
     */
    override fun onCleanStart() {

    }

    /**
     * 清理进度
     * @param progress      进度
     * @param total         总数
     */
    override fun onCleanProgress(progress: Int, total: Int) {

    }

    /**
     * 清理完成
     * @param result 清理结果
     */
    override fun onCleanFinished(result: Long) {

    }

    override fun updateHeader(view: View, firstVisiblePosition: Int) {
        // If there is no group at that position, the method returns early and the header keeps its
        // previous title and size.
        val group = rublishMemoryAdapter.getGroup(firstVisiblePosition) as GroupInfo? ?: return
        view.findViewById<TextView>(R.id.rublist_group_list_item_title).text = group.name
        view.findViewById<TextView>(R.id.rublist_group_list_item_size).text =
            RubbishCleanAdapter2.formatSize(group.size)
    }
}
