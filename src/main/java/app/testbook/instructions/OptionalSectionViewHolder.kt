/*
 * Renders one optional-section row: its label, a title that is bold when a choice is made, a
 * border that reflects selection and agreement state, and a click handler that opens
 * OptionalSectionSheet. bind computes the label first and then applies the title, click and
 * background in turn. The label is kept in the holder's sectionLabel field, which the title and
 * the click handler both read.
 */
package app.testbook.instructions

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.TestQuestionsActivity
import databinding.ItemTestOptionalSectionsBinding
import app.goalstate.AppPreferences
import test.section.OptionalSectionSheet
import app.image.UiUtils
import peltedor.ui.applyTypefaceStyle

internal class OptionalSectionViewHolder(
        private val binding: ItemTestOptionalSectionsBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        /**
         * Also used by InstructionsAdapter as this row's view type.
         */
        @LayoutRes
        internal val layoutResId = R.layout.item_test_optional_sections

        /**
         * Inflates without attaching to the parent; RecyclerView attaches the view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): OptionalSectionViewHolder {
            // Inflate the corresponding layout using data binding and construct the view holder.
            val binding = DataBindingUtil.inflate<ItemTestOptionalSectionsBinding>(
                    inflater, getLayoutId(), viewGroup, false)
            return OptionalSectionViewHolder(binding)
        }

        internal fun getLayoutId(): Int = layoutResId
    }

    /**
     * Persists between binds. If a bound item has no serial number, the label keeps the value from
     * the holder's previous item, or stays empty on a fresh holder.
     */
    private var sectionLabel: String = ""

    /**
     * The click listener is replaced on every bind, so it always refers to the latest bound
     * section. sectionLabel is read when the click happens, not when the listener is set.
     */
    private fun bindSubsections(optionalSection: OptionalSection, revampedTestLayout: Boolean) {
        val list = ArrayList<String>()
        optionalSection.subsections?.forEach {
            list.add(it.title.toString())
        }
        binding.root.setOnClickListener{
            // A section without a serial number gets a listener that does nothing. Otherwise the
            // sheet is shown from the host activity's fragment manager. The context is cast, so
            // the row must live in TestAttemptActivity when revampedTestLayout is true, or in
            // TestQuestionsActivity when it is false, or the click throws ClassCastException.
            optionalSection.sectionSerialNumber?.let { serialNumber ->
                if (revampedTestLayout) {
                    //only for revamped test layout
                    OptionalSectionSheet.newInstance(
                        sectionNumber = serialNumber,
                        selectedSubSectionSerialNumber = optionalSection.selectedSubsectionSSSNo,
                        sectionTitle = sectionLabel,
                    ).show(
                        (itemView.context as TestAttemptActivity).supportFragmentManager,
                        "ChooseOptionalTestSectionBottomSheetFragment"
                    )
                } else {
                    //only for old test layout
                    OptionalSectionSheet.newInstance(
                        sectionNumber = serialNumber,
                        selectedSubSectionSerialNumber = optionalSection.selectedSubsectionSSSNo,
                        sectionTitle = sectionLabel
                    ).show(
                        (itemView.context as TestQuestionsActivity).supportFragmentManager,
                        "ChooseOptionalTestSectionBottomSheetFragment"
                    )
                }
            }
        }
    }

    /**
     * A red border marks a section that is still unselected after agree-and-continue was clicked.
     * Otherwise takeIf gives the dark-blue drawable only when AppPreferences.getTheme() returns 0,
     * and null for any other theme, which falls through to the white border.
     */
    private fun updateBackground(optionalSection: OptionalSection) {
        if (!optionalSection.isSelected && optionalSection.agreeAndContinueClicked)
            binding.optionalSectionLayout.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_red_border)
        else
            binding.optionalSectionLayout.setBackgroundResource(
                com.dornerio.tbapp.resource_module.R.drawable.bg_dark_blue.takeIf { AppPreferences.getTheme() == 0 }
                    ?: com.dornerio.tbapp.resource_module.R.drawable.bg_white_border)
    }

    /**
     * The typeface is set explicitly in both branches, because a recycled holder may carry bold
     * styling from an earlier selected item.
     */
    private fun updateTitle(optionalSection: OptionalSection) {
        if (optionalSection.isSelected) {
            binding.optionalSectionTitle.setTypeface(binding.optionalSectionTitle.typeface, Typeface.BOLD)
            binding.optionalSectionTitle.text = optionalSection.selectedOptionalSectionTitle
        } else {
            binding.optionalSectionTitle.applyTypefaceStyle(isBold = false, isItalic = false)
            binding.optionalSectionTitle.text = sectionLabel
        }
    }

    /**
     * @param optionalSection model containing optional section data which is used to bind view.
     * @param revampedTestLayout false : test support old layout; true : test support revamped layout
     */
    fun bind(optionalSection: OptionalSection, revampedTestLayout: Boolean) {

        // A null or empty customText gives a label built from UiUtils.toOrdinal of the serial
        // number; any other customText is used as given.
        optionalSection.sectionSerialNumber?.let { serialNumber ->
            sectionLabel = if (optionalSection.customText.isNullOrEmpty())
                "Your ${UiUtils.toOrdinal(serialNumber)} Section"
            else
                optionalSection.customText.toString()
        }
        // This runs after the label is computed, because the unselected title displays
        // sectionLabel.
        updateTitle(optionalSection)
        bindSubsections(optionalSection, revampedTestLayout)
        updateBackground(optionalSection)

    }
}
