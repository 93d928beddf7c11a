package dashboard2

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.lesson.LessonCompletedItem
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

class DashboardDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Called to check whether two objects represent the same Item.
     *
     * For example, if your items have unique ids, this method should check their id equality.
     *
     * @param old The Item in the old list.
     * @param new The Item in the new list.
     * @return True if the two items represent the same object or false if they are different.
     */
    override fun areItemsTheSame(old: Any, new: Any): Boolean {

        if (old is ModuleItemViewType && new is ModuleItemViewType)
            // Module items are matched by the module id of their bundle; when both bundles are
            // null, or both ids are null, the two compare as the same item.
            return old.selvoLiaModuleBundle?.moduleId == new.selvoLiaModuleBundle?.moduleId
        if (old is LessonRatingItem && new is LessonRatingItem)
            // There is at most one rating row and one completed row to match, so any two items of
            // the same such class count as the same item.
            return true
        return old is LessonCompletedItem && new is LessonCompletedItem
    }


    /**
     * Called to check whether two items have the same data.
     * This information is used to detect if the contents of an item have changed.
     *
     * This method to check equality instead of {@link Object#equals(Object)} so that you can change
     * it to compare every field, only a subset of fields or fields in a deeper object.
     *
     * For example, if your Item is a Recipe object that has an id, name, instructions and a list of Ingredient where Ingredient is another object that has name and amount fields.
     *
     * You can decide to check only id and name fields.
     *
     * Alternatively, you can just return {@code oldItem == newItem}.
     *
     * @param old The Item in the old list.
     * @param new The Item in the new list.
     * @return True if the contents of the items are the same or false if they are different.
     */
    override fun areContentsTheSame(old: Any, new: Any): Boolean {

        // This branch runs only when the module ids also match; otherwise module items fall
        // through to the checks below and end up false.
        if (old is ModuleItemViewType && new is ModuleItemViewType &&
            old.selvoLiaModuleBundle?.moduleId == new.selvoLiaModuleBundle?.moduleId
        ) {
            if (new.downloadState == old.downloadState) {
                // While downloadState is 2 in both items, the contents always count as changed, so
                // the row rebinds on every submitted list. A change of downloadState also counts
                // as changed.
                if (new.downloadState == 2) {
                    return false
                }
            } else {
                return false
            }

            // When both items have shouldStart set, the row is always rebound.
            if (old.shouldStart && new.shouldStart) return false


            // miniAnalysis is compared both as a whole and by its correct and incorrect counts.
            return old.selvoLiaModuleBundle?.isPremium == new.selvoLiaModuleBundle?.isPremium &&
                old.cta == new.cta &&
                old.isActive == new.isActive &&
                old.selvoLiaModuleBundle?.isActive == new.selvoLiaModuleBundle?.isActive &&
                old.isSeen == new.isSeen &&
                old.miniAnalysis == new.miniAnalysis &&
                old.miniAnalysis?.correct == new.miniAnalysis?.correct &&
                old.miniAnalysis?.incorrect == new.miniAnalysis?.incorrect &&
                old.tag == new.tag &&
                old.shouldStart == new.shouldStart
        }

        // Rating and completed rows never count as changed contents, so they rebind only when the
        // item itself is replaced.
        if (old is LessonRatingItem && new is LessonRatingItem)
            return true
        return old is LessonCompletedItem && new is LessonCompletedItem
    }
}
