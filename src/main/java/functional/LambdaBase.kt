/*
 * Base for Serializable lambdas that fix their arity at construction and render themselves through
 * LambdaRenderer.
 */
package functional

import java.io.Serializable

abstract class LambdaBase<out R>(override val arity: Int) : ArityFunction<R>, Serializable {

    override fun toString(): String = LambdaRenderer.factory.renderLambdaToString(this)
}
