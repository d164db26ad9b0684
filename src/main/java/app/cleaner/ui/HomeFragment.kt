/*
 * Runs the cleaner home screen, where four buttons start the main features and a storage card
 * shows cleaning stats. onCreateView inflates the layout and wires the buttons. It then starts a
 * background data load whose result arrives through the view model's cleanStats observer. A banner
 * ad is loaded after the view is created and released when the view is destroyed. markRecommended
 * and startFunction store the chosen feature type in shared preferences and set needsRefresh, so
 * the next onResume reloads the data once. checkStoragePermission gates markRecommended behind the
 * storage permission, asking for it by dialog or popup first when it is missing.
 */
package app.cleaner.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.cleaner.dialog.RecommendDialog
import app.cleaner.misc.DismissClickListener
import app.cleaner.misc.OpenSettingsClickListener
import app.cleaner.misc.PermissionDialogShowListener
import app.cleaner.misc.StoragePopupDismissAction
import app.cleaner.misc.StoragePopupHideAction
import app.cleaner.misc.WifiPermissionChecker
import app.cleaner.misc.releaseBannerAd
import app.cleaner.model.LoadDataTask
import app.ui.binding.CleanPageBinding
import clean.phonecleaner.R
import com.fenvaro.cleaner.viewmodels.HomeViewModel
import com.fenvaro.cleaner.views.StoragePopup
import com.lxj.xpopup.core.PopupInfo
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.ActionReporter

class HomeFragment : HiltHomeFragmentBase() {

    /**
     * Set only in onCreateView; reading it earlier throws, which is why onResume checks
     * isInitialized.
     */
    lateinit var binding: CleanPageBinding

    /**
     * Set by markRecommended and startFunction; onResume clears it and reloads, so several marks
     * before one resume cause one reload.
     */
    var needsRefresh: Boolean = false

    var pendingQuery: String? = null

    /**
     * The feature the storage card recommends; the card opens it.
     */
    @JvmField
    var recommendation: String? = null

    /**
     * Scoped to this fragment, so it survives configuration changes but not the fragment's
     * removal.
     */
    val viewModel by viewModels<HomeViewModel>()

