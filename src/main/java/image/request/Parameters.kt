/*
 * Holds an immutable map from string keys to entries, where each entry pairs a value with an
 * optional cache key, and exposes it for iteration, equality and a cache-key string map. Builder
 * starts from a mutable copy of an existing map, and build() copies it again into a fresh
 * read-only map, so built instances never share the Builder's mutable map.
 */
package image.request

class Parameters private constructor(private val map: Map<String, Entry>) : Iterable<Pair<String, Parameters.Entry>> {

    constructor() : this(emptyMap())

    data class Entry(
        val value: Any?,
        val cacheKey: String?
    )

    class Builder {

        private val map: MutableMap<String, Entry>

        constructor(parameters: Parameters) {
            this.map = parameters.map.toMutableMap()
        }

        fun build(): Parameters {
            return Parameters(map.toMap())
        }
    }

    fun toBuilder(): Builder {
        return Builder(this)
    }

    fun toStringMap(): Map<String, String> {
        if (isEmpty()) return emptyMap()
        return LinkedHashMap<String, String>().apply {
            // Entries whose cacheKey is null are left out, so {a: (1, "x"), b: (2, null)} yields
            // {a: "x"}.
            map.forEach { (key, entry) ->
                val cacheKey = entry.cacheKey
                if (cacheKey != null) {
                    put(key, cacheKey)
                }
            }
        }
    }
    override fun equals(other: Any?): Boolean {
        return this === other || other is Parameters && map == other.map
    }

    override fun hashCode(): Int = map.hashCode()

    fun isEmpty() = map.isEmpty()

    companion object {
        @JvmField
        val EMPTY = Parameters()
    }

    override fun iterator(): Iterator<Pair<String, Entry>> = map.map { it.key to it.value }.iterator()

    override fun toString(): String {
        return "Parameters(map=$map)"
    }


}
