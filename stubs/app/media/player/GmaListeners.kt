// Stand-ins for Google Mobile Ads SDK internal listener types: ListenerCaller calls a listener, rj1
// is called with a g50 and two strings.
package app.media.player

interface ListenerCaller {
    fun call(listener: Any?)
}

interface g50

interface rj1 {
    fun x(a: g50, b: String, c: String)
}
