/*
 * Carries five mutable string properties, and every constructor argument defaults to an empty
 * string, including isSuccess.
 */
package analytics.attributes

class CategorizedEventAttributes(
    var category: String = "",
    var entityID: String = "",
    var subject: String ="",
    var isSuccess: String ="",
    var type: String ="",
)
