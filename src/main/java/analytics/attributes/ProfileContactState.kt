/*
 * Mutable holder of a profile's name, email and phone, initially empty.
 */
package analytics.attributes

class ProfileContactState {
  var name: String = ""
  var email: String = ""
  var phone: String = ""
}
