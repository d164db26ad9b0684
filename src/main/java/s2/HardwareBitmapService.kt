package s2

import o2.e_2

/** Decides whether hardware bitmaps may be used for a request of a given size. */
abstract class HardwareBitmapService {
    abstract fun a(size: e_2): Boolean
}
