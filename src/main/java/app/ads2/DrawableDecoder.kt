package app.ads2

import android.graphics.drawable.Drawable

/** Decodes one fetched source into a drawable. */
interface DrawableDecoder {
    /** Returns null when this decoder cannot read the source. */
    suspend fun decode(): Decoded?

    class Decoded(val drawable: Drawable, val isSampled: Boolean)
}
