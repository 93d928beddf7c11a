/*
 * Hosts a nested horizontal RecyclerView inside one row and fills it from a SimpleCardComponent's
 * card list. On the first bind it builds a SuggestedCategoryAdapter, a horizontal
 * SmoothScrollLayoutManager and a SpacingItemDecoration. Later binds of the recycled holder reuse
 * all three and only replace the list.
 */
package study.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.RecyclerOnlyBaseBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.galveVan.components.SimpleCardComponent

class SuggestedPracticeViewHolder(
    private val binding: RecyclerOnlyBaseBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @LayoutRes
        private val layoutRes = R.layout.item_suggested_practice_category_horizontal
        fun getLayoutRes(): Int {
            return layoutRes
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup) : SuggestedPracticeViewHolder {

            val binding: RecyclerOnlyBaseBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                parent,
                false
            )

            return SuggestedPracticeViewHolder(binding)
        }
    }

    lateinit var horizontalAdapter: SuggestedCategoryAdapter

    private var layoutManager: SmoothScrollLayoutManager? = null


    fun bind(
        item: SimpleCardComponent
    ) {
        // The setup is guarded so that rebinding a recycled holder does not stack another
        // SpacingItemDecoration, which would add its offsets a second time.
        if (!::horizontalAdapter.isInitialized) {
            (binding.recyclerView.adapter as? SuggestedCategoryAdapter)?.apply { }
            horizontalAdapter = SuggestedCategoryAdapter()
            layoutManager = SmoothScrollLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)
            layoutManager!!.setOrientation(RecyclerView.HORIZONTAL)

            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = horizontalAdapter

            binding.recyclerView.addItemDecoration(SpacingItemDecoration())
        }

        // Removing the item animator means list replacement shows no change animations.
        binding.recyclerView.itemAnimator = null
        // Submitting null first clears the list, so the next submit is diffed against an empty
        // list and every card is inserted fresh.
        horizontalAdapter.submitList(null)
        horizontalAdapter.submitList(item.listOfSimpleCard as List<Any>?)
    }


}
