/*
 * Presents demo modules as a horizontal list on the course selling page. The ModuleClickListener
 * given to create travels through the constructor into the UnpurchasedItemsAdapter. The nested
 * items receive that listener. bind then sets up the nested list and submits the module list.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseDemoListBinding
import app.course.adapters.UnpurchasedItemsAdapter
import app.course.module.ModuleClickListener
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.select.R

class DemoModulesViewHolder(
    context: Context,
    private val binding: BaseDemoListBinding,
    private var viewModel : ModuleClickListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Built once per holder with the root view's context and the listener, and reused for every
     * bind.
     */
    var adapter: UnpurchasedItemsAdapter = UnpurchasedItemsAdapter(context = binding.root.context,viewModel)

    fun bind(item: SelectDemoModules) {
        binding.demoList.layoutManager =  LinearLayoutManager(
            binding.root.context,
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.demoList.adapter = adapter
        // The cache size follows the module count. For example, 4 modules keep 4 item views cached
        // while scrolling sideways.
        binding.demoList.setItemViewCacheSize(
            item.moduleList.size
        )
        adapter.submitList(item.moduleList)
    }

    companion object Factory {
        @LayoutRes
        fun getLayoutRes() = R.layout.course_selling_demo_items

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel : ModuleClickListener
        ): DemoModulesViewHolder {
            // attachToRoot is false because RecyclerView places the view in the parent itself.
            val binding = DataBindingUtil.inflate<BaseDemoListBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return DemoModulesViewHolder(context, binding,viewModel)
        }
    }
}
