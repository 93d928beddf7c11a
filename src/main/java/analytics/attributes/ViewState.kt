package analytics.attributes

// ViewState — tag, name, note, enabled, retryCount, visible
class ViewState {
    var tag: String = ""
    var name: String = ""
    var note: String = ""
    var enabled: Boolean = false
    /**
     * Starts at zero; nothing in this class increments it.
     */
    var retryCount: Int = 0
    var visible: Boolean = false
}
