// Stand-in for a Google Mobile Ads SDK internal type (a Dagger provider): get() supplies one value.
package app.media.player

interface ValueProvider {
    fun get(): Any?
}
