/*
 * Mutable order record; every field, amount and date included, is a String starting empty.
 */
package analytics.attributes

class OrderDetails2 {
    var orderId: String = ""
    var status: String = ""
    var customerName: String = ""
    var amount: String = ""
    var date: String = ""
    var currency: String = ""
    var notes: String = ""
}
