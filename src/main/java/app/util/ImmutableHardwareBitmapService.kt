package app.util

import app.size.Size

/** Allows hardware bitmaps always or never. */
class ImmutableHardwareBitmapService(private val allowHardware: Boolean) : HardwareBitmapService() {
    /**
     * The size is ignored; the constructor flag is always the answer.
     */
    override fun allowHardware(size: Size) = allowHardware
}
