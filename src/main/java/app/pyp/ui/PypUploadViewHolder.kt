/*
 * Binds the previous-year-paper upload card: bind sets the card container's margins and wires the
 * action button, and a click asks the view model to load the upload form link. create inflates the
 * card through data binding without attaching it to the parent, as RecyclerView requires of holder
 * views.
 */
package app.pyp.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ActionCardBinding
import app.home.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.test.R

class PypUploadViewHolder(
    context: Context,
    private val binding: ActionCardBinding,
    private val viewModel: PreviousYearPaperViewModel?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Does nothing when the holder was created without a view model.
     */
    private fun handleUploadClick(view: View) {
        viewModel?.loadUploadFormLink()
    }

    fun bind(
        previousYearPaperUpload: PreviousYearPaperUploadViewType,
        isVertical: Boolean
    ) {
        // setMargins takes pixels: a horizontal layout gets 0 on the left and right, a vertical
        // one gets 32, and both get 16 on the top and bottom.
        if (!isVertical) {
            val layoutParams = binding.cardContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 16, 0, 16)
            binding.cardContainer.setLayoutParams(layoutParams)
        } else if (isVertical) {
            val layoutParams = binding.cardContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(32, 16, 32, 16)
            binding.cardContainer.setLayoutParams(layoutParams)
        }
        // Each bind replaces the previous listener, so a recycled holder does not stack clicks.
        binding.actionButton.setOnClickListener { view -> handleUploadClick(view) }
    }

    companion object {

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel: PreviousYearPaperViewModel?
        ): PypUploadViewHolder {
            val binding = DataBindingUtil.inflate<ActionCardBinding>(
                inflater,
                R.layout.pyp_upload_pyp_card,
                parent,
                false
            )

            return PypUploadViewHolder(context, binding, viewModel)
        }
    }
}
