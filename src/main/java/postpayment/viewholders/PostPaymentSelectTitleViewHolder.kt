/*
 * Shows the title row of a RecyclerView list: bind writes the course name and swaps the logo image
 * between two looks. One look is the drawable and size the logo had after inflation. The other is
 * a fixed dp size with a drawable chosen by the stored theme value. The create factory inflates
 * the row through data binding. The holder records the inflated logo state when it is constructed,
 * so that later binds can restore it.
 */
package postpayment.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import app.payment.binding.TitleWelcomeBinding
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentSelectTitle
import com.dornerio.tbapp.payment.R
import app.image.UiUtils

class PostPaymentSelectTitleViewHolder(private val binding: TitleWelcomeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The inflated view is not attached to viewGroup (false), because RecyclerView adds holder
         * views to the parent itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PostPaymentSelectTitleViewHolder =
            PostPaymentSelectTitleViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    layoutResId,
                    viewGroup,
                    false
                )
            )

        /**
         * A getter, so every read returns the same layout id; create inflates this layout.
         */
        val layoutResId: Int
            get() = R.layout.item_post_payment_select_title
    }

    /**
     * These three values are read once, at construction, before any bind can change the image, so
     * they always describe the inflated state.
     */
    private val defaultLogo = binding.testbookSelectImage.drawable
    /**
     * Width and height are kept exactly as inflated, which may be pixel sizes or layout constants
     * such as WRAP_CONTENT, and resetLogo writes them back unchanged.
     */
    private val defaultLogoWidth = binding.testbookSelectImage.layoutParams.width
    private val defaultLogoHeight = binding.testbookSelectImage.layoutParams.height

    fun bind(item: PostPaymentSelectTitle) {
        binding.courseNameText.text = item.courseName
        // When the item is not a skill course the logo and size from inflation are restored, so a
        // recycled holder does not keep whatever an earlier bind set.
        if (item.isSkillCourse) updateSkillLogo() else resetLogo()
    }

    private fun resetLogo() {
        (binding.testbookSelectImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Assigning the params back to the view through its layoutParams setter makes the view
            // request a new layout, so the size change is applied.
            width = defaultLogoWidth
            height = defaultLogoHeight
            binding.testbookSelectImage.layoutParams = this
        }
        binding.testbookSelectImage.setImageDrawable(defaultLogo)
    }

    private fun updateSkillLogo() {
        (binding.testbookSelectImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The sizes are given in dp and converted through UiUtils.dpToPx, so the on-screen
            // size tracks display density rather than raw pixels.
            width = UiUtils.dpToPx(115)
            height = UiUtils.dpToPx(25)
            binding.testbookSelectImage.layoutParams = this
        }

        // A theme value of 1 selects ic_skill_academy_logo; every other value selects
        // ic_black_skill_academy_logo.
        if (AppPreferences.getTheme() == 1) {
            binding.testbookSelectImage.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.ic_skill_academy_logo
                )
            )
        } else {
            binding.testbookSelectImage.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.ic_black_skill_academy_logo
                )
            )
        }
    }
}
