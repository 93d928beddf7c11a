/*
 * Six mutable item strings starting empty; amount is kept as text.
 */
package analytics.attributes

class ItemEventState {

    var category: String = ""

    var amount: String = ""

    var productName: String = ""

    var screen: String = ""

    var productId: String = ""

    var label: String = ""

}
