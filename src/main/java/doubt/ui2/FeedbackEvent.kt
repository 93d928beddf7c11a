/*
 * Event posted on EventBus to announce a moderation action, identified by its key.
 */
package doubt.ui2

import com.dornerio.tbapp.models.viewType.DoubtItemViewType

class FeedbackEvent(
    val key: String,
    val doubtItem: DoubtItemViewType?,
    val isEnabled: Boolean? = false,
    val isVisible: Boolean? = true,
    val isUrgent: Boolean? = false,
    val isLogged: Boolean? = false,
    val isReset: Boolean? = false,
    val isReadOnly: Boolean? = false,
    val isFromSimilarDoubts: Boolean? = false
) {
    /**
     * Key-only form: doubtItem is null and every flag keeps its default.
     */
    constructor(key: String) : this(key, null)

    companion object
}
