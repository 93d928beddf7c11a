/*
 * Binds one live-lesson card in a RecyclerView list from an UnpurchasedModuleItemViewType. bind
 * first puts back the tag look captured at construction and fills in the title, instructor,
 * subject and date. It then starts the background image load and picks one of three looks:
 * rescheduled when rescheduledInfo is non-empty, otherwise active or inactive by isActive. Active
 * cards get a watch button and, while the end time is still ahead, a live-now tag. Inactive cards
 * get a reminder button that switches to the registered look when tapped.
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
import app.binding.ContentBaseBinding3
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.resource_module.R
import kotlin.jvm.internal.Ref
import messages.MessageHelper
import com.bumptech.glide.request.target.Target as ImageTarget
import listeners.ModuleClickListener
import app.image.ImageUtils
import app.image.ThemeUtils
import app.image.UiUtils

class LiveLessonViewHolder(val binding: ContentBaseBinding3) : RecyclerView.ViewHolder(binding.root) {

    // The tag as inflated, the look of a lesson that is not live now; bind puts it back.
    private val tagTextColors = binding.detailText.textColors
    private val tagIcon = binding.rightIcon.drawable
    private val tagBackground = binding.footerLayout.background

    /**
     * Hides the instructor icon when the image text is null or blank; otherwise it loads that
     * image, passing ic_personal_mentor as its drawable. In both cases it then starts the card
     * background load.
     */
    private fun bindImages(type: UnpurchasedModuleItemViewType) {
        if (!type.instructorImage.isNullOrBlank()) {
            binding.leftIcon.visibility = View.VISIBLE
            UiUtils.loadImageEnsuringScheme(
                itemView.context,
                binding.leftIcon,
                type.instructorImage,
                 R.drawable.ic_personal_mentor
            )
        } else {
            binding.leftIcon.visibility = View.GONE
        }
        setCardBackground(type)
    }

    /**
     * Expects the text to contain a '|'. The part before the first '|' goes to the title line and
     * the rest to the label line, each trimmed, so "A | B" gives "A" and "B". On null or empty
     * text both views keep what they showed before.
     */
    private fun bindDateAndTime(type: UnpurchasedModuleItemViewType) {
        // Show date and time
        if (!type.date.isNullOrEmpty()) {
            val date = type.date!!.substring(0, type.date!!.indexOf('|')).trim()
            val time = type.date!!.substring(type.date!!.indexOf('|') + 1).trim()

            binding.titleText.text = date
            binding.labelText.text = time
        }
    }
    /**
     * Reached from bind only when rescheduledInfo is empty and the item is active. It sets the
     * button, module count and live tag for a lesson that can be watched.
     */
    private fun bindActiveState(type: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.root.isEnabled = true

        if (type.rescheduledInfo == "") {
            binding.bottomLayout.setOnClickListener {
                clickListener.onModuleClicked(type.todayLiveClasspurchasedCourseModuleBundle)
            }
        }

        // With a nonzero module count the tag reads completed/count plus a label, so 2 of 5 gives
        // "2/5 …". The green tick replaces the outline badge that bind set only when all modules
        // are done, as in 5/5.
        if (type.modulesCount != 0) {
            binding.tagText.visibility = View.VISIBLE
            binding.badgeImage.visibility = View.VISIBLE
            binding.tagText.text = "${type.modulesCompleted}/${type.modulesCount} ${itemView.context.getString(R.string.modules_completed)}"
            if (type.modulesCompleted == type.modulesCount) {
                binding.badgeImage.setImageResource(R.drawable.ic_green_tick)
            }
        } else {
            binding.tagText.visibility = View.GONE
            binding.badgeImage.visibility = View.GONE
        }

        binding.bottomLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_green_7dp)
        binding.valueText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))

        binding.endIcon.visibility = View.GONE
        binding.secondaryImage.visibility = View.GONE
        binding.startIcon.visibility = View.VISIBLE

        // The label starts as watch now, and a seen lesson switches it to watch again and shows
        // the secondary image.
        binding.valueText.text = itemView.context.getString(R.string.watch_now)

        if (type.isSeen) {
            binding.valueText.text = itemView.context.getString(R.string.watch_again)
            binding.secondaryImage.visibility = View.VISIBLE
        } else {
            binding.secondaryImage.visibility = View.GONE
        }

        // The edited params are assigned back so the view is laid out again with the 8dp start
        // margin.
        val layoutParams = binding.valueText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = UiUtils.dpToPx(8)
        binding.valueText.layoutParams = layoutParams

        // No start time is checked here. Any active, non-rescheduled card whose current time is
        // not after its end time gets the live-now tag, and so does a card whose two times are
        // equal.
        if (!type.curTime.isNullOrEmpty() && !type.endTime.isNullOrEmpty()) {
            if (!isModuleOver(type.curTime!!, type.endTime!!) &&
                type.rescheduledInfo == ""
            ) {
                setLiveNowUI(type)
            }
        }
    }

    /**
     * Shows the end icon in place of the watch icons. The module count goes into the template by
     * replacing "{count}", so 4 modules puts "4" in its place. The button then takes either the
     * registered look or the set-reminder look.
     */
    private fun bindInActiveState(type: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.secondaryImage.visibility = View.GONE
        binding.startIcon.visibility = View.GONE
        binding.endIcon.visibility = View.VISIBLE

        if (type.modulesCount != 0) {
            binding.tagText.visibility = View.VISIBLE
            binding.badgeImage.visibility = View.VISIBLE
            binding.tagText.text = itemView.context.getString(R.string.modules_count).replace("{count}", type.modulesCount.toString())
        } else {
            binding.tagText.visibility = View.GONE
            binding.badgeImage.visibility = View.GONE
        }

        if (type.isRegistered) {
            // Removes any button listener a recycled item left behind, so tapping a registered
            // lesson's button does nothing.
            binding.bottomLayout.setOnClickListener(null)
            bindRegisteredState()
        } else {
            bindSetReminderState(type, clickListener)
        }
    }
    /**
     * Replaces the default tag that bind put back with white live-now text, the live icon and a
     * red background.
     */
    private fun setLiveNowUI(type: UnpurchasedModuleItemViewType) {
        binding.detailText.text = itemView.context.getString(R.string.live_now)
        binding.detailText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        binding.rightIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_select_live_course))
        binding.footerLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_solid_tag)
    }

    private fun bindRescheduled(type: UnpurchasedModuleItemViewType) {
    }

    /**
     * Blue button with a bell icon. The colour filter is cleared because the registered look tints
     * this same icon.
     */
    private fun bindSetReminderState(type: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.valueText.text = itemView.context.getString(R.string.set_reminder)
        binding.bottomLayout.setBackgroundResource(R.drawable.bg_dodger_blue_7dp)
        binding.valueText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        binding.endIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_bell_blue_white))
        binding.endIcon.clearColorFilter()

        if (type.rescheduledInfo == "") {
            // On tap the card switches to the registered look at once, before the listener is
            // told, so the change shows without a rebind.
            binding.bottomLayout.setOnClickListener {
                // Sets the flag on the bundle object itself, so the listener receives the bundle
                // already marked.
                type.todayLiveClasspurchasedCourseModuleBundle.isSetReminderClicked = true
                bindRegisteredState()
                clickListener.onModuleClicked(type.todayLiveClasspurchasedCourseModuleBundle)
            }
        }
    }

    /**
     * Uses the same '|' format as bindDateAndTime, but reads prevDate, so a rescheduled card shows
     * its earlier slot.
     */
    private fun bindOldTime(type: UnpurchasedModuleItemViewType) {
        // Show the previous date and time
        if (!type.prevDate.isNullOrEmpty()) {
            val date = type.prevDate!!.substring(0, type.prevDate!!.indexOf('|')).trim()
            val time = type.prevDate!!.substring(type.prevDate!!.indexOf('|') + 1).trim()

            binding.titleText.text = date
            binding.labelText.text = time
        }
    }

    /**
     * Tints the end icon with the theme's primary text colour. The border drawable set last is the
     * background that shows.
     */
    private fun bindRegisteredState() {
        binding.valueText.text = itemView.context.getString(R.string.reminder_on)
        binding.bottomLayout.setBackgroundResource(R.drawable.bg_white_background_7dp)
        binding.valueText.setTextColor(ThemeUtils.resolveColor(itemView.context, R.attr.color_textPrimary))
        binding.endIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_demo_reminder_on))
        binding.endIcon.setColorFilter(ThemeUtils.resolveColor(itemView.context, R.attr.color_textPrimary), PorterDuff.Mode.SRC_IN)
        binding.startIcon.visibility = View.GONE
        binding.endIcon.visibility = View.VISIBLE
        binding.bottomLayout.setBackgroundResource(R.drawable.bg_rounded_border_primary_color)
    }

    /**
     * On success the loaded drawable becomes the row background, and on failure the black rounded
     * drawable does. The catch only covers exceptions thrown while starting the load; both
     * callbacks run later from the image request.
     */
    private fun setCardBackground(type: UnpurchasedModuleItemViewType) {
        try {
            setImageAsDrawable(type.bgImage, object : ImageUtils.ImageLoadCallback {
                override fun onResourceReady(resource: Drawable) {
                    binding.rowLayout.background = resource
                }

                override fun onLoadFailed() {
                    binding.rowLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_correct_black_rounded_14dp)
                }
            })
        } catch (e: Exception) {
            MessageHelper.showError(itemView.context, "Failed Loading Background Image")
        }
    }

    /**
     * Public entry point for each item; resets what the other looks change before choosing one.
     */
    fun bind(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        // Restores the tag text, colour, icon and background from the constructor, undoing a
        // live-now look left by a recycled item.
        binding.detailText.text = itemView.context.getString(R.string.live_lesson)
        binding.detailText.setTextColor(tagTextColors)
        binding.rightIcon.setImageDrawable(tagIcon)
        binding.footerLayout.background = tagBackground
        binding.subtitleText.text = item.moduleTitle
        val instructorName = item.instructoName
        if (instructorName.isNullOrEmpty()) {
            binding.countText.visibility = View.GONE
        } else {
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = instructorName
        }

        // An empty subject is replaced with "GENERAL" on the item itself, so the model keeps that
        // value afterwards.
        if (item.subjectName.isEmpty()) item.subjectName = "GENERAL"
        binding.actionText.text = item.subjectName
        binding.valueText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))

        binding.badgeImage.setImageResource(R.drawable.ic_practice_outline)
        // Full alpha and a hidden caption undo the rescheduled look a recycled holder may still
        // have.
        binding.bottomLayout.alpha = 1f
        binding.captionText.visibility = View.GONE

        bindDateAndTime(item)
        bindImages(item)

        // A tap on the card opens the module; the rescheduled branch replaces this listener with a
        // toast.
        binding.root.setOnClickListener {
            clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
        }

        if (item.rescheduledInfo != "") {
            bindRescheduleView(item)
        } else {
            if (item.isActive) {
                bindActiveState(item, clickListener)
            } else {
                bindInActiveState(item, clickListener)
            }
        }
    }

    /**
     * Preloads the image through Glide into its cache without a target view, with the black
     * rounded drawable as placeholder. Both listener methods return false so Glide goes on with
     * its own handling after the callback. A null resource does not reach the callback.
     */
    private fun setImageAsDrawable(
        icon: String?,
        _callback: ImageUtils.ImageLoadCallback
    ) {
        val drawable = Ref.ObjectRef<Drawable>()

        Glide.with(itemView.context)
            .load(icon)
            .apply(ImageUtils.instance.placeholderOptions(itemView.context,R.drawable.bg_correct_black_rounded_14dp))
            .listener(object: RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
                    _callback.onLoadFailed()
                    return false
                }
                override fun onResourceReady(resource: Drawable?, model: Any?, target: ImageTarget<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    drawable.element = resource
                    resource?.run { _callback.onResourceReady(this) }
                    return false
                }
            })
            .preload()
    }

    /**
     * Both texts go through AppUtils.parseServerTime. The result is true only when the current
     * time is strictly after the end time.
     */
    fun isModuleOver(currentTime: String, endTime: String): Boolean {
        val curTime = AppUtils.parseServerTime(currentTime)
        val endTm = AppUtils.parseServerTime(endTime)
        return curTime.after(endTm)
    }

    /**
     * Shows the previous slot, hides all button icons and shows the reschedule note as a caption.
     * Taps on the card and the button both toast the note instead of opening the module.
     */
    fun bindRescheduleView(item: UnpurchasedModuleItemViewType) {
        bindOldTime(item)

        binding.secondaryImage.visibility = View.GONE
        binding.startIcon.visibility = View.GONE
        binding.endIcon.visibility = View.GONE
        // Alpha is set to 0.5 here; bind restores full alpha before choosing the other branches.
        binding.bottomLayout.alpha = 0.5f

        binding.captionText.text = item.rescheduledInfo
        binding.captionText.visibility = View.VISIBLE

        binding.root.setOnClickListener {
            Common.showShortToast(itemView.context, item.rescheduledInfo)
        }
        binding.bottomLayout.setOnClickListener {
            Common.showShortToast(itemView.context, item.rescheduledInfo)

        }
    }

    /**
     * Puts a duration label in the title and the formatted gap between start and end in the label,
     * then sets the title's start margin and the container's top margin to zero.
     */
    private fun setDuration(type: UnpurchasedModuleItemViewType) {
        binding.imageView.visibility = View.GONE

        binding.titleText.text = itemView.context.getString(R.string.class_duration)
        val startTime = AppUtils.parseServerTime(type.startTime)
        val endTime = AppUtils.parseServerTime(type.endTime)
        binding.labelText.text = DateFormatting.formatTimeDifference(startTime, endTime)
        val layoutParams = binding.titleText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = UiUtils.dpToPx(0)
        binding.titleText.layoutParams = layoutParams
        val container = binding.container.layoutParams as ConstraintLayout.LayoutParams
        container.topMargin = UiUtils.dpToPx(0)
        binding.container.layoutParams = container
    }

    companion object {
        /**
         * Layout inflated for every holder. create passes false so the RecyclerView, not the
         * inflater, attaches the view to its parent.
         */
        val TODAY_LIVE_CLASSES = com.dornerio.tbapp.select.R.layout.course_selling_demo_lesson_item
        fun create(inflater: LayoutInflater, parent: ViewGroup): LiveLessonViewHolder {
            val _binding = DataBindingUtil.inflate<ContentBaseBinding3>(inflater, TODAY_LIVE_CLASSES, parent, false)
            return LiveLessonViewHolder(_binding)
        }
    }
}
