/*
 * Shows a section's attempt summary in a tooltip at the touched card whenever a press begins on
 * it. On ACTION_DOWN it reads the card's screen coordinates, fills the fragment's tooltip text
 * from the map entry's section details, moves the tooltip layout there and passes it to the
 * fragment's toggleBlinkView.
 */
package testattempt.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.cardview.widget.CardView
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails

class AttemptedTooltipTouchListener(
    private val cardView: CardView,
    private val fragment: TestAttemptFragment,
    private val entry: MutableMap.MutableEntry<Int, GenericSectionDetails>
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Handle touch events on the card
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val location = IntArray(2)
            // getLocationOnScreen writes x into index 0 and y into index 1, and both go unchanged
            // into the layout's x and y: a card at (40, 600) puts the tooltip at 40f, 600f.
            cardView.getLocationOnScreen(location)
            fragment.binding.languageInfoTooltipText.text =
                "\u2022 ${entry.value.getAttemptedList().size} Qs. Answered\n" +
                        "\u2022 You can attempt any \n" +
                        "${entry.value.getMaxAttemptableCount()} Qs. " +
                        "out of ${entry.value.getTotalQuestions()} Qs.\n"
            fragment.binding.languageInfoTooltipLayout.x = location[0].toFloat()
            fragment.binding.languageInfoTooltipLayout.y = location[1].toFloat()
            fragment.toggleBlinkView(fragment.binding.languageInfoTooltipLayout)

        }
        // Hands the event to the view's own onTouchEvent so the card keeps its normal touch
        // handling; when v is null the event counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
