/*
 * Mutable country and language names and codes, each starting as an empty string.
 */
package analytics.attributes

class LanguageCountryInfo {
    var countryName: String = ""
    var langCode: String = ""
    var langName: String = ""
    var countryCode: String = ""
}
