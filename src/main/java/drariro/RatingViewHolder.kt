/*
 * Shows a row of five stars and publishes the rating the user taps. On each bind, one new
 * RatingNotes is made and all five star click handlers share it. A tap recolours the stars through
 * fillStars and resetStarsFrom, writes a value from 1 to 5 into that object and posts it on the
 * default EventBus. The rating reaches other code only through EventBus, and the stars' look is
 * kept in the image views themselves, not in the bound item.
 */
package drariro

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ImageIconsBinding
import com.dornerio.tbapp.R
import de.greenrobot.event.EventBus

class RatingViewHolder(
    private val binding: ImageIconsBinding,
    private val listener: DrariRoAdapter.Listener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The list index is the rating minus one, and fillStars and resetStarsFrom both work on these
     * indices.
     */
    private val stars = listOf(
        binding.firstImage, binding.secondImage, binding.thirdImage, binding.fourthImage,
        binding.fifthImage
    )
    /**
     * Holds the image for each star index, shown only on the highest selected star; for example,
     * tapping the third star sets starDrawables[2] on stars[2].
     */
    private val starDrawables = listOf(
        com.dornerio.tbapp.resource_module.R.drawable.ic_poor_star_selected_svg,
        com.dornerio.tbapp.resource_module.R.drawable.ic_bad_star_selected_svg,
        com.dornerio.tbapp.resource_module.R.drawable.ic_avg_star_selected_svg,
        com.dornerio.tbapp.resource_module.R.drawable.ic_good_star_selected_svg,
        com.dornerio.tbapp.resource_module.R.drawable.ic_excellent_star_selected_svg
    )

    fun bind(ratingNotes: RatingNotes) {
        // Every bind makes a new object that all five handlers change, so each post from this bind
        // sends that same instance holding the latest rating.
        val rate = RatingNotes()
        binding.firstImage.setOnClickListener {
            onRatingOneClicked(
                this,
                rate,
                it
            )
        }
        binding.secondImage.setOnClickListener {
            onRatingTwoClicked(
                this,
                rate,
                it
            )
        }
        binding.thirdImage.setOnClickListener {
            onRatingThreeClicked(
                this,
                rate,
                it
            )
        }
        binding.fourthImage.setOnClickListener {
            onRatingFourClicked(
                this,
                rate,
                it
            )
        }
        binding.fifthImage.setOnClickListener {
            onRatingFiveClicked(
                this,
                rate,
                it
            )
        }
    }

    private fun onRatingOneClicked(
        holder: RatingViewHolder,
        rate: RatingNotes,
        view: View
    ) {

        //Selects one star
        holder.fillStars(0)
        //De-selects all other stars
        holder.resetStarsFrom(1)

        rate.rating= 1
        // The rating is posted on each tap, not on bind, so subscribers hear nothing until a star
        // is tapped.
        EventBus.getDefault().post(rate)
    }

    private fun onRatingTwoClicked(
        holder: RatingViewHolder,
        rate: RatingNotes,
        view: View
    ) {
        //Selects two stars
        holder.fillStars(1)
        //De-selects all other stars
        holder.resetStarsFrom(2)
        rate.rating= 2
        EventBus.getDefault().post(rate)
    }

    private fun onRatingThreeClicked(
        holder: RatingViewHolder,
        rate: RatingNotes,
        view: View
    ) {
        //Selects three stars
        holder.fillStars(2)
        //De-selects all other stars
        holder.resetStarsFrom(3)
        rate.rating= 3
        EventBus.getDefault().post(rate)
    }

    private fun onRatingFourClicked(
        holder: RatingViewHolder,
        rate: RatingNotes,
        view: View
    ) {
        //Selects four stars
        holder.fillStars(3)
        //De-selects all other stars
        holder.resetStarsFrom(4)
        rate.rating= 4
        EventBus.getDefault().post(rate)
    }

    /**
     * Index 4 is the last star, so this handler has no stars left to reset.
     */
    private fun onRatingFiveClicked(
        holder: RatingViewHolder,
        rate: RatingNotes,
        view: View
    ) {
        //Selects five stars
        holder.fillStars(4)
        rate.rating= 5
        EventBus.getDefault().post(rate)
    }

    /**
     * Greys out the stars from startValue through index 4; a startValue of 5 or more leaves every
     * star unchanged.
     */
    private fun resetStarsFrom(startValue: Int) {
        var i = startValue
        while (i <= 4) {
            stars[i].clearColorFilter()
            stars[i].setColorFilter(
                ContextCompat.getColor(
                    stars[i].context,
                    com.dornerio.tbapp.resource_module.R.color.light_gray_3
                ), PorterDuff.Mode.SRC_IN
            )
            stars[i].invalidate()
            i++
        }
    }

    // Tints the stars before stopValue and shows the rating image on the star at stopValue
    private fun fillStars(stopValue: Int) {
        var i = 0
        // stopValue must be 0 to 4; for example, 2 tints stars 0 and 1 mustard and then gives star
        // 2 its own image, while a value outside that range indexes past the list.
        while (i != stopValue) {
            stars[i].clearColorFilter()
            stars[i].invalidate()
            stars[i].setColorFilter(
                ContextCompat.getColor(
                    stars[i].context,
                    com.dornerio.tbapp.resource_module.R.color.light_mustard
                ), PorterDuff.Mode.SRC_IN
            )
            i++
        }
        stars[i].clearColorFilter()
        stars[i].invalidate()
        // Only this star's image changes. A star that got a rating image keeps it when
        // resetStarsFrom later greys it, because only its tint changes.
        stars[i].setImageResource(starDrawables[i])
    }

    companion object {

        /**
         * Unlike the other holders, create here sets no elevation on the row.
         */
        private val layoutRes = R.layout.item_study_notes_rating

        fun getLayoutRes() = layoutRes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: DrariRoAdapter.Listener,
        ): RatingViewHolder {

            val binding = DataBindingUtil.inflate<ImageIconsBinding>(
                inflater,
                getLayoutRes(),
                parent, false
            )
            return RatingViewHolder(
                binding, listener,
            )
        }
    }
}
