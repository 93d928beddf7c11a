package app.savedbinding

/** The name the vault's search bar row gives the binding of item_search_bar (the saved module's mapper builds SearchBarBindingImpl). */
typealias ItemSearchBarBinding = saved.databinding.SearchBarBinding
