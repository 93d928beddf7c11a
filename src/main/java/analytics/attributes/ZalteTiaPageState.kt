/*
 * Mutable holder of a page item's text fields, media URLs, optional start and end dates, a
 * position and status flags.
 */
package analytics.attributes

import java.util.Date

class ZalteTiaPageState {
    var title: String = ""
    var subtitle: String = ""
    var category: String = ""
    var code: String = ""
    var note: String = ""
    var label: String = ""
    var summary: String = ""
    var status: String = ""
    var reason: String = ""
    var message: String = ""
    var slug: String = ""
    var imageUrl: String = ""
    var videoUrl: String = ""
    /**
     * Both dates stay null until set, unlike the text fields, which start empty.
     */
    var startDate: Date? = null
    var endDate: Date? = null
    /**
     * Starts at -1, outside any zero-based index, until a caller assigns a position.
     */
    var position: Int = -1
    var isLoading: Boolean = false
    var isSelected: Boolean = false
    /**
     * The only flag that starts true; every other flag starts false.
     */
    var isVisible: Boolean = true
    var isLocked: Boolean = false
    var isCompleted: Boolean = false
    var isFree: Boolean = false
    var isEnrolled: Boolean = false
    var isExpired: Boolean = false
}
