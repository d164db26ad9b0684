/*
 * A no-argument function object that does nothing and returns Unit.
 */
package app.cleaner.ui

object EmptyBlock : () -> Unit {
    override fun invoke() {
        return kotlin.Unit
    }
}
