package s2

import o2.e_2

/** Allows hardware bitmaps always or never. */
class h_2(private val allowHardware: Boolean) : HardwareBitmapService() {
    override fun a(size: e_2) = allowHardware
}
