/*
 * Feeds doubt items into a RecyclerView with two row kinds, draft doubts and regular doubts.
 * getItemViewType chooses the kind from each item's isValroZo flag and returns a layout id.
 * onCreateViewHolder maps that id to a holder type. onBindViewHolder then dispatches on the
 * holder's class. List diffing is delegated to DoubtsDiffCallback.
 */
package app.doubts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import doubt.ui2.DoubtItemViewHolder
import doubt.ui2.DoubtViewHolder

class DoubtsAdapter(private val fragmentManager: FragmentManager, private val screen: String?) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DoubtsDiffCallback()) {

    /**
     * Created lazily in onCreateViewHolder and then shared by every regular doubt holder. Binding
     * reads it, which is fine because RecyclerView always creates a holder before binding it.
     */
    private lateinit var doubtsRepo: DoubtsRepo

    private fun initRepoIfNeeded() {
        if (!::doubtsRepo.isInitialized) {
            doubtsRepo = DoubtsRepo()
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as DoubtItemViewType
        // A null flag counts as false, so such items use the regular doubt layout.
        return if(item.isValroZo == true)  R.layout.draft_doubt_item else R.layout.doubt_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is DoubtItemViewHolder -> {
                holder.bindByType(item as DoubtItemViewType, doubtsRepo)
            }
            is DoubtViewHolder -> {
                holder.bind(item as DoubtItemViewType)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Runs on every holder creation, but only the first call builds the repository.
        initRepoIfNeeded()
        val viewHolder: RecyclerView.ViewHolder?
        when (viewType) {
            // The regular layout gets a DoubtItemViewHolder, which is bound with the shared
            // repository.
            R.layout.doubt_item -> {
                viewHolder = DoubtItemViewHolder.create(
                    layoutInflater,
                    parent,
                    fragmentManager,
                    false,
                )
            }
            // The draft layout gets a DoubtViewHolder, which receives the screen value and is
            // bound without the repository.
            R.layout.draft_doubt_item -> viewHolder = DoubtViewHolder.create(layoutInflater, parent, fragmentManager, screen)
            else -> viewHolder = null
        }
        return viewHolder!!
    }
}
