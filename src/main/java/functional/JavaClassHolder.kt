package functional

/**
 * Adds the backing Java class to DeclarationContainer.
 */
interface JavaClassHolder : DeclarationContainer {
    val javaClass: Class<*>
}
