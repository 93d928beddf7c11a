/*
 * Holds a horizontal row of section cards inside an outer list. It builds its own SectionAdapter
 * and layout manager on the first bind. Later binds reuse them. Each bind ends by scrolling
 * smoothly to the item's scrollToPosition.
 */
package app.solutions.section

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData
import com.dornerio.tbapp.test.R
import app.databinding4.RecyclerListBinding

class HorizontalSectionViewHolder(
    private val context: Context,
    private val binding: RecyclerListBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var sectionAdapter: SectionAdapter? = null

    companion object {
        private val LAYOUT_RES = R.layout.section_horizontal_rv_item

        fun getLayoutRes() = LAYOUT_RES

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): HorizontalSectionViewHolder {

            val binding = DataBindingUtil.inflate<RecyclerListBinding>(inflater, getLayoutRes(), parent, false)
            return HorizontalSectionViewHolder(context, binding)
        }
    }

    fun bind(item: SectionListData, sectionClickListener: SectionClickListener) {
        // The adapter and layout manager are created only once per holder. The click listener
        // passed to this first bind stays in use for the holder's whole life. item.sections must
        // be an ArrayList, or the cast throws.
        if (sectionAdapter == null) {
            sectionAdapter = SectionAdapter(context, sectionClickListener)
            binding.allList.layoutManager =
                SmoothScrollLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            binding.allList.adapter = sectionAdapter

            sectionAdapter?.submitList(item.sections as ArrayList<*>)
        } else {
            // If the same list object is submitted again, ListAdapter skips the diff.
            // notifyDataSetChanged then redraws every card, so selection changes made in place
            // still show.
            sectionAdapter?.submitList(item.sections as ArrayList<*>)
            sectionAdapter?.notifyDataSetChanged()
        }

        (binding.allList.layoutManager as SmoothScrollLayoutManager)
            .smoothScrollToPosition(binding.allList, null, item.scrollToPosition)
    }
}
