/*
 * Shows the device's Wi-Fi state and loads its details when a connection exists. A broadcast
 * receiver, registered in onResume and removed in onPause, calls refreshWifiList on Wi-Fi and
 * connectivity changes. refreshWifiList either runs WifiInfoCoroutine on the IO dispatcher in the
 * view model's scope or draws the no-connection state. LiveData observers attached in onCreateView
 * push view-model values into the binding. Location permission is requested through an explanatory
 * popup followed by PermissionX. binding must be set in onCreateView before any method that
 * touches it runs.
 */
package com.fenvaro.cleaner

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import clean.phonecleaner.R
import com.fenvaro.cleaner.FTP.FTPServerService
import com.fenvaro.cleaner.viewmodels.WifiViewModel
import com.fenvaro.cleaner.views.LocationPopup
import com.lxj.xpopup.core.PopupInfo
import com.permissionx.guolindev.PermissionX
import app.ui.binding.WifiBinding
import app.cleaner.misc.LocationPopupCloseAction
import app.cleaner.misc.LocationPopupDismissAction
import app.cleaner.misc.WifiPermissionChecker
import app.cleaner.misc.loadBannerAd
import app.cleaner.misc.releaseBannerAd
import app.cleaner.misc.showGiftView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners.BackClickListener
import app.ui.listeners.CleanClickListener
import app.cleaner.ui.HiltWifiFragmentBase
import app.cleaner.ui.PermissionResultCallback
import app.cleaner.ui.RedirectPermissionCallback
import app.cleaner.ui.WifiClickListener
import app.cleaner.ui.wifiDetectCoroutine
import app.cleaner.ui.WifiBackClickListener
import app.cleaner.ui.WifiSignalObserver
import app.cleaner.ui.WifiSpeedObserver
import app.cleaner.ui.WifiStatusObserver
import util.ResourceHelper
import wifi.WifiInfoCoroutine

class WifiFragment : HiltWifiFragmentBase() {

    companion object {
        const val initialValue = 0
    }

    /**
     * Set in onCreateView; showNoConnection, onViewCreated and onDestroyView read it, so calling
     * them before the view exists throws.
     */
    lateinit var binding: WifiBinding
    /**
     * Lazily creates the fragment-scoped WifiViewModel on first access through getViewModel.
     */
    private val viewModelDelegate = viewModels<WifiViewModel>()
    @JvmField
    var pendingPermissionCheck = false
    /**
     * Starts true, so the receiver ignores every broadcast until something sets this to false.
     */
    var scanPending = true

