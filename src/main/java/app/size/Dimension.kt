package app.size

/** One side of a [Size]: a pixel count, or [Undefined]. */
sealed class Dimension {
    class Pixels(val px: Int) : Dimension()

    object Undefined : Dimension()
}
