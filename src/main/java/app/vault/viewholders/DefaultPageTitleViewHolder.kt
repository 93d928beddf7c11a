/*
 * Binds a DefaultPageTitle to a list row by writing its title into the row's title view. The
 * companion's create inflates the item_default_page_title layout through DataBinding without
 * attaching it, so RecyclerView can add the row itself. getLayoutId hands callers the same layout
 * id that create inflates.
 */
package app.vault.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import saved.databinding.ItemDefaultPageTitleBinding
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.saved_module.R

class DefaultPageTitleViewHolder(
    private val binding: ItemDefaultPageTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutId = R.layout.item_default_page_title

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): DefaultPageTitleViewHolder {
            val binding =
                DataBindingUtil.inflate<ItemDefaultPageTitleBinding>(
                    inflater,
                    getLayoutId(),
                    viewGroup,
                    false
                )
            return DefaultPageTitleViewHolder(binding)
        }

        fun getLayoutId(): Int {
            return layoutId
        }
    }

    fun bind(data: DefaultPageTitle) {
        // Overwrites the previous title on every rebind of a recycled row.
        binding.title.text = data.title
    }
}
