package com.dornerio.tbapp.models.passes.models

/** The FAQ block of a pass or scholarship page. */
data class PassFAQs(
    val faqList: List<FaqItem?>
) {
    /** The rows shown; PassFaqViewHolder writes back the list without its null entries. */
    var faqItems: List<FaqItem?> = faqList
}
