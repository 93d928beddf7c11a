/*
 * Wraps a single mutable text string, empty until a caller sets it.
 */
package analytics.attributes

class TextValueHolder {
  var text: String = ""
}
