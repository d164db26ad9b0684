package app.size

/** A requested size: [width] and [height]. */
class Size(val width: Dimension, val height: Dimension)
