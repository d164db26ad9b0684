package app.request

import app.ads2.DrawableDecoder
import app.core.FetchResult
import app.core.Source
import app.imagerequest.Options

/** The fetchers and decoders an engine picks from, in order. */
class DecoderFactory(
    val fetchers: List<suspend (data: Any?, options: Options) -> FetchResult?>,
    val decoders: List<(source: Source, options: Options) -> DrawableDecoder?>,
) {
    /** The first fetcher's result for [data]. */
    suspend fun fetch(data: Any?, options: Options): FetchResult {
        for (fetcher in fetchers) {
            // A null result means this fetcher does not take data, so the next one is tried.
            fetcher(data, options)?.let { return it }
        }
        // Throws IllegalStateException when no fetcher returns a result, including when the list
        // is empty.
        error("Unable to fetch data. No fetcher supports: $data")
    }

    /** The first decoder from [startIndex] on that accepts [source], with its index. */
    fun newDecoder(source: Source, options: Options, startIndex: Int): Pair<DrawableDecoder, Int>? {
        for (i in startIndex until decoders.size) {
            // The index lets a caller pass index + 1 as startIndex to skip this decoder next time.
            decoders[i](source, options)?.let { return it to i }
        }
        // Also null when startIndex is at or past the end of the list.
        return null
    }
}
