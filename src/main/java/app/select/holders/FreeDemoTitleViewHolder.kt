/*
 * Renders the title row of the free demo section. The row shows a string-resource title, a free
 * badge, and an optional view-all button. Taps on the button and on the title container both go to
 * the same ModuleClickListener.onRetry, passed in through create.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleCountBinding
import app.course.module.ModuleClickListener
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.select.R

/**
 * The listener is held for the holder's life and used by every click handler that bind sets.
 */
class FreeDemoTitleViewHolder(
    private val binding: TitleCountBinding,
    private var viewModel: ModuleClickListener) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.item_free_demo_title

        fun getLayoutRes() = layoutRes

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup,viewModel: ModuleClickListener): FreeDemoTitleViewHolder {

            val binding: TitleCountBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )

            return FreeDemoTitleViewHolder(binding, viewModel)

        }
    }

    /**
     * item.title goes to the layout's title view (countText); titleText is the free badge's view,
     * which shows the shared free string.
     */
    fun bind(item : FreeDemoTitle) {
        binding.apply {
            // item.title is a string resource id. getString throws Resources.NotFoundException if
            // the id does not resolve.
            countText.text = root.context.getString(item.title)
            // Both branches set visibility because holders are recycled. A view that earlier
            // showed the button must hide it again when the new item has showViewAll false.
            if(item.showViewAll){
                viewAllButton.visibility = View.VISIBLE
                viewAllButton.setOnClickListener { viewModel.onRetry() }
            }else{
                viewAllButton.visibility = View.GONE
            }
            // The container, badge and free text are set on every bind whatever the item is, so
            // each free demo title looks the same apart from its title and button.
            titleContainer.visibility = View.VISIBLE
            titleContainer.setOnClickListener { viewModel.onRetry() }
            freeBadge.visibility = View.VISIBLE
            titleText.text = root.context.getString(com.dornerio.tbapp.resource_module.R.string.free)
        }
    }

}
