/*
 * Binds the view-more row. create inflates its layout detached from the parent, and bind makes any
 * tap on the root call ModuleClickListener.onViewMoreItemViewTypeClicked without passing any
 * per-item data.
 */
package app.lessons.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageBaseBinding
import com.dornerio.tbapp.base_course.R
import listeners.ModuleClickListener

class ViewMoreViewHolder(context: Context, private val binding: ImageBaseBinding) :
    RecyclerView.ViewHolder(binding.root){

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ViewMoreViewHolder {
            val binding: ImageBaseBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return ViewMoreViewHolder(context, binding)
        }

        @LayoutRes
        fun getLayoutId() = R.layout.lesson_entities_skipped_view_more
    }

    fun bind(clickListener: ModuleClickListener){
        // The listener is installed in bind rather than in create, so the adapter must call bind
        // with a listener before the row reacts to taps.
        binding.root.setOnClickListener {
            clickListener.onViewMoreItemViewTypeClicked()
        }
    }
}
