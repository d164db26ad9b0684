/*
 * Wraps a Java class; two references are equal exactly when they wrap the same class, and hashing
 * follows that class.
 */
package functional

class ClassReference(override val javaClass: Class<*>) : JavaClassHolder {
    override fun equals(other: Any?) = (other is ClassReference) && (javaClass == other.javaClass)
    override fun hashCode() = javaClass.hashCode()
    override fun toString() = javaClass.toString() + " " + "(Kotlin reflection is not available)"
}
