/*
 * Binds a five-icon rating row. bind sets the title text and attaches the click listeners. A tap
 * tints a growing set of icons yellow and clears the rest, then reports a rating from 1 to 5.
 * After 1.5 seconds it hides the value and rating views and shows the title.
 */
package app.quiz.options

import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TestAnalysisRatingBinding
import com.dornerio.tbapp.resource_module.R

class OptionViewHolder(private val binding: TestAnalysisRatingBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in bind before the click listeners are attached, so any click finds it set.
     */
    private lateinit var itemClickListener: RatingItemClickListener

    private fun notifyItemClicked(position: Int) {
        itemClickListener.onRatingSelected(position)
        // Handler() uses the current thread's looper, and the reset runs 1500 ms later even if the
        // holder has been rebound in the meantime.
        Handler().postDelayed({
            resetViews()
        }, 1500)

    }

    private fun resetViews() {

        if (itemView != null) {
            binding.valueView.visibility = View.GONE
            binding.ratingLayout.visibility = View.GONE
            binding.titleView.visibility = View.VISIBLE
        }
    }

    /**
     * The resource id is resolved to text here, and the text goes into valueView, not titleView.
     */
    private fun setTitle(titleInt: Int) {
        val title = itemView!!.context.getString(titleInt)
        binding.valueView.setText(title)
    }

    /**
     * Icons are tinted cumulatively in the order iconThree, iconFive, iconFour, iconTwo, iconOne;
     * for example, tapping iconFour tints the first three, clears the other two and reports 3.
     */
    private fun bindClickListeners() {
        val colorYellow = ContextCompat.getColor(itemView!!.context, R.color.yellow)
        binding.iconThree.setOnClickListener {  selectOption1(colorYellow, it)  }

        binding.iconFive.setOnClickListener { selectOption2(colorYellow, it) }

        binding.iconFour.setOnClickListener {  selectOption3(colorYellow, it)  }

        binding.iconTwo.setOnClickListener {  selectOption4(colorYellow, it)   }

        binding.iconOne.setOnClickListener {  selectOption5(colorYellow, it)  }
    }

    private fun selectOption1(colorYellow: Int, it: View?) {
        binding.iconThree.setColorFilter(colorYellow)
        binding.iconFive.setColorFilter(null)
        binding.iconFour.setColorFilter(null)
        binding.iconTwo.setColorFilter(null)
        binding.iconOne.setColorFilter(null)
        notifyItemClicked(1)
    }

    private fun selectOption2(colorYellow: Int, it: View?) {
        binding.iconThree.setColorFilter(colorYellow)
        binding.iconFive.setColorFilter(colorYellow)
        binding.iconFour.setColorFilter(null)
        binding.iconTwo.setColorFilter(null)
        binding.iconOne.setColorFilter(null)
        notifyItemClicked(2)
    }

    private fun selectOption3(colorYellow: Int, it: View?) {
        binding.iconThree.setColorFilter(colorYellow)
        binding.iconFive.setColorFilter(colorYellow)
        binding.iconFour.setColorFilter(colorYellow)
        binding.iconTwo.setColorFilter(null)
        binding.iconOne.setColorFilter(null)
        notifyItemClicked(3)
    }

    private fun selectOption4(colorYellow: Int, view: View?) {
        binding.iconThree.setColorFilter(colorYellow)
        binding.iconFive.setColorFilter(colorYellow)
        binding.iconFour.setColorFilter(colorYellow)
        binding.iconTwo.setColorFilter(colorYellow)
        binding.iconOne.setColorFilter(null)
        notifyItemClicked(4)
    }

    private fun selectOption5(colorYellow: Int, it: View?) {
        binding.iconThree.setColorFilter(colorYellow)
        binding.iconFive.setColorFilter(colorYellow)
        binding.iconFour.setColorFilter(colorYellow)
        binding.iconTwo.setColorFilter(colorYellow)
        binding.iconOne.setColorFilter(colorYellow)
        notifyItemClicked(5)
    }

    /**
     * Each bind replaces the listener and re-attaches all five click listeners, so a recycled
     * holder reports to the newest listener.
     */
    fun bind(clickListener: RatingItemClickListener, titleInt: Int) {
        itemClickListener = clickListener
        setTitle(titleInt)
        bindClickListeners()
    }


}
