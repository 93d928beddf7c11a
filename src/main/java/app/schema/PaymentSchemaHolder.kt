/*
 * Holds a fixed JSON projection for payment options: a sequence field, five method groups (cards,
 * netbanking, upi, wallet, sharePayment), and paymentPartner flags.
 */
package app.schema

/**
 * Payment Schema Holder
 */
class PaymentSchemaHolder {

    companion object {
        /**
         * All five groups select the same shape, items with nested info, but each group is written
         * out separately, so a field added to one group does not reach the others; only this raw
         * string is exposed.
         */
        val json: String
            get() = """{"sequence":1,"cards":{"paymentUi":1,"title":1,"uiLayout":1,"subPaymentUi":1,"items":{"ppid":1,"img":1,"title":1,"shortTitle":1,"description":1,"shortDescription":1,"info":{"img":1,"title":1,"subtitle":1}}},"netbanking":{"paymentUi":1,"title":1,"uiLayout":1,"subPaymentUi":1,"items":{"ppid":1,"img":1,"title":1,"shortTitle":1,"description":1,"shortDescription":1,"info":{"img":1,"title":1,"subtitle":1}}},"upi":{"paymentUi":1,"title":1,"uiLayout":1,"subPaymentUi":1,"items":{"ppid":1,"img":1,"title":1,"shortTitle":1,"description":1,"shortDescription":1,"info":{"img":1,"title":1,"subtitle":1}}},"wallet":{"paymentUi":1,"title":1,"uiLayout":1,"subPaymentUi":1,"items":{"ppid":1,"img":1,"title":1,"shortTitle":1,"description":1,"shortDescription":1,"info":{"img":1,"title":1,"subtitle":1}}},"sharePayment":{"paymentUi":1,"title":1,"uiLayout":1,"subPaymentUi":1,"items":{"ppid":1,"img":1,"title":1,"shortTitle":1,"description":1,"shortDescription":1,"info":{"img":1,"title":1,"subtitle":1}}},"paymentPartner":{"netbanking":1,"upi":1,"wallet":1}}"""
    }
}
