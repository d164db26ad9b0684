package app.core

import okio.BufferedSource

/** A fetched byte stream still to be decoded, and where it came from ([dataSource]). */
class Source(val source: BufferedSource, val dataSource: Int) : FetchResult()
