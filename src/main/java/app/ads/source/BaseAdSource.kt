/*
 * An open class with no members or state, which other classes may extend.
 */
package app.ads.source

open class BaseAdSource
