package app.util

import app.size.Size

/** Decides whether hardware bitmaps may be used for a request of a given size. */
abstract class HardwareBitmapService {
    /**
     * A side of the size may be Undefined; each subclass decides how to treat that.
     */
    abstract fun allowHardware(size: Size): Boolean
}
