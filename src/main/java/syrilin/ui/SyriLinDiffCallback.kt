/*
 * Tells ListAdapter how to reconcile the mixed list: item identity is plain equality, and content
 * sameness compares one key field for each listed model type.
 */
package syrilin.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading

/**
 * Diff rules for the mixed list used by SyriLinAdapter.
 */
class SyriLinDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * When equals returns false, the old item counts as removed and the new one as inserted, and
     * areContentsTheSame is not called for that pair.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Reached only for items already judged the same; each branch compares a single field, so
        // two headings with the same title count as unchanged.
        if (oldItem is SyriLinScreenHeading && newItem is SyriLinScreenHeading)
            return oldItem.title == newItem.title
        else if (oldItem is SimpleCard && newItem is SimpleCard)
            return oldItem.id == newItem.id
        else if (oldItem is ChapterPracticeCard && newItem is ChapterPracticeCard)
            return oldItem.id == newItem.id
        else if (oldItem is SimpleCardWithProgress && newItem is SimpleCardWithProgress)
            return oldItem.id == newItem.id
        else if (oldItem is NoDataComponent && newItem is NoDataComponent)
            return oldItem.type == newItem.type
        // Pairs not matched above, including CategoryItemHorizontal, count as unchanged, so a
        // content diff never rebinds them.
        return true
    }
}
