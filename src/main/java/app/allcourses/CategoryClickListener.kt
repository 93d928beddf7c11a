/*
 * Callback for a tapped category row, given that row's CategoryData.
 */
package app.allcourses

import com.dornerio.tbapp.models.course.allCourses.CategoryData

interface CategoryClickListener {
    fun onCategoryClicked(categoryData: CategoryData)
}
