/*
 * Mutable settings holder; all nine fields, even notifications and sound, are Strings that start
 * empty.
 */
package analytics.attributes

class ProfileSettings {
    var theme: String = ""
    var fontSize: String = ""
    var locale: String = ""
    var timezone: String = ""
    var notifications: String = ""
    var sound: String = ""
    var vibration: String = ""
    var layout: String = ""
    var privacy: String = ""
}
