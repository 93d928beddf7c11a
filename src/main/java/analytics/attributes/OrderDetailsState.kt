/*
 * Holds an order id, status and date as mutable strings, each initially empty.
 */
package analytics.attributes

class OrderDetailsState {
    var orderId =""
    var orderStatus =""
    var orderDate =""
}
