/*
 * Touch listener that shows a section's attempt summary when a press starts on its card. It places
 * the fragment's tooltip layout at the card's screen coordinates and toggles its blink. The
 * section details are nullable: with null details the old text stays, but the tooltip still moves
 * and toggles.
 */
package testattempt.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.cardview.widget.CardView
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails

/**
 * A touch listener for handling touch events on tooltip cards.
 */
class TooltipTouchListener(
    private val cardView: CardView,
    private val details: GenericSectionDetails?,
    private val fragment: TestAttemptFragment
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Handle touch events on the card
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val location = IntArray(2)
            cardView.getLocationOnScreen(location)
            // For example, 3 answered with a maximum of 5 out of 10 renders two bullets: "3 Qs.
            // Answered" and "You can attempt any 5 Qs. out of 10 Qs."
            details?.let {
                fragment.binding.languageInfoTooltipText.text =
                    "\u2022 ${it.getAttemptedList().size} Qs. Answered\n" +
                            "\u2022 You can attempt any \n" +
                            "${it.getMaxAttemptableCount()} Qs. out of " +
                            "${it.getTotalQuestions()} Qs.\n"
            }
            fragment.binding.languageInfoTooltipLayout.x = location[0].toFloat()
            fragment.binding.languageInfoTooltipLayout.y = location[1].toFloat()
            fragment.toggleBlinkView(fragment.binding.languageInfoTooltipLayout)
        }
        // Delegates to the view's onTouchEvent so the card keeps its own handling; a null view
        // counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