    // Refreshes on Wi-Fi state or connectivity changes unless a scan is pending
    private val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            Log.d("zhangsan", "WIFI回调")
            if (scanPending) return
            refreshWifiList()
        }
    }
    /**
     * With check true, a missing permission opens the popup; with check false, nothing happens. A
     * detached fragment (null activity) skips both branches.
     */
    fun checkPermission(check: Boolean) {
        activity?.let {
            if (WifiPermissionChecker.hasLocationPermission(it)) {
                Log.d("zhangsan", "有权限")
                refreshWifiList()
            } else if (check) {
                Log.d("zhangsan", "没有权限")
                requestLocationPermission { refreshWifiList() }
            }
        }
    }

    fun refreshWifiList() {
        // An exception from the connection check counts as disconnected, so the no-connection
        // state is drawn instead of crashing.
        val isOpen = try {
            FTPServerService.isWifiConnected()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (isOpen) {
            activity?.let {
                val model = getViewModel()
                // Runs in viewModelScope, so the work is tied to the view model's lifetime rather
                // than to this view.
                model.viewModelScope.launch(Dispatchers.IO, block = WifiInfoCoroutine(model, it))
            }
        } else {
            showNoConnection()
        }
    }

    fun showNoConnection() {
        // The panel is expanded before the texts are written so the no-connection message is
        // visible.
        binding.setExpanded(true)
        // The status icon is revealed only while the location tip is hidden, so both are never
        // shown together.
        if (binding.locationLayout.visibility != View.VISIBLE) {
            binding.wifiStatusIcon.visibility = View.VISIBLE
        }
        binding.networkContentText.setText(R.string.no_connect_line)
        // The same no-connection text goes into both the content text and the content layout's
        // title.
        binding.contentLayout.findViewById<TextView>(R.id.tv_network_title).setText(R.string.no_connect_line)
        binding.wifiStatusIcon.setImageResource(R.mipmap.ic_wifi_noconnection)
        binding.wifiStatusText.setText(R.string.wifi_no_connection)
        // The location tip reuses the no-connection string and color.
        binding.locationTipText.setText(R.string.wifi_no_connection)
        binding.locationTipText.setTextColor(ResourceHelper.getColor(R.color.wifi_no_connection))
    }

    fun onPermissionsGranted() = refreshWifiList()

    fun performAction(onResult: () -> Unit) = requestLocationPermission(onResult)

    // Explains the location need in a popup before asking for the permission
    fun requestLocationPermission(onResult: () -> Unit) {
        activity?.let {
            val popup = LocationPopup(it)
            val cancelListener = LocationPopupCloseAction(popup) {
                onResult()
            }
            val confirmListener = LocationPopupDismissAction(popup) {
                PermissionX.init(this)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .onForwardToSettings(RedirectPermissionCallback(this, it))
                    .request(PermissionResultCallback(this))
            }
            popup.onCancel = cancelListener
            popup.onAuthorize = confirmListener
            val popupInfo = PopupInfo()
            // Lets the back key dismiss the popup.
            popupInfo.isDismissOnBackPressed = true
            popup.popupInfo = popupInfo
            popup.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = WifiBinding.inflate(inflater, container, false)
        binding.titleLayout.findViewById<TextView>(R.id.tv_title).setText(R.string.wifi_fragment_title)
        binding.titleLayout.findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener(WifiBackClickListener(this))
        val refreshView = binding.titleLayout.findViewById<ImageView>(R.id.iv_refresh)
        refreshView.setVisibility(View.VISIBLE)
        refreshView.setOnClickListener(WifiClickListener(this, 0))
        binding.locationLayout.setOnClickListener(CleanClickListener(this, 1))
        binding.wifiStatusIcon.setOnClickListener(BackClickListener(this, 1))
        // Stored before the observers are attached, so any fragment method they reach finds
        // binding already set.
        this.binding = binding
        // Observing with viewLifecycleOwner removes each observer when the view is destroyed, so
        // observers do not pile up when the view is recreated.
        getViewModel().lastScanTime.observe(
            viewLifecycleOwner,
            WifiSpeedObserver(this@WifiFragment, binding)
        )
        getViewModel().ssid.observe(
            viewLifecycleOwner,
            WifiStatusObserver(this@WifiFragment, binding)
        )
        getViewModel().wifiInfo.observe(
            viewLifecycleOwner,
            WifiSignalObserver(binding)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // launchWhenStarted suspends this block while the fragment is below STARTED and cancels it
        // when the lifecycle is destroyed.
        lifecycleScope.launchWhenStarted { wifiDetectCoroutine(this@WifiFragment) }
        activity?.let {
            val switchView = binding.titleLayout.findViewById<FrameLayout>(R.id.rlSwitchView)
            showGiftView(it, switchView)
            binding.adFrame.loadBannerAd(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is still held after super.onDestroyView(), so the banner can be released here.
        binding.adFrame.releaseBannerAd()
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        // These are the platform broadcast actions for Wi-Fi enable state and network connectivity
        // changes.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // Registered here and unregistered in onPause, so each registration pairs with exactly one
        // unregister.
        activity?.registerReceiver(wifiReceiver, filter)
        if (pendingPermissionCheck) {
            // Cleared before the check so one pending request triggers at most one check.
            pendingPermissionCheck = false
            checkPermission(false)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(wifiReceiver)
    }

    /**
     * Each call returns the same instance that viewModels() created on first access.
     */
    fun getViewModel(): WifiViewModel {
        return viewModelDelegate.value
    }
}
