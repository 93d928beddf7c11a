/*
 * Shows one saved student note as a list row. create inflates the row layout and wraps its
 * binding. bind then fills the class and entity labels from the note and sets a card click. The
 * click builds course video navigation params from the note's ids and may also post an analytics
 * event.
 */
package savednotes.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.dornerio.tbapp.saved_module.R
import de.greenrobot.event.EventBus
import navigation.CourseVideoNavigator
import saved.databinding.ItemSavedNotesBinding

class SavedNoteViewHolder(val binding: ItemSavedNotesBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets the class and entity labels and the click handler; a recycled holder keeps its old
     * label only when the first element of a field below has a null value.
     */
    fun bind(studentNote: StudentNote, screenName: String? = null) {
        when {
            studentNote.className.isNullOrEmpty() -> {
                when {
                    // With no class name, the label falls back to a fixed heading chosen by
                    // parentType; any other type clears it so a recycled row shows no stale text.
                    studentNote.parentType == "galveVan" -> binding.classNameTxt.text =
                        "Study Section Videos"
                    studentNote.parentType == "masterClassSeries" -> binding.classNameTxt.text =
                        "Master Class Series Videos"
                    else -> binding.classNameTxt.text = ""
                }
            }
            else -> {
                // Only the first class-name entry is shown; later entries are ignored.
                studentNote.className?.get(0)?.value?.let { value ->
                    binding.classNameTxt.text = value
                }
            }
        }

        if (studentNote.entityName.isNullOrEmpty().not()) {
            studentNote.entityName?.get(0)?.value?.let { value ->
                binding.entityNameTxt.text = value
            }
        } else {
            binding.entityNameTxt.text = ""
        }

        // Setting the listener on every bind replaces the one from the row's previous note, so a
        // click acts on the current note.
        binding.cardIdLayout.setOnClickListener {
            studentNote.onNoteClick(screenName = screenName, it = this, view = it)
        }
    }

    private fun StudentNote.onNoteClick(
        screenName: String?,
        it: SavedNoteViewHolder,
        view: View
    ){
        // Navigation happens only when both entityId and parentId are present; entityId becomes
        // the module id and parentId the course id.
        entityId?.let { entity_id ->
            parentId?.let { parent_id ->
                val entityClickParams = CourseVideoActivityParams().apply {
                    moduleId = entity_id
                    courseId = parent_id
                    parentType = this@onNoteClick.parentType
                    lessonId = this@onNoteClick.lessonId;
                }
                CourseVideoNavigator.navigateTo(Pair(it.itemView.context, entityClickParams))
            }
        }
        // On a click from the search screen the event is posted even when missing ids skipped
        // navigation.
        if (screenName == "search") {
            EventBus.getDefault().post(AnalyticsEvent(this, "search_library_notes_click"))
        }
    }

    companion object SavedNoteFactory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SavedNoteViewHolder {
            // Passing false leaves adding the row view to the RecyclerView.
            val binding = DataBindingUtil.inflate<ItemSavedNotesBinding>(
                inflater,
                R.layout.item_saved_notes,
                viewGroup,
                false
            )
            return SavedNoteViewHolder(binding)
        }
    }
}
