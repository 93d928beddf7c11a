/*
 * Shows a mixed list of section headers and question rows in a RecyclerView and uses each row's
 * layout id as its view type. Updates go through NavDrawerDiffCallback. Both view models are
 * handed to every bind, so taps on a row report back to them.
 */
package app.solutions.navdrawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.test.R
import app.solutions.TestSolutionSharedViewModel
import app.zentano.ReAttemptQuestionsSharedViewModel

class NavDrawerAdapter(
    private val viewModel: ReAttemptQuestionsSharedViewModel,
    private val testSolutionSharedViewModel: TestSolutionSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(NavDrawerDiffCallback()) {

    /**
     * Made public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // The returned layout id is matched directly in onCreateViewHolder. Any other item type
        // gets 0.
        return when (getItem(position)) {
            is TestSolutionNavDrawerSectionItem -> R.layout.item_nav_drawer_section
            is TestSolutionNavDrawerQuestionItem -> R.layout.item_nav_drawer_question
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is SectionItemViewHolder -> holder.bind(item as TestSolutionNavDrawerSectionItem, viewModel, testSolutionSharedViewModel)
            is QuestionItemViewHolder -> holder.bind(item as TestSolutionNavDrawerQuestionItem, viewModel, testSolutionSharedViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Only the two layout ids build a holder. Any other view type, such as 0, leaves null for
        // the !!, which throws, so the list must hold only section and question items.
        return when (viewType) {
            R.layout.item_nav_drawer_section -> SectionItemViewHolder.create(layoutInflater, parent)
            R.layout.item_nav_drawer_question -> QuestionItemViewHolder.create(layoutInflater, parent)
            else -> null
        }!!
    }
}
