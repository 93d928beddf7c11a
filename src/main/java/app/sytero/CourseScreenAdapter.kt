/*
 * Shows a mixed list of course name, content, premium-feature and feature items, fading each row
 * in as it is bound. getItemViewType maps each item's class to a layout resource id,
 * onCreateViewHolder turns that id back into the matching view holder, and onBindViewHolder casts
 * the item by holder type before binding. A scroll listener added on attach clears the shared
 * shouldAnimate flag, which switches the fade delay from a per-position stagger to one fixed
 * delay.
 */
package app.sytero

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.sytero.CourseContent
import com.dornerio.tbapp.models.sytero.CourseFeature
import com.dornerio.tbapp.models.sytero.CourseName
import com.dornerio.tbapp.models.sytero.PremiumFeatureForFree
import course.screen.adapter.CourseContentViewHolder
import course.screen.adapter.CourseFeatureViewHolder
import course.screen.adapter.CourseNameViewHolder
import course.screen.adapter.PremiumFeatureFreeViewHolder

class CourseScreenAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(CourseItemDiffCallback()) {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Any scroll state change, even the first, turns the stagger off for the rest of this
        // adapter's life, because nothing sets shouldAnimate back to true.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                shouldAnimate = false

                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Starts true, so rows bound before any scrolling get a delay that grows with their position.
     */
    private var shouldAnimate = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        lateinit var viewHolder: RecyclerView.ViewHolder

        when (viewType) {
            R.layout.course_name_item -> viewHolder = CourseNameViewHolder.create(layoutInflater, parent)
            R.layout.free_course_content_item -> viewHolder = CourseContentViewHolder.create(layoutInflater, parent)
            R.layout.premium_feature_free_course -> viewHolder = PremiumFeatureFreeViewHolder.create(layoutInflater, parent)
            R.layout.free_course_feature_item -> viewHolder = CourseFeatureViewHolder.create(parent.context, layoutInflater, parent)
        }

        return viewHolder
    }

    /**
     * Layout ids double as view types, so onCreateViewHolder can switch on the same constants
     * without a separate mapping table.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item = getItem(position)

        return when (item) {
            is CourseName -> R.layout.course_name_item
            is CourseContent -> R.layout.free_course_content_item
            is PremiumFeatureForFree -> R.layout.premium_feature_free_course
            is CourseFeature -> R.layout.free_course_feature_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Each cast holds because the holder was created from the view type that getItemViewType
        // derived from this same item's class.
        when (holder) {
            is CourseNameViewHolder -> {
                holder.bind(item as CourseName)
                animateItemView(holder.itemView, position)
            }
            is CourseContentViewHolder -> {
                holder.bind(item as CourseContent)
                animateItemView(holder.itemView, position)
            }
            is PremiumFeatureFreeViewHolder -> {
                holder.bind(item as PremiumFeatureForFree)
                animateItemView(holder.itemView, position)
            }
            is CourseFeatureViewHolder -> {
                holder.bind(item as CourseFeature)
                animateItemView(holder.itemView, position)
            }
        }
    }

    /**
     * Copying into a new ArrayList hands ListAdapter a new list instance, since ListAdapter
     * ignores a submit of the list instance it already holds.
     */
    override fun submitList(list: MutableList<Any>?) {
        super.submitList(list?.let { ArrayList(it) })
    }

    // Animation
    private var animationDuration: Long = 500

    /**
     * With shouldAnimate true, position 2 gives pos 3 and a delay of 3 * 500 / 3 = 500 ms, and
     * position 0 gives 500 / 3 = 166 ms. Once scrolling has happened, position becomes -1 and
     * every row waits 500 / 2 = 250 ms.
     */
    private fun animateItemView(view: View, childDrawablePosition: Int) {
        val position = if (shouldAnimate) childDrawablePosition else -1
        val firstEntry = position == -1
        val pos = position + 1

        val animAlphaStart = 0f
        val animAlphaMiddle = 0.5f
        val animAlphaEnd = 1.0f

        // Set the content view to 0% opacity but visible, so that it is visible
        // (but fully transparent) during the animation.
        view.alpha = 0f

        val animatorSet = AnimatorSet()

        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            view,
            "alpha",
            animAlphaStart,
            animAlphaMiddle,
            animAlphaEnd
        )


        // Sets alpha to 0 right away, so the row stays hidden during the start delay.
        val alphaHidden = ObjectAnimator.ofFloat(view, "alpha", animAlphaStart)
        alphaHidden.start()

        animator.startDelay = if (firstEntry) (animationDuration / 2) else ((pos * animationDuration) / 3)

        // The fade always lasts 1500 ms; animationDuration only feeds the start delay.
        animator.duration = 1500
        animatorSet.play(animator)
        animator.start()
    }
}
