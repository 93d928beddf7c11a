/*
 * Event object posted on EventBus between filter screens: a key naming the action, plus optional
 * subject tags text and a list of selected items.
 */
package app.doubt.filter

class DoubtFilterEvent(var key: String) {

    var subjectTags: String = ""
    var items: ArrayList<Any>? = ArrayList()

    /**
     * Unlike the one-argument constructor, which leaves items as an empty list, this one sets
     * items to null when the argument is omitted.
     */
    constructor(key: String, subjectTags: String = "", items: ArrayList<Any>? = null) : this(key) {
        this.subjectTags = subjectTags
        this.key = key
        this.items = items
    }

    companion object {
        const val ON_CLEAR_FILTER_CLICKED = "on_clear_filter_clicked"
        const val ON_APPLY_FILTER = "on_apply_filter"
        const val ON_FILTER_APPLIED = "on_filter_applied"
    }

}
