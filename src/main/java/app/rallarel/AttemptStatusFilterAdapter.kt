/*
 * Feeds a RecyclerView of attempt-status filter rows. List entries are compared through
 * FilterDiffCallback. Each AttemptStatusFilterItem gets a view type, is created as an
 * AttemptStatusFilterViewHolder and is bound together with the shared view model, which the holder
 * notifies of checkbox changes.
 */
package app.rallarel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.zentano.ReAttemptQuestionsSharedViewModel
import app.testsolutions.filter.FilterDiffCallback
import com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter.AttemptStatusFilterItem
import com.dornerio.tbapp.test.R

class AttemptStatusFilterAdapter(private val reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(FilterDiffCallback()) {

    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The layout id serves only as the view type key that onCreateViewHolder matches, and the
     * holder inflates its own item layout. Entries of any other class get type 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when {
            getItem(position) is AttemptStatusFilterItem ->
                R.layout.item_nav_drawer_question
            else -> 0
        }
    }

    /**
     * Holders of any other class are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is AttemptStatusFilterViewHolder -> holder.bind(item as AttemptStatusFilterItem, reAttemptQuestionsSharedViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_nav_drawer_question -> AttemptStatusFilterViewHolder.create(
                layoutInflater,
                parent
            )
            else -> null!!
        }
    }
}
