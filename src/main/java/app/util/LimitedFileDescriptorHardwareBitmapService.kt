package app.util

import app.size.Dimension
import app.size.Size

/**
 * For API 26 and 27, where each hardware bitmap holds a file descriptor: small images (100 px or
 * less on a side) stay in software bitmaps.
 */
class LimitedFileDescriptorHardwareBitmapService : HardwareBitmapService() {
    override fun allowHardware(size: Size): Boolean {
        // An Undefined side counts as unbounded, so it never keeps the image in software.
        val width = (size.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
        val height = (size.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
        // E.g. 100x500 stays in software, while 101x101 may use hardware.
        return width > 100 && height > 100
    }
}
