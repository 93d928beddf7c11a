/*
 * Binds one card in a dashboard list of video modules. The card shows the title, instructor,
 * subject, date and time, a background image and an action button whose look and click depend on
 * the item. bind first resets what a recycled holder may have changed, then fills the text fields,
 * splits the date and starts the image loads. It then branches on isActive: active cards get a
 * watch button and, while not past their end time, the live tag; inactive cards get either a
 * set-reminder button or the reminder-on state. The card background loads through a single Glide
 * target kept in backgroundTarget, which each bind cancels and replaces so a late result cannot
 * land on a reused card.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TodayVideoItemBinding as CourseCardBaseBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.select.R
import listeners.ModuleClickListener
import app.image.ImageUtils
import app.image.ThemeUtils
import app.image.UiUtils
import com.dornerio.tbapp.libs.AppUtils

class SelectVideoViewHolder(val binding: CourseCardBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The Glide request for the current card background; it is replaced on each bind and compared
     * by identity in the listener so results of older requests are dropped.
     */
    private var backgroundTarget: FutureTarget<Drawable>? = null

    // The tag as inflated, the look of a video that is not live now; bind puts it back.
    private val tagText = binding.tvLiveTag.text
    private val tagTextColors = binding.tvLiveTag.textColors
    private val tagIcon = binding.ivLiveTag.drawable
    private val tagBackground = binding.liveTag.background

    companion object {
        /**
         * The layout that create inflates for every holder of this type.
         */
        val TODAY_LIVE_CLASSES = R.layout.course_today_video_item_new

        fun create(inflater: LayoutInflater, parent: ViewGroup): SelectVideoViewHolder {
            // attachToRoot is false because RecyclerView itself adds the item view to the parent.
            val itemBinding = DataBindingUtil.inflate<CourseCardBaseBinding>(inflater, TODAY_LIVE_CLASSES, parent, false)
            return SelectVideoViewHolder(itemBinding)
        }
    }

    fun bind(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {

        // These four tag properties are restored before anything else, since setLiveNowUI may have
        // changed them for an earlier item shown by this reused holder.
        binding.tvLiveTag.text = tagText
        binding.tvLiveTag.setTextColor(tagTextColors)
        binding.ivLiveTag.setImageDrawable(tagIcon)
        binding.liveTag.background = tagBackground
        binding.tvModuleTitle.text = item.moduleTitle

        // A null or empty instructor name hides the view instead of showing blank text.
        val instructorName = item.instructoName
        if (instructorName.isNullOrEmpty()) {
            binding.tvInstructorName.visibility = View.GONE
        } else {
            binding.tvInstructorName.visibility = View.VISIBLE
            binding.tvInstructorName.text = instructorName
        }

        // The item itself is changed, so the "GENERAL" default stays on the model for later binds.
        if (item.subjectName.isEmpty()) {
            item.subjectName = "GENERAL"
        }
        binding.tvSubjectName.text = item.subjectName

        // Date, images and the whole-card click are set for every item; only the action button and
        // the live tag differ by state below.
        bindDateAndTime(item)
        bindImages(item)

        // The whole card opens the module for active and inactive items alike, passing the same
        // bundle the watch button passes.
        binding.root.setOnClickListener {
            clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
        }

        if (item.isActive)
            bindActiveState(item, clickListener)
        else
            bindInActiveState(item, clickListener)

    }

    private fun bindActiveState(
        item: UnpurchasedModuleItemViewType,
        clickListener: ModuleClickListener
    ) {
        binding.root.isEnabled = true

        binding.actionButton.setOnClickListener {
            clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
        }
        binding.tvAction.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.white
            )
        )
        binding.actionButton.background =
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.bg_green_7dp
            )

        // Active cards use watchIcon; ivActionIcon holds the bell or reminder icon of the inactive
        // states.
        binding.ivActionIcon.visibility = View.GONE
        binding.watchIcon.visibility = View.VISIBLE
        binding.tvAction.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.watch_now)

        // A seen item keeps the same click but reads "watch again" and shows the seen indicator,
        // overwriting the default text set just above.
        if (item.isSeen) {
            binding.tvAction.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.watch_again)
            binding.seenIndicator.visibility = View.VISIBLE
        } else binding.seenIndicator.visibility = View.GONE

        // Sets an 8dp start margin on the action text; the params are assigned back so the change
        // takes effect in layout.
        val params = binding.tvAction.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = UiUtils.dpToPx(8)
        binding.tvAction.layoutParams = params

        // Example: curTime 10:30 and endTime 11:00 make isModuleOver false, so the tag reads live
        // now; with curTime 11:05 the tag stays as bind restored it.
        val currentDate = item.curTime
        val endDate = item.endTime

        // The live tag is set only when both times are present and the current time is not past
        // the end; bind has put the inflated tag back first.
        if (!currentDate.isNullOrEmpty() &&
            !endDate.isNullOrEmpty() &&
            isModuleOver(currentDate, endDate).not()
        )
            setLiveNowUI(item)
    }

    private fun bindInActiveState(
        item: UnpurchasedModuleItemViewType,
        clickListener: ModuleClickListener
    ) {
        // Inactive cards show the action icon rather than the watch icon, and never the seen
        // indicator.
        binding.seenIndicator.visibility = View.GONE
        binding.watchIcon.visibility = View.GONE
        binding.ivActionIcon.visibility = View.VISIBLE
        // A registered item shows "reminder on" at once, and the button loses any earlier
        // listener.
        if (item.isRegistered) {
            binding.actionButton.setOnClickListener(null)
            bindRegisteredState()
        } else bindSetReminderState(item, clickListener)
    }

    private fun bindSetReminderState(
        item: UnpurchasedModuleItemViewType,
        clickListener: ModuleClickListener
    ) {
        binding.tvAction.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.set_reminder)
        binding.actionButton.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_dodger_blue_7dp)
        binding.tvAction.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.white
            )
        )
        binding.ivActionIcon.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.ic_bell_blue_white
            )
        )
        binding.ivActionIcon.clearColorFilter()
        binding.watchIcon.visibility = View.GONE
        binding.ivActionIcon.visibility = View.VISIBLE
        // The flag is set on the bundle and the card switches to reminder on before the listener
        // runs. The listener therefore receives the bundle with isSetReminderClicked already true,
        // and the card changes without waiting for a rebind.
        binding.actionButton.setOnClickListener {
            item.todayLiveClasspurchasedCourseModuleBundle.isSetReminderClicked = true
            bindRegisteredState()
            clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
        }
    }

    /**
     * Uses the theme's primary text color for the text and, through SRC_IN, for the icon tint, so
     * the reminder icon keeps its shape but takes that color; the outlined background replaces the
     * filled blue one.
     */
    private fun bindRegisteredState() {
        binding.tvAction.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.reminder_on)
        binding.tvAction.setTextColor(
            ThemeUtils.resolveColorAttr(
                itemView.context, com.dornerio.tbapp.resource_module.R.attr.color_textPrimary
            )
        )
        binding.ivActionIcon.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.ic_demo_reminder_on
            )
        )
        // The color filter is applied only here; the set-reminder branch clears it again.
        binding.ivActionIcon.setColorFilter(
            ThemeUtils.resolveColorAttr(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.color_textPrimary
            ), PorterDuff.Mode.SRC_IN
        )
        binding.watchIcon.visibility = View.GONE
        binding.ivActionIcon.visibility = View.VISIBLE
        binding.actionButton.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_rounded_border_primary_color)
    }

    private fun bindImages(item: UnpurchasedModuleItemViewType) {
        // A blank URL skips the load; the person drawable is passed as the fallback for loads that
        // do run.
        if (!item.instructorImage.isBlank()) {
            UiUtils.loadImageEnsuringScheme(
                itemView.context,
                binding.ivTeacher,
                item.instructorImage,
                com.dornerio.tbapp.resource_module.R.drawable.ic_personal_mentor
            )
        }
        setCardBackground(item)
    }

    private fun setCardBackground(item: UnpurchasedModuleItemViewType) {
        // The catch covers only exceptions thrown while starting the request; a failed load
        // reports through onLoadFailed and falls back to the dark rounded background.
        try {
            setImageAsDrawable(item.bgImage, object : ImageUtils.ImageLoadCallback {
                override fun onResourceReady(drawable: Drawable) {
                    binding.cardBackground.background = drawable
                }

                override fun onLoadFailed() {
                    binding.cardBackground.background = ContextCompat.getDrawable(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.drawable.bg_correct_black_rounded_14dp
                    )
                }
            })
        } catch (e: Exception) {
            Common.showError(itemView.context, "Failed Loading Background Image")
        }
    }

    private fun bindDateAndTime(item: UnpurchasedModuleItemViewType) {
        try {
            // Splits on the first '|': "12 Mar | 5:00 PM" gives "12 Mar" and "5:00 PM". Without a
            // '|', indexOf returns -1 and substring(0, -1) throws, reaching the catch before
            // either view is set.
            val date = item.date.substring(0, item.date.indexOf('|')).trim()
            val time = item.date.substring(item.date.indexOf('|') + 1).trim()
            binding.tvDate.text = date
            binding.tvTime.text = time
        } catch (e: Exception) {
            // a date without the "date | time" form is left as it is
        }
    }

    private fun setDuration(item: UnpurchasedModuleItemViewType) {
        binding.dateTimeSeparator.visibility = View.GONE
        binding.tvDate.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.class_duration)
        val startDate = AppUtils.parseServerTime(item.startTime)
        val endDate = AppUtils.parseServerTime(item.endTime)

        binding.tvTime.text = DateFormatting.formatTimeDifference(startDate, endDate)
        val separatorLayoutParams = binding.tvDate.layoutParams as ConstraintLayout.LayoutParams
        separatorLayoutParams.marginStart = UiUtils.dpToPx(0)
        binding.tvDate.layoutParams = separatorLayoutParams
        val durationLayoutParams = binding.timeGroup.layoutParams as ConstraintLayout.LayoutParams
        durationLayoutParams.topMargin = UiUtils.dpToPx(0)
        binding.timeGroup.layoutParams = durationLayoutParams
    }

    /**
     * submit() loads into no view, so results arrive only through the listener, posted to the
     * card and dropped once a later bind has started another load; returning false lets Glide
     * keep its own handling.
     */
    private fun setImageAsDrawable(
        name: String,
        callback: ImageUtils.ImageLoadCallback
    ) {
        var drawable: Drawable? = null
        // Clearing the previous target ends its request, so a slow load for the item this holder
        // showed before cannot complete afterward.
        Glide.with(itemView.context).clear(backgroundTarget)
        // The default background is shown at once, so the card does not keep the previous item's
        // image while the new one loads.
        binding.cardBackground.background = ContextCompat.getDrawable(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.drawable.bg_correct_black_rounded_14dp
        )
        // submit() returns a FutureTarget that is stored so the next call can clear it and the
        // listener can compare against it.
        backgroundTarget = Glide.with(itemView.context)
            .load(name)
            .apply(
                ImageUtils.placeholderOptions(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_correct_black_rounded_14dp
                )
            )
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.cardBackground.post { if (target === backgroundTarget) callback.onLoadFailed() }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    drawable = resource
                    // A null resource is ignored, which leaves the default background set above.
                    drawable?.let { binding.cardBackground.post { if (target === backgroundTarget) callback.onResourceReady(it) } }
                    return false
                }

            }).submit()
    }

    /**
     * Overwrites exactly the four tag properties that bind restores from the saved inflated
     * values.
     */
    private fun setLiveNowUI(item: UnpurchasedModuleItemViewType) {
        binding.tvLiveTag.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.live_now)
        binding.tvLiveTag.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.white
            )
        )
        binding.ivLiveTag.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.ic_select_live_course
            )
        )
        binding.liveTag.background = ContextCompat.getDrawable(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.drawable.bg_red_solid_tag
        )
    }

    /**
     * Both strings are parsed by AppUtils.parseServerTime, and after is strict, so a current time
     * equal to the end time counts as not over and the card still shows live.
     */
    fun isModuleOver(currentTime: String, endTime: String): Boolean {
        val dateBeforeFormat1 = AppUtils.parseServerTime(currentTime)
        val endDate = AppUtils.parseServerTime(endTime)
        return dateBeforeFormat1.after(endDate)
    }
}
