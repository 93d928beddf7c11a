/*
 * Renders a question's answer options as a horizontal row of radio buttons, rebuilt from scratch
 * on every bind, and reports each choice to a QuestionListener. The companion's create inflates
 * the data-bound layout. bind clears the container, creates one button per option in a fresh
 * RadioGroup, marks the previously attempted option and gives each button a debounced click
 * handler. The handlers share the rbMass array, so a click on one button can retint all its
 * siblings.
 */
package asm.test.viewholders

import android.content.res.ColorStateList
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.SingleCompOptionsBinding
import app.test.QuestionListener
import com.dornerio.tbapp.models.tests.asm.customClasses.SinglePageCompTestOptionsList
import com.dornerio.tbapp.test.R
import app.image.ThemeUtils
import app.image.UiUtils
import app.image.UiUtils.setDebouncedClickListener

class SinglePageCompOptionsViewHolder(private val binding: SingleCompOptionsBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        @LayoutRes
        private val LAYOUT_ID = R.layout.item_asm_single_comp_options_linear_layout

        @LayoutRes
        fun getLayoutId(): Int {
            return LAYOUT_ID
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SinglePageCompOptionsViewHolder {
            val itemView = DataBindingUtil.inflate<SingleCompOptionsBinding>(
                inflater, getLayoutId(), viewGroup, false
            )
            return SinglePageCompOptionsViewHolder(itemView)
        }
    }

    fun bind(item: SinglePageCompTestOptionsList, listener: QuestionListener?) {
        // Recycled rows still hold the previous item's group, so it is removed before a new one is
        // built.
        binding.singleCompOptionsLayout.removeAllViews()
        val optionList = item.optionList
        // Slots are filled by index in the loop, and the click handlers capture this array to
        // reach every sibling button.
        val rbMass = arrayOfNulls<RadioButton>(optionList.size)
        val rdGroup = RadioGroup(itemView.context)
        rdGroup.orientation = LinearLayout.HORIZONTAL
        for (i in optionList.indices) {
            rbMass[i] = RadioButton(itemView.context)
            rbMass[i]?.text =
                Html.fromHtml(Html.fromHtml(optionList[i].value).toString())
            // The option id becomes the view id, which RadioGroup uses to track the checked
            // button.
            rbMass[i]?.id = optionList[i].optionId
            rbMass[i]?.setTextColor(
                ThemeUtils.resolveAttrColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.color_textPrimary
                )
            )

            rdGroup.addView(rbMass[i])
            // The cast works only after addView, because the group assigns its own
            // RadioGroup.LayoutParams when the child is added.
            val params = rbMass[i]?.layoutParams as RadioGroup.LayoutParams
            params.bottomMargin = UiUtils.dpToPx(16)
            params.marginEnd = UiUtils.dpToPx(40)
            rbMass[i]?.layoutParams = params

            // attemptedOption holds the chosen id as a string and is empty when there is none. For
            // example, "12" checks and tints the option whose optionId is 12 and leaves the others
            // grey.
            if (item.attemptedOption.isNotEmpty() && item.attemptedOption == optionList[i].optionId.toString()) {
                rbMass[i]?.isChecked = true
                rbMass[i]?.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.dodger_blue
                    )
                )
            } else {
                rbMass[i]?.isChecked = false
                rbMass[i]?.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.dark_greyish_blue
                    )
                )
            }

            rbMass[i]?.setDebouncedClickListener {

                // Every button goes back to grey first, so only the tapped one ends up
                // highlighted.
                for (j in optionList.indices) {
                    rbMass[j]?.buttonTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.dark_greyish_blue
                        )
                    )
                }

                rbMass[i]?.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.dodger_blue
                    )
                )

                // tapping the already chosen option clears the selection
                if (item.attemptedOption.isNotEmpty() && item.attemptedOption == optionList[i].optionId.toString()) {
                    rbMass[i]?.isChecked = false
                    rdGroup.clearCheck()
                    rbMass[i]?.buttonTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.dark_greyish_blue
                        )
                    )
                }

                // Example: with attemptedOption "12", tapping option 12 sends "" and tapping
                // option 11 sends "11". bind never writes item.attemptedOption, so the toggle
                // depends on the value present at click time.
                listener?.onOptionChosen(
                    if (item.attemptedOption.isNotEmpty() && item.attemptedOption == optionList[i].optionId.toString()) "" else optionList[i].optionId.toString(),
                    optionList[i].questionId,
                    optionList[i].formattedCurrentQuestion, item.isMarked, item.sectionNumber
                )
            }
        }
        // The group is added once, after all buttons are in it, so an empty option list adds an
        // empty group.
        binding.singleCompOptionsLayout.addView(rdGroup)
    }
}
