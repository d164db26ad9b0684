// Stand-ins for Google Mobile Ads SDK internal listener types: vp0 receives a value, rj1 is
// called with a g50 and two strings.
package app.media.player

interface vp0 {
    fun c_5(value: Any?)
}

interface g50

interface rj1 {
    fun x(a: g50, b: String, c: String)
}
