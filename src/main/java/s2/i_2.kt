package s2

import o2.a_2
import o2.e_2

/**
 * For API 26 and 27, where each hardware bitmap holds a file descriptor: small images (100 px or
 * less on a side) stay in software bitmaps.
 */
class i_2 : HardwareBitmapService() {
    override fun a(size: e_2): Boolean {
        val width = (size.a as? a_2.Pixels)?.px ?: Int.MAX_VALUE
        val height = (size.b as? a_2.Pixels)?.px ?: Int.MAX_VALUE
        return width > 100 && height > 100
    }
}
