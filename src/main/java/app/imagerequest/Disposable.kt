package app.imagerequest

/** A handle on an enqueued request. */
interface Disposable
