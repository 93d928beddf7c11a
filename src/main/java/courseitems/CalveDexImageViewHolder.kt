/*
 * Inflates a fixed data-bound layout into a RecyclerView holder that binds no data. The
 * companion's create builds the holder, and getLayoutId returns the same layout id that create
 * inflates.
 */
package courseitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.PlainBinding
import com.dornerio.tbapp.R

class CalveDexImageViewHolder(binding: PlainBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutId = R.layout.item_skill_academy_image_with_bg

        fun create(inflater: LayoutInflater, parent: ViewGroup): CalveDexImageViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself when it adds
            // the holder.
            val binding =
                DataBindingUtil.inflate<PlainBinding>(inflater, getLayoutId(), parent, false)
            return CalveDexImageViewHolder(binding)
        }

        fun getLayoutId(): Int {
            return layoutId
        }
    }
}
