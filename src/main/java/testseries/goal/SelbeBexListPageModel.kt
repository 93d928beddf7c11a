/*
 * Carries a page's untyped, mutable item list, its purchase state, and dark and light pitch images
 * that default to empty strings.
 */
package testseries.goal

import mitaro.PurchaseState

data class SelbeBexListPageModel(
    val items:MutableList<Any> = mutableListOf(),
    val purchaseState: PurchaseState? = null,
    val pitchImageDark:String = "",
    val pitchImageLight:String = "",
)
