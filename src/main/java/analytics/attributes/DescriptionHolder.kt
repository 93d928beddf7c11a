/*
 * Wraps one mutable description string that starts out empty.
 */
package analytics.attributes

class DescriptionHolder {

    var description: String = ""

}
