/*
 * Holds sender, recipient and message text as mutable strings, empty by default.
 */
package analytics.attributes

class MessageState {
    var sender =""
    var recipient =""
    var message=""
}
