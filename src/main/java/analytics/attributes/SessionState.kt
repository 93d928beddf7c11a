/*
 * Mutable product id, source and screen name, plus an active flag that starts false.
 */
package analytics.attributes

class SessionState {

    var productId: String = ""
    var source: String = ""
    var active: Boolean = false
    var screenName: String = ""

}
