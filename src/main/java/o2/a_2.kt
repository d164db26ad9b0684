package o2

/** One side of a [e_2] size: a pixel count, or undefined ([b_2.a]). */
sealed class a_2 {
    class Pixels(val px: Int) : a_2()

    class b_2 private constructor() : a_2() {
        companion object {
            @JvmField
            val a = b_2()
        }
    }
}
