/*
 * Builds the function tab: it inflates the layout, titles it, hides the back arrow and gives each
 * of four feature rows a click listener built with case ZERO. Once the view exists, and only while
 * the fragment has an activity, it puts the gift view into the title's rlSwitchView slot and loads
 * a banner into adContainer. onDestroyView undoes both by destroying the banner and emptying the
 * slot. The binding is set in onCreateView and read by every later callback, so those callbacks
 * rely on it having run first.
 */
package app.cleaner.ui

import adsupport.BannerAdListener
import app.cleaner.misc.showGiftView
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.RelativeContainerBinding
import clean.phonecleaner.R
import com.fenvaro.cleaner.MainApplication
import com.fenvaro.promotion.ads.helper.AdsHelper

class FunctionFragment : HiltFunctionFragmentBase() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RelativeContainerBinding

    companion object {
        const val ZERO = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RelativeContainerBinding.inflate(inflater, container, false)
        binding.titleLayout.findViewById<TextView>(R.id.tv_title).setText(R.string.function_fragment_title)
        with(binding.titleLayout) { findViewById<View>(R.id.iv_back).visibility = View.GONE }
        with(binding) {
            binding.wifiLayout.setOnClickListener(CleanAnimClickListener(this@FunctionFragment, ZERO))
            binding.lockLayout.setOnClickListener(SearchClickListener(this@FunctionFragment, ZERO))
            binding.fileTransferLayout.setOnClickListener(SettingsClickListener(this@FunctionFragment, ZERO))
            binding.appLayout.setOnClickListener(ToolClickListener(this@FunctionFragment, ZERO))
        }
        Log.d("appdebug", "f onCreateView")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(AdsHelper.getInstance(MainApplication.app)) {
            // Runs after super.onDestroyView, while the binding still points at the old views.
            destroyBanner(302, binding.adContainer)
        }
        // Drops the gift view added in onViewCreated, so a recreated view starts with an empty
        // slot.
        binding.titleLayout.findViewById<ViewGroup>(R.id.rlSwitchView).removeAllViews()
        Log.d("appdebug", "f onDestroyView")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("appdebug", "f onViewCreated")

        activity?.let { activity ->
            showGiftView(activity, binding.titleLayout.findViewById<FrameLayout>(R.id.rlSwitchView))
            AdsHelper.loadBanner(AdsHelper.getInstance(MainApplication.app),
                MainApplication.app, binding.adContainer, BannerAdListener())

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
