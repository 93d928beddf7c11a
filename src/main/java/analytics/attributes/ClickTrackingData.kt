/*
 * Four mutable strings, all optional constructor parameters defaulting to empty, isSuccess and
 * doubtViewCount included.
 */
package analytics.attributes

class ClickTrackingData(
    var type: String = "",
    var isSuccess:String="",
    var doubtViewCount:String="",
    var clickText:String = ""
)
