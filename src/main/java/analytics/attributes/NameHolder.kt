/*
 * Wraps one mutable name string whose initial value is empty.
 */
package analytics.attributes

class NameHolder {

    var name: String = ""

}
