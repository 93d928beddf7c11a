/*
 * Fills a row of the saved-questions list with a two-column grid of subject tiles and a "View all"
 * control. On each call, bind builds a fresh NorraRioAdapter with the callback, gives it a grid
 * layout and submits either a shortened list or the whole list. The collapsed list and the expand
 * click both read the same subjects list, captured when bind ran. create inflates the row with
 * attachToRoot false so the RecyclerView can attach it itself.
 */
package saved.questions.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.norrario.ui.NorraRioAdapter
import app.ui.decoration.SpacingItemDecoration
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.norraRio.NorraRioSubjectList
import com.dornerio.tbapp.saved_module.R
import saved.databinding.ViewAllBinding
import app.image.setThrottledClickListener as setDebouncedClickListener

/**
 * The subjects of the saved questions as a grid of tiles. The first [COLLAPSED_COUNT] subjects are
 * shown; "View all" shows the rest.
 */
class SavedSubjectsListViewHolder(private val binding: ViewAllBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: NorraRioSubjectList, callback: Callback) {
        val adapter = NorraRioAdapter(callback)
        binding.norraRioList.layoutManager = GridLayoutManager(itemView.context, SPAN_COUNT)
        binding.norraRioList.adapter = adapter
        // The holder is reused for later binds, so the spacing decoration is added only on the
        // first one; adding it every time would stack the spacing.
        if (binding.norraRioList.itemDecorationCount == 0) {
            binding.norraRioList.addItemDecoration(SpacingItemDecoration(itemView.context))
        }

        val subjects = item.subjectList
        // With 6 subjects, 4 tiles show in two rows of two and "View all" is visible; a tap
        // submits all 6 and hides it. With 4 subjects or fewer, or none, the whole list is
        // submitted and the control stays hidden.
        if (subjects.size > COLLAPSED_COUNT) {
            adapter.submitList(subjects.take(COLLAPSED_COUNT))
            binding.viewAllLayout.visibility = View.VISIBLE
            binding.viewAllLayout.setDebouncedClickListener {
                adapter.submitList(subjects)
                binding.viewAllLayout.visibility = View.GONE
            }
        } else {
            adapter.submitList(subjects)
            binding.viewAllLayout.visibility = View.GONE
        }
    }

    companion object Factory {
        private const val SPAN_COUNT = 2
        private const val COLLAPSED_COUNT = 4

        /** The layout id, which the adapter and the spacing decoration use as this row's view type. */
        val layoutId = R.layout.item_saved_questions_subjects_rv

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): SavedSubjectsListViewHolder {
            val binding: ViewAllBinding =
                DataBindingUtil.inflate(layoutInflater, layoutId, parent, false)
            return SavedSubjectsListViewHolder(binding)
        }
    }
}
