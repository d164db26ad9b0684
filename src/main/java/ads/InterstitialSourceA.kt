/*
 * Points InterstitialAdLoader at three ad keys fetched through fetchAdKey, one each for the low,
 * common and high tiers, and reports this class's simple name as its tag.
 */
package ads

import android.content.Context

class InterstitialSourceA : InterstitialAdLoader() {


    private val tag = InterstitialSourceA::class.java.simpleName

    override fun getTag(): String {
        return tag
    }

    override fun getCommonAdUnitId(context: Context, featureId: Int): String {
        return super.fetchAdKey(context, featureId, 5319)
    }

    override fun getHighAdUnitId(context: Context, featureId: Int): String {
        return super.fetchAdKey(context, featureId, 5320)
    }

    override fun getLowAdUnitId(context: Context, featureId: Int): String {
        return super.fetchAdKey(context, featureId, 5318)
    }


}
