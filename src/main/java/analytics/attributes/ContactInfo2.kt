package analytics.attributes

// ContactInfo2 — name, email, phone, address, city, state, zip, country, notes
class ContactInfo2 {
    var name: String = ""
    var email: String = ""
    var phone: String = ""
    var address: String = ""
    var city: String = ""
    var state: String = ""
    var zip: String = ""
    var country: String = ""
    /**
     * All nine fields default to empty strings; nothing checks email, phone or zip format.
     */
    var notes: String = ""
}
