/*
 * Mutable screen name and enabled flag, starting empty and false.
 */
package analytics.attributes

class ToggleState {

    var screenName: String = ""

    var enabled: Boolean = false

}
