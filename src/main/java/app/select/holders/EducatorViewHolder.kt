/*
 * Builds one card of the educators carousel. create inflates the item layout through data binding
 * without attaching it to the parent, because the RecyclerView attaches the row itself. bind then
 * fills that card from one EducatorsInfo.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBaseBinding2
import app.image.ImageUtils
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo
import com.dornerio.tbapp.select.R

class EducatorViewHolder(
    context: Context,
    private val binding: CardBaseBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.tbselect_top_educators_item

        fun getLayoutRes() = layoutRes

        fun create(context: Context,inflater: LayoutInflater, parent: ViewGroup): EducatorViewHolder {

            val binding: CardBaseBinding2 = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                parent,
                false
            )

            return EducatorViewHolder(context,binding)

        }
    }

    /**
     * The name goes to the subtitle view and the bio to the title view. The image URL passes
     * through ImageUtils.normalizeUrl before it is loaded into the icon.
     */
    fun bind(educatorsInfo: EducatorsInfo) {
        ImageUtils.loadImageInto(binding.root.context,  binding.iconImage,ImageUtils.normalizeUrl(educatorsInfo.image))
        binding.subtitleText.text  = educatorsInfo.name
        binding.titleText.text = educatorsInfo.bio
    }
}
