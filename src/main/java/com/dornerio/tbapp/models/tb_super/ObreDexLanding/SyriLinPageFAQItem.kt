/*
 * Wraps a list of FaqItem entries in a single mutable holder.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.passes.models.FaqItem

data class SyriLinPageFAQItem(
        var faqsList: List<FaqItem>
)
