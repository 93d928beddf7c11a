/*
 * Renders a mixed list of doubts, saved questions and headings in a RecyclerView, choosing a view
 * holder from the runtime class of each item. getItemViewType maps an item to one of four view
 * type ints, onCreateViewHolder builds the holder for that int, and onBindViewHolder casts the
 * item back to the class that holder expects. The shared view model, fragment manager and
 * fromQuestion flag go to the holders that take them, and one repository instance is shared by the
 * doubt and saved-question holders.
 */
package app.valrozo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import doubt.ui.DoubtDiffCallback
import doubt.ui.HeadingViewHolder
import doubt.ui2.DoubtViewHolder

class ValroZoAdapter(
    private val valroZoSharedViewModel: ValroZoSharedViewModel,
    private val fragment: FragmentManager,
    private val fromQuestion: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(DoubtDiffCallback()) {

    /**
     * Only ValroZoViewHolder and SavedQuestionViewHolder receive this repository when bound.
     */
    private lateinit var doubtsRepo: DoubtsRepo

    /**
     * Creates the repository once, before the first view holder is created.
     */
    private fun ensureDoubtsRepo() {
        if (!::doubtsRepo.isInitialized)
            doubtsRepo = DoubtsRepo()
    }
    private val savedQuestionViewType = 1
    private val doubtViewType = 2
    private val headingViewType = 3
    private val valroZoViewType = 4

    /**
     * The method is public so ValroZoItemDecoration can read the item at a position; it only
     * delegates to ListAdapter.
     */
    public override fun getItem(position: Int): Any {
        val item = super.getItem(position)
        return item
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is DoubtItemViewType -> {
                // A null isValroZo counts as false and the item is shown as a plain doubt.
                if (item.isValroZo == true) {
                    valroZoViewType
                } else {
                    doubtViewType
                }
            }
            is SavedQuestionListData -> {
                savedQuestionViewType
            }
            is HeadingItemViewType -> {
                headingViewType
            }
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ValroZoViewHolder -> {
                val doubtItem = getItem(position) as DoubtItemViewType
                holder.bind(doubtItem, doubtsRepo)
            }
            is SavedQuestionViewHolder -> {
                val doubtItem = getItem(position) as SavedQuestionListData
                holder.bind(doubtItem,doubtsRepo)
            }
            is HeadingViewHolder -> {
                val doubtItem = getItem(position) as HeadingItemViewType
                holder.bind(doubtItem)
            }
            is DoubtViewHolder ->{
                val valroZoItem = getItem(position) as DoubtItemViewType
                holder.bind(valroZoItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This runs on every holder creation, so doubtsRepo is set before onBindViewHolder reads
        // it, since binding always follows creation.
        ensureDoubtsRepo()
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The doubt view type builds a ValroZoViewHolder and the similar-doubt view type
            // builds a DoubtViewHolder; onBindViewHolder mirrors this pairing.
            doubtViewType -> {
                ValroZoViewHolder.create(
                    inflater,
                    parent,
                    fragment,
                    valroZoSharedViewModel,
                    fromQuestion
                )
            }
            savedQuestionViewType -> {
                SavedQuestionViewHolder.create(
                    inflater,
                    parent,
                    fragment,
                    valroZoSharedViewModel,
                    fromQuestion
                )
            }
            headingViewType -> {
                HeadingViewHolder.create(parent, inflater)
            }
            valroZoViewType -> {
                DoubtViewHolder.create(
                    inflater,
                    parent,
                    fragment
                )
            }
            else -> {
                // An unmatched view type, such as the -1 from getItemViewType, reaches the !!
                // below and throws NullPointerException.
                null
            }
        }!!
    }
}
