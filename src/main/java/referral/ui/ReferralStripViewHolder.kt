/*
 * Binds one referral strip row: a message built from a string template with {name} and {discount}
 * replaced by the item's values, and the item's picture loaded with a placeholder. create inflates
 * the row layout and passes the context and fragment manager into the constructor.
 */
package referral.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ProfileImageBaseBinding
import app.image.ImageUtils
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.resource_module.R

class ReferralStripViewHolder(
    val context: Context,
    val binding: ProfileImageBaseBinding,
    fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): ReferralStripViewHolder {
            val binding = DataBindingUtil.inflate<ProfileImageBaseBinding>(
                inflater, com.dornerio.tbapp.ui.R.layout.item_referral_strip_component, viewGroup, false
            )
            return ReferralStripViewHolder(context, binding, fragmentManager)
        }
    }

    fun bind(referInformationItem: ReferInformationItem) {
        val template = context.resources.getString(R.string.pass_page_referral_message)
        // The values go through string templates, so a null name or discount appears as the text
        // "null".
        val message = template
            .replace("{name}", "${referInformationItem.name}")
            .replace("{discount}", "${referInformationItem.discount}")
        binding.titleTv.text = message
        // A null or empty image gives an empty URL; any other value gets "http:" prefixed to it.
        val imageUrl = referInformationItem.image.run {
            if (isNullOrEmpty()) "" else "http:$this"
        }
        ImageUtils.loadWithPlaceholder(context, binding.userImageIV, imageUrl)
    }
}
