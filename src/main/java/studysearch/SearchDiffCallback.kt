/*
 * Tells DiffUtil whether two search-result entries are the same item and whether their content
 * changed. Only three model types are recognised, and any other pair, including two items of
 * different types, is treated as different.
 */
package studysearch

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard

class SearchDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Identity is the title for titles and SimpleCards, and the id for VerticalCards.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = when {
        oldItem is LandingScreenTitle && newItem is LandingScreenTitle -> oldItem.title == newItem.title
        oldItem is SimpleCard && newItem is SimpleCard -> oldItem.title == newItem.title
        oldItem is VerticalCard && newItem is VerticalCard -> oldItem.id == newItem.id
        else -> false
    }
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is LandingScreenTitle && newItem is LandingScreenTitle -> oldItem.equals(newItem)
        oldItem is SimpleCard && newItem is SimpleCard -> oldItem.equals(newItem)
        oldItem is VerticalCard && newItem is VerticalCard -> oldItem == newItem
        else -> false
    }
}
