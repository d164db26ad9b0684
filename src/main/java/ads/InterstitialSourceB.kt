package ads

import android.content.Context

/**
 * Same tier layout as the other sources, with its own channel numbers.
 */
class InterstitialSourceB : InterstitialAdLoader() {

    private val tag = InterstitialSourceB::class.java.simpleName

    override fun getTag(): String {
        return tag
    }

    override fun getCommonAdUnitId(context: Context, areaQty: Int): String {
        return super.fetchAdKey(context, areaQty, 5322)
    }

    override fun getHighAdUnitId(context: Context, areaQty: Int): String {
        return super.fetchAdKey(context, areaQty, 5323)
    }

    override fun getLowAdUnitId(context: Context, areaQty: Int): String {
        return super.fetchAdKey(context, areaQty, 5321)
    }


}
