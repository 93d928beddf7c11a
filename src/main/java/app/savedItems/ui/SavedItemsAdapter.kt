/*
 * Shows a mixed list of saved-items rows in a RecyclerView and diffs each update with
 * SavedItemsDiffCallback. The class of each row picks its view type, and that type is the layout
 * resource id of the matching view holder. getItemViewType, onCreateViewHolder and
 * SavedItemsSpacingDecoration therefore all key on the same ids. onCreateViewHolder builds a
 * holder for an id and passes fragmentManager to the grid and saved-item holders. onBindViewHolder
 * casts the row back to its class and binds it, passing the Callback only to the two grid holders.
 */
package app.savedItems.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import app.saved.subjectgrid.SavedItemDateTitleViewHolder
import app.saved.subjectgrid.SavedItemViewHolder
import app.saved.subjectgrid.SubjectGridItemViewHolder
import app.saved.subjectgrid.SubjectGridViewHolder
import app.vault.viewholders.DefaultPageTitleViewHolder

class SavedItemsAdapter(
    private val viewModel: Callback,
    private val fragmentManager: FragmentManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(

    SavedItemsDiffCallback()
)
{

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // A negative position skips getItem and falls back to the adapter's default type. The
        // spacing decoration can pass NO_POSITION (-1) for a view that is being removed.
        return if (position >= 0) {
            // Any class not listed maps to -1, and no branch in onCreateViewHolder accepts that
            // value.
            when (val item = getItem(position)) {
                is SubjectGridParent -> SubjectGridViewHolder.layoutRes
                is SubjectGridItem -> SubjectGridItemViewHolder.getLayoutRes()
                is SavedItemData -> SavedItemViewHolder.getLayoutRes()
                is SavedItemDateTitle -> SavedItemDateTitleViewHolder.getLayoutRes()
                is DefaultPageTitle -> DefaultPageTitleViewHolder.getLayoutId()
                else -> -1
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below hold because each holder was created for the layout id that this item's
        // class chose in getItemViewType.
        val item = getItem(position)
        /* Viewholders for binding the data model to the UI */
        if (holder is SubjectGridViewHolder) {
            holder.bind(item as SubjectGridParent, viewModel)
        } else if (holder is SubjectGridItemViewHolder) {
            holder.bind(item as SubjectGridItem, viewModel)
        }else if (holder is SavedItemViewHolder) {
            holder.bind(item as SavedItemData)
        }else if (holder is SavedItemDateTitleViewHolder) {
            holder.bind(item as SavedItemDateTitle)
        }else if (holder is DefaultPageTitleViewHolder) {
            holder.bind(item as DefaultPageTitle)
        }
    }

    /**
     * Each branch must mirror getItemViewType. An id with no branch yields null, and the !! then
     * throws NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when {
            viewType == SubjectGridViewHolder.layoutRes -> {
                SubjectGridViewHolder.create(layoutInflater,parent,fragmentManager)
            }
            viewType == SubjectGridItemViewHolder.getLayoutRes() -> {
                SubjectGridItemViewHolder.create(layoutInflater,parent)
            }
            viewType == SavedItemViewHolder.getLayoutRes() -> {
                SavedItemViewHolder.create(layoutInflater, parent, fragmentManager)
            }
            viewType == SavedItemDateTitleViewHolder.getLayoutRes() -> {
                SavedItemDateTitleViewHolder.create(layoutInflater, parent)
            }
            viewType == DefaultPageTitleViewHolder.getLayoutId() -> {
                DefaultPageTitleViewHolder.create(layoutInflater, parent)
            }
            else -> null
        }!!
    }
}
