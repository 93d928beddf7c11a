/*
 * Shows a download row in the analysis list. bind makes the whole row clickable, and a click
 * passes the item's URL to the shared TestAnalysisViewModel. create inflates the layout with data
 * binding and wraps the binding in a new holder.
 */
package analysis.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ImageTextBaseBinding
import app.image.onDebouncedClick
import app.testanalysis.TestAnalysisViewModel
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.test.R

class DownloadViewHolder(private val binding: ImageTextBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: DownloadTestAnalysisData,
        viewModel: TestAnalysisViewModel
    ) {
        // The lambda captures item, so the URL sent is the one from the item given to this bind
        // call, even after the row is recycled and rebound.
        binding.root.onDebouncedClick(action = {
            viewModel.setUrl(item.url)

        } )
    }

    companion object {
        @LayoutRes private val layoutRes: Int = R.layout.item_download_test_analysis

        fun create(inflater: LayoutInflater, parent: ViewGroup): DownloadViewHolder {
            return DataBindingUtil.inflate<ImageTextBaseBinding>(
                    inflater,
                    layoutRes,
                    parent,
                    false
            ).run {
                DownloadViewHolder(this)
            }
        }

        @LayoutRes fun getLayoutRes() = layoutRes
    }
}
