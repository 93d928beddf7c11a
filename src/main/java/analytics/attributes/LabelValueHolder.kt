/*
 * Pairs a mutable tag with a mutable value, both empty initially.
 */
package analytics.attributes

class LabelValueHolder {

    var tag: String = ""

    var value: String = ""

}
