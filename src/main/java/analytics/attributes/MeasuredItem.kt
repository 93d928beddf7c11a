package analytics.attributes

/**
 * weight defaults to 0f, so an unset weight cannot be told apart from a real zero.
 */
class MeasuredItem {
    var name: String = ""
    var weight: Float = 0f
    var code: String = ""
    var description: String = ""
    var color: String = ""
    var size: String = ""
    var material: String = ""
    var brand: String = ""
}
