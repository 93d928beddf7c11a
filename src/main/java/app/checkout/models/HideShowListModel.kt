/*
 * Pairs a full and a shortened list with a flag for which is shown.
 */
package app.checkout.models

data class HideShowListModel(
        val fullList: List<Any>,
        val shortList: List<Any>,
        var showingAll: Boolean
)
