// Stand-ins for Google Mobile Ads SDK internal types: AppContextSupplier supplies the app context,
// ContextComponent is the value a factory builds from that context and two provided parts
// (FirstComponentPart, SecondComponentPart).
package app.media.player

interface AppContextSupplier {
    fun get(): Any?
}

interface FirstComponentPart

interface SecondComponentPart

class ContextComponent(val context: Any?, val first: FirstComponentPart, val second: SecondComponentPart)
