/*
 * Binds a row that shows one image described by a StyleableViewModel. create inflates the layout
 * detached from the parent. bind first hands the model to the binding and loads imgRes into the
 * ImageView. It then installs a click handler on the root layout that does nothing, so the row
 * swallows taps instead of passing them on.
 */
package app.lessons.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractStyleableBinding
import app.lessons2.LessonsExploreSharedViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel

internal class ImageViewHolder(
    context: Context,
    private val binding: AbstractStyleableBinding,
    callback: LessonsExploreSharedViewModel?
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            callback: LessonsExploreSharedViewModel?
        ): ImageViewHolder {
            val binding: AbstractStyleableBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return ImageViewHolder(context, binding, callback)
        }

        @LayoutRes
        fun getLayoutId() = R.layout.lesson_entities_skipped_imageview
    }

    fun bind(model: StyleableViewModel) {
        bindImage(model)
        setClickListener(model)
    }

    private fun setClickListener(model: StyleableViewModel) {
        // The listener is set anew on each bind, which keeps the root clickable even if the
        // recycled view had its listener removed.
        binding.rootLayout.setOnClickListener {
            // Consumes the click without any action
        }
    }

    private fun bindImage(model: StyleableViewModel) {
        binding.model = model
        binding.imageView.apply  {
            // imgRes is converted with toInt() and used as a drawable resource id. A null imgRes
            // skips the call and leaves whatever image the recycled view already had.
            model.imgRes?.toInt()?.let { setImageResource(it) }
        }
    }
}
