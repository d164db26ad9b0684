package app.request

/** Hears the steps of a request; every method does nothing unless overridden. */
interface EventListener {
    /**
     * Empty defaults let implementers override only the steps they need.
     */
    fun transformStart() {}

    fun transformEnd() {}
}
