package doubts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.doubt.filter.DoubtFilterListener
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import doubt.ui.HeadingViewHolder

class DoubtAdapter(private val listener: DoubtFilterListener) : ListAdapter<Any, RecyclerView.ViewHolder>(
    DoubtDiffCallback()
) {

    /**
     * Made public so code outside the adapter can read items by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Returns the layout id of the item at [position], used as its view type.
     *
     * @param position item in the list.
     * @return The viewType for position.
     */
    override fun getItemViewType(position: Int): Int {

        // The layout id doubles as the view type, so onCreateViewHolder must map the same ids.
        return when (getItem(position)) {
            is DoubtSubjectItem -> {
                R.layout.doubt_subject_item
            }
            is HeadingItemViewType -> {
                R.layout.item_heading
            }
            else -> R.layout.doubt_subject_item
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)
        if (holder is DoubtSubjectViewHolder) {
            holder.bind(item as DoubtSubjectItem, listener)
        } else if (holder is HeadingViewHolder) {
            holder.bind(item as HeadingItemViewType)
        }
    }

    /**
     * Called when RecyclerView needs a new [RecyclerView.ViewHolder] of the given type to represent
     * an item.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.doubt_subject_item -> DoubtSubjectViewHolder.create(layoutInflater, parent)
            // Argument order here is parent first, unlike DoubtSubjectViewHolder.create.
            R.layout.item_heading -> HeadingViewHolder.create( parent, layoutInflater)
            else -> null!!
        }
    }
}
