package platform

/**
 * Platform hook for attaching a suppressed exception. This base reaches
 * Throwable.addSuppressed reflectively and does nothing where the runtime lacks it.
 */
open class SuppressHelperBase {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        addSuppressedMethod?.invoke(cause, exception)
    }

    private companion object {
        /**
         * Looked up once. It is null where the runtime's Throwable has no addSuppressed, and then
         * addSuppressed does nothing.
         */
        val addSuppressedMethod = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }
    }
}
