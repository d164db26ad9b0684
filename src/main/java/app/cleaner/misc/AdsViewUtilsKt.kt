package app.cleaner.misc

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.fenvaro.cleaner.MainApplication
import com.fenvaro.promotion.ads.helper.AdsHelper
import g5.a_2
import g5.e_2
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import promotion.DeviceChecker
import util.NetworkUtils

fun showGiftView(activity: Activity, container: ViewGroup) {
    // The gift view is shown only when the network is up and DeviceChecker.isSupported() is
    // false. Otherwise the container is hidden.
    if (NetworkUtils.isConnected(activity) && !DeviceChecker.isSupported()) {
        val giftSwitchView = GiftSwitchView(activity, null)
        container.addView(giftSwitchView)
        container.visibility = View.VISIBLE
        // The view is added and the container shown even if the activity is finishing. Only the
        // gift setup is skipped then.
        if (!activity.isFinishing && !giftSwitchView.isReleased()) {
            giftSwitchView.setGift(DeviceChecker.gifts)
            giftSwitchView.start()
            giftSwitchView.setOnClickListener(DeviceChecker(giftSwitchView, activity))
        }
    } else {
        container.visibility = View.GONE
    }
}

/**
 * onFinished runs at once when AdsHelper.A returns false. Otherwise it runs only from the c()
 * callback.
 */
fun showInterstitialAd(activity: Activity, onFinished: () -> Unit) {
    val application: Application = AbstractApplication.getApplication()
    if (!AdsHelper.A(AdsHelper.A.a(application), activity, object : a_2 {
            override fun c() {
                onFinished()
            }

            override fun b() {

            }

        }, 2)) {
        onFinished()
    }
}

fun ViewGroup.loadBannerAd(context: Context) {
    // All the listener callbacks are empty, so load results and errors are ignored.
    AdsHelper.e(AdsHelper.A.a(MainApplication.getInstance()), context, this, object : e_2<l5.a_2> {
        override fun b() {

        }

        override fun a(): Boolean {
            return true
        }

        override fun e(ad: l5.a_2?) {

        }

        override fun h(errorMsg: String) {

        }

    }, 12)
}

fun ViewGroup.releaseBannerAd() {
    // Releases the banner held for this ViewGroup, the same one passed to loadBannerAd.
    AdsHelper.A.a(MainApplication.getInstance()).m(this)
}
