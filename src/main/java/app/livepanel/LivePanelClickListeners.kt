/*
 * Callbacks for view-all, item and category taps in the live panel.
 */
package app.livepanel

interface LivePanelClickListeners {
    fun onViewAllClicked()
    fun onItemClicked(id: String)
    fun categoriesClicked(id: String, position: Int, event: String? = null)
}
