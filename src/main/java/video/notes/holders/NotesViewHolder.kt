/*
 * Binds one editable note row. bind detaches the TextWatcher left on the reused EditText, fills in
 * the note's text, and gives focus and the soft keyboard to a freshly added note. bindNote then
 * attaches a new NotesTextWatcher and a key listener for that note. The watcher persists typed
 * text, while the key listener turns Enter and Delete presses into NotesChangedEvent posts for a
 * subscriber to act on.
 */
package video.notes.holders

import android.content.Context
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.EditTextLayoutBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.notes.models.NotesChangedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.TormeLixRepository
import de.greenrobot.event.EventBus

class NotesViewHolder(
    private val binding: EditTextLayoutBinding,
    context: Context,
    private val tormeLixRepo: TormeLixRepository,
    private val moduleId: String
) : RecyclerView.ViewHolder(binding.root) {


    private fun bindNote(note: Note) {
        // Network availability is checked once per bind, and this watcher uses that value for
        // every save it makes.
        val textbox = NotesTextWatcher(note = note, moduleId = moduleId, tormeLixRepo = tormeLixRepo, editText = binding.noteTv, isOffline = !NetworkUtils.isNetworkAvailable(itemView.context))
        // The watcher is stored in the view's tag so that the next bind of this recycled holder
        // can find and remove it before attaching its own.
        binding.noteTv.tag = textbox
        binding.noteTv.addTextChangedListener(textbox)


        binding.noteTv.setOnKeyListener { view, keyCode, event ->
            onNoteKey(
                note,
                textbox,
                view,
                keyCode,
                event
            )
        }
    }

    lateinit var imm: InputMethodManager


    fun bind(note: Note, requireActivity: FragmentActivity) {

        val oldTw = binding.noteTv.tag as TextWatcher?
        if (oldTw != null) {
            binding.noteTv.removeTextChangedListener(oldTw)
        }

        // "new_note_$" marks a freshly added, still empty note
        if (note.text!= "new_note_$") {
            binding.noteTv.setText(note.text)
        } else
        {
            binding.noteTv.setText("")
        }

        if(note.text == "new_note_$")
        {

            imm = requireActivity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager

            binding.noteTv.isFocusableInTouchMode = true
            binding.noteTv.requestFocus()
            if (!imm.isActive) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        } else
        {
            binding.noteTv.clearFocus()
        }

        bindNote(note)
    }

    companion object {
        val layoutRes = R.layout.video_notes_item
        private fun onNoteKey(
            note: Note,
            watcher: NotesTextWatcher,
            view: View,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                EventBus.getDefault().post(NotesChangedEvent(note))
            }

            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN)
            {
                // Delete requests removal, with true as the second argument, when the last
                // recorded edit turned non-empty text into empty text, or when the pending text is
                // still the new-note marker. For example, previousText "a" with pendingText ""
                // posts the event, while "" with "" does not.
                if((watcher.pendingText == "" && watcher.pendingText != watcher.previousText) || watcher.pendingText == "new_note_$") {
                    EventBus.getDefault().post(NotesChangedEvent(note, true))
                }
            }
            // Returning false leaves the key unconsumed, so the EditText still handles the Enter
            // or Delete itself.
            return false
        }

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            context: Context,
            tormeLixRepo: TormeLixRepository,
            moduleId: String
        ) = NotesViewHolder(
            DataBindingUtil.inflate(inflater, layoutRes, parent, false),
            context,
            tormeLixRepo,
            moduleId
        )
    }
}
