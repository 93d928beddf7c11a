/*
 * Binds one video class row to a VideoLessonItemViewType. It sets the title and date text, marks
 * the item's bundle inactive and passes it, together with the listener, to the data binding. It
 * then restyles the row by its page flags. Unlike the module row, it reads no seen state, meta
 * data or download state.
 */
package app.course.ui

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.VideoClassItemBaseBinding
import listeners.ModuleClickListener
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.resource_module.R
import app.image.ThemeUtils
import app.image.UiUtils

class VideoLessonViewHolder2(private val binding: VideoClassItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: ModuleClickListener, videoLessonItemViewType: VideoLessonItemViewType) {
        binding.titleText.text = videoLessonItemViewType.getTitle(itemView.context)
        binding.dateText.text = videoLessonItemViewType.date

        // The bundle must be non-null, since !! throws a NullPointerException otherwise. isActive
        // is cleared before the bundle reaches the binding.
        val selvoLiaModuleBundle: SelvoLiaModuleBundle = videoLessonItemViewType.selvoLiaModuleBundle!!
        selvoLiaModuleBundle.isActive = false
        binding.setListener(clickListener)
        binding.setBundle(selvoLiaModuleBundle)

        if (videoLessonItemViewType.isOnSelectPage) {
            binding.root.background = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            val bgColor = ThemeUtils.getThemeColor(binding.root.context, R.attr.color_appSecondaryBackground)
            binding.root.setBackgroundColor(bgColor)
            // Visible rows get full width, wrapped height and 16dp side margins; hidden ones get
            // 0x0 params so they take no height.
            if (videoLessonItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params: ViewGroup.MarginLayoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                params.setMargins(UiUtils.dpToPx(16), UiUtils.dpToPx(0), UiUtils.dpToPx(16), UiUtils.dpToPx(0))
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }
        // Runs after the select-page block, so for a row with both flags the card background and
        // zero margins replace the secondary color and 16dp margins.
        if (videoLessonItemViewType.isOnDailyPlanPage && !videoLessonItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params: ViewGroup.MarginLayoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            params.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0))
            binding.root.layoutParams = params
        }
        if (videoLessonItemViewType.isOnNextActivityPage) {
            // These padding values are in pixels, unlike the dpToPx margins above.
            binding.itemLayout.setPadding(0, 16, 0, 16)
            binding.divider.visibility = View.VISIBLE
            binding.divider.alpha = 0.6f
        }
    }
}
