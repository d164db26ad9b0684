package app.clean.ui

/**
 * The feature a result screen reports on, as CompletedActivity.titleType holds it.
 */
object CompletedType {
    /**
     * Values must stay distinct, because titleType is compared against them.
     */
    const val JUNK = 1
    const val FILE = 2
    const val BOOST = 3
}
