/*
 * Draws one lesson card in the course-selling list and sends its taps to a ModuleClickListener.
 * bind first puts back the tag text, colours, icon and footer background captured at inflation. It
 * then fills in the title, instructor, subject and date/time pair, loads the teacher picture and
 * card background, and branches on item.isActive. Active cards open the module on tap, show
 * progress and a watch now or watch again button, and take the live look while the current time is
 * not past the end time. Inactive cards show a module count and a reminder button, and they draw
 * the registered state as soon as the user sets a reminder.
 */
package app.course.viewholders

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentBaseBinding3 as ContentBaseBinding
import app.course.module.ModuleClickListener
import app.image.ImageUtils
import app.image.ThemeUtils
import app.image.UiUtils
import messages.MessageHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class UnpurchasedModuleViewHolder2(
    context: Context,
    val binding: ContentBaseBinding,
) : RecyclerView.ViewHolder(binding.root) {

    // The tag as inflated, the look of a module that is not live now; bind puts it back.
    private val tagText = binding.detailText.text
    private val tagTextColors = binding.detailText.textColors
    private val tagIcon = binding.rightIcon.drawable
    private val tagBackground = binding.footerLayout.background

    /**
     * The holder is recycled between items, so every view that a later branch may change is reset
     * or set again here. For example, badgeImage goes back to the practice outline, so a green
     * tick from a finished module does not carry onto the next card.
     */
    fun bind(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.detailText.text = tagText
        binding.detailText.setTextColor(tagTextColors)
        binding.rightIcon.setImageDrawable(tagIcon)
        binding.footerLayout.background = tagBackground
        binding.subtitleText.text = item.moduleTitle
        binding.countText.apply {
            // isNullOrEmpty hides the instructor line for both a null name and an empty name,
            // while a name made only of spaces is still shown.
            if (item.instructoName.isNullOrEmpty())
                visibility = GONE
            else {
                visibility = VISIBLE
                text = item.instructoName
            }
        }
        // The default is written back into the item itself, so an empty subject reads GENERAL on
        // this bind and on any later bind of the same item.
        if (item.subjectName.isEmpty()) {
            item.subjectName = "GENERAL"
        }
        binding.actionText.text = item.subjectName
        binding.valueText.setTextColor(
            ContextCompat.getColor(itemView.context, R.color.white)
        )
        binding.badgeImage.setImageResource(R.drawable.ic_practice_outline)
        bindDateAndTime(item)
        bindImages(item)
        if (item.isActive) bindActiveModule(item, clickListener)
        else bindInactiveModule(item, clickListener)
    }

    private fun bindDateAndTime(item: UnpurchasedModuleItemViewType) {
        val dateInfo = item.date
        // The part before the first '|' goes to titleText and the rest goes to labelText, each
        // trimmed, so "Lesson 3 | 5:00 PM" gives "Lesson 3" and "5:00 PM". A null or empty date
        // leaves both views showing what they held before.
        if (dateInfo != null && dateInfo.isNotEmpty()) {
            // date and time are separated by '|'
            val index: String =
                dateInfo.substring(0, dateInfo.indexOf('|')).trim()
            val dateTime: String =
                dateInfo.substring(dateInfo.indexOf('|') + 1).trim()
            binding.titleText.text = index
            binding.labelText.text = dateTime
        }
    }

    private fun bindImages(item: UnpurchasedModuleItemViewType) {
        // isBlank treats a URL made only of spaces like an empty one and hides the teacher image;
        // otherwise the URL goes to UiUtils.loadImageEnsuringScheme together with the mentor
        // drawable.
        if (!item.instructorImage.isBlank()) {
            binding.ivTeacher.visibility = VISIBLE
            UiUtils.loadImageEnsuringScheme(
                itemView.context, binding.ivTeacher, item.instructorImage,
                R.drawable.ic_personal_mentor
            )
        } else {
            binding.ivTeacher.visibility = GONE
        }
        setCardBackground(item)
    }

    /**
     * A successful load puts the drawable on rowLayout, and a failed load puts the black rounded
     * background there instead. Anything thrown while the load is being started is caught and
     * shown to the user as an error message, so the bind itself does not fail.
     */
    private fun setCardBackground(item: UnpurchasedModuleItemViewType) {
        try {
            setImageAsDrawable(
                item.bgImage,
                object : ImageUtils.ImageLoadCallback {
                    override fun onResourceReady(drawable: Drawable) {
                        binding.rowLayout.background = drawable
                    }

                    override fun onLoadFailed() {
                        binding.rowLayout.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_correct_black_rounded_14dp
                        )
                    }
                }
            )
        } catch (e: Exception) {
            MessageHelper.showError(itemView.context, "Failed Loading Background Image")
        }
    }

    /**
     * The load is tied to the row layout through a view target, but the result reaches the card
     * only through the callback. Returning false from each listener method lets Glide carry on with its normal
     * handling.
     */
    private fun setImageAsDrawable(url: String, callback: ImageUtils.ImageLoadCallback) {
        var drawable: Drawable? = null

        // The request uses the item view's context, and ImageUtils.buildPlaceholderOptions is
        // given the same black rounded drawable that the failure path applies.
        Glide.with(itemView.context)
            .load(url)
            .apply(
                ImageUtils.buildPlaceholderOptions(
                    itemView.context,
                    R.drawable.bg_correct_black_rounded_14dp
                )
            )
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        callback.onLoadFailed()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        drawable = resource
                        // The resource parameter is nullable here, so the callback is called only
                        // when a drawable is actually present.
                        if (resource != null) {
                            callback.onResourceReady(resource)
                        }
                        return false
                    }
                }
            )
            .into(object : CustomViewTarget<View, Drawable>(binding.rowLayout) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {}

                // When Glide clears the load, the card falls back to the black rounded background
                // instead of keeping the cleared drawable.
                override fun onResourceCleared(placeholder: Drawable?) {
                    view.background = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.bg_correct_black_rounded_14dp
                    )
                }
            })
    }

    /**
     * Checks whether the current module is over or not
     */
    fun isModuleOver(currentTime: String, endTime: String): Boolean {
        val ct = AppUtils.parseServerTime(currentTime)
        val et = AppUtils.parseServerTime(endTime)
        // after is strict, so a current time equal to the end time counts as not over, and the
        // live look is still applied.
        return ct.after(et)
    }

    /**
     * On an active card, both the whole card and the bottom button send the item's bundle to
     * onModuleClick.
     */
    private fun bindActiveModule(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.root.apply {
            isEnabled = true
            setOnClickListener { onCardClick(clickListener, item, it) }
        }
        // A zero modulesCount hides the progress views. Otherwise the tag reads completed over
        // total: 3 completed of 5 gives "3/5 " followed by the modules_completed string. Only
        // equal numbers, such as 3 of 3, switch the badge to the green tick.
        if (item.modulesCount != 0) {
            binding.tagText.apply {
                visibility = VISIBLE
            }
            binding.badgeImage.visibility = VISIBLE
            binding.tagText.text =
                item.modulesCompleted.toString() + "/" + item.modulesCount + " " + itemView.context.getString(
                    R.string.modules_completed
                )
            if (item.modulesCompleted == item.modulesCount) {
                binding.badgeImage.setImageResource(R.drawable.ic_green_tick)
            }
        } else {
            binding.tagText.visibility = GONE
            binding.badgeImage.visibility = GONE
        }

        binding.bottomLayout.background =
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_green_7dp)
        binding.bottomLayout.setOnClickListener { onActionClick(clickListener, item, it) }
        binding.valueText.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.white
            )
        )
        // Active cards show startIcon and hide endIcon, which is the reverse of the inactive
        // branch, so both icons are set on every bind.
        binding.endIcon.visibility = GONE
        binding.secondaryImage.visibility = GONE
        binding.startIcon.visibility = VISIBLE
        binding.valueText.text = itemView.context.getString(R.string.watch_now)

        // Watch now is written first and is replaced only for seen modules, which also show
        // secondaryImage.
        if (item.isSeen) { // student has seen this module
            binding.valueText.text = itemView.context.getString(R.string.watch_again)
            binding.secondaryImage.visibility = VISIBLE
        } else {
            binding.secondaryImage.visibility = GONE
        }

        // The margin is changed on the existing params and then assigned back. The assignment
        // makes the view lay itself out again with the 8dp start gap converted to pixels.
        val layoutParams =
            binding.valueText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = UiUtils.dpToPx(8)
        binding.valueText.layoutParams = layoutParams

        // An active item needs both times; !! throws a NullPointerException if either one is null.
        val curTime = item.curTime!!
        val endTime = item.endTime!!

        // This step only adds the live look and never removes it; a finished module keeps the
        // inflated tag that bind restored.
        if (!isModuleOver(curTime, endTime)) {
            setLiveNowUI(item)
        }
    }

    /**
     * Only the "live" styling is applied here; bind has put the inflated tag back first.
     */
    private fun setLiveNowUI(item: UnpurchasedModuleItemViewType) {
        binding.detailText.apply {
            text = itemView.context.getString(R.string.live_now)
            setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        }

        binding.rightIcon.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.ic_select_live_course
            )
        )

        binding.footerLayout.background =
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_solid_tag)
    }

    /**
     * An inactive card hides startIcon and secondaryImage and shows endIcon for the bell. The root
     * click listener left by an active bind is replaced in both the registered and the
     * unregistered branch.
     */
    private fun bindInactiveModule(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.secondaryImage.visibility = GONE
        binding.startIcon.visibility = GONE
        binding.endIcon.visibility = VISIBLE
        // As in the active branch, tagText and badgeImage are set back to VISIBLE when there is a
        // count.
        if (item.modulesCount != 0) {
            binding.badgeImage.visibility = VISIBLE
            binding.tagText.apply {
                visibility = VISIBLE
                // The {count} placeholder in modules_count is replaced with the number, so a count
                // of 5 puts "5" where {count} stood.
                text =
                    itemView.context.getString(R.string.modules_count).replace("{count}", item.modulesCount.toString())
            }
        } else {
            binding.tagText.visibility = GONE
            binding.badgeImage.visibility = GONE
        }
        if (item.isRegistered) {
            bindRegisteredState()
        } else {
            bindUnregisteredState(item, clickListener)
        }
    }

    /**
     * clearColorFilter removes any theme tint that a registered bind left on endIcon, so the blue
     * and white bell shows in its own colours.
     */
    private fun bindUnregisteredState(item: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.valueText.text = itemView.context.getString(R.string.set_reminder)
        binding.bottomLayout.setBackgroundResource(R.drawable.bg_dodger_blue_7dp)
        binding.valueText.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.white
            )
        )
        binding.endIcon.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.ic_bell_blue_white
            )
        )
        binding.endIcon.clearColorFilter()
        // The reminder tap passes this holder so the handler can redraw the row straight away.
        binding.bottomLayout.setOnClickListener { onSetReminderClick(item, this, clickListener, it) }
        binding.root.setOnClickListener { onUnregisteredClick(it) }
    }

    /**
     * The registered look tints the label and bell with the theme's primary text colour; SRC_IN
     * paints the icon's opaque pixels in that colour. The method takes no item, so
     * onSetReminderClick can call it without a full rebind.
     */
    private fun bindRegisteredState() {
        binding.valueText.text = (itemView.context.getString(R.string.reminder_on))
        binding.bottomLayout.setBackgroundResource(R.drawable.bg_white_background_7dp)
        binding.valueText.setTextColor(
            ThemeUtils.getAttrColor(itemView.context, R.attr.color_textPrimary)
        )
        binding.endIcon.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.ic_demo_reminder_on
            )
        )
        binding.endIcon.setColorFilter(
            ThemeUtils.getAttrColor(itemView.context, R.attr.color_textPrimary),
            PorterDuff.Mode.SRC_IN
        )
        binding.startIcon.visibility = GONE
        binding.endIcon.visibility = VISIBLE
        binding.bottomLayout.setBackgroundResource(R.drawable.bg_rounded_border_primary_color)
        binding.root.setOnClickListener { onRegisteredClick(it) }
    }

    companion object Factory {
        val layoutId = com.dornerio.tbapp.select.R.layout.course_selling_demo_lesson_item
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): UnpurchasedModuleViewHolder2 {
            // The layout is inflated with attachToParent false, since RecyclerView adds item views
            // to the parent itself.
            val binding: ContentBaseBinding = DataBindingUtil.inflate(
                inflater,
                layoutId,
                parent,
                false
            )
            return UnpurchasedModuleViewHolder2(context, binding)
        }

        private fun onCardClick(listener: ModuleClickListener, item: UnpurchasedModuleItemViewType, view: View) {
            listener.onModuleClick(item.selvoLiaModuleBundle)
        }

        private fun onActionClick(listener: ModuleClickListener, item: UnpurchasedModuleItemViewType, view: View) {
            listener.onModuleClick(item.selvoLiaModuleBundle)
        }

        private fun onRegisteredClick(view: View) {}

        private fun onUnregisteredClick(view: View) {}

        /**
         * The bundle's isSetReminderClicked flag is set and the row is drawn registered before the
         * listener runs, so the listener receives a bundle that is already marked.
         */
        private fun onSetReminderClick(
            item: UnpurchasedModuleItemViewType,
            holder: UnpurchasedModuleViewHolder2,
            listener: ModuleClickListener,
            view: View
        ) {
            item.selvoLiaModuleBundle.isSetReminderClicked = true
            holder.bindRegisteredState()
            listener.onModuleClick(item.selvoLiaModuleBundle)
        }
    }
}
