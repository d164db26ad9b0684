package s2

/** [a] is true on devices whose hardware bitmaps are known to be broken; none is listed. */
object b_2 {
    @JvmField
    val a = false
}
