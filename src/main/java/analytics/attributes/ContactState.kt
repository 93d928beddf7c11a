/*
 * Holds four mutable contact strings, each empty until it is assigned.
 */
package analytics.attributes

class ContactState {
    var email =""
    var phone =""
    var name =""
    var city =""
}
