/*
 * An open class with no members or state, which other classes may extend.
 */
package adbase

open class BaseAd
