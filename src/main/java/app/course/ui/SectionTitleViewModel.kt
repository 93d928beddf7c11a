/*
 * Exposes a section title item's title as a property for data binding, read once at construction.
 */
package app.course.ui

import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.course.overview.CourseOverviewSectionTitle

class SectionTitleViewModel(
    private val item: CourseOverviewSectionTitle
) : ViewModel() {
    val title = item.title
}
