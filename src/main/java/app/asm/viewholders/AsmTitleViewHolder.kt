/*
 * Binds a title and optional subtitle row from string resource ids. When currentComp is not -1,
 * the {currentComp}, {from} and {to} placeholders in the title are filled from the item. A
 * subtitle id of 0 hides the subtitle view.
 */
package app.asm.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TitleSubtitleBinding
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMTestTitle
import com.dornerio.tbapp.test.R

class AsmTitleViewHolder(private val binding: TitleSubtitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        val layoutId = R.layout.item_asm_title_view_holder

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AsmTitleViewHolder {
            val binding: TitleSubtitleBinding =
                DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return AsmTitleViewHolder(binding)
        }
    }

    fun bind(item: ASMTestTitle) {
        var title = itemView.context.getString(item.title)
        // -1 means no substitution. Otherwise, a title such as "Part {currentComp}: {from}-{to}"
        // with currentComp 2, skip 5 and limit 10 becomes "Part 2: 5-10".
        if (item.currentComp != -1) {
            title = itemView.context.getString(item.title).replace("{currentComp}", "${item.currentComp}")
                .replace("{from}", "${item.skip}")
                .replace("{to}", "${item.limit}")
        }
        binding.titleView.text = title
        // A subtitle id of 0 means none. Visibility is set in both branches so a recycled holder
        // does not keep the previous row's subtitle state.
        if (item.subTitle != 0) {
            binding.subTitleView.visibility = View.VISIBLE
            binding.subTitleView.text = itemView.context.getString(item.subTitle)
        } else {
            binding.subTitleView.visibility = View.GONE
        }
    }
}
