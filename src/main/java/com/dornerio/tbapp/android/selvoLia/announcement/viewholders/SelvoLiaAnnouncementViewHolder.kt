/*
 * Shows an announcement row: the date as the title and the HTML title as a rendered, clickable
 * subtitle.
 */
package com.dornerio.tbapp.android.selvoLia.announcement.viewholders

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TwoTextBinding3
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementItem

class SelvoLiaAnnouncementViewHolder(val binding: TwoTextBinding3) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind( selvoLiaAnnouncementItem: SelvoLiaAnnouncementItem){
        binding.apply {
            subtitleText.text = selvoLiaAnnouncementItem.announcementTitle
            // On Android N and later the flag overload is used with compact mode, which separates
            // block elements by single line breaks; older versions take the deprecated
            // one-argument form.
            subtitleText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                Html.fromHtml(selvoLiaAnnouncementItem.announcementTitle, Html.FROM_HTML_MODE_COMPACT)
            }else{
                Html.fromHtml(selvoLiaAnnouncementItem.announcementTitle)
            }
            titleText.text = selvoLiaAnnouncementItem.announcementDate
            // Without LinkMovementMethod, links in the parsed HTML render but don't respond to
            // taps.
            subtitleText.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
