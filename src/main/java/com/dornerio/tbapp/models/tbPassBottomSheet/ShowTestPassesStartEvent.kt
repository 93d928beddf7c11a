package com.dornerio.tbapp.models.tbPassBottomSheet

/**
 * Asks the payment screen to open the pass bottom sheet. module and clickText name the place and
 * the button that opened it, onOffer whether an offer shows. The next three are passed on as the
 * sheet's "for" (which pass: "testPass" or "testbookPass"), item type and item id (the course,
 * test or test series the pass unlocks). A missing module or item id is kept as "".
 */
class ShowTestPassesStartEvent(
    module: String?,
    val clickText: String,
    val onOffer: Boolean,
    productId: String,
    productType: String,
    courseId: String?,
    val goalId: String? = null,
    val goalTitle: String? = null,
    val productName: String? = null
) {
    val module: String = module ?: ""
    private val _for: String = productId
    val itemType: String = productType
    val itemId: String = courseId ?: ""

    fun get_for(): String = _for
}
