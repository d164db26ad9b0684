package app.imagerequest

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.drawable.Drawable
import app.core.ItemInfo
import coil.request.DefaultRequestOptions
import coil.request.Parameters
import okhttp3.Headers

/**
 * An image request. The short names are the ones its readers use: [c] target, [f] disk cache
 * key, [g] bitmap config, [h] colour space, [l] transformations, [n_2] headers, [o] tags,
 * [q] allow hardware, [r] allow RGB_565, [s_3] premultiplied alpha, [t]/[u]/[v] memory/disk/
 * network cache policy (1 enabled .. 4 disabled), [C] scale (1 fill, 2 fit), [D] parameters,
 * [H]/[I] error resource and drawable, [J]/[K] fallback resource and drawable, [M] defaults.
 * [precision] is 1 exact, 2 inexact, 3 automatic.
 */
class ImageRequest(
    val context: Context,
    val c: Any?,
    val f: String?,
    val g: Bitmap.Config,
    val h: ColorSpace?,
    val l: List<ItemInfo>,
    val n_2: Headers,
    val o: RequestTags,
    val q: Boolean,
    val r: Boolean,
    val s_3: Boolean,
    val t: Int,
    val u: Int,
    val v: Int,
    val C: Int,
    val D: Parameters,
    val H: Int,
    val I: Drawable?,
    val J: Int,
    val K: Drawable?,
    val M: DefaultRequestOptions,
    val precision: Int,
)
