/*
 * Holds seven mutable product descriptor strings, with weight kept as text, all initially empty.
 */
package analytics.attributes

class ProductAttributesState {
    var sku =""
    var brand =""
    var category =""
    var color =""
    var size =""
    var material =""
    var weight =""
}
