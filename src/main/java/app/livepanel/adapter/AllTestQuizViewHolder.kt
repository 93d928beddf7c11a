/*
 * Renders a three-option filter row (All, Quizzes, Tests) in which each option has a plain and a
 * selected label, and exactly one selected label shows at a time. bind sets the starting option
 * and installs clicks that switch the labels and report a type string to the shared listener.
 */
package app.livepanel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.livepanel.LivePanelClickListeners
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.AllTestQuiz
import com.dornerio.tbapp.base_test_series_module.R
import unnamed.FilterTabsBaseBinding

class AllTestQuizViewHolder(private val binding: FilterTabsBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AllTestQuizViewHolder {
            val binding: FilterTabsBaseBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.all_test_quizzes_item,
                viewGroup,
                false
            )
            return AllTestQuizViewHolder(binding)
        }
    }

    /**
     * Only the All selected label shows, and the plain All label is hidden so it can't be tapped
     * while selected; the other two states mirror this.
     */
    private fun showAllState() {
        binding.allSelectedTv.visibility = View.VISIBLE
        binding.quizzesSelectedTv.visibility = View.GONE
        // The safe call skips testsSelectedTv when the binding holds it as null.
        binding.testsSelectedTv?.visibility = View.GONE

        binding.allTv.visibility = View.GONE
        binding.quizzesTv.visibility = View.VISIBLE
        binding.testsTv.visibility = View.VISIBLE
    }

    private fun showQuizzesState() {
        binding.allSelectedTv.visibility = View.GONE
        binding.quizzesSelectedTv.visibility = View.VISIBLE
        binding.testsSelectedTv?.visibility = View.GONE

        binding.allTv.visibility = View.VISIBLE
        binding.quizzesTv.visibility = View.GONE
        binding.testsTv.visibility = View.VISIBLE
    }

    private fun showTestsState() {
        binding.allSelectedTv.visibility = View.GONE
        binding.quizzesSelectedTv.visibility = View.GONE
        binding.testsSelectedTv?.visibility = View.VISIBLE

        binding.allTv.visibility = View.VISIBLE
        binding.quizzesTv.visibility = View.VISIBLE
        binding.testsTv.visibility = View.GONE
    }

    fun bind(
        livePanelClickListeners: LivePanelClickListeners,
        allTestQuiz: AllTestQuiz,
        selectQuizzes: Boolean
    ) {
        // Any other type, including an empty string, falls back to All; type "tests", for example,
        // shows testsSelectedTv and leaves allTv and quizzesTv tappable.
        when (allTestQuiz.type) {
            "tests" -> showTestsState()
            "quizzes" -> showQuizzesState()
            else -> showAllState()
        }

        // Overrides the type-based state and reports "quizzes" during bind itself, so each bind
        // with selectQuizzes true notifies the listener again.
        if (selectQuizzes) {
            showQuizzesState()
            livePanelClickListeners.onItemClicked("quizzes")
        }


        binding.allTv.setOnClickListener {
            showAllState()
            // All reports an empty string rather than a type name.
            livePanelClickListeners.onItemClicked("")
        }

        binding.testsTv.setOnClickListener {
            showTestsState()
            livePanelClickListeners.onItemClicked("tests")
        }

        binding.quizzesTv.setOnClickListener {
            showQuizzesState()
            livePanelClickListeners.onItemClicked("quizzes")
        }
    }
}
