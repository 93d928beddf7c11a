/*
 * Shows five tappable stars for rating a class video and opens a feedback bottom sheet for the
 * chosen score. bind stores the item's module, product and entity identifiers, wires the star
 * click handlers and subscribes to an Int LiveData from the view model. Each click or emitted
 * value repaints the stars with the same fill pattern. A click also records the score in rating
 * and passes it to RatingFeedbackBottomSheet, together with extras built from the stored
 * identifiers. bind must run before any tap, since the handlers read the lateinit fields.
 */
package app.ui.coursevideo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ConstraintImagesBinding
import app.coursevideo.CourseVideoViewModel
import app.toast.toLiveData
import com.dornerio.tbapp.R
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.models.courseVideo.rating.AddRatingItem
import com.dornerio.tbapp.repo.repositories.ClassRatingRepository
import feedback.RatingFeedbackBottomSheet

/**
 * [RecyclerView.ViewHolder] for Class Rating stars and showing
 * [RatingFeedbackBottomSheet] for the chosen rating.
 * Binds [AddRatingItem]
 */
class ClassRatingViewHolder(
    private val binding: ConstraintImagesBinding,
    repo: ClassRatingRepository,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind from the item; reading any of these three before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var moduleId: String
    private lateinit var produtId: String
    private lateinit var entityName: String
    /**
     * Last score chosen by a click, from 1 to 5, and 0 until the first click; the observer path
     * repaints stars but never updates it.
     */
    private var rating = 0
    /**
     * Removes the observer attached by the previous bind; null until the first bind.
     */
    private var removeRatingObserver: (() -> Unit)? = null

    /**
     * Stars fill in the order thirdIcon, fifthIcon, fourthIcon, secondIcon, firstIcon: a rating of
     * n tints the first n of these yellow and clears the filter on the rest. For 3, thirdIcon,
     * fifthIcon and fourthIcon are tinted and secondIcon and firstIcon are cleared. Values outside
     * 1 to 5 match no branch and leave the current colors.
     */
    private fun applyStarColors(rating: Int) {
        val color = ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.yellow)
        when (rating) {
            1 -> {
                binding.apply {
                    thirdIcon.setColorFilter(color)
                    fifthIcon.setColorFilter(null)
                    fourthIcon.setColorFilter(null)
                    secondIcon.setColorFilter(null)
                    firstIcon.setColorFilter(null)
                }
            }

            2 -> {
                binding.apply {
                    thirdIcon.setColorFilter(color)
                    fifthIcon.setColorFilter(color)
                    fourthIcon.setColorFilter(null)
                    secondIcon.setColorFilter(null)
                    firstIcon.setColorFilter(null)
                }
            }

            3 -> {
                binding.apply {
                    thirdIcon.setColorFilter(color)
                    fifthIcon.setColorFilter(color)
                    fourthIcon.setColorFilter(color)
                    secondIcon.setColorFilter(null)
                    firstIcon.setColorFilter(null)
                }
            }

            4 -> {
                binding.apply {
                    thirdIcon.setColorFilter(color)
                    fifthIcon.setColorFilter(color)
                    fourthIcon.setColorFilter(color)
                    secondIcon.setColorFilter(color)
                    firstIcon.setColorFilter(null)
                }
            }

            5 -> {
                binding.apply {
                    thirdIcon.setColorFilter(color)
                    fifthIcon.setColorFilter(color)
                    fourthIcon.setColorFilter(color)
                    secondIcon.setColorFilter(color)
                    firstIcon.setColorFilter(color)
                }
            }
        }
    }

    /**
     * Builds the sheet's extras from the score and the stored identifiers, then shows the sheet
     * under the tag feedback_sheet on the holder's fragment manager.
     */
    private fun showFeedbackSheet(rating: Int) {
        val feedbackBottomSheetExtras = CommonFeedbackBottomSheetExtras().apply {
            this.rating = rating
            this.commonFeedbackExtras = buildFeedbackExtras()
        }
        RatingFeedbackBottomSheet.newInstance(feedbackBottomSheetExtras)
            .show(fragmentManager, "feedback_sheet")
    }

    private fun observeRating(
        courseVideoViewModel: CourseVideoViewModel,
        owner: LifecycleOwner
    ) {
        // Runs the lambda saved below, which captured the old LiveData and observer, so removal
        // works even though this bind converts a fresh LiveData.
        removeRatingObserver?.invoke()
        val liveData = courseVideoViewModel.downloadProgressState.toLiveData()
        val observer = Observer<Int> { onRatingChanged(it) }
        // Tied to owner's lifecycle, so the observer also stops once owner is destroyed.
        liveData.observe(owner, observer)
        removeRatingObserver = { liveData.removeObserver(observer) }
    }

    private fun onRatingChanged(ratingInt: Int) {
        applyStarColors(ratingInt)
    }

    /**
     * Only docId, entityName and pid vary per item; the other fields are constants, so every sheet
     * opened from this holder reports the same collection, type and screen.
     */
    private fun buildFeedbackExtras() =
        CommonFeedbackExtras().apply {
            docId = this@ClassRatingViewHolder.moduleId
            collection = "entities"
            type = "Video"
            innerType = "Video"
            screen = "Live Courses"
            this.entityName = this@ClassRatingViewHolder.entityName
            pid = this@ClassRatingViewHolder.produtId
        }

    /**
     * The color is resolved once per bind and handed to each handler; setOnClickListener replaces
     * any earlier listener, so calling this on every bind leaves one handler per star.
     */
    private fun setupClickListeners() {
        val color = ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.yellow)

        // Star 1 is thirdIcon and star 5 is firstIcon, matching the fill order in applyStarColors.
        binding.thirdIcon.setOnClickListener { onStar1Click(color, it) }
        binding.fifthIcon.setOnClickListener { onStar2Click(color, it) }
        binding.fourthIcon.setOnClickListener { onStar3Click(color, it) }
        binding.secondIcon.setOnClickListener { onStar4Click(color, it) }
        binding.firstIcon.setOnClickListener { onStar5Click(color, it) }
    }

    /**
     * Each onStarNClick sets rating to N, paints the same pattern applyStarColors uses for N, then
     * opens the feedback sheet with N; for example, tapping fourthIcon gives rating 3.
     */
    private fun onStar1Click(color: Int, v: View) {
        rating = 1
        binding.apply {
            thirdIcon.setColorFilter(color)
            fifthIcon.setColorFilter(null)
            fourthIcon.setColorFilter(null)
            secondIcon.setColorFilter(null)
            firstIcon.setColorFilter(null)
        }
        showFeedbackSheet(rating)
    }

    private fun onStar2Click(color: Int, v: View) {
        rating = 2
        binding.apply {
            thirdIcon.setColorFilter(color)
            fifthIcon.setColorFilter(color)
            fourthIcon.setColorFilter(null)
            secondIcon.setColorFilter(null)
            firstIcon.setColorFilter(null)
        }
        showFeedbackSheet(rating)
    }

    private fun onStar3Click(color: Int, v: View) {
        rating = 3
        binding.apply {
            thirdIcon.setColorFilter(color)
            fifthIcon.setColorFilter(color)
            fourthIcon.setColorFilter(color)
            secondIcon.setColorFilter(null)
            firstIcon.setColorFilter(null)
        }
        showFeedbackSheet(rating)
    }

    private fun onStar4Click(color: Int, v: View) {
        rating = 4
        binding.apply {
            thirdIcon.setColorFilter(color)
            fifthIcon.setColorFilter(color)
            fourthIcon.setColorFilter(color)
            secondIcon.setColorFilter(color)
            firstIcon.setColorFilter(null)
        }
        showFeedbackSheet(rating)
    }

    private fun onStar5Click(color: Int, v: View) {
        rating = 5
        binding.apply {
            thirdIcon.setColorFilter(color)
            fifthIcon.setColorFilter(color)
            fourthIcon.setColorFilter(color)
            secondIcon.setColorFilter(color)
            firstIcon.setColorFilter(color)
        }
        showFeedbackSheet(rating)
    }

    fun bind(
        addRatingItem: AddRatingItem,
        courseVideoViewModel: CourseVideoViewModel,
        owner: LifecycleOwner
    ) {
        moduleId = addRatingItem.moduleId
        produtId = addRatingItem.productId
        entityName = addRatingItem.entityName

        // Runs after the identifiers are assigned, so any tap reaches buildFeedbackExtras with
        // them set.
        setupClickListeners()
        // Each bind replaces the previous observer, so reused holders keep only one observer.
        observeRating(courseVideoViewModel, owner)
    }

    companion object {
        private val layoutRes = R.layout.class_rating_item

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            repo: ClassRatingRepository,
            fm: FragmentManager
        ): ClassRatingViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to parent itself.
            val binding = DataBindingUtil.inflate<ConstraintImagesBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return ClassRatingViewHolder(binding, repo, fm)
        }

        fun getLayoutRes(): Int = layoutRes
    }
}
