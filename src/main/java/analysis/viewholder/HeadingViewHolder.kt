/*
 * Shows a section heading in the analysis list. bind resolves the item's title as a string
 * resource id through the item view's context, so the text follows the current configuration's
 * language, and create inflates the layout with data binding.
 */
package analysis.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TitleTextBinding
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.test.R

class HeadingViewHolder(private val binding: TitleTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
    fun bind(headingItem: HeadingItem) {
        // title must be a valid string resource id, since getString throws
        // Resources.NotFoundException for an unknown id.
        with(binding) {titleText.text = itemView.context.getString(headingItem.title)}
    }

    companion object {
        @LayoutRes private val layoutRes: Int = R.layout.item_test_analysis2_heading

        fun create(inflater: LayoutInflater, parent: ViewGroup): HeadingViewHolder {
            return DataBindingUtil.inflate<TitleTextBinding>(
                    inflater,
                    layoutRes,
                    parent,
                    false
            ).run {
                HeadingViewHolder(this)
            }
        }

        @LayoutRes fun getLayoutRes() = layoutRes
    }
}
