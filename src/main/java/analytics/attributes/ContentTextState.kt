/*
 * Holds a title, subtitle and button label as mutable strings, empty by default.
 */
package analytics.attributes

class ContentTextState {
    var title = ""
    var subtitle = ""
    var buttonLabel = ""
}
