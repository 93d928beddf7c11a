/*
 * Saves edits to one note once typing pauses. beforeTextChanged records the text as it was,
 * afterTextChanged stores the new text as pending and reschedules a 500 ms save on the Handler,
 * and the save writes the text into the note and hands it to the repository on an IO coroutine.
 * Any edit that ends in a newline is undone by putting the prior text back.
 */
package video.notes.holders

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.repo.repositories.TormeLixRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotesTextWatcher(
    private val note: Note,
    val moduleId: String,
    val tormeLixRepo: TormeLixRepository,
    val editText: EditText,
    val isOffline: Boolean
): TextWatcher{
    /**
     * Removing all of this Handler's callbacks in afterTextChanged is what cancels an earlier save
     * that has not yet run.
     */
    private val handler = Handler()

    var pendingText: String? = note.text
    var previousText: String? = note.text
        private set

    private fun saveDelayed() {
        applyText(pendingText!!, note)
    }

    private fun applyText(text: String, note: Note) {
        note.text = text
        saveNote(note)
    }

    private fun saveNote(noteToSave: Note) {
        CoroutineScope(Dispatchers.IO).launch {
            tormeLixRepo.updateNote(moduleId,noteToSave, isOffline)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable != null) {
            pendingText = editable.toString()
            handler.removeCallbacksAndMessages(null)

            // Debounce saving: only the last edit within 500 ms is persisted
            if(pendingText != "" && pendingText!!.last() != '\n' && pendingText != previousText) {
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        saveDelayed()
                    }
                }, 500)
            }
            // A trailing newline is not kept in the note; restore the previous text
            if(pendingText != "" && pendingText!!.last() == '\n') {
                editText.setText(previousText)
                editText.setSelection(editText.text.length)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Runs before every change, so previousText holds the text just before the latest edit.
        // afterTextChanged uses it to skip saving unchanged text and to restore the text when a
        // newline is typed.
        previousText = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
