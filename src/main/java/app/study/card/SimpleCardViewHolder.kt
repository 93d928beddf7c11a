/*
 * Shows a title and subtitle on a data-bound card in a RecyclerView and opens CAActivity when the
 * card is tapped. Adapters get instances through create, which inflates the item layout without
 * attaching it to the parent, as RecyclerView requires. bind then fills the two text views and
 * sets the click listener.
 */
package app.study.card

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import unnamed.DailyNewsCardBinding

class SimpleCardViewHolder constructor(
    private val binding: DailyNewsCardBinding,
    fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @LayoutRes
        private val LAYOUT_ID: Int = R.layout.item_simple_card_with_icon

        @LayoutRes
        fun getLayoutId(): Int = LAYOUT_ID

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): SimpleCardViewHolder {
            return SimpleCardViewHolder(
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false),
                fragmentManager
            )
        }
    }

    fun bind(data: SimpleCardWithIcon) {
        binding.subTitleTv.text = data.subTitle
        binding.titleTv.text = data.title
        // Setting the listener again on each bind replaces the old one, so a recycled holder keeps
        // just a single listener.
        binding.cardView.setOnClickListener {
            openCaActivity()
        }
    }

    // Opens the current affairs screen without any extra arguments.
    private fun openCaActivity() {
        CAActivity.launch(binding.root.context, null)
    }
}
