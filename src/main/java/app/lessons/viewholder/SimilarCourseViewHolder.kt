/*
 * Binds a similar-course card with a banner image and an explore button, both described by a
 * StyleableViewModel. create inflates the card detached from the parent. bind first fills the
 * banner and the button's style, gravity and label, then wires the taps. A tap anywhere on the
 * course layout is forwarded to the explore button, so both paths open the course through
 * VelviRaActivity.startCourse with the model's productId.
 */
package app.lessons.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemDoubtDescriptionBinding
import app.lessons2.LessonsExploreSharedViewModel
import app.toast.ImageLoader
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import com.dornerio.tbapp.resource_module.R as ResourceModuleR
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import common.util.setTextAppearanceCompat

class SimilarCourseViewHolder(val context: Context, val binding: ItemDoubtDescriptionBinding, callback: LessonsExploreSharedViewModel?) :
    RecyclerView.ViewHolder(binding.root){

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, callback: LessonsExploreSharedViewModel?): SimilarCourseViewHolder {
            val binding: ItemDoubtDescriptionBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return SimilarCourseViewHolder(context, binding, callback)
        }

        @LayoutRes
        fun getLayoutId() = R.layout.lesson_entities_skipped_similar_course
    }

    fun bind(model: StyleableViewModel) {
        bindTexts(model)
        setClickListeners(model)
    }

    private fun setClickListeners(model: StyleableViewModel) {
        binding.exploreButton.setOnClickListener {
            // With a null productId the tap is consumed and nothing is started.
            model.productId?.let { productId ->
                VelviRaActivity.startCourse(context, productId, fromScreen = "Lesson")
            }
        }
        binding.courseLayout.setOnClickListener {
            // performClick runs the button's own listener, so changing what the button does also
            // changes what the card does.
            binding.exploreButton.performClick()
        }
    }

    private fun bindTexts(model: StyleableViewModel) {
        binding.model = model
        // A null imageUrl skips loading, and the banner keeps whatever it showed before.
        model.imageUrl?.let { image ->
            ImageLoader.loadImage(binding.ivBanner, image, ResourceModuleR.color.grey_300)
        }
        binding.exploreButton.apply  {
            model.styleId?.let { setTextAppearanceCompat(context, StringResourceMapper.getStyleResId(it)) }
            gravity = model.gravity
            // Placeholders are replaced in order. For a string "{count} lessons in {name}" with
            // lessonCount 12 and appendString "Maths", the label becomes "12 lessons in Maths". A
            // null stringId gives an empty label.
            text = model.stringId?.let {
                context.getString(StringResourceMapper.getStringResId(it))
                    .replace("{count}", model.lessonCount.toString())
                    .replace("{name}", model.appendString)
            } ?: ""
        }
    }
}
