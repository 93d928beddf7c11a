/*
 * Shows the search bar row of the previous year papers list and, on a tap, layers the paper search
 * fragment over the current screen. create inflates the row's layout into a holder, and bind then
 * sets the tap handler. That handler needs the context to be an AppCompatActivity to reach its
 * fragment manager.
 */
package pyp.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.SearchCardBinding
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.ui.R

/**
 * The search bar row of the previous year papers page. A tap opens the paper search over the
 * current screen, on the back stack.
 */
class SearchQueryViewHolder(
    private val context: Context,
    private val binding: SearchCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(searchQuery: SearchQuery) {
        // Each bind sets a new listener on the row, which replaces the one from an earlier bind of
        // the same holder.
        binding.root.setOnClickListener {
            onSearchClicked()
        }
    }

    private fun onSearchClicked() {
        // With any other kind of context, the tap does nothing.
        val activity = context as? AppCompatActivity ?: return
        // add keeps the current fragment in the container beneath the search. The back stack entry
        // lets Back remove the search and show that fragment again.
        activity.supportFragmentManager
            .beginTransaction()
            .add(com.dornerio.tbapp.test.R.id.container, PypSearchFragment.newInstance())
            .addToBackStack(PypSearchFragment::class.java.simpleName)
            .commit()
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SearchQueryViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding = DataBindingUtil.inflate<SearchCardBinding>(
                inflater,
                R.layout.onboarding_search_item,
                parent,
                false
            )
            return SearchQueryViewHolder(context, binding)
        }
    }
}
