/*
 * Mutable pricing holder of mixed types: itemCount is an Int, price, discount, tax and total are
 * Doubles starting at 0.0, and every other field is an empty string.
 */
package analytics.attributes

class ProductPricingState {
    var itemCount: Int = 0
    var title = ""
    var price = 0.0
    var discount = 0.0
    var brand =""
    var category=""
    var subtitle =""
    var label =""
    var note =""
    var tax= 0.0
    var code =""
    var total = 0.0
    var imageUrl  =""
    var sku  =""
    var warning  =""
}
