/*
 * Binds a notes row in a module list. create inflates the row layout, and bind writes the item's
 * title and enables the root view. It also routes taps on the row layout to ModuleClickListener
 * with the item's module bundle.
 */
package app.lessons.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractTestItemBinding
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import listeners.ModuleClickListener

class NotesViewHolder(context: Context, private val binding: AbstractTestItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): NotesViewHolder {
            val binding: AbstractTestItemBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)

            return NotesViewHolder(context, binding)
        }

        @LayoutRes
        fun getLayoutId() = R.layout.lessons_skipped_entity_notes
    }


    fun bind (clickListener: ModuleClickListener, notesItemViewType: NotesItemViewType){
        // The title is resolved with the itemView's own context at bind time, not with the context
        // passed to create.
        val title = notesItemViewType.getTitle(itemView.context)
        binding.title.text =  title
        binding.root.isEnabled = true

        // The listener is set on every bind, so its closure captures the item now shown, and a
        // recycled row reports its current item.
        binding.rootLayout.setOnClickListener {
            // Throws if selvoLiaModuleBundle is null when the row is tapped.
            clickListener.onModuleClicked(notesItemViewType.selvoLiaModuleBundle!!)
        }
    }
}
