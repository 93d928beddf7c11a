package analytics.attributes

// OrderRecord — name, email, phone, address, notes, status, count
class OrderRecord {
    var name: String = ""
    var email: String = ""
    var phone: String = ""
    var address: String = ""
    var notes: String = ""
    var status: String = ""
    /**
     * count starts at zero and has no range check.
     */
    var count: Int = 0
}
