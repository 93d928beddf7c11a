package analytics.attributes

// InputFieldStyle — prefix, suffix, unit, label, hint, placeholder, caption, tooltip
class InputFieldStyle {
    /**
     * All eight strings start empty; nothing here combines prefix, unit and suffix.
     */
    var prefix: String = ""
    var suffix: String = ""
    var unit: String = ""
    var label: String = ""
    var hint: String = ""
    var placeholder: String = ""
    var caption: String = ""
    var tooltip: String = ""
}
