/*
 * Another tiered interstitial source: fetchAdKey reads one key id per tier (low, common, high) and
 * getTag returns this class's simple name.
 */
package ads

import android.content.Context

class InterstitialSourceC : InterstitialAdLoader() {

    private val tag = InterstitialSourceC::class.java.simpleName

    override fun getTag(): String {
        return tag
    }

    override fun getCommonAdUnitId(context: Context, featureId: Int): String {
        return super.fetchAdKey(context, featureId, 5325)
    }

    override fun getHighAdUnitId(context: Context, featureId: Int): String {
        return super.fetchAdKey(context, featureId, 5326)
    }

    override fun getLowAdUnitId(context: Context, featureId: Int): String {
        return super.fetchAdKey(context, featureId, 5324)
    }


}
