package functional

import ib.c_2

/**
 * Adds the backing Java class to c_2.
 */
interface JavaClassHolder : c_2 {
    val javaClass: Class<*>
}
