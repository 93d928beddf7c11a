/*
 * Mutable city, zip code and address strings, each starting empty.
 */
package analytics.attributes

class AddressState {

    var city: String = ""

    var zipCode: String = ""

    var address: String = ""

}
