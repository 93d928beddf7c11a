package com.dornerio.tbapp.models.passes.models

/** The FAQ block of a pass or scholarship page. */
data class PassFAQs(
    val faqList: List<Any>
)
