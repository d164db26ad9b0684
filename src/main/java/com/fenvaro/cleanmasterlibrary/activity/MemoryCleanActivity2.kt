/*
 * Drives a memory scan screen. onCreate sets up an edge-to-edge layout and binds CoreService; once
 * the service connects, the activity registers itself as the scan callback and starts the scan.
 * The callbacks swap between the scanning and accelerating view groups and show percentage
 * progress. When the scan ends, selectedItems is filled with the non-system AppItems sorted by
 * SizeComparator, and scanCompleted is launched in the lifecycle scope. While isScanning is true,
 * Back opens a confirm dialog, and callSuperBackPressed lets other code bypass that check.
 */
package com.fenvaro.cleanmasterlibrary.activity

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope

import clean.phonecleaner.R

import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.cleanmasterlibrary.service.CoreService
import com.lxj.xpopup.XPopup

import app.clean.ui.MultiCallbackListener
import app.clean.ui.SizeComparator
import app.clean.ui.scanCompleted

import kotlinx.coroutines.launch

import app.cleaner.ui.StorageGiftClickListener

import base.BaseActivity

import promotion.PromotionHelper

import model.AppItem

class MemoryCleanActivity2 : BaseActivity(), CoreService.ScanCallback {

    /**
     * Non-null only while bound and cleared on disconnect, so every use goes through a null-safe
     * call.
     */
    var coreService: CoreService? = null
    private lateinit var progressText: TextView
    private lateinit var scanningGroup: Group
    lateinit var acceleratingGroup: Group
    lateinit var appIcon: ImageView
    lateinit var successAnimation: LottieAnimationView
    /**
     * Set in onScanStarted; onBackPressed reads it to choose between the confirm dialog and a
     * normal back.
     */
    var isScanning = false
    var elapsedTime: Long = 0

    /**
     * Rebuilt on each onScanFinished with non-system apps only, in SizeComparator order.
     */
    var selectedItems: MutableList<AppItem> = mutableListOf()

    companion object {
        // Gives outside code a static path to the platform back behaviour that skips the scanning
        // check, because a super call can only be made from inside this class.
        @JvmStatic
        fun callSuperBackPressed(activity: MemoryCleanActivity2) = activity.superBackPressed()
    }

    private fun superBackPressed() = super.onBackPressed()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_memory_clean2)

        // Same edge-to-edge window setup as the completion screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val wlp = window.attributes
            wlp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = wlp
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = ((View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))

        progressText = findViewById(R.id.tv_pb)
        scanningGroup = findViewById(R.id.group_scanning)
        acceleratingGroup = findViewById(R.id.group_accelerating)
        appIcon = findViewById(R.id.iv_app_icon)
        successAnimation = findViewById(R.id.lottie_success)
        acceleratingGroup.visibility = View.INVISIBLE
        // The back arrow has its own listener and does not go through onBackPressed.
        findViewById<View>(R.id.backImg).setOnClickListener(StorageGiftClickListener(this, 2))

        PromotionHelper.check(this)

        // BIND_AUTO_CREATE creates the service if needed; the scan itself starts only in
        // onServiceConnected.
        val intent = Intent(context, CoreService::class.java)
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        // The callback is detached before unbinding, so the service stops calling into this
        // destroyed activity.
        coreService?.scanCallback = null
        unbindService(serviceConnection)
        super.onDestroy()
    }

    override fun onBackPressed() {
        Log.d("zhangsan", "哈哈哈")
        if (isScanning) {
            val msg = resources.getString(R.string.scanning_tip)
            val cancelStr = resources.getString(R.string.cancel_str)
            val stopStr = resources.getString(R.string.stop_str)
            // In XPopup's asConfirm the arguments are: no title, the message, then the cancel and
            // stop labels. Next come MultiCallbackListener as the confirm action, no cancel
            // listener, and false so the cancel button stays visible. Tapping outside dismisses
            // the dialog.
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .asConfirm(
                    null,
                    msg,
                    cancelStr,
                    stopStr,
                    MultiCallbackListener(this),
                    null,
                    false
                )
                .show()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onScanStarted() {
        // Resets both groups so that a repeated scan starts again from the scanning view. Back asks
        // for confirmation from here until the clean loop ends.
        isScanning = true
        acceleratingGroup.visibility = View.INVISIBLE
        scanningGroup.visibility = View.VISIBLE
        progressText.text = "0%"
    }

    @SuppressLint("SetTextI18n")
    override fun onProgress(current: Int, total: Int) {
        // Float division keeps fractions, so current 3 of total 8 gives 37.5, truncated to 37.
        // When total is 0 the result is NaN or infinity, which the branch below replaces with 100.
        val currentInt = (current.toFloat() / total * 100).toInt()
        val finalInt = if (total != 0) {
            currentInt
        } else {
            100
        }
        Log.d("zhangsan","currentInt是:" + finalInt)
        progressText.text = "${finalInt}%"
    }

    override fun onScanFinished(items: List<*>?) {
        scanningGroup.visibility = View.INVISIBLE
        acceleratingGroup.visibility = View.VISIBLE

        // Clearing first keeps results from an earlier scan out of the list; a null list leaves it
        // empty.
        selectedItems.clear()
        items?.let { list ->
            (list as List<AppItem>)
                .filterNot { it.isSystemApp }
                .forEach { selectedItems.add(it) }
        }

        // Sorting is skipped for zero or one item, where the order cannot change.
        if (selectedItems.size > 1) {
            selectedItems.sortWith(SizeComparator())
        }

        // Launched in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            scanCompleted(this@MemoryCleanActivity2)
        }
    }

    /**
     * Sets the callback before calling startScan, so onScanStarted and the progress calls reach
     * this activity from the first event.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Works only when the service returns a CoreService.LocalBinder; any other IBinder
            // throws ClassCastException.
            val binder = service as CoreService.LocalBinder
            coreService = binder.service
            coreService?.scanCallback = this@MemoryCleanActivity2
            coreService?.startScan()
        }

        // Called when the service connection is lost unexpectedly, not on unbindService; dropping
        // the reference stops further calls through it.
        override fun onServiceDisconnected(name: ComponentName) {
            coreService?.scanCallback = null
            coreService = null
        }
    }

}
