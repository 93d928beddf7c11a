/*
 * Wraps one mutable label string whose initial value is empty.
 */
package analytics.attributes

class LabelHolder {

    var label: String = ""

}
