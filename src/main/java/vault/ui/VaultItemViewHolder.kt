/*
 * Binds one VaultItem card with its name, details and an optional icon, and reports taps through
 * the default EventBus. bind fills the content first and then installs the click listener. A tap
 * posts EventVaultItem.OnClick carrying the item, so what happens next is up to the event's
 * subscribers. create inflates the child card layout, whose id the grid adapter uses as its view
 * type.
 */
package vault.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ImageTextsBinding
import app.toast.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.models.savedItems.vault.VaultItem
import de.greenrobot.event.EventBus

class VaultItemViewHolder(private val binding: ImageTextsBinding, fragmentManager: FragmentManager) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: VaultItem) {
        val context = binding.root.context
        bindContent(context, data)
        bindClick(context, data)
    }

    private fun bindClick(context: Context, item: VaultItem) {
        // The listener is replaced on every bind, so a recycled card posts the item it currently
        // shows.
        binding.root.setOnClickListener { view -> onItemClick(item, view) }
    }

    private fun bindContent(context: Context, item: VaultItem) {
        // The item's name goes into subtitleView and its details into titleView.
        binding.subtitleView.text = item.itemName
        binding.titleView.text = item.itemDetails
        // A null or zero icon skips loading, and a resource that resolves to no drawable also
        // skips it. In both cases the icon view is left empty.
        Glide.with(binding.iconView).clear(binding.iconView)
        binding.iconView.setImageDrawable(null)
        item.itemIcon?.let { res ->
            if (res == 0) return@let null
            val icon = ContextCompat.getDrawable(context, res)
            if (icon != null) context.let {
                // The drawable already resolved from the resource is passed on with no
                // transformation applied.
                ImageLoader.load(binding.iconView, icon, RequestOptions.noTransformation())
            } else null
        }
    }

    companion object Factory {
        @LayoutRes
        fun getLayoutRes() = R.layout.item_vault_item_child

        @JvmStatic
        private fun onItemClick(itemData: VaultItem, view: View) {
            // The holder does nothing else on a tap. Only subscribers to this event react.
            EventBus.getDefault().post(EventVaultItem.OnClick(itemData))
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager): VaultItemViewHolder {
            val binding = DataBindingUtil.inflate<ImageTextsBinding>(inflater, getLayoutRes(), viewGroup, false)
            return VaultItemViewHolder(binding, fragmentManager)
        }
    }
}
