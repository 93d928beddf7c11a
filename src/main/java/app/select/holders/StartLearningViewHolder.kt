/*
 * Shows the start-learning title row. Its text comes from the item's string resource id.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.UnpurchasedModuleItemBaseBinding
import com.dornerio.tbapp.models.viewType.StartLearningTitleView
import com.dornerio.tbapp.select.R

class StartLearningViewHolder(private val binding: UnpurchasedModuleItemBaseBinding) : RecyclerView.ViewHolder(binding.root)  {

    companion object {
        private val layoutRes = R.layout.item_start_learning

        fun getLayoutRes() = layoutRes

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): StartLearningViewHolder {

            val binding: UnpurchasedModuleItemBaseBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )

            return StartLearningViewHolder(binding)

        }
    }

    /**
     * Only titleTbSelect is read. It must be a valid string resource id, or getString throws
     * Resources.NotFoundException.
     */
    fun bind(item : StartLearningTitleView) {


        binding.apply {
            titleText.text = root.context.getString(item.titleTbSelect)


        }
    }

}
