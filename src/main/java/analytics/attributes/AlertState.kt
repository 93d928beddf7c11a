/*
 * Mutable alert fields: visible starts true, button text and message start empty.
 */
package analytics.attributes

class AlertState {

    var visible: Boolean = true

    var buttonText: String = ""

    var message: String = ""

}
