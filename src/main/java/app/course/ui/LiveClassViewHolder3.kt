/*
 * Fills a purchased-module row for a live class: bind copies title and date, hands the listener
 * and module bundle to the data binding, and then restyles the tag, background, layout and
 * reschedule line from the item's flags. The steps run in a fixed order and later ones overwrite
 * earlier ones, so the page flags and the rescheduledInfo chain decide the final layout and text.
 * The tag's original colors and background are captured once at construction so a recycled holder
 * can get them back.
 */
package app.course.ui

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.PurchasedModuleBinding
import app.image.ThemeUtils
import app.image.UiUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.resource_module.R
import listeners.ModuleClickListener

class LiveClassViewHolder3 (val binding: PurchasedModuleBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Read from the layout as inflated, before any bind changes them; the not-yet-started branch
     * below restores these.
     */
    private val defaultTagTextColors = binding.moduleTag.textColors
    private val defaultTagBackground = binding.moduleTag.background

    fun bind(
        clickListener: ModuleClickListener,
        liveClassItemViewType: LiveClassItemViewType,
        isModuleList:Boolean = false,
    ) {
        binding.ixbeVexRescheduleDateTv.text = liveClassItemViewType.getTitle(itemView.context)
        binding.ixbeVexTitleTv.text = liveClassItemViewType.date

        val selvoLiaModuleBundle = liveClassItemViewType.selvoLiaModuleBundle
        // Throws if the item has no bundle; otherwise marks that same bundle object inactive
        // before the binding receives it.
        selvoLiaModuleBundle!!.isActive = false

        binding.setListener(clickListener)
        binding.setBundle(selvoLiaModuleBundle)
        // The tag is hidden while the class is live and shown for any other tag value.
        if (liveClassItemViewType.tag == "is_live") {
            binding.moduleTag.visibility = View.GONE
        } else {
            binding.moduleTag.visibility = View.VISIBLE
        }
        // A class counts as started only when both times are present and curTime is later: with
        // startTime 100 and curTime 150 the tag turns grey and the second text line shows
        // metaData; equal times or a missing value take the default styling.
        if (liveClassItemViewType.startTime != null && liveClassItemViewType.curTime != null && liveClassItemViewType.curTime!! > liveClassItemViewType.startTime!!) {
            binding.moduleTag.setTextColor(Color.parseColor("#89959b"))
            binding.moduleTag.setBackgroundResource(R.drawable.bg_blue_grey_border)
            binding.ixbeVexTitleTv.text = liveClassItemViewType.metaData
        } else {
            binding.moduleTag.setTextColor(defaultTagTextColors)
            binding.moduleTag.background = defaultTagBackground
        }

        // On the select page the card look is replaced by a flat fill in the theme's secondary
        // background color; elevation is only settable from API 21.
        if (liveClassItemViewType.isOnSelectPage) {
            binding.root.background = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            val backgroundColor = ThemeUtils.resolveAttrColor(
                binding.root.context,
                R.attr.color_appSecondaryBackground
            )
            binding.root.setBackgroundColor(backgroundColor)

            if (liveClassItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(UiUtils.dpToPx(16), UiUtils.dpToPx(0), UiUtils.dpToPx(16), UiUtils.dpToPx(0))
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                // Zero-size layout params as well as GONE, so a hidden row leaves no gap in the
                // list.
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }

        // Runs after the select-page block, so when both flags are set this card background and
        // zero margins are what remain.
        if (liveClassItemViewType.isOnDailyPlanPage && !liveClassItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0))
            binding.root.layoutParams = params
        }

        if (liveClassItemViewType.isOnNextActivityPage) {
            // setPadding takes pixels, so these values are not scaled the way the dpToPx margins
            // above are.
            binding.moduleLayout.setPadding(0,16,0,16)
            binding.downloadStateView.visibility = View.GONE
            binding.bottomDivider.visibility= View.VISIBLE
            binding.bottomDivider.alpha = 0.6f
        }


        // The reschedule chain below runs afterwards and can overwrite this: with isModuleList
        // false and an empty rescheduledInfo, the date view ends hidden even for a rescheduled
        // class.
        if (liveClassItemViewType.isClassRescheduled) {
            binding.ixbeVexDateTv.visibility = View.VISIBLE
            binding.ixbeVexDateTv.text="Rescheduled to: ${liveClassItemViewType.newStartTime}"
        } else {
            binding.ixbeVexDateTv.visibility = View.GONE
        }
        // rescheduledInfo is matched against localized string resources, so it only selects the
        // cancelled or pending branch when it holds the exact text of the current locale.
        // Cancelled and pending show the same orange label, in the module-list view when
        // isModuleList is true and in the date view otherwise.
        if (liveClassItemViewType.rescheduledInfo == itemView.context.getString(R.string.class_cancelled)) {
            if (isModuleList) {
                binding.moduleListRescheduleTv.visibility = View.VISIBLE
                binding.moduleListRescheduleTv.text = liveClassItemViewType.rescheduledInfo
                binding.moduleListRescheduleTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )

                binding.moduleLayout.setPadding(0,20,0,0)
            }
            else {
                binding.ixbeVexDateTv.visibility = View.VISIBLE
                binding.ixbeVexDateTv.text = liveClassItemViewType.rescheduledInfo
                binding.ixbeVexDateTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }

        } else if (liveClassItemViewType.rescheduledInfo == "") {
            // An empty value hides the label; in the module list the layout gets 20px top and
            // bottom padding instead of top only.
            if (isModuleList) {
                binding.moduleListRescheduleTv.visibility = View.GONE
                binding.moduleLayout.setPadding(0,20,0,20)
            }
            else {
                binding.ixbeVexDateTv.visibility = View.GONE
            }

        }

        else if (liveClassItemViewType.rescheduledInfo == itemView.context.getString(R.string.class_rescheduled_pending)) {
            if (isModuleList) {
                binding.moduleListRescheduleTv.visibility = View.VISIBLE
                binding.moduleListRescheduleTv.text = liveClassItemViewType.rescheduledInfo
                binding.moduleListRescheduleTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )

                binding.moduleLayout.setPadding(0,20,0,0)
            }
            else {
                binding.ixbeVexDateTv.visibility = View.VISIBLE
                binding.ixbeVexDateTv.text = liveClassItemViewType.rescheduledInfo
                binding.ixbeVexDateTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )

            }
        }
        else {
            // Any other value is shown as an orange label, and the second text line switches from
            // date to oldDate.
            binding.ixbeVexTitleTv.text = liveClassItemViewType.oldDate
            if (isModuleList) {
                binding.moduleListRescheduleTv.visibility = View.VISIBLE
                binding.moduleListRescheduleTv.text = liveClassItemViewType.rescheduledInfo
                binding.moduleListRescheduleTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
                binding.moduleLayout.setPadding(0,20,0,0)

            }
            else {
                binding.ixbeVexDateTv.visibility = View.VISIBLE
                binding.ixbeVexDateTv.text = liveClassItemViewType.rescheduledInfo
                binding.ixbeVexDateTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }
        }
    }
}
