/*
 * The AdLoadCallback calls plus one more, onAdRewarded, for rewarded ads.
 */
package adcallback

interface RewardedAdLoadCallback : AdLoadCallback {
    fun onAdRewarded()
}
