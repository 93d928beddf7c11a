/*
 * Two mutable strings, both starting empty, with no meaning fixed here.
 */
package analytics.attributes

class TextPair {
    var first: String = ""
    var second: String = ""
}