    companion object {
        // Passed unchanged as the second argument of every home button listener.
        const val DEFAULT_ZERO = 0
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {
            return kotlin.Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CleanPageBinding.inflate(inflater, container, false)
        binding.titleLayout.findViewById<TextView>(R.id.tv_title).setText(R.string.app_title)
        binding.topLayout.setOnClickListener(CpuCoolClickListener(this, DEFAULT_ZERO))
        binding.boostLayout.setOnClickListener(HomeActionClickListener(this, DEFAULT_ZERO))
        binding.junkLayout.setOnClickListener(CleanClickListener(this, DEFAULT_ZERO))
        binding.largeLayout.setOnClickListener(ScanClickListener(this, DEFAULT_ZERO))

        Log.d("jdoe", "onCreateView")

        // Loading before observing is harmless: LiveData hands the observer its latest value when
        // observing starts, so a fast load is not missed.
        loadData()
        viewModel.cleanStats.observe(viewLifecycleOwner, StorageObserver(this, binding))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, while binding still points at this view's ad layout.
        binding.adLayout.releaseBannerAd()
    }

    override fun onResume() {
        super.onResume()
        Log.d("jdoe", "onResume")
        if (::binding.isInitialized) {
            binding.titleLayout.findViewById<TextView>(R.id.tv_title).setText(R.string.app_title)
        }
        if (needsRefresh) {
            // Cleared before loading, so a mark made while the load runs sets the flag again and
            // triggers another reload on the next resume.
            needsRefresh = false
            loadData()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    fun loadData() {
        Log.d("jdoe", "getData")
        // Launched in the view model's scope on the IO dispatcher, so the load continues if the
        // view is destroyed. Its result reaches the screen only through cleanStats.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadDataTask(viewModel))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the fragment's lifecycle scope, so a pending ad load is cancelled with the
        // fragment.
        lifecycleScope.launch(block = AdLoadContinuation(this))
    }


    /**
     * Shows a dialog chosen by type ("boost" uses 2, "clean" 1, "large_file" 4). Any other type
     * shows nothing but is still written to preferences and still flags a refresh.
     */
    fun markRecommended(type: String) {
        val ctx = activity ?: return
        when (type) {
            "boost" -> RecommendDialog().show(ctx, 2)
            "clean" -> RecommendDialog().show(ctx, 1)
            "large_file" -> RecommendDialog().show(ctx, 4)
        }
        // Stores the type string itself as the key, with the value true, in the same preferences
        // file startFunction writes.
        ctx.getSharedPreferences("cleaner_recommend_sp", Context.MODE_PRIVATE).edit {
            putBoolean(type, true)
        }
        needsRefresh = true
    }

    /**
     * The storage card starts its recommended feature at once, in its quick version: the one-tap
     * boost, or the junk or big-file scan. Like the buttons, it marks the feature used.
     */
    fun startFunction(type: String) {
        // Without an attached activity nothing is stored or reported.
        val ctx = activity ?: return
        ctx.getSharedPreferences("cleaner_recommend_sp", Context.MODE_PRIVATE).edit {
            putBoolean(type, true)
        }
        needsRefresh = true
        // An unknown type is stored and flags a refresh but reports no action.
        when (type) {
            "boost" -> ActionReporter.report(ctx, ActionReporter.QUICK_BOOST)
            "clean" -> ActionReporter.report(ctx, ActionReporter.JUNK_SCAN)
            "large_file" -> ActionReporter.report(ctx, ActionReporter.BIG_FILE_SCAN)
        }
    }

    /**
     * Leads to markRecommended only when storage access is already granted. Otherwise it shows a
     * dialog or popup and returns, leaving the rest to their listeners and callbacks.
     */
    fun checkStoragePermission(type: String) {
        val ctx = activity ?: return
        // Android 11+ needs all-files access before anything else.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            activity?.let { ctx ->
                AlertDialog.Builder(ctx)
                    .setTitle(R.string.permission_title)
                    .setMessage(R.string.request_file_sm_)
                    .setPositiveButton(android.R.string.ok, OpenSettingsClickListener(ctx))
                    .setNegativeButton(android.R.string.cancel, DismissClickListener)
                    .create()
                    .apply { setOnShowListener(PermissionDialogShowListener(ctx)); show() }
            }
            // Stops here so the runtime permission check below is not reached until all-files
            // access exists.
            return
        }
        // With the runtime permission already held, the feature is marked at once without any
        // popup.
        if (ContextCompat.checkSelfPermission(ctx, WifiPermissionChecker.storagePermission) == PackageManager.PERMISSION_GRANTED) {
            Log.d("jdoe", "有权限")
            markRecommended(type)
        } else {
            StoragePopup(ctx).apply {
                // Cancel only dismisses the popup; authorize hides it and then runs
                // PermissionAction to start the system request.
                onCancel = StoragePopupDismissAction(this)
                onAuthorize = StoragePopupHideAction(this, PermissionAction(ctx, type))
                // Lets the back key dismiss the popup like cancel.
                popupInfo = PopupInfo().apply { isDismissOnBackPressed = true }
            }.show()
        }
    }

    /**
     * Inner so it can hand the fragment itself to the permission request and its result callback.
     */
    private inner class PermissionAction(
        private val hostActivity: FragmentActivity,
        private val type: String
    ) : Function0<Unit> {
        override fun invoke() {
            val request = PermissionX.init(this@HomeFragment)
                .permissions(WifiPermissionChecker.storagePermission)
            // Registered before request() is called. Denials that must be fixed in system settings
            // are then handled through the host activity, and the outcome goes to the result
            // callback together with the feature type.
            request.onForwardToSettings(ForwardToAppSettingsCallback(hostActivity))
            request.request(StoragePermissionResultCallback(this@HomeFragment, type))
        }
    }
}
