package app.core

/** What a fetcher hands to the engine. */
abstract class FetchResult
