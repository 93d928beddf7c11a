/*
 * A RecyclerView row that hosts a Compose view. create inflates the data-binding layout without
 * attaching it to the parent, and bind installs the shared title composable, which shows the promo
 * banner inside the app scaffold.
 */
package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ComposeHostBaseBinding
import com.dornerio.tbapp.base_tb_super.R

class ScoreBannerViewHolder(
    private val binding: ComposeHostBaseBinding
) : RecyclerView.ViewHolder(
    binding.root
) {

    fun bind() {
        val view = binding.composeView
        // The composition is kept until the view tree's lifecycle is destroyed, so detaching the
        // row while scrolling does not dispose it.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Each bind sets the same lambda again, which replaces the content already in the view.
        view.setContent(ComposeSingletons.titleContent)
    }

    companion object {
        @LayoutRes
        private val LAYOUT_ID = R.layout.layout_improve_your_score_banner

        @LayoutRes
        fun getLayoutId(): Int = LAYOUT_ID

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ScoreBannerViewHolder {
            // attachToParent is false because RecyclerView attaches rows itself.
            val binding = DataBindingUtil.inflate<ComposeHostBaseBinding>(
                inflater, getLayoutId(), parent, false
            )
            return ScoreBannerViewHolder(
                binding
            )
        }
    }
}
