/*
 * Compares the adapter's mixed rows: two items match only when they have the same class and equal
 * content, either the category payload's data or the title text. Any pair of different types
 * counts as different.
 */
package app.testseries.enroll

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testSeries.enrollNewTestSeries.EnrollNewTestSeriesSectionTitle
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse

class EnrollSeriesDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Identity uses the same equality as content, so a category payload whose data changes is
     * treated as a removed row plus an inserted one rather than a changed row; two titles "A" and
     * "A" match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is TestCategoryResponse && newItem is TestCategoryResponse -> {
                oldItem.data == newItem.data
            }
            oldItem is EnrollNewTestSeriesSectionTitle && newItem is EnrollNewTestSeriesSectionTitle -> {
                oldItem.title == newItem.title
            }
            else -> {
                false
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is TestCategoryResponse && newItem is TestCategoryResponse -> {
                oldItem.data == newItem.data
            }
            oldItem is EnrollNewTestSeriesSectionTitle && newItem is EnrollNewTestSeriesSectionTitle -> {
                oldItem.title == newItem.title
            }
            else -> {
                false
            }
        }
    }
}
