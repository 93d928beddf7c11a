/*
 * Shows a course schedule post note as HTML whose links respond to taps.
 */
package app.course.module

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractPostNoteBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedCourseSchedulePostNoteItem

class PostNoteViewHolder(private val binding: AbstractPostNoteBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindPostNote(selvoLiaSchedulePostNoteItem: UnpurchasedCourseSchedulePostNoteItem) {
        // API 24 added the overload that takes flags. Older devices fall back to the
        // single-argument form, which parses without FROM_HTML_MODE_COMPACT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.postNoteTv.text =
                Html.fromHtml(
                    selvoLiaSchedulePostNoteItem.postNote,
                    Html.FROM_HTML_MODE_COMPACT
                )
        } else {
            binding.postNoteTv.text =
                Html.fromHtml(selvoLiaSchedulePostNoteItem.postNote);
        }
        // Without LinkMovementMethod, the links in the parsed text would render but not respond to
        // taps.
        binding.postNoteTv.movementMethod = LinkMovementMethod.getInstance()
    }

}
