/*
 * Shows a horizontal strip of feature images inside a RecyclerView row. create inflates the row
 * layout. bindFeatureImages builds the inner adapter and layout manager on the first bind, then
 * passes each non-empty image list to that adapter.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseDemoListBinding
import app.course.adapters.FeatureImageAdapter
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.select.R

class DemoItemsViewHolder(private val binding: BaseDemoListBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object DemoItemsViewHolderFactory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): DemoItemsViewHolder {
            return DemoItemsViewHolder(
                binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.course_selling_demo_items,
                    parent,
                    false,
                )
            )
        }
    }

    lateinit var adapter: FeatureImageAdapter

    /**
     * One adapter is reused across rebinds of this holder. An empty images list is not submitted,
     * so the adapter keeps whatever list it last held.
     */
    fun bindFeatureImages(featureImages: FeatureImages) = with(binding) {
        if (::adapter.isInitialized.not()) {
            setupRecyclerView()
        }

        if (featureImages.images.isNotEmpty()) {
            adapter.submitList(featureImages.images)
        }
    }

    private fun setupRecyclerView() {
        adapter = FeatureImageAdapter()

        // Passing false for reverseLayout lays the images out from the start edge.
        binding.demoList.layoutManager = LinearLayoutManager(binding.demoList.context, RecyclerView.HORIZONTAL, false)
        binding.demoList.adapter = adapter
    }
}
