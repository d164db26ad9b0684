package app.lock

/**
 * Action that does nothing
 */
object EmptyAction : () -> Unit {

    /**
     * Used where an action is required but nothing should happen.
     */
    override fun invoke() {}
}
