/*
 * Shows a practice card and, when it is tapped, sends a request through StudyChannel for the
 * receiver to handle. bind fills the card's two text views from GoToOldPracticeTitleWithSubtitle
 * and installs the click listener. onPracticeClick builds a fresh GoToOldPracticeTitleWithSubtitle
 * instead of reusing the bound data, pairs it with the row's context and hands that pair to
 * StudyChannel.sendChannelData.
 */
package galvevan.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.study.StudyChannel
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle
import unnamed.PracticeCardBinding

class OldPracticeWidgetHolder(private val binding: PracticeCardBinding):RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.item_old_practice_widget

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): OldPracticeWidgetHolder {
            val binding = DataBindingUtil.inflate<PracticeCardBinding>(inflater, layoutRes, viewGroup, false)
            return OldPracticeWidgetHolder(binding)
        }
    }

    fun bind(data:GoToOldPracticeTitleWithSubtitle){
        binding.apply {
            subTitleTv.text = data.title
            titleTv.text = data.subTitle
            cardView.setOnClickListener {
                onPracticeClick(this@OldPracticeWidgetHolder,it)
            }
        }

    }




    private fun onPracticeClick(holder: OldPracticeWidgetHolder, view: View) {
        // The row's context travels with the payload, so the receiver has a context for anything
        // it opens.
        StudyChannel.sendChannelData(Pair(
            holder.binding.root.context,
            GoToOldPracticeTitleWithSubtitle("","")
        ))
    }
}
