package module

/**
 * One module of the app's registry: its sections by position, each holding its features by id.
 */
open class Module {
    /**
     * LinkedHashMap keeps insertion order, so setup visits sections and features in the order they
     * were added.
     */
    val sections: MutableMap<Int, Section> = LinkedHashMap()
}

open class Section {
    val features: MutableMap<Int, Feature> = LinkedHashMap()
}

open class Feature
