/*
 * Shows only SubjectGridItem cells in a RecyclerView and diffs them with SubjectGridDiffCallback.
 * The single view type is the layout resource id of SubjectGridItemViewHolder. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all assume that every item is a SubjectGridItem, and
 * each cell is bound with the Callback.
 */
package app.savedItems.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import app.saved.subjectgrid.SubjectGridItemViewHolder

class SubjectGridAdapter(
    private val viewModel: Callback,
    fragmentManager: FragmentManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(

    SubjectGridDiffCallback()
)
{

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // A negative position skips getItem, and any class other than SubjectGridItem maps to -1.
        return if (position >= 0) {
            when (val item = getItem(position)) {
                is SubjectGridItem -> SubjectGridItemViewHolder.getLayoutRes()
                else -> -1
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SubjectGridItemViewHolder is ever created, so this cast relies on every item being
        // a SubjectGridItem.
        val item = getItem(position)
        /* Viewholders for binding the data model to the UI */
        if (holder is SubjectGridItemViewHolder)
        {
            holder.bind(item as SubjectGridItem, viewModel )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Type -1, or any other id, gives null, and the !! then throws NullPointerException.
        return when {
            viewType == SubjectGridItemViewHolder.getLayoutRes() -> {
                SubjectGridItemViewHolder.create(layoutInflater,parent)
            }
            else -> null
        }!!
    }
}
