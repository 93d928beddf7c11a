/*
 * Shows the pass heading card in one of two forms, chosen on each bind from PassHeading. The
 * layout holds both a starts-from card and a test pass card. Each card gets its own sub-holder
 * once, at construction. On bind, the holder fills the matching card and switches which one is
 * visible. The position passed in picks the module label sent to the sub-holder.
 */
package app.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.PassDetailBinding
import app.testpass.TestPassStartsFromViewHolder
import app.courses.viewmore.TestPassViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.dashboard.PassHeading
import passes.PassesViewModel

class PassHeadingViewHolder constructor(
    private val context: Context,
    private var binding: PassDetailBinding,
    private val fragmentManager: FragmentManager,
    private val startsFromEnabled: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These are created once per holder from the included bindings, so a rebind reuses them.
     * startsFromEnabled is passed through as hideKnowMore.
     */
    private val startsFromCard = TestPassStartsFromViewHolder(
        context = context,
        binding = binding.testPassStartsFromCard,
        fragmentManager = fragmentManager,
        hideKnowMore = startsFromEnabled
    )
    private val testPassCard = TestPassViewHolder(
        context = context,
        binding = binding.testPassCard,
    )


    companion object Factory {
        fun create(
            context: Context, inflater: LayoutInflater, viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            startsFromEnabled: Boolean = false
        ): PassHeadingViewHolder {
            val binding = DataBindingUtil.inflate<PassDetailBinding>(
                inflater,
                R.layout.passes_heading,
                viewGroup,
                false
            )
            return PassHeadingViewHolder(context, binding, fragmentManager, startsFromEnabled)
        }
    }

    fun bind(passViewModel: PassesViewModel?, passHeading: PassHeading, position: Int) {
        // testPassStartsFrom takes priority when both values are set. If neither is set, nothing
        // changes, and both cards keep the visibility from the previous bind.
        if (passHeading.passesTestPassStart.testPassStartsFrom != null) {
            binding.testPassCard.apply {
                setPass(passHeading.passesTestPassStart.testPassStartsFrom!!.tbPass)
                setPassItemListener(passViewModel)
                executePendingBindings()
            }

            // Positions 8 and above get BottomBanner and lower ones get TopBanner. For example,
            // position 3 gives TopBanner and position 12 gives BottomBanner.
            val screenName = if (position >= 8) "BottomBanner" else "TopBanner"
            startsFromCard.bind(
                clickListener = passViewModel,
                testPassStartsFrom = passHeading.passesTestPassStart.testPassStartsFrom!!,
                module = screenName
            )
            // Both visibilities are set in each branch because a recycled holder may still show
            // the other card.
            itemView.findViewById<View>(R.id.test_pass_card).visibility = View.GONE
            itemView.findViewById<View>(R.id.test_pass_starts_from_card).visibility = View.VISIBLE

        } else if (passHeading.passesTestPassStart.testPass != null) {
            itemView.findViewById<View>(R.id.test_pass_starts_from_card).visibility = View.GONE
            itemView.findViewById<View>(R.id.test_pass_card).visibility = View.VISIBLE

            binding.testPassCard.apply {
                setPass(passHeading.passesTestPassStart.testPass)
                setPassItemListener(passViewModel)
                executePendingBindings()
            }
            val screenName = if (position >= 8) "BottomBanner" else "TopBanner"

            testPassCard.bind(
                listener = passViewModel,
                testPass = passHeading.passesTestPassStart.testPass!!,
                module = screenName
            )


        }
    }
}
