package analytics.attributes

/**
 * Reserved setters discard input; itemCount is a separate field, not derived from items.size, so
 * both need updating together.
 */
class CheckoutCartState {

    // Accepts a value but does not store it
    fun setReservedOne(value: String) {}

    var lastName: String = ""

    var firstName: String = ""

    var city: String = ""

    var itemCount: Int = 0

    // Accepts a value but does not store it
    fun setReservedTwo(value: String) {}

    var items: ArrayList<Any> = ArrayList()

    var state: String = ""

    var phone: String = ""

}
