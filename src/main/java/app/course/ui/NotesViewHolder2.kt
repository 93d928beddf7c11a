/*
 * Fills one notes row of a RecyclerView from a NotesItemViewType. bind first takes the active or
 * the inactive path, and each path sets the title, date, icon, status label, click listener and
 * module. Page flags then restyle the root on top of that. The select page flattens it onto the
 * theme's secondary background and collapses it when shouldVisible is false. The daily plan page
 * gives it a card with no margins, and the next-activity page shows a translucent overlay.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractPurchasedModuleBinding
import listeners.ModuleClickListener
import app.image.ThemeUtils
import app.image.UiUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.resource_module.R

class NotesViewHolder2(private val binding: AbstractPurchasedModuleBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Order matters: the daily plan step runs after the select-page step, so on a row with both
     * flags its card background and zero margins replace the flat colour and the 16dp or 0x0
     * params.
     */
    fun bind(clickListener: ModuleClickListener, notesItemViewType: NotesItemViewType) {
        if (notesItemViewType.isActive) {
            bindActiveItem(clickListener, notesItemViewType)
        } else {
            bindInactiveItem(clickListener, notesItemViewType)
        }

        if(notesItemViewType.isOnSelectPage) {
            binding.root.background = null
            // Elevation exists only from API 21, so older devices skip it and keep only the colour
            // change.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            val color = ThemeUtils.getThemeColor(binding.root.context, R.attr.color_appSecondaryBackground)
            binding.root.setBackgroundColor(color)
            if(notesItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                // Full width, height wrapping the content, with 16dp side margins and none above
                // or below.
                val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                params.setMargins(UiUtils.dpToPx(16),UiUtils.dpToPx(0),UiUtils.dpToPx(16), UiUtils.dpToPx(0))
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                // GONE plus 0x0 params makes the row take no space in the list, not just draw
                // nothing.
                binding.root.layoutParams =  RecyclerView.LayoutParams(0 ,0)
            }
        }

        // The next-activity page wins over the daily plan page, so a row with both flags keeps its
        // earlier background and params.
        if(notesItemViewType.isOnDailyPlanPage && !notesItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            params.setMargins(UiUtils.dpToPx(0),UiUtils.dpToPx(0),UiUtils.dpToPx(0), UiUtils.dpToPx(0))
            binding.root.layoutParams = params
        }

        if (notesItemViewType.isOnNextActivityPage) {
            // The overlay is drawn at 60% opacity to dim the row.
            binding.overlayView.visibility = View.VISIBLE
            binding.overlayView.alpha = 0.6f
        }
    }

    /**
     * The date text comes from metaData. Date visibility is written several times and the last
     * write wins. External items always hide it. Otherwise it shows only when isDateVisible is
     * true and the item is not seen, so isDateVisible=true with isSeen=true ends as GONE.
     */
    private fun bindActiveItem(clickListener: ModuleClickListener, item: NotesItemViewType) {

        binding.titleView.text = item.getTitle(itemView.context)
        binding.dateView.text = "\u2022 ${item.metaData}"

        if (item.isDateVisible) binding.dateView.visibility = View.VISIBLE
        else binding.dateView.visibility = View.GONE

        if (item.isSeen) {
            binding.tickIcon.visibility = View.VISIBLE
            binding.tickIcon.setImageResource(R.drawable.ic_module_tick_mark)
            // Shifts the status label 4dp left while the tick is showing; the else branch resets
            // it to 0 for recycled rows.
            binding.statusView.translationX = UiUtils.dpToPx(-4).toFloat()
            binding.dateView.visibility = View.GONE
        } else {
            binding.tickIcon.visibility = View.GONE
            binding.dateView.visibility = View.VISIBLE
            binding.statusView.translationX = UiUtils.dpToPx(0).toFloat()
        }

        // The current entity gets a grey background and no click listener on the binding; any
        // other item gets the listener passed to bind.
        if (item.isCurrentEntity) {
            binding.contentLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.clickListener = null
        } else {
            binding.contentLayout.background = null
            if (item.isOnNextActivityPage) {
                // These padding values are raw pixels, unlike the dpToPx margins used elsewhere.
                binding.contentLayout.setPadding(0, 16, 0, 16)
            }
            binding.clickListener = clickListener
        }

        // isExternal is nullable, and a null counts as not external.
        if (item.isExternal == true) {
            binding.iconView.setImageResource(R.drawable.ic_spot_icons)
            binding.statusView.text = binding.root.context.getString(R.string.study_notes_external)
            binding.dateView.visibility = View.GONE
        } else {
            binding.iconView.setImageResource(R.drawable.ic_notes_outline)
            binding.statusView.text = binding.root.context.getString(R.string.study_notes_title)
            binding.dateView.visibility = if (item.isDateVisible && !item.isSeen) View.VISIBLE else View.GONE
        }

        binding.module = item.selvoLiaModuleBundle
    }

    /**
     * Unlike the active path, the date text comes from date, and there is no seen or tick
     * handling. The final date visibility is GONE for external items and otherwise follows
     * isDateVisible alone.
     */
    private fun bindInactiveItem(clickListener: ModuleClickListener, item: NotesItemViewType) {
        binding.titleView.text = item.getTitle(itemView.context)
        binding.dateView.text = "\u2022 ${item.date}"

        if (item.isDateVisible) binding.dateView.visibility = View.VISIBLE
        else binding.dateView.visibility = View.GONE

        if (item.isCurrentEntity) {
            binding.contentLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.clickListener = null
        } else {
            binding.contentLayout.background = null
            if (item.isOnNextActivityPage) {
                binding.contentLayout.setPadding(0, 16, 0, 16)
            }
            binding.clickListener = clickListener
        }

        if (item.isExternal == true) {
            binding.iconView.setImageResource(R.drawable.ic_spot_icons)
            binding.statusView.text = binding.root.context.getString(R.string.study_notes_external)
            binding.dateView.visibility = View.GONE
        } else {
            binding.iconView.setImageResource(R.drawable.ic_notes_outline)
            binding.statusView.text = binding.root.context.getString(R.string.study_notes_title)
            binding.dateView.visibility = if (item.isDateVisible) View.VISIBLE else View.GONE
        }
        // The non-null assertion throws if the item has no bundle. isActive is set to false on the
        // bundle object itself before it reaches the binding.
        binding.module = item.selvoLiaModuleBundle!!.also { it.isActive = false }
    }

}
