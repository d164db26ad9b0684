/*
 * Describes a Kotlin function value that also reports its number of parameters.
 */
package functional

interface ArityFunction<out R> : kotlin.Function<R> {
    val arity: Int
}
