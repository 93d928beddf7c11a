/*
 * Binds a module card for a course not yet bought. bind resets the tag row, then fills the title,
 * the instructor, the subject, and the date and time split from one string. It also starts a Glide
 * preload for the card background. It then branches. An active module gets watch actions and,
 * given current and end times, either a live-now tag or its duration. An inactive one shows either
 * the reminder-on look or a set-reminder button. Tapping set reminder flags the item's bundle,
 * switches the card to the reminder-on look at once and forwards the bundle to the
 * ModuleClickListener.
 */
package app.course.viewholders

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveClassCardBinding
import app.course.module.ModuleClickListener
import app.image.ImageUtils
import app.image.ImageUtils.ImageLoadCallback
import app.image.ThemeUtils
import app.image.UiUtils
import messages.MessageHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class UnpurchasedModuleViewHolder(private val binding: LiveClassCardBinding) : RecyclerView.ViewHolder(binding.root) {

    // The tag as inflated, the look of a module that is not live now; bind puts it back.
    private val tagText = binding.liveClassText.text
    private val tagTextColors = binding.liveClassText.textColors
    private val tagIcon = binding.liveClassIcon.drawable
    private val tagBackground = binding.liveClassTagLayout.background

    fun bind(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        // This reset must come before the state branch, since bindActiveState may replace the tag
        // with the live-now look again.
        binding.liveClassText.text = tagText
        binding.liveClassText.setTextColor(tagTextColors)
        binding.liveClassIcon.setImageDrawable(tagIcon)
        binding.liveClassTagLayout.background = tagBackground
        binding.className.text = item.moduleTitle

        when {
            // Only null or empty names hide the instructor line; a blank name made of spaces is
            // still shown.
            item.instructoName.isNullOrEmpty() -> {
                binding.instructorName.visibility = View.GONE
            }
            else -> {
                binding.instructorName.visibility = View.VISIBLE
                binding.instructorName.text = item.instructoName
            }
        }

        if (item.subjectName.isEmpty()) {
            // The default is written into the item itself, so the model keeps "GENERAL" after this
            // bind.
            item.subjectName = "GENERAL"
        }
        binding.moduleText.text = item.subjectName
        bindDateAndTime(item)
        bindImages(item)

        when {
            item.isActive -> {
                bindActiveState(item, clickListener)
            }
            else -> {
                bindInactiveState(item, clickListener)
            }
        }
    }

    // The date field holds "date | time"
    private fun bindDateAndTime(item: UnpurchasedModuleItemViewType) {
        // Splits at the first '|' and trims both halves, so "x | y" gives "x" and "y". item.date
        // needs a '|': with none, indexOf returns -1 and substring(0, -1) throws.
        val date = item.date.substring(0, item.date.indexOf('|')).trim()
        val time = item.date.substring(item.date.indexOf('|') + 1).trim()

        binding.classDate.text = date
        binding.classTime.text = time
    }
    private fun bindImages(item: UnpurchasedModuleItemViewType) {
        // A blank URL skips the load and leaves ivTeacher as it is; otherwise the URL goes to
        // UiUtils.loadImageEnsuringScheme with ic_personal_mentor passed alongside.
        if (!item.instructorImage.isBlank()) {
            UiUtils.loadImageEnsuringScheme(
                itemView.context,
                binding.ivTeacher,
                item.instructorImage,
                R.drawable.ic_personal_mentor
            )
        }

        setCardBackground(item)
    }

    private fun setCardBackground(item: UnpurchasedModuleItemViewType) {
        // Only errors thrown while starting the request reach the catch. A failed download comes
        // back through onLoadFailed instead, which puts the plain rounded drawable behind
        // classTimeLayout.
        try {
                setImageAsDrawable(item.bgImage, object : ImageLoadCallback {
                    override fun onResourceReady(drawable: Drawable) {
                        binding.classTimeLayout.background = drawable
                    }

                    override fun onLoadFailed() {
                        binding.classTimeLayout.background =
                                ContextCompat.getDrawable(itemView.context, R.drawable.bg_correct_black_rounded_14dp)
                    }

                })
            } catch (e: Exception) {
                MessageHelper.showError(itemView.context, "Failed Loading Background Image")
        }
    }

    private fun setImageAsDrawable(imageUrl: String?, callback: ImageLoadCallback) {
        var resource: Drawable? = null
        // preload fetches the image without a view target, so the drawable arrives only through
        // the listener, which hands it to the callback. The result comes later, after bind has
        // returned.
        Glide.with(itemView.context)
            .load(imageUrl)
            .apply(
                ImageUtils.getPlaceholderOptions(
                    itemView.context,
                    R.drawable.bg_correct_black_rounded_14dp
                )
            )
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    callback.onLoadFailed()
                    // Returning false lets Glide carry on with its own handling after the callback
                    // has run.
                    return false
                }

                override fun onResourceReady(drawable: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    resource = drawable
                    // A null drawable calls nothing, leaving classTimeLayout's background as it
                    // was.
                    resource?.let { callback.onResourceReady(it) }
                    return false
                }
            })
            .preload()
    }


    /**
     * Reminder-on look, used both for registered items and right after a set-reminder tap.
     */
    private fun bindRegisteredState() {
        binding.ctaText.text = itemView.context.getString(R.string.reminder_on)
        binding.ctaText.setTextColor(ThemeUtils.resolveColorAttr(itemView.context, R.attr.color_textPrimary))
        binding.playIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_demo_reminder_on))
        // This tint stays on playIcon until bindSetReminderState clears it.
        binding.playIcon.setColorFilter(ThemeUtils.resolveColorAttr(itemView.context, R.attr.color_textPrimary), PorterDuff.Mode.SRC_IN)
        binding.moduleIcon.visibility = View.GONE
        binding.playIcon.visibility = View.VISIBLE

        // The empty listener replaces whatever root listener an earlier bind set, so root taps do
        // nothing in this state.
        binding.root.setOnClickListener {
        }

        binding.innerLayout.setBackgroundResource(R.drawable.bg_rounded_border_primary_color)
    }

    private fun bindActiveState(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.root.isEnabled = true
        // The root and the action area both forward the item's bundle to onModuleClick.
        binding.root.setOnClickListener { onWatchClicked(clickListener, item) }
        binding.innerLayout.setOnClickListener { onActionClicked(clickListener, item) }
        binding.ctaText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        binding.innerLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_green_7dp)
        binding.playIcon.visibility = View.GONE
        binding.moduleIcon.visibility = View.VISIBLE
        binding.ctaText.text = itemView.context.getString(R.string.watch_now)
        // Seen modules replace the watch-now label with the watch-again string and show the tick;
        // all other modules hide the tick.
        when {
            item.isSeen -> {
                binding.ctaText.text = itemView.context.getString(R.string.watch_again)
                binding.completedTick.visibility = View.VISIBLE
            }
            else -> binding.completedTick.visibility = View.GONE
        }
        val params = binding.ctaText.layoutParams as ConstraintLayout.LayoutParams
        // A start margin of 8dp, converted to pixels by UiUtils.dpToPx before it is applied.
        params.marginStart = UiUtils.dpToPx(8)
        binding.ctaText.layoutParams = params

        // The tag and duration change only when both times are present; otherwise the card keeps
        // the date, time and tag set earlier in bind.
        if(!item.curTime.isNullOrEmpty() && !item.endTime.isNullOrEmpty()) {
            // Not over means the module is shown as live now; otherwise its duration replaces the
            // time.
            if (!isModuleOver(item.curTime!!, item.endTime!!)) {
                setLiveNowUI(item)
            } else {
                setDuration(item)
            }
        }
    }

    private fun setLiveNowUI(item: UnpurchasedModuleItemViewType) {
        binding.liveClassText.text =itemView.context.getString(R.string.live_now)
        binding.liveClassText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        binding.liveClassIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_select_live_course))
        binding.liveClassTagLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_solid_tag)
    }

    private fun setDuration(item: UnpurchasedModuleItemViewType) {
        binding.calendarIcon.visibility = View.GONE
        // classDate, which bindDateAndTime filled with the date, now holds a label, and classTime
        // holds the span from startTime to endTime.
        binding.classDate.text = itemView.context.getString(R.string.class_duration)
        val date1 = AppUtils.parseServerTime(item.startTime)
        val date2 = AppUtils.parseServerTime(item.endTime)
        binding.classTime.text = DateFormatting.formatTimeDifference(date1, date2)

        val params = binding.classDate.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = UiUtils.dpToPx (0)
        binding.classDate.layoutParams = params

        val params2 = binding.classInfoLayout.layoutParams as ConstraintLayout.LayoutParams
        params2.topMargin = UiUtils.dpToPx(0)
        binding.classInfoLayout.layoutParams = params2
    }

    /**
     * Parses both strings with AppUtils.parseServerTime. The result is true only when the current
     * time is strictly later than the end, so equal times count as not over and still show the
     * live-now tag.
     */
    fun isModuleOver(currentTime: String, endTime: String): Boolean {
        val curDate = AppUtils.parseServerTime(currentTime)
        val endDate = AppUtils.parseServerTime(endTime)
        return curDate.after(endDate)
    }

    private fun onWatchClicked(clickListener: ModuleClickListener, item: UnpurchasedModuleItemViewType) {
        // Same call as onActionClicked, so the two click targets lead to the same handler.
        clickListener.onModuleClick(item.selvoLiaModuleBundle)
    }

    private fun onActionClicked(clickListener: ModuleClickListener, item: UnpurchasedModuleItemViewType) {
        clickListener.onModuleClick(item.selvoLiaModuleBundle)
    }

    private fun bindInactiveState(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        // Hides the active-state tick and module icon that a recycled holder may still show.
        binding.completedTick.visibility = View.GONE
        binding.moduleIcon.visibility = View.GONE
        binding.playIcon.visibility = View.VISIBLE
        when {
            item.isRegistered -> {
                // The action area loses its listener, so taps on it do nothing once a reminder is
                // registered.
                binding.innerLayout.setOnClickListener(null)
                bindRegisteredState()
            }
            else -> {
                bindSetReminderState(item, clickListener)
            }
        }
    }

    private fun bindSetReminderState(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.ctaText.text = itemView.context.getString(R.string.set_reminder)
        binding.innerLayout.setBackgroundResource(R.drawable.bg_dodger_blue_7dp)
        binding.ctaText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        binding.playIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_bell_blue_white))
        // Clears the tint that bindRegisteredState puts on playIcon, so a recycled card shows the
        // bell in its own colours.
        binding.playIcon.clearColorFilter()
        binding.moduleIcon.visibility = View.GONE
        binding.playIcon.visibility = View.VISIBLE

        binding.innerLayout.setOnClickListener {
            onSetReminderClicked(item, this, clickListener)
        }

        // Root taps go to onRootClicked, which does nothing; setting it replaces any listener an
        // earlier bind set.
        binding.root.setOnClickListener {
            onRootClicked(it)
        }
    }

    private fun onRootClicked(view:View) {
    }

    private fun onSetReminderClicked(
        item: UnpurchasedModuleItemViewType,
        holder: UnpurchasedModuleViewHolder,
        clickListener: ModuleClickListener
    ) {
        // The flag is set before onModuleClick runs, so the listener receives a bundle already
        // marked. The card switches to the reminder-on look without waiting for the listener.
        item.selvoLiaModuleBundle.isSetReminderClicked = true
        holder.bindRegisteredState()
        clickListener.onModuleClick(item.selvoLiaModuleBundle)
    }

    companion object {
        /**
         * Taken from the select module's R, not the resource_module R imported above.
         */
        val LAYOUT_ID = com.dornerio.tbapp.select.R.layout.course_selling_demo_video_item_new

        fun from(inflater: LayoutInflater, parent: ViewGroup): UnpurchasedModuleViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself.
            val binding = DataBindingUtil.inflate<LiveClassCardBinding>(
                inflater,
                LAYOUT_ID,
                parent,
                false
            )

            return UnpurchasedModuleViewHolder(binding)
        }
    }
}
