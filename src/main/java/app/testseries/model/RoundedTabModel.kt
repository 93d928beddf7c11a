package app.testseries.model

/**
 * The tab row of the test series page: each key is the tab title's string resource, mapped to
 * the items of that tab, in tab order.
 */
data class RoundedTabModel(
    val dataList: Map<Int, MutableList<Any>>
)
