/*
 * Holds an invoice's amounts and party details as strings that start empty, so nothing here does
 * arithmetic or checks formats.
 */
package analytics.attributes

class InvoiceDetail {
    var vendor: String? = ""
    var subtotal: String? = ""
    var tax: String? = ""
    var shipping: String? = ""
    var total: String? = ""
    /**
     * Unlike the nullable amounts around it, balance cannot be set to null.
     */
    var balance: String = ""
    var dueNote: String = ""
    var poNumber: String? = ""
    var terms: String? = ""
    var discount: String? = ""
    var billTo: String = ""
    var remitTo: String = ""
    var memo: String = ""
    var reference: String = ""
    var taxId: String? = ""
    var handling: String? = ""
    var amountDue: String? = ""
}
