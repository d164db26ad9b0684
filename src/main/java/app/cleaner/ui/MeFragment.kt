/*
 * Builds the settings tab: besides the title and the row listeners, it shows the installed
 * package's version. Once the view exists, it adds the gift view and a banner ad, and
 * onDestroyView releases that banner. The version comes from PackageManager for the app's own
 * package. The label is left as inflated when there is no context, the lookup fails or the name is
 * empty.
 */
package app.cleaner.ui

import app.cleaner.misc.loadBannerAd
import app.cleaner.misc.releaseBannerAd
import app.cleaner.misc.showGiftView
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.SettingsBinding
import clean.phonecleaner.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeFragment : HiltMeFragmentBase() {

    /**
     * Set in onCreateView and used by every later lifecycle callback here.
     */
    private lateinit var binding: SettingsBinding

    companion object {
        const val ZERO = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = SettingsBinding.inflate(inflater, container, false)
        binding.titleLayout.findViewById<TextView>(R.id.tv_title).setText(R.string.me_fragment_title)
        with(binding.titleLayout) { findViewById<View>(R.id.iv_back).visibility = View.GONE }

        // Null when the fragment is not attached, which skips the lookup and leaves versionName
        // null.
        val context: Context? = context
        var versionName: String? = null
        if (null != context) {
            val pm: PackageManager = context.packageManager
            try {
                val packageInfo: PackageInfo = pm.getPackageInfo(context.packageName, 0)
                versionName = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                versionName = ""
            }
        }
        // Example: versionName "2.3.1" becomes "V2.3.1", while null or "" leaves the text as
        // inflated.
        if (null != versionName && versionName.isNotEmpty()) {
            binding.versionText.text = "V$versionName"
        }
        with(binding) {
            // These four rows take their listener's case ZERO; the permission and update rows
            // are wired directly.
            rateLayout.setOnClickListener(LocationMemoryClickListener(this@MeFragment, ZERO))
            feedBackLayout.setOnClickListener(FeedbackClickListener(this@MeFragment, ZERO))
            moreAppLayout.setOnClickListener(StorageGiftClickListener(this@MeFragment, ZERO))
            shareAppLayout.setOnClickListener(ShareAppClickListener(this@MeFragment, ZERO))
            privacyLayout.setOnClickListener(PrivacyClickListener(this@MeFragment))
            updateLayout.setOnClickListener(UpdateCheckClickListener(this@MeFragment))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the banner that onViewCreated loaded into adFrame.
        binding.adFrame.releaseBannerAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an activity, neither the gift view nor the banner is added.
        activity?.let { activity ->
            showGiftView(activity, binding.titleLayout.findViewById<FrameLayout>(R.id.rlSwitchView))
            binding.adFrame.loadBannerAd(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }



}
