/*
 * Shows a horizontal row of search results inside one outer list item. create inflates the row
 * layout and builds the holder. bindTargets hands each new list to an inner SearchResultsAdapter
 * that the holder owns. The inner RecyclerView is set up on its first bind only, and later binds
 * just submit the new list.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding3.ExamCategoriesBaseBinding
import com.dornerio.tbapp.ui.R

class CategoriesViewHolder(
    private val context: Context,
    private val binding: ExamCategoriesBaseBinding,
) :
    RecyclerView.ViewHolder(binding.root) {

    lateinit var itemList : List<Any>

    private var adapter = SearchResultsAdapter(context)

    fun bindTargets(targets: ArrayList<*>) {

        // itemList is set only here, so reading it before the first bindTargets call throws, since
        // it is lateinit.
        itemList = targets as MutableList<Any>
        val adapter2 = binding.examCategoriesRv.adapter
        val layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false)

        // A null adapter means this RecyclerView has not been set up yet. Once set, the layout
        // manager and adapter stay across rebinds of a recycled holder.
        if(adapter2 == null){
            binding.examCategoriesRv.layoutManager = layoutManager
            val itemAnimator = binding.examCategoriesRv.itemAnimator
            // With change animations off, updated items are rebound in place without the change
            // cross-fade.
            if(itemAnimator is SimpleItemAnimator){
                itemAnimator.supportsChangeAnimations = false
            }
            binding.examCategoriesRv.adapter = adapter
        }
        // submitList diffs against the list submitted before, so the same adapter updates in
        // place.
        adapter.submitList(itemList)
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): CategoriesViewHolder {
            val binding = DataBindingUtil.inflate<ExamCategoriesBaseBinding>(
                inflater, R.layout.search_pyp_exam_categories_design, parent, false
            )
            return CategoriesViewHolder(context, binding)
        }
    }

}
