/*
 * Shows one winner image: Factory.inflate builds the holder from its layout and bindImage loads
 * the given image string into the image view.
 */
package app.scholarship.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.WinPlaceholderAdapter
import app.scholarship.binding.WinnerImageBinding
import com.dornerio.tbapp.scholarship_module.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import app.image.UiUtils

class ScholarshipPlaceholderViewHolder(private val binding: WinnerImageBinding)
    : RecyclerView.ViewHolder(binding.root) {
    private val adapter = WinPlaceholderAdapter()

    fun bindImage(s: String) {
        // The string goes to UiUtils together with the same grey placeholder drawable that
        // ScholarshipWorthViewHolder shows when it has no image.
        UiUtils.loadImageEnsuringScheme(itemView.context, this.binding.image, s, ResourceR.drawable.bg_grey_placeholder)
    }

    companion object Factory {
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipPlaceholderViewHolder =
                DataBindingUtil.inflate<WinnerImageBinding>(
                        inflater, R.layout.scholarship_test_win_placeholder_item, viewGroup, false)
                        .let(::ScholarshipPlaceholderViewHolder)
    }

}
