/*
 * Walks an array once in index order; reading past the end throws NoSuchElementException and
 * leaves index unchanged.
 */
package functional

class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun next() = try { array[index++] } catch (e: ArrayIndexOutOfBoundsException) { index--; throw NoSuchElementException(e.message) }
}
