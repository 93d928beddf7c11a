/*
 * Shows one RecyclerView heading row through a data-bound single-text layout. create inflates the
 * layout without attaching it, and bind fills the title from a string resource id.
 */
package syrilin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.tb_super.R
import app.binding3.SingleTextBinding

class HeadingViewHolder(private val binding: SingleTextBinding) : RecyclerView.ViewHolder(
    binding.root
) {

    companion object {
        val layoutId: Int
            get() = LAYOUT_ID

        private val LAYOUT_ID = R.layout.super_landing_heading

        /**
         * attachToParent is false because RecyclerView adds item views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): HeadingViewHolder {
            val binding: SingleTextBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return HeadingViewHolder(binding)
        }
    }

    fun bind(headingItem: HeadingItem){
        // The heading's title is a string resource id, resolved through the item view's context so
        // the text follows the current locale.
        binding.titleTextView.text = itemView.context.getString(headingItem.title)
    }
}
