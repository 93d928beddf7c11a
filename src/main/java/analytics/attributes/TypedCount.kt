/*
 * Mutable pair of a type string and an Int count, defaulting to empty and 0.
 */
package analytics.attributes

class TypedCount(
    var type: String = "",
    var count: Int = 0
)
