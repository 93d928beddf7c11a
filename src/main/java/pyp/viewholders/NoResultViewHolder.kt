/*
 * Builds the single row shown when a paper search returns nothing. The row holds no data of its
 * own, so bind only flushes the binding.
 */
package pyp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.test.R
import databinding.PypSearchNoResultBinding

/**
 * The row shown when the paper search found nothing for the query.
 */
class NoResultViewHolder(
    private val context: Context,
    private val binding: PypSearchNoResultBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(searchQuery: SearchQuery) {
        // Runs any pending binding now instead of on the next frame, so the row is complete when
        // it is first drawn.
        binding.executePendingBindings()
    }

    companion object {
        fun createViewHolder(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): NoResultViewHolder {
            // attachToRoot is false so that the RecyclerView can attach the row itself.
            val binding: PypSearchNoResultBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.pyp_search_no_result,
                parent,
                false
            )
            return NoResultViewHolder(context, binding)
        }
    }
}
