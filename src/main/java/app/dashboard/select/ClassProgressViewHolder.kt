/*
 * Binds one class-progress row: the bar shows the learner's percentage as primary progress and the
 * class percentage as secondary progress. The status icon and the badge icon are pushed along the
 * bar by start margins proportional to those percentages. Percentage thresholds then either place
 * the subtitle and name labels above the bar or restore their inflated constraints. The labels get
 * HTML text, and when both percentages are equal a single combined label is shown. Because a
 * recycled holder mutates the same LayoutParams objects, the default branches read their values
 * back from copies taken at construction.
 */
package app.dashboard.select

import android.app.Activity
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemSelectDashboardClassProgressBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassProgressData
import app.image.ImageUtils
import app.image.UiUtils

class ClassProgressViewHolder(private val binding: ItemSelectDashboardClassProgressBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Cached width used to scale percentages into margins; 0 means not yet measured, so the screen
     * is read on the first bind only and reused for later items bound by this holder.
     */
    private var containerWidth = 0

    /**
     * Layout params of the labels as inflated, used to restore the default placement on rebind.
     */
    private val subtitleDefaults = ConstraintLayout.LayoutParams(binding.subtitleLabel.layoutParams as ConstraintLayout.LayoutParams)
    /**
     * Copied at construction, before bind edits the live params in place; the default branches of
     * bind read constraint ids and margins back from this copy and from subtitleDefaults.
     */
    private val nameDefaults = ConstraintLayout.LayoutParams(binding.nameLabel.layoutParams as ConstraintLayout.LayoutParams)

    companion object Factory {
        val layoutRes = R.layout.item_select_dashboard_class_progress
        fun create(inflater: LayoutInflater, parent: ViewGroup): ClassProgressViewHolder {
            val binding: ItemSelectDashboardClassProgressBinding = DataBindingUtil.inflate(
                inflater, layoutRes, parent, false
            )

            return ClassProgressViewHolder(binding)
        }
    }

    private fun fromHtml(source: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT)
        } else Html.fromHtml(source)
    }

    /**
     * Casts the item context to Activity, so the row must be inflated with an Activity context;
     * the pixel width goes through UiUtils.pxToDp, and bind turns its margin arithmetic back with
     * UiUtils.dpToPx.
     */
    private fun getScreenWidth(): Int {
        val displayMetrics = DisplayMetrics()
        (itemView.context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

        return UiUtils.pxToDp(displayMetrics.widthPixels)
    }

    fun bind(item: ClassProgressData) {
        binding.progressBar.progress = item.myProgress.toInt()
        binding.progressBar.secondaryProgress = item.classProgress.toInt()

        // calculations for status tag
        if (containerWidth == 0) containerWidth = getScreenWidth() - 64
        // Example: containerWidth 300 and myProgress 40 give 16 + 300 * 40 / 100 = 136, with Int
        // division truncating. Below 10% the subtitle keeps a fixed start margin of 16; otherwise
        // it starts 29 before the status point, here 107.
        val statusStartMargin = 16 + (containerWidth * item.myProgress.toInt() / 100) // start margin + total width * progress / 100
        val subtitleStartMargin = if (item.myProgress.toInt() < 10) 16 else statusStartMargin - 29
        val statusParams = binding.statusIcon.layoutParams as ConstraintLayout.LayoutParams
        // The icon sits 3 units left of the computed point, and reassigning layoutParams makes the
        // view pick up the new margin.
        statusParams.marginStart = UiUtils.dpToPx(statusStartMargin - 3)
        binding.statusIcon.layoutParams = statusParams

        // calculations for class progress tag
        val classStartMargin = 16 + (containerWidth * item.classProgress.toInt() / 100)
        // Same scaling for the class percentage with a 35 offset for the name label: classProgress
        // 50 at width 300 gives 166 and 131.
        val nameStartMargin = if (item.classProgress.toInt() < 10) 16 else classStartMargin - 35
        val badgeLayoutParams = binding.badgeIcon.layoutParams as ConstraintLayout.LayoutParams
        badgeLayoutParams.marginStart = UiUtils.dpToPx(classStartMargin)
        binding.badgeIcon.layoutParams = badgeLayoutParams

        val subtitleLayoutParams = binding.subtitleLabel.layoutParams as ConstraintLayout.LayoutParams
        // The subtitle moves above the bar, ending 8 before the user image, in two cases:
        // myProgress is strictly between 35 and 65 and classProgress is less than 35 ahead, or
        // myProgress is at least 65 and differs from classProgress. For example, 50 and 70 give a
        // gap of 20 and go above; 50 and 90 fall to the default branch. These branches leave
        // marginStart unchanged.
        if (item.classProgress.toInt() - item.myProgress.toInt() < 35 && item.myProgress.toInt() > 35 && item.myProgress.toInt() < 65) {
            subtitleLayoutParams.bottomToTop = binding.progressBar.id
            subtitleLayoutParams.endToStart = binding.userImage.id
            subtitleLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            subtitleLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            subtitleLayoutParams.marginEnd = UiUtils.dpToPx(8)
            subtitleLayoutParams.bottomMargin = UiUtils.dpToPx(4)
            binding.subtitleLabel.layoutParams = subtitleLayoutParams
        } else if (item.myProgress.toInt() >= 65 && item.myProgress.toInt() != item.classProgress.toInt()) {
            subtitleLayoutParams.bottomToTop = binding.progressBar.id
            subtitleLayoutParams.endToStart = binding.userImage.id
            subtitleLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            subtitleLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            subtitleLayoutParams.marginEnd = UiUtils.dpToPx(8)
            subtitleLayoutParams.bottomMargin = UiUtils.dpToPx(4)
            binding.subtitleLabel.layoutParams = subtitleLayoutParams
        } else {
            // Restores every field the other two branches change, so a recycled holder does not
            // keep an earlier item's above-the-bar placement; only marginStart takes the computed
            // value.
            subtitleLayoutParams.bottomToTop = subtitleDefaults.bottomToTop
            subtitleLayoutParams.endToStart = subtitleDefaults.endToStart
            subtitleLayoutParams.startToStart = subtitleDefaults.startToStart
            subtitleLayoutParams.topToBottom = subtitleDefaults.topToBottom
            subtitleLayoutParams.marginEnd = subtitleDefaults.marginEnd
            subtitleLayoutParams.bottomMargin = subtitleDefaults.bottomMargin
            subtitleLayoutParams.marginStart = UiUtils.dpToPx(subtitleStartMargin)
            binding.subtitleLabel.layoutParams = subtitleLayoutParams
        }

        val nameLayoutParams = binding.nameLabel.layoutParams as ConstraintLayout.LayoutParams
        // Below 35% the name sits above the bar, just after the badge. From 85% only the start
        // constraint is dropped and the end is aligned to the bar, leaving the other fields as the
        // previous bind set them. In between, every changed field comes back from nameDefaults.
        if (item.classProgress.toInt() < 35) {
            nameLayoutParams.bottomToTop = binding.progressBar.id
            nameLayoutParams.startToEnd = binding.badgeIcon.id
            nameLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            nameLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            nameLayoutParams.marginStart = UiUtils.dpToPx(8)
            nameLayoutParams.bottomMargin = UiUtils.dpToPx(4)
            binding.nameLabel.layoutParams = nameLayoutParams
        } else if (item.classProgress.toInt() >= 85) {
            nameLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            nameLayoutParams.endToEnd = binding.progressBar.id
            binding.nameLabel.layoutParams = nameLayoutParams
        } else {
            nameLayoutParams.bottomToTop = nameDefaults.bottomToTop
            nameLayoutParams.startToEnd = nameDefaults.startToEnd
            nameLayoutParams.startToStart = nameDefaults.startToStart
            nameLayoutParams.topToBottom = nameDefaults.topToBottom
            nameLayoutParams.endToEnd = nameDefaults.endToEnd
            nameLayoutParams.bottomMargin = nameDefaults.bottomMargin
            nameLayoutParams.marginStart = UiUtils.dpToPx(nameStartMargin)
            binding.nameLabel.layoutParams = nameLayoutParams
        }
        // A null or empty URL shows the bundled profile placeholder; otherwise ImageUtils loads
        // the normalized URL into the user image.
        if (item.imageUrl.isNullOrEmpty()) {
            binding.userImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_profile_image)
        } else {
            ImageUtils.instance.loadImageInto(
                itemView.context,
                binding.userImage,
                ImageUtils.instance.normalizeUrl(item.imageUrl)
            )
        }

        // handling equal progress
        if (item.myProgress == item.classProgress) {
            // From 85% the combined text goes into nameLabel, which the 85% branch above aligned
            // to the bar's end; below that the subtitle carries it.
            if (item.classProgress.toInt() >= 85) {
                binding.nameLabel.text =
                    fromHtml("<span style=\"color:#4788f4\">${item.myProgress}%</span><br>Your Progress = Course Progress")
                // This hides a view; the different-progress branch shows it again for later items.
                binding.subtitleLabel.visibility = View.GONE
            } else {
                binding.subtitleLabel.text =
                    fromHtml("<span style=\"color:#4788f4\">${item.myProgress}%</span><br>Your Progress = Course Progress")
                binding.nameLabel.visibility = View.GONE
            }
        } else {
            // Different percentages fill both labels and make both visible, undoing whichever
            // label an equal-progress bind hid.
            binding.subtitleLabel.text =
                fromHtml("<span style=\"color:#4788f4\">${item.myProgress}%</span><br>Your Progress")
            binding.nameLabel.text =
                fromHtml("<span style=\"color:#4788f4\">${item.classProgress}%</span><br>Course Progress")
            binding.subtitleLabel.visibility = View.VISIBLE
            binding.nameLabel.visibility = View.VISIBLE
        }
    }
}
