/*
 * Shows one ASMFixedCompQuestionPlusOptions entry as an optional question text plus one inflated
 * radio button per option, and reports taps to QuestionListener. bind rebuilds everything on each
 * call: it empties optionRadioButtons and the container, then for each option inflates a button,
 * restores its state from attemptedOption and installs a click handler. Only one button is kept
 * checked by hand, through clearSelectionsExceptFor over optionRadioButtons, and the selection is
 * sent to the listener rather than stored here.
 */
package asm.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedCompQuestionPlusOptions
import com.dornerio.tbapp.test.R
import app.databinding4.LinearTextBinding
import app.databinding4.RadioBinding
import app.test.QuestionListener
import util.setDebouncedClickListener

class OptionQuestionViewHolder(
    val binding: LinearTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Buttons are added in option order, so a list index equals the optionIndex that
     * clearSelectionsExceptFor compares against.
     */
    val optionRadioButtons: ArrayList<RadioButton> = ArrayList()

    fun bind(
        item: ASMFixedCompQuestionPlusOptions,
        listener: QuestionListener?
    ) {
        // Both clears are needed because holders are recycled; without them, buttons from the
        // previous question would pile up in the container and in the list.
        optionRadioButtons.clear()
        binding.buttonClicker.removeAllViews()
        if (item.question.isEmpty()) {
            binding.questions.visibility = View.GONE
        } else {
            binding.questions.visibility = View.VISIBLE
            binding.questions.text = item.question
        }

        for ((optionIndex, option: Option) in item
            .optionsList
            .withIndex()) {
            val optionButton: RadioButton = this.binding.buttonClicker.inflateOption(option)

            when {
                // attemptedOption holds a 1-based position as text, so "2" selects the option at
                // index 1; an empty value leaves every button unselected.
                item.attemptedOption.isNotEmpty()
                        && item.attemptedOption == (optionIndex + 1).toString() -> optionButton.markSelected()

                else -> optionButton.unSelect()
            }

            optionButton.setDebouncedClickListener {
                optionButton.buttonTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.dodger_blue
                        )
                    )
                // The tapped button is skipped, so it keeps the checked state and blue tint it
                // gets from the click.
                clearSelectionsExceptFor(optionIndex)
                // Choosing the already attempted option again clears the answer
                listener?.onOptionChosen(
                    if (item.attemptedOption == (optionIndex + 1).toString()) "" else option.optionId.toString(),
                    option.questionId,
                    option.formattedCurrentQuestion,
                    item.isMarked,
                    item.sectionNumber
                )
                // item.attemptedOption is not changed in this class, so tapping the attempted
                // option again sends "" and unchecks the button, undoing the blue tint set above,
                // until the item is rebound with a new answer.
                if (item.attemptedOption == (optionIndex + 1).toString()) optionButton.unSelect()
            }
            optionRadioButtons.add(optionButton)
        }
    }


    /**
     * The container is passed only for layout params, with attachToRoot false, and addView then
     * appends the button to the receiver, which is buttonClicker at the one call site.
     */
    private fun LinearLayout.inflateOption(
        option: Option
    ): RadioButton {
        val radioButtonBinding = DataBindingUtil.inflate<RadioBinding>(
            LayoutInflater.from(itemView.context),
            R.layout.item_option_radio_btn,
            binding.buttonClicker,
            false
        )
        radioButtonBinding.radioButton.isChecked = false
        radioButtonBinding.radioButton.visibility = View.VISIBLE
        radioButtonBinding.radioButton.text = option.value
        addView(radioButtonBinding.root)
        return radioButtonBinding.radioButton
    }

    private fun clearSelectionsExceptFor(selectedOptionPosition: Int) {
        for (optionIndex in 0 until optionRadioButtons.size) {
            if (selectedOptionPosition != optionIndex) {
                optionRadioButtons[optionIndex].unSelect()
            }
        }
    }

    /**
     * unSelect and markSelected always set the checked state and the tint together, so the look
     * matches the state.
     */
    private fun RadioButton.unSelect() {
        this.isChecked = false
        buttonTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.color.dark_greyish_blue
                )
            )
    }

    private fun RadioButton.markSelected() {
        this.isChecked = true
        buttonTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                )
            )
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_question_option_fixed_layout

        fun getLayoutId(): Int = LAYOUT_ID

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup):
                OptionQuestionViewHolder {
            val binding =
                DataBindingUtil.inflate<LinearTextBinding>(
                    inflater,
                    getLayoutId(),
                    viewGroup,
                    false
                )
            return OptionQuestionViewHolder(binding)
        }
    }
}
