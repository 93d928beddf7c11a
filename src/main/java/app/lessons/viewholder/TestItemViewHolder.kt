/*
 * Shows one test entry in a lesson list and reports taps on it to a ModuleClickListener. create
 * inflates the layout through data binding into a new holder. bind sets the title, enables the
 * root view and routes clicks on rootLayout through onItemClicked, which passes on the item's
 * module bundle.
 */
package app.lessons.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.TestItemBaseBinding
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.viewType.TestItemViewType
import listeners.ModuleClickListener

class TestItemViewHolder(
    context: Context,
    private val binding: TestItemBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: ModuleClickListener, notesItemViewType: TestItemViewType) {
        binding.titleText.text = notesItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        // The listener is replaced on every bind, so a recycled holder always reports the item it
        // currently shows.
        binding.rootLayout.setOnClickListener { onItemClicked(clickListener, notesItemViewType, it) }

    }

    companion object {
        val layoutRes = R.layout.lessons_skipped_entity_test

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): TestItemViewHolder {
            val binding =
                DataBindingUtil.inflate<TestItemBaseBinding>(inflater, layoutRes, parent, false)
            return TestItemViewHolder(context, binding)
        }

        private fun onItemClicked(
            clickListener: ModuleClickListener,
            notesItemViewType: TestItemViewType,
            view: View?
        ) {
            // The item must carry a non-null selvoLiaModuleBundle when tapped; a null one makes
            // the !! throw.
            clickListener.onModuleClicked(notesItemViewType.selvoLiaModuleBundle!!)
        }

    }

}
