/*
 * Value wrapper over a class-keyed map; equality, hash and text all come from the map.
 */
package app.imagerequest

/** Holds values keyed by their class. */
class RequestTags(val tags: Map<Class<*>, Any> = emptyMap()) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RequestTags && tags == other.tags
    }

    override fun hashCode(): Int = tags.hashCode()

    override fun toString(): String = "Tags(tags=$tags)"

    companion object {
        /**
         * Shared empty instance; it equals any RequestTags built with no entries.
         */
        val EMPTY = RequestTags()
    }
}
