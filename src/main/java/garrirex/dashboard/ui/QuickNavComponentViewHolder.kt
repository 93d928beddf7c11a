/*
 * Row holder for one quick navigation tile that shows its icon, title and an optional live dot,
 * and forwards taps to a QuickNavClickListener with the bound model. Factory inflates the tile
 * layout. bind must run on each reuse because it resets every view and the click listener.
 */
package garrirex.dashboard.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LottieBinding
import app.toast.ImageLoader
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import com.dornerio.tbapp.tb_super.R
import ew.QuickNavClickListener

class QuickNavComponentViewHolder(
    context: Context,
    val binding: LottieBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.item_quick_nav_component

        val FACTORY = Factory()

        fun getLayoutRes(): Int {
            return layoutRes
        }

        private fun dispatchClick(
            clickListener: QuickNavClickListener,
            model: QuickNavUIComponent,
            next: View
        ) {
            clickListener.onQuickNavClicked(model)
        }
    }

    fun bind(
        model: QuickNavUIComponent,
        clickListener: QuickNavClickListener
    ) {
        // img is a drawable resource id. If it resolves to null the load is skipped, and a
        // recycled holder keeps its earlier image.
        val icon = ContextCompat.getDrawable(binding.root.context, model.img)
        if (icon != null) {
            ImageLoader.loadImage(
                binding.entityIv, icon,
                RequestOptions.noTransformation()
            )
        }

        // title is a string resource id, not text.
        binding.messageText.text = binding.root.context.getString(model.title)

        val animationView = binding.liveDotIv
        animationView.visibility = if (model.liveDot) View.VISIBLE else View.GONE

        // The listener is replaced on each bind so that a recycled tile reports its current model.
        // dispatchClick ignores the clicked view itself.
        binding.root.setOnClickListener { next -> dispatchClick(clickListener, model, next) }
    }

    class Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): QuickNavComponentViewHolder {
            val binding = DataBindingUtil.inflate<LottieBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return QuickNavComponentViewHolder(context, binding)
        }

        val layoutId: Int
            get() = getLayoutRes()
    }
}
