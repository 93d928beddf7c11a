/*
 * Shows a single text row whose text is looked up from the item's string resource id.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextOnlyBinding
import com.dornerio.tbapp.models.viewType.InteractiveLiveClasses
import com.dornerio.tbapp.select.R

class LiveClassesViewHolder(private val binding: TextOnlyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.item_intractive_live_classes

        fun getLayoutRes() = layoutRes

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LiveClassesViewHolder {

            val binding: TextOnlyBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )

            return LiveClassesViewHolder(binding)

        }
    }

    /**
     * item.title must be a valid string resource id, or getString throws
     * Resources.NotFoundException.
     */
    fun bind(item: InteractiveLiveClasses) {
        binding.apply {
           textView.text = root.context.getString(item.title)

        }
    }

}
