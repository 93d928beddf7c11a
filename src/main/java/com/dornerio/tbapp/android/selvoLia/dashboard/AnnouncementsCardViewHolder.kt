/*
 * Binds one announcement card: message height, HTML body, author name and label, avatar, elapsed
 * time, and a dismiss button. Dismissing asks the dashboard ViewModel to remove the announcement
 * and also adds its id to the checked set kept in AppPreferences.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.AnnouncementBinding2
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement
import com.dornerio.tbapp.resource_module.R
import app.image.UiUtils

class AnnouncementsCardViewHolder(
    val context: Context,
    val binding: AnnouncementBinding2,
    val maxLength: Int,
    val viewModel: SelvoLiaDashboardViewModel
) : RecyclerView.ViewHolder(binding.root) {

    val TESTBOOK_LOGO_URL =
        "https://cdn.example/assets/img/brand/logo-small.png"

    fun bind(item: Announcement, maxLength: Int) {
        // Height is one line per 40 units of maxLength, at least one: 100 gives 2 lines, and 30
        // gives 0, which is raised to 1. Equal min and max lines fix every card to that height.
        var lines = maxLength / 40
        if (lines == 0) {
            lines = 1
        }
        binding.announcement.apply {
            minLines = lines
            maxLines = lines
        }
        binding.announcement.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = HtmlCompat.fromHtml(item.msg, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        binding.name.text = item.announcedBy.name
        binding.description.text =
            if (item.announcedBy.role.equals("Coach", ignoreCase = true)) {
                "Your Coach"
            } else {
                "Announcement"
            }
        // The image is loaded only for a non-null dp that is not the logo URL, compared
        // case-insensitively; otherwise the grey-bordered logo is shown.
        binding.teacherImage.setImageResource(R.drawable.ic_tb_logo_rounded_grey_border)
        // The placeholder set just above also clears any image left from a recycled row before the
        // optional load.
        item.announcedBy.dp?.also {
            if (!it.equals(TESTBOOK_LOGO_URL, ignoreCase = true))
                UiUtils.loadImageEnsuringScheme(
                    context,
                    binding.teacherImage,
                    it,
                    R.drawable.ic_tb_logo_rounded_grey_border
                )
        }
        binding.time.text = item.timeLeft + " Ago"
        binding.gotIt.visibility = View.VISIBLE
        // The ViewModel removal runs first; the id is then appended to the stored set by read, add
        // and write back.
        binding.gotIt.setOnClickListener {
            viewModel.removeAnnouncement(item._id, item.isPremiumCourse)

            val checkedAnnouncementsId = AppPreferences.getCheckedAnnouncements()
            checkedAnnouncementsId.add(item._id)
            AppPreferences.setCheckedAnnouncements(checkedAnnouncementsId)
        }
    }
}
