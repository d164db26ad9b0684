package functional

/**
 * Renders a lambda as its function type, e.g. "Function1<java.lang.String, kotlin.Unit>".
 */
class LambdaRenderer {

    fun renderLambdaToString(lambda: LambdaBase<*>): String {
        // Takes the first generic interface, e.g. Function1<...>, and falls back to the class name
        // when there is none.
        val type = lambda.javaClass.genericInterfaces.firstOrNull()?.toString() ?: lambda.javaClass.name
        return type.removePrefix("kotlin.jvm.functions.")
    }

    companion object {
        @JvmField
        val factory = LambdaRenderer()
    }
}
