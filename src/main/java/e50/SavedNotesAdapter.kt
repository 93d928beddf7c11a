package e50

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import savednotes.ui.SavedNoteViewHolder

/** The saved notes list: one SavedNoteViewHolder row per StudentNote. */
class SavedNotesAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(SavedNotesDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SavedNoteViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is SavedNoteViewHolder && item is StudentNote) {
            holder.bind(item)
        }
    }

    /** Notes are the same note when they are equal; the list holds only StudentNote data items. */
    private class SavedNotesDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
