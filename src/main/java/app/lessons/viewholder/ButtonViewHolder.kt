/*
 * Inflates and binds a list row that shows one action button styled from a StyleableViewModel. The
 * adapter calls the Factory's create to inflate the layout without attaching it to the parent,
 * then calls bind for each position. bind stores the model on the binding, sets the button's label
 * and gravity, and installs a click listener that asks the shared view model to show loading.
 */
package app.lessons.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.MasterclassStyleableBinding
import app.lessons2.LessonsExploreSharedViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel

internal class ButtonViewHolder(context: Context, private val binding: MasterclassStyleableBinding, private val callback: LessonsExploreSharedViewModel?) :
    RecyclerView.ViewHolder(binding.root){

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            callback: LessonsExploreSharedViewModel?
        ): ButtonViewHolder {
            // The layout inflated here must generate MasterclassStyleableBinding, or the
            // assignment to this typed val fails at runtime.
            val binding: MasterclassStyleableBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return ButtonViewHolder(context, binding, callback)
        }

        @LayoutRes
        fun getLayoutId() = R.layout.lesson_entities_skipped_button
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: StyleableViewModel){
        binding.model = model
        bindButton(model)
        setClickListener(model)
    }

    /**
     * The listener is replaced on every bind, so a recycled row never keeps an older handler. A
     * null callback makes taps do nothing.
     */
    private fun setClickListener(model: StyleableViewModel) {
        binding.actionButton.setOnClickListener {
            callback?.showLoading()
        }
    }

    private fun bindButton(model: StyleableViewModel) {
        binding.actionButton.apply {
             // A null stringId sets the text to null, which clears any label left from the
             // previously bound model.
             text = model.stringId?.let {    context.getString(StringResourceMapper.getStringResId(it)) }
            gravity = model.gravity
        }
    }
}
