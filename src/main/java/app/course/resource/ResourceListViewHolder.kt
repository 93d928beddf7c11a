/*
 * Shows a list of resource models as a horizontal row inside a single recycler item. The factory
 * inflates the empty-recycler layout. The first bind sets up the inner list's layout manager,
 * decoration, adapter and background, and every bind then hands its list to that same adapter.
 */
package app.course.resource

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.ThemeUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.databinding.EmptyRecyclerBinding
import resources.ResourceAdapter
import resources.ResourceItemDecoration
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel

class ResourceListViewHolder(context: Context, private val binding: EmptyRecyclerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only by setupRecyclerView; bind checks whether it is initialized, so a recycled holder
     * reuses its adapter and never adds a second item decoration.
     */
    lateinit var adapter1: ResourceAdapter

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ResourceListViewHolder {
            val itemBinding = DataBindingUtil.inflate<EmptyRecyclerBinding>(
                inflater, layoutRes, parent, false
            )!!

            return ResourceListViewHolder(context, itemBinding)
        }

        val layoutRes: Int
            get() = R.layout.item_empty_recycler

    }

    fun bind(items: List<ResourceEntityModel>) {
        if (!this::adapter1.isInitialized) {
            setupRecyclerView()
        }

        adapter1.submitList(items)
    }

    /**
     * ThemeUtils is a restricted support-library API, hence the lint suppression; the item
     * animator is cleared so submitting a new list runs no default change animations.
     */
    @SuppressLint("RestrictedApi")
    private fun setupRecyclerView() {
        binding.recycler.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.itemAnimator = null
            adapter1 = ResourceAdapter()
            it.addItemDecoration(ResourceItemDecoration())
            it.adapter = adapter1
            it.setBackgroundColor(
                ThemeUtils.getThemeAttrColor(
                    it.context,
                    com.dornerio.tbapp.resource_module.R.attr.color_appSecondaryBackground
                )
            )
        }
    }
}
