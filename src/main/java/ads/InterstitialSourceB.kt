/*
 * Uses the same tier layout as the other interstitial sources but with its own three key ids for
 * low, common and high, and its class name as tag.
 */
package ads

import android.content.Context

class InterstitialSourceB : InterstitialAdLoader() {

    private val tag = InterstitialSourceB::class.java.simpleName

    override fun getTag(): String {
        return tag
    }

    override fun getCommonAdUnitId(context: Context, featureId: Int): String {
        return super.fetchAdKey(context, featureId, 5322)
    }

    override fun getHighAdUnitId(context: Context, featureId: Int): String {
        return super.fetchAdKey(context, featureId, 5323)
    }

    override fun getLowAdUnitId(context: Context, featureId: Int): String {
        return super.fetchAdKey(context, featureId, 5321)
    }


}
