/*
 * Tells DiffUtil how to match and compare rows of the mixed-type course list, where items of many
 * model types share one list. areItemsTheSame decides identity: by id for passes, enrolled
 * classes, courses and categories, by title for title rows, and by type alone for most other
 * listed types. areContentsTheSame then decides whether a matched row must be rebound. Two items
 * of different types never match, because every check requires both items to be of the same type
 * and the final fallthrough returns false.
 */
package app.allcourses

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.Feature
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.valneTro.ValneTroStartsFrom
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitch
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitches
import com.dornerio.tbapp.models.courses.allcourses.Subheading
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTagsList
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.viewType.CouponItem
import com.dornerio.tbapp.models.viewType.ValneTroHeaderItem
import com.dornerio.tbapp.models.viewType.TitleItem

class MixedItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // A type-only match makes any two header rows count as the same row, so a change shows
        // only through areContentsTheSame.
        if (oldItem is ValneTroHeaderItem && newItem is ValneTroHeaderItem) return true
        if (oldItem is ValneTro && newItem is ValneTro) {
            return oldItem.passId == newItem.passId
        }
        // Keyed by the id of the wrapped pass, so it matches the identity used for a bare
        // ValneTro.
        if (oldItem is ValneTroStartsFrom && newItem is ValneTroStartsFrom) {
            return oldItem.valneTro.passId == newItem.valneTro.passId
        }
        if (oldItem is TestPassNoticeItem && newItem is TestPassNoticeItem) return true
        if (oldItem is CouponItem && newItem is CouponItem) return true
        // Identity comes from the id of the wrapped class, not from the EnrolledClassData object
        // itself.
        if (oldItem is EnrolledClassData && newItem is EnrolledClassData) {
            return oldItem.classes._id == newItem.classes._id
        }
        if (oldItem is Course && newItem is Course) {
            return (oldItem._id) == newItem._id
        }
        if (oldItem is CategoryData && newItem is CategoryData) {
            return oldItem.categoryId == newItem.categoryId
        }
        if (oldItem is TitleItem && newItem is TitleItem) {
            return oldItem.title == newItem.title
        }
        if (oldItem is Feature && newItem is Feature) return true
        if (oldItem is TBPass && newItem is TBPass) return true
        if (oldItem is TestPassStartsFrom && newItem is TestPassStartsFrom) return true
        if (oldItem is TestPassCouponItem && newItem is TestPassCouponItem) return true
        if (oldItem is SubjectTagsList && newItem is SubjectTagsList) {
            return oldItem.list.size == newItem.list.size
        }
        if (oldItem is ViewMoreItemViewType && newItem is ViewMoreItemViewType) return true
        if (oldItem is CourseProductPitches && newItem is CourseProductPitches) return true
        if (oldItem is CourseProductPitch && newItem is CourseProductPitch) return true
        if (oldItem is Subheading && newItem is Subheading) return true
        // Any other pair, including two items of different types, counts as different items, so
        // DiffUtil removes the old row and inserts the new one.
        return false
    }

    /**
     * DiffUtil calls this only after areItemsTheSame returned true; returning false makes
     * RecyclerView rebind the row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is ValneTroHeaderItem && newItem is ValneTroHeaderItem) {
            return oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle
        }
        // Always false, so a matched ValneTro row is rebound whenever a new list is diffed.
        if (oldItem is ValneTro && newItem is ValneTro) {
            return false
        }
        if (oldItem is ValneTroStartsFrom && newItem is ValneTroStartsFrom) {
            // Compares the wrapped passes by their toString output, so only fields that appear in
            // toString count as changes.
            return oldItem.valneTro.toString() == newItem.valneTro.toString()
        }
        // Only the call to action is compared, so a change in any other notice field does not
        // rebind the row.
        if (oldItem is TestPassNoticeItem && newItem is TestPassNoticeItem) {
            return oldItem.cta == newItem.cta
        }
        if (oldItem is CouponItem && newItem is CouponItem) {
            return oldItem.couponCode == newItem.couponCode
        }
        // The row is rebound when the class id, the progress count or the classFrom value changes.
        if (oldItem is EnrolledClassData && newItem is EnrolledClassData) {
            val oldClass = oldItem
            val newClass = newItem
            return oldClass.classes._id == newClass.classes._id &&
                    oldClass.progress.count == newClass.progress.count &&
                    oldClass.classes.classProperties.classType.classFrom == newClass.classes.classProperties.classType.classFrom
        }
        if (oldItem is Course && newItem is Course) return oldItem.titles == newItem.titles
        if (oldItem is CategoryData && newItem is CategoryData) {
            return oldItem.count == newItem.count && oldItem.categoryName == newItem.categoryName
        }
        if (oldItem is TitleItem && newItem is TitleItem) return oldItem.title == newItem.title
        if (oldItem is Feature && newItem is Feature) return true
        if (oldItem is TBPass && newItem is TBPass) {
            val oldPass = oldItem
            val newPass = newItem
            return oldPass._id == newPass._id &&
                    oldPass.newPricePerMonth == newPass.newPricePerMonth &&
                    oldPass.isCouponApplied == true && newPass.isCouponApplied == true
        }
        if (oldItem is TestPassStartsFrom && newItem is TestPassStartsFrom) {
            return oldItem.tbPass._id == newItem.tbPass._id &&
                    oldItem.tbPass.newPricePerMonth == newItem.tbPass.newPricePerMonth &&
                    oldItem.tbPass.isCouponApplied == true && newItem.tbPass.isCouponApplied == true
        }
        if (oldItem is TestPassCouponItem && newItem is TestPassCouponItem) {
            return oldItem.couponCode == newItem.couponCode
        }
        if (oldItem is SubjectTagsList && newItem is SubjectTagsList) {
            return oldItem == newItem
        }
        // These four types always count as unchanged, so once matched they are never rebound by a
        // diff.
        if (oldItem is ViewMoreItemViewType && newItem is ViewMoreItemViewType) return true
        if (oldItem is CourseProductPitches && newItem is CourseProductPitches) return true
        if (oldItem is CourseProductPitch && newItem is CourseProductPitch) return true
        if (oldItem is Subheading && newItem is Subheading) return true
        return false
    }
}
