/*
 * Mutable title plus an untyped ArrayList of items, both starting empty.
 */
package analytics.attributes

class ItemListState {

    var items: ArrayList<Any> = ArrayList()

    var title: String = ""

}
