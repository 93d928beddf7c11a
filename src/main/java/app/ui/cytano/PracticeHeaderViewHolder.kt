/*
 * Fills the practice analysis header with a greeting that includes the practice name, the obtained
 * and total marks, and a panel explaining the marking scheme that the info and close icons show
 * and hide.
 */
package app.ui.cytano

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cytano.CytaNoAnalysisViewModel
import app.databinding5.TextAndImageBinding
import app.image.debounceClick
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisHeaderViewType

class PracticeHeaderViewHolder(private var context: Context, val binding: TextAndImageBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Writes two bullet lines. With posM 4 and negM 1, the text reads "1 correct question equals 4
     * mark", then "1 incorrect question equals 1 mark". A null negM gives "No Negative Marking" as
     * the second line.
     */
    private fun bindMarksInfo(binding: TextAndImageBinding, type: CytaNoAnalysisHeaderViewType) {
        val markList = "\u2022 1 correct question equals ${type.marks?.posM} mark\n"

        val negList: String = if (type.marks?.negM == null) {
            "\u2022 No Negative Marking"
        } else {
            "\u2022 1 incorrect question equals ${type.marks?.negM} mark"
        }
        binding.tertiaryText.text = markList + negList
    }

    fun bind(t: CytaNoAnalysisViewModel?, viewType: CytaNoAnalysisHeaderViewType) {
        // The practice name follows the good_work string after one space.
        val good = context.getString(com.dornerio.tbapp.resource_module.R.string.good_work) + " ${viewType.name}"
        val keepPracticing = context.getString(com.dornerio.tbapp.resource_module.R.string.keep_practicing_improving)

        binding.apply {
            secondaryText.text = good
            primaryText.text = keepPracticing
            // With no marks both score texts are left empty.
            footerText.text = viewType.marks?.total?.let { "/$it" }.orEmpty()
            // For total 50 and obtained 32, footerText reads /50 and actionText reads 32.
            actionText.text = viewType.marks?.obtained?.toString().orEmpty()
            bindMarksInfo(this, viewType)

            // Info icon toggles the marking scheme panel, close icon hides it
            imgInfo.debounceClick { this.rootLayout.visibility = if (this.rootLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
            imgClose.debounceClick { this.rootLayout.visibility = View.GONE }
        }
    }
}
