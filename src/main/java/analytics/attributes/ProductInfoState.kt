/*
 * Holds a product code, name, price and currency as mutable strings, so price is text here.
 */
package analytics.attributes

class ProductInfoState {
    var code = ""
    var name =""
    var price = ""
    var currency =""
}
