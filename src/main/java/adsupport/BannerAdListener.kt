package adsupport

import com.fenvaro.promotion.ads.helper.AdsHelper

/**
 * The Tools tab's banner listener: the banner style attaches the ad, nothing more is needed.
 */
class BannerAdListener : AdsHelper.NativeAdListener()
