/*
 * Fills a RecyclerView card for one live class from an UnpurchasedModuleItemViewType and sends its
 * clicks to a ModuleClickListener. bind first resets whatever a previous item left on the reused
 * views. It then writes the title, instructor, subject, date and time, starts the instructor image
 * and an asynchronous background load, and picks the call-to-action look from the item's active
 * and registered flags. Active items may also get a live-now or starting-soon tag by comparing
 * server times. A non-empty rescheduledInfo is applied last, so it overrides the date, icons and
 * click handlers set before it.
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
import app.binding.LiveClassCardBinding3
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.resource_module.R
import listeners.ModuleClickListener
import app.image.ImageUtils
import app.image.ThemeUtils
import app.image.UiUtils
import java.util.Date

class SelectLiveClassViewHolder constructor(
    val binding: LiveClassCardBinding3
    ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The background request in flight for this holder; each new load clears it, and results from
     * a request that is no longer this one are dropped so a recycled card never shows an earlier
     * item's image.
     */
    private var backgroundTarget: FutureTarget<Drawable>? = null

    // The tag as inflated, the look of a class that is neither live nor starting soon; bind puts
    // it back.
    private val tagText = binding.liveClassText.text
    private val tagTextColors = binding.liveClassText.textColors
    private val tagIcon = binding.liveClassIcon.drawable
    private val tagIconVisibility = binding.liveClassIcon.visibility
    private val tagBackground = binding.liveClassTagLayout.background

    companion object{
        /**
         * Layout resource that create inflates into a LiveClassCardBinding3.
         */
        val TODAY_LIVE_CLASSES = com.dornerio.tbapp.select.R.layout.course_selling_demo_video_item_new

        fun create(inflater: LayoutInflater, parent: ViewGroup): SelectLiveClassViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself; parent is
            // passed so the root's layout params are resolved.
            val binding = DataBindingUtil.inflate<LiveClassCardBinding3>(inflater, TODAY_LIVE_CLASSES, parent, false)
            return SelectLiveClassViewHolder(binding)
        }
    }

    /**
     * Because the holder is reused across items, the reschedule text, the dimmed alpha and the tag
     * look go back to their defaults before new values are written. The root click set here is
     * replaced later for rescheduled items, and the active branch may restyle the tag.
     */
    fun bind(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener){
        binding.moduleRescheduleText.visibility  = View.INVISIBLE
        binding.innerLayout.alpha = 1f
        binding.liveClassText.text = tagText
        binding.liveClassText.setTextColor(tagTextColors)
        binding.liveClassIcon.setImageDrawable(tagIcon)
        binding.liveClassIcon.visibility = tagIconVisibility
        binding.liveClassTagLayout.background = tagBackground
        binding.className.text = item.moduleTitle

        val instructname = item.instructoName
        if (instructname.isNullOrEmpty()) {
            binding.instructorName.visibility = View.GONE
        } else {
            binding.instructorName.visibility = View.VISIBLE
            binding.instructorName.text = instructname
        }

        // An empty subject is replaced by GENERAL in the item itself, so the model keeps that
        // value for later binds.
        if (item.subjectName.isEmpty())
            item.subjectName = "GENERAL"
        binding.moduleText.text = item.subjectName

        bindDateAndTime(item)
        bindImages(item)
        // Opens the module's bundle; bindRescheduleView replaces this listener when the item is
        // rescheduled.
        binding.root.setOnClickListener {
            clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
        }

        // Active items get the watch button and possibly a live tag; inactive ones get a reminder
        // button.
        if(item.isActive){
            bindActiveState(item,clickListener)
        } else{
            bindInActiveState(item,clickListener)
        }

        bindRescheduled(item)

    }

    // The date string holds the date and the time separated by '|'
    private fun bindDateAndTime(item: UnpurchasedModuleItemViewType) {
        val date = item.date
        // Splits at the first '|': for "A | B" classDate shows "A" and classTime shows "B", both
        // trimmed; any later '|' stays in the time text.
        val datex = date.substring(0, date.indexOf('|') )
        val datatex = datex.trim()
        val timex = date.substring(date.indexOf('|') + 1)
        val timetex = timex.trim()
        binding.classDate.text = datatex
        binding.classTime.text = timetex
    }

    private fun bindImages(item: UnpurchasedModuleItemViewType) {
        // Only a non-blank instructor URL starts an image load.
        if (item.instructorImage.isNotBlank()) {
            UiUtils.loadImageEnsuringScheme(itemView.context,binding.ivTeacher, item.instructorImage, R.drawable.ic_personal_mentor)
        }
        setCardBackground(item)
    }

    private fun bindActiveState(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.root.isEnabled = true
        // A rescheduled item gets no inner click here; bindRescheduleView later gives it a toast
        // instead.
        if(item.rescheduledInfo == ""){
            binding.innerLayout.setOnClickListener { clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle) }
        }
        binding.ctaText.setTextColor(ContextCompat.getColor(itemView.context,R.color.white))
        binding.innerLayout.background = ContextCompat.getDrawable(itemView.context,R.drawable.bg_green_7dp)
        binding.playIcon.visibility = View.GONE
        binding.moduleIcon.visibility = View.VISIBLE
        binding.ctaText.text = itemView.context.getString(R.string.watch_now)
        // isSeen switches the label to watch again and shows the tick; otherwise the tick is
        // hidden so a reused card does not keep one.
        if (item.isSeen) {
            binding.ctaText.text = itemView.context.getString(R.string.watch_again)
            binding.completedTick.visibility = View.VISIBLE
        } else {
            binding.completedTick.visibility = View.GONE
        }

        // Active cards give the label an 8dp start margin.
        val params = binding.ctaText.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = UiUtils.dpToPx(8)
        binding.ctaText.layoutParams = params

        // The live or starting-soon tag is only considered for active items.
        checkClassStatus(item)
    }

    /**
     * Inactive items show the play icon slot as a reminder button; the tick and module icon are
     * hidden.
     */
    private fun bindInActiveState(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.completedTick.visibility = View.GONE
        binding.moduleIcon.visibility = View.GONE
        binding.playIcon.visibility = View.VISIBLE
        // Registered items show the reminder-on look and lose the inner click handler, while the
        // root click still opens the module.
        if (item.isRegistered) {
            binding.innerLayout.setOnClickListener(null)
            bindRegisteredState()
        } else {
            bindSetReminderState(item,clickListener)
        }
    }

    private fun bindRegisteredState() {
        binding.ctaText.text = itemView.context.getString(R.string.reminder_on)
        binding.ctaText.setTextColor(ThemeUtils.getThemeColor(itemView.context,R.attr.color_textPrimary))
        binding.playIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context,R.drawable.ic_demo_reminder_on))

        // Tints the icon with the theme text color; bindSetReminderState clears this filter
        // because the same ImageView is reused.
        binding.playIcon.setColorFilter(ThemeUtils.getThemeColor(itemView.context,R.attr.color_textPrimary), PorterDuff.Mode.SRC_IN)

        binding.moduleIcon.visibility = View.GONE
        binding.playIcon.visibility = View.VISIBLE
        binding.innerLayout.setBackgroundResource(R.drawable.bg_rounded_border_primary_color)
    }

    private fun bindSetReminderState(item: UnpurchasedModuleItemViewType,clickListener: ModuleClickListener) {
        binding.ctaText.text = itemView.context.getString(R.string.set_reminder)
        binding.innerLayout.setBackgroundResource(R.drawable.bg_dodger_blue_7dp)
        binding.ctaText.setTextColor(ContextCompat.getColor(itemView.context,R.color.white))
        binding.playIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context,R.drawable.ic_bell_blue_white))
        binding.playIcon.clearColorFilter()

        binding.moduleIcon.visibility = View.GONE
        binding.playIcon.visibility = View.VISIBLE
        // On tap the bundle is flagged as a reminder request, the card switches to the registered
        // look at once, and only then is the listener told.
        if(item.rescheduledInfo == ""){
            binding.innerLayout.setOnClickListener {
                item.todayLiveClasspurchasedCourseModuleBundle.apply {
                    isSetReminderClicked = true
                }
                bindRegisteredState()
                clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
            }
        }
    }

    private fun checkClassStatus(item: UnpurchasedModuleItemViewType) {
        // isLiveCurrently is nullable, so only true counts as live; null and false fall through to
        // the time check.
        if(item.isLiveCurrently == true){
            if(item.rescheduledInfo == ""){
                setLiveNowUI(item)
            }
        } else{
            // The current time and the end time must both be present, and the return leaves
            // checkClassStatus itself because let is inline. With start 10:00, end 11:00 and now
            // 10:30 the starting-soon tag is shown; at exactly 10:00 or 11:00 it is not, because
            // both comparisons are strict.
            item.curTime?.let { curTime ->
                if(curTime.isNullOrEmpty() or item.endTime.isNullOrEmpty()){
                    return
                }

                val currentTime = AppUtils.parseServerTime(curTime)

                val startTime = AppUtils.parseServerTime(item.startTime)
                val endTime = AppUtils.parseServerTime(item.endTime)
                if(currentTime.after(startTime) && currentTime.before(endTime)){
                    setStartingSoonUI(item)
                }
            }
        }
    }

    private fun setCardBackground(item: UnpurchasedModuleItemViewType) {
        // The try covers only exceptions thrown while the request is set up; a failed download
        // arrives in onLoadFailed, which restores the dark rounded default.
        try {
            setImageAsDrawable(item.bgImage, object : ImageUtils.ImageLoadCallback {
                override fun onLoadFailed() {
                    binding.classTimeLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_correct_black_rounded_14dp)
                }

                override fun onResourceReady(resource: Drawable) {
                    binding.classTimeLayout.background = resource
                }
            })
        } catch (e: Exception) {
            Common.showError(itemView.context, "Failed Loading Background Image")
        }
    }

    private fun setDuration(item: UnpurchasedModuleItemViewType) {
        binding.dateIcon.visibility = View.GONE
        binding.classDate.text = itemView.context.getString(R.string.class_duration)
        val startTime = AppUtils.parseServerTime(item.startTime)
        val endTime = AppUtils.parseServerTime(item.endTime)
        binding.classTime.text = DateFormatting.formatDuration(endTime.time - startTime.time)

        val params = binding.classDate.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = UiUtils.dpToPx(0)
        binding.classDate.layoutParams = params

        val rowParams = binding.classTimeRow.layoutParams as ConstraintLayout.LayoutParams
        rowParams.topMargin = UiUtils.dpToPx(0)
        binding.classTimeRow.layoutParams = rowParams
    }

    private fun setImageAsDrawable(url: String, imageRequestListener: ImageUtils.ImageLoadCallback) {
        var drawable: Drawable? = null

        // Cancels this holder's previous request and shows the default background until the new
        // one resolves.
        Glide.with(itemView.context).clear(backgroundTarget)
        binding.classTimeLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_correct_black_rounded_14dp)
        backgroundTarget = Glide.with(itemView.context)
                .load(url)
                .apply(ImageUtils.getPlaceholderOptions(itemView.context, R.drawable.bg_correct_black_rounded_14dp))
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide go on with its own failure handling after the
                    // callback is posted.
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // The result is posted to the view's thread and applied only if this
                        // request is still the holder's current one. Because bind runs on that
                        // thread, the posted check runs after backgroundTarget holds the value
                        // returned by submit.
                        binding.classTimeLayout.post { if (target === backgroundTarget) imageRequestListener.onLoadFailed() }
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        drawable = resource
                        // A null resource is ignored, which leaves the default background in
                        // place.
                        if (drawable != null) {
                            val loaded = drawable!!
                            binding.classTimeLayout.post { if (target === backgroundTarget) imageRequestListener.onResourceReady(loaded) }
                        }
                        return false
                    }
                }).submit()
    }


    /**
     * Sets all four tag properties that bind restores, so the next item starts again from the
     * inflated look.
     */
    private fun setLiveNowUI(item: UnpurchasedModuleItemViewType) {
        binding.liveClassText.text = itemView.context.getString(R.string.live_now)
        binding.liveClassText.setTextColor(ContextCompat.getColor(itemView.context,R.color.white))
        binding.liveClassIcon.visibility = View.VISIBLE

        binding.liveClassIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context,R.drawable.ic_select_live_course))

        binding.liveClassTagLayout.background = ContextCompat.getDrawable(itemView.context,R.drawable.bg_red_solid_tag)
    }


    private fun setStartingSoonUI(item: UnpurchasedModuleItemViewType) {
            // Reuses the live look for the text color and background, then swaps the text and
            // hides the icon.
            setLiveNowUI(item)
            binding.liveClassText.text = itemView.context.getString(R.string.starting_soon_title)
            binding.liveClassIcon.visibility = View.GONE
    }


    private fun bindRescheduled(item: UnpurchasedModuleItemViewType) {
        // An empty string means the class was not rescheduled.
        if(item.rescheduledInfo != ""){
            bindRescheduleView(item)
        }
    }

    /**
     * The earlier date and time replace the current ones, all icons are hidden, the button is
     * dimmed to half opacity, and both clicks only toast rescheduledInfo. Runs after the active or
     * inactive styling, so it overrides their listeners.
     */
    fun bindRescheduleView(item: UnpurchasedModuleItemViewType){
        bindOldTime(item)
        binding.completedTick.visibility = View.GONE
        binding.moduleIcon.visibility = View.GONE
        binding.playIcon.visibility = View.GONE
        binding.innerLayout.alpha=0.5f
        binding.moduleRescheduleText.text = item.rescheduledInfo
        binding.moduleRescheduleText.visibility = View.VISIBLE
        binding.root.setOnClickListener { Common.showShortToast(itemView.context, item.rescheduledInfo) }
        binding.innerLayout.setOnClickListener { Common.showShortToast(itemView.context, item.rescheduledInfo) }
    }

    private fun bindOldTime(item: UnpurchasedModuleItemViewType) {
        val oldDate = item.prevDate
        // prevDate uses the same "date | time" form; when it is null or empty the values written
        // by bindDateAndTime stay.
        if(!oldDate.isNullOrEmpty()){
            val date = oldDate.substring(0, oldDate.indexOf('|') )
            val datatex = date.trim()
            val time= oldDate.substring(oldDate.indexOf('|') + 1)
            val timetex = time.trim()
            binding.classDate.text = datatex
            binding.classTime.text = timetex
        }
    }


    /**
     * Parses both server strings and returns true only when the current time is strictly after the
     * end; equal times give false.
     */
    fun isModuleOver(currentTime : String, endTime : String): Boolean {
        val currentServerTime = AppUtils.parseServerTime(currentTime)
        val expiryTime = AppUtils.parseServerTime(endTime)
        return currentServerTime.after(expiryTime)
    }

}
