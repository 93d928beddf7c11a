/*
 * View holder for an ASMFixedComp item: it loads the item's image into questionImage and, on tap,
 * shows a zoom dialog built from the item's raw data. create inflates item_fixed_comp_layout with
 * data binding, and bind must be called for every item the holder is reused for, since both the
 * image and the click target come from that item.
 */
package asm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedComp
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity
import app.databinding4.QuestionImageBinding
import zoomtest.ZoomTestDialogFragment
import app.image.ImageUtils
import util.setDebouncedClickListener

class FixedCompViewHolder(
    private val binding: QuestionImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ASMFixedComp) {
        ImageUtils.loadUrlWithTransformations(
            itemView.context,
            binding.questionImage,
            item.imageUrl
        )
        // Rebinding overwrites the listener, so the dialog always uses the most recently bound
        // item.
        binding.questionImage.setDebouncedClickListener {
            val zoomTestDialogFragment = ZoomTestDialogFragment.setBinding(item.rawData,true)
            // The host must be ASMTestQuestionActivity, or the cast throws when the image is
            // tapped.
            zoomTestDialogFragment.show(
                (itemView.context as ASMTestQuestionActivity).supportFragmentManager,
                "ZoomTestContentDialogFragment"
            )
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_fixed_comp_layout

        fun getLayoutId() = LAYOUT_ID

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup):
                FixedCompViewHolder {
            // The view is not attached here; RecyclerView attaches it when it lays out the holder.
            val binding =
                DataBindingUtil.inflate<QuestionImageBinding>(
                    inflater,
                    getLayoutId(),
                    viewGroup,
                    false
                )
            return FixedCompViewHolder(binding)
        }
    }
}
