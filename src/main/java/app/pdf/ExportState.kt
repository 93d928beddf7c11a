/*
 * Holds two process-wide mutable strings: a stored path and a stored name.
 */
package app.pdf

object ExportState {
    var storedPath: String = ""
    var storedName: String = ""
}
