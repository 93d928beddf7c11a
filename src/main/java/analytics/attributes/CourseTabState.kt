/*
 * Mutable holder of a course tab's ids, title, source screen and label as empty strings, plus
 * category and tab type enums with preset defaults.
 */
package analytics.attributes

import com.dornerio.tbapp.analytics.analytics_events.attributes.Category
import com.dornerio.tbapp.analytics.analytics_events.attributes.TabType

class CourseTabState {
    var courseId: String = ""
    var courseTitle: String = ""
    var sourceScreen: String = ""
    var productId: String = ""
    var category: Category = Category.KnowMoreCourse
    var ctaLabel: String = ""
    var tabType: TabType = TabType.ChatTab
}
