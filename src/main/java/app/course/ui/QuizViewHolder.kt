/*
 * Binds one quiz row of a RecyclerView to a QuizItemViewType through the data binding's title,
 * date, seen icon, listener and bundle. The date text follows a fixed order: the date, then meta
 * data once the quiz is seen or once curTime passes startTime. A current-entity row gets a grey
 * background and no listener. Other rows get the listener, and their bundle may receive a click
 * tag before it is bound. Page flags then restyle the row, with the daily-plan rule applied after
 * the select-page rule.
 */
package app.course.ui

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.PurchasedModuleBaseBinding
import listeners.ModuleClickListener
import app.download4.CourseItemFormatter
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.resource_module.R
import app.image.ThemeUtils
import app.image.UiUtils

class QuizViewHolder(val binding: PurchasedModuleBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: ModuleClickListener, quizItemViewType: QuizItemViewType) {

        binding.titleText.text = quizItemViewType.getTitle(itemView.context)
        binding.dateText.text = quizItemViewType.date
        // A null isSeen counts as unseen and clears both the icon and the typeText shift, which
        // matters because the view may hold a previous row's state.
        if (quizItemViewType.isSeen == true) {
            binding.seenIcon.visibility = View.VISIBLE
            binding.seenIcon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.dateText.text = quizItemViewType.metaData
            binding.typeText.translationX = UiUtils.dpToPx(-4).toFloat()
        } else {
            binding.seenIcon.visibility = View.GONE
            binding.typeText.translationX = UiUtils.dpToPx(0).toFloat()
        }
        if (quizItemViewType.isDateVisible == true) {
            binding.dateText.visibility = View.VISIBLE
        } else {
            binding.dateText.visibility = View.GONE
        }

        // once the current time is past the start time, the meta data replaces the date
        val checkStartTime: String? = quizItemViewType.startTime

        val checkCurrentTime: String? = quizItemViewType.curTime

        // Both values are Strings, so compareTo is lexicographic: curTime "10:05" against
        // startTime "10:00" gives a positive result and shows the meta data, while equal strings
        // do not.
        if (checkStartTime != null && checkCurrentTime != null && checkCurrentTime.compareTo(checkStartTime) > 0) {
            binding.dateText.text = quizItemViewType.metaData
        }
        // A current entity gets no listener, and it also skips the next-activity padding, which is
        // applied only in the else branch.
        if (quizItemViewType.isCurrentEntity == true) {
            binding.container.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.listener = null
        } else {
            binding.container.background = null
            if (quizItemViewType.isOnNextActivityPage) {
                binding.container.setPadding(0, 16, 0, 16)
            }
            binding.listener = clickListener
        }
        if (quizItemViewType.isAttempted == true || quizItemViewType.isSeen == true) {
            // Set before binding.bundle below, so the binding receives the tagged bundle. Nothing
            // is written when the bundle is null or the quiz is neither attempted nor seen.
            quizItemViewType.selvoLiaModuleBundle?.clickTag = CourseItemFormatter.getClickTag(quizItemViewType)
        }
        binding.bundle = quizItemViewType.selvoLiaModuleBundle
        if (quizItemViewType.isOnSelectPage == true) {
            binding.root.background = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            val bgColor = ThemeUtils.getThemeColor(binding.root.context, R.attr.color_appSecondaryBackground)
            binding.root.setBackgroundColor(bgColor)
            // Visible rows get 16dp side margins; hidden rows get 0x0 params so they take no
            // height.
            if (quizItemViewType.shouldVisible == true) {
                binding.root.visibility = View.VISIBLE
                val params: ViewGroup.MarginLayoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                params.setMargins(UiUtils.dpToPx(16), UiUtils.dpToPx(0), UiUtils.dpToPx(16), UiUtils.dpToPx(0))
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }
        // Placed after the select-page block, so its card background and zero margins win for rows
        // that carry both flags.
        if (quizItemViewType.isOnDailyPlanPage == true && !quizItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params: ViewGroup.MarginLayoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            params.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0))
            binding.root.layoutParams = params
        }

        if (quizItemViewType.isOnNextActivityPage == true) {
            binding.divider.visibility = View.VISIBLE
            binding.divider.alpha = 0.6f
        }
    }
}
