/*
 * RecyclerView view holder that shows one image for an ASMFixedCompQuestions item and opens a zoom
 * dialog when it is tapped. create inflates the layout through data binding, and bind loads the
 * item's imageUrl and installs the click handler, so bind must run again each time the holder is
 * reused for another item.
 */
package asm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedCompQuestions
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity
import app.databinding4.SingleImageBinding
import zoomtest.ZoomTestDialogFragment
import app.image.ImageUtils
import util.setDebouncedClickListener

class FixedCompQuestionViewHolder(
    private val binding: SingleImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ASMFixedCompQuestions) {
        ImageUtils.loadUrlWithTransformations(
            itemView.context,
            binding.image,
            item.imageUrl
        )
        // The lambda captures the current item, and each bind replaces the previous listener, so a
        // recycled holder never zooms stale data.
        binding.image.setDebouncedClickListener {
            // The dialog receives item.rawData rather than the image URL, together with a true
            // flag.
            val zoomTestDialogFragment = ZoomTestDialogFragment.setBinding(item.rawData,true)
            // The cast assumes the holder is hosted in ASMTestQuestionActivity, and any other
            // context would throw ClassCastException on tap.
            zoomTestDialogFragment.show(
                (itemView.context as ASMTestQuestionActivity).supportFragmentManager,
                "ZoomTestContentDialogFragment"
            )
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_fixed_comp_questions

        fun getLayoutId() = LAYOUT_ID

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup):
                FixedCompQuestionViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            val binding =
                DataBindingUtil.inflate<SingleImageBinding>(
                    inflater,
                    getLayoutId(),
                    viewGroup,
                    false
                )
            return FixedCompQuestionViewHolder(binding)
        }
    }
}
