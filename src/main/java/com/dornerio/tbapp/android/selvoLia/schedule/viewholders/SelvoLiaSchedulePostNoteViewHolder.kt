/*
 * Renders an item's post note as HTML in a single text view and makes its links tappable.
 */
package com.dornerio.tbapp.android.selvoLia.schedule.viewholders

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.SingleTextBinding5
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem

class SelvoLiaSchedulePostNoteViewHolder(
    val binding: SingleTextBinding5
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(selvoLiaSchedulePostNoteItem: SelvoLiaSchedulePostNoteItem) {
        binding.apply {
            // The two-argument fromHtml with a mode flag exists only from API 24, so older devices
            // fall back to the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.text =
                    Html.fromHtml(
                        selvoLiaSchedulePostNoteItem.postNote,
                        Html.FROM_HTML_MODE_COMPACT
                    )
            } else {
                textView.text = Html.fromHtml(selvoLiaSchedulePostNoteItem.postNote)
            }
            // Without LinkMovementMethod, link spans from the HTML are shown but do not respond to
            // taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
