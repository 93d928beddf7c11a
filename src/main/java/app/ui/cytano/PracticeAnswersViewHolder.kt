/*
 * Shows the user's answered questions in a grid inside a list row, keeping one QuestionAdapter per
 * holder and feeding it the question list on each bind.
 */
package app.ui.cytano

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cytano.CytaNoAnalysisViewModel
import app.galteno.QuestionAdapter
import app.databinding5.CytaNoYourAnswersBinding
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisYourAnswersViewType

class PracticeAnswersViewHolder(private val context: Context, private val binding: CytaNoYourAnswersBinding) : RecyclerView.ViewHolder(binding.root) {

    private var adapter: QuestionAdapter? = null

    private fun setupRecycler(t: CytaNoAnalysisViewModel?, type: CytaNoAnalysisYourAnswersViewType) {
        // The adapter is built on the first bind only, with that bind's view model and view type;
        // later binds reuse it and only submit new items.
        if (adapter == null) {
            adapter = QuestionAdapter(context, t, type)
        }

        val items = type.cytaNoResponses.questionsResponse.cytaNoQuestions
        binding.recyclerView.apply {
            // The column count is fixed from the item count at the first bind, and later binds
            // keep that grid.
            if (layoutManager == null) {
                layoutManager = GridLayoutManager(this.context, Common.getMaxColumns(this.context, items.size))
                Common.getMaxColumns(this.context, items.size)
            }
            if (this.adapter == null) {
                this.adapter = this@PracticeAnswersViewHolder.adapter
            }
        }

        // Hands this bind's question list to the adapter, which then drives the grid.
        adapter?.submitList(items as List<Any>)
    }

    fun bind(t: CytaNoAnalysisViewModel?, viewType: CytaNoAnalysisYourAnswersViewType) {
        setupRecycler(t, viewType)
    }

    /**
     * Null until the first bind.
     */
    fun getAdapter() = adapter
}
