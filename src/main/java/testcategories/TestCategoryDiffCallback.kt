/*
 * Tells ListAdapter how to match test categories across list updates.
 */
package testcategories

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData

class TestCategoryDiffCallback : DiffUtil.ItemCallback<TestCategoryData>() {
    override fun areItemsTheSame(old: TestCategoryData, new: TestCategoryData): Boolean {
        // A row counts as the same item when the category id matches, even if its other fields
        // changed.
        return old.categoryId == new.categoryId
    }

    override fun areContentsTheSame(old: TestCategoryData, new: TestCategoryData): Boolean {
        // Uses TestCategoryData's equals, so any field that equals compares will cause a rebind.
        return old == new
    }
}
