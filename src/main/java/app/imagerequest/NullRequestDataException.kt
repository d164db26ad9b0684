package app.imagerequest

/** Thrown for a request whose data is null. */
class NullRequestDataException : RuntimeException("The request's data is null.")
