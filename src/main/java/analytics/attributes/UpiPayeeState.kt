/*
 * Holds a UPI id and a payee name as mutable strings, both starting empty.
 */
package analytics.attributes

class UpiPayeeState {
    var upiId = ""
    var payeeName = ""
}
