/*
 * Renders one category chip in a horizontal list and lets a tap make it the shared selection. bind
 * stores the view model first, then styles the chip and attaches its click listener. Both steps
 * compare the item's id with the id of the view model's selectedCategory value. A tap only writes
 * the item into that value, and this holder never restyles itself after the write.
 */
package app.onboarding.target

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.BaseCategoryBinding
import app.goalstate.AppPreferences
import app.image.ThemeUtils
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.onboarding.R
import moreCategories.CategoryViewModel

class TargetCategoryViewHolder(
    val context: Context,
    private val binding: BaseCategoryBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): TargetCategoryViewHolder {

            val binding: BaseCategoryBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.target_category,
                viewGroup,
                false
            )

            return TargetCategoryViewHolder(context, binding)
        }
    }

    /**
     * Set by bind before bindCategory and bindClick read it, so bind must run before the holder is
     * shown or clicked.
     */
    lateinit var viewModel: CategoryViewModel

    fun bind(category: TargetCategoryItem, viewModel: CategoryViewModel) {
        this.viewModel = viewModel
        bindCategory(category)
        bindClick(category)
    }

    private fun bindClick(item: TargetCategoryItem) {
        binding.root.setOnClickListener {
            // The ids are compared so that tapping the chip that is already selected does not
            // write the same item again. When nothing is selected, the right side is null and any
            // tap selects.
            if (item.id != viewModel.selectedCategory.value?.id) {
                viewModel.selectedCategory.value = item
            }
        }
    }

    private fun bindCategory(item: TargetCategoryItem) {
        binding.titleText.text = item.name

        // A null selection leaves every chip in the unselected style.
        if (item.id == viewModel.selectedCategory.value?.id) {
            showSelectedStyle()
        } else {
            showUnselectedStyle()
        }
    }

    private fun showSelectedStyle() {
        binding.titleText.setTextStyle(context, R.style.Body1LightCenter)
        binding.titleText.background = ContextCompat.getDrawable(context, R.drawable.bg_blue_2d6bfa_rounded_8)
        binding.dividerView.visibility = View.VISIBLE
    }

    private fun showUnselectedStyle() {
        // Theme value 1 uses the light centered text style, the same one the selected state uses.
        // Theme value 0 uses the dark left-aligned style.
        if (AppPreferences.getTheme() == 1) {
            binding.titleText.setTextStyle(context, R.style.Body1LightCenter)
        } else if (AppPreferences.getTheme() == 0) {
            binding.titleText.setTextStyle(context, R.style.MB1DarkLeft)

        }
        // The background comes from a theme attribute rather than a fixed drawable, so the
        // unselected chip follows the active theme. The selected chip uses one fixed blue
        // drawable.
        binding.titleText.background =
            ContextCompat.getDrawable(context, ThemeUtils.resolveThemeAttribute(context, R.attr.bg_secondary_rounded_6dp))
        binding.dividerView.visibility = View.INVISIBLE
    }

    // setTextAppearance(int) is only available from API 23.
    private fun TextView.setTextStyle(context: Context, style: Int) {
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                this.setTextAppearance(context, style)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                setTextAppearance(style)
            }
        }
    }
}
