/*
 * Fills a class overview card with counts for up to four feature kinds. bind walks the
 * ClassFeature's feature list and routes each Feature, by its exact type string, to a fixed pair
 * of title and count views. setFeatureCount then writes the count into that pair, plus the title
 * when one is present.
 */
package app.course.viewholders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClassCardBaseBinding
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.course.Feature
import com.dornerio.tbapp.select.R

class ClassFeatureViewHolder(
    private val binding: ClassCardBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ClassFeatureViewHolder {
            val binding: ClassCardBaseBinding = DataBindingUtil.inflate(
                inflater, R.layout.course_selling_course_overview, viewGroup, false
            )
            return ClassFeatureViewHolder(binding)
        }
    }

    /**
     * A null count shows "0", and any other count is shown with a plus, so 120 becomes "120+". A
     * null or empty title leaves the label the layout already shows.
     */
    private fun setFeatureCount(type: TextView, count: TextView, data: Feature) {
        count.text = if (data.count == null) "0" else "${data.count}+"
        if (!TextUtils.isEmpty(data.title)) {
            type.text = data.title
        }
    }

    /**
     * A null features list leaves every view as inflated. Types are matched case-sensitively and
     * unmatched types are skipped. If a type appears twice, the later entry overwrites the earlier
     * one.
     */
    fun bind(classFeature: ClassFeature) {
        classFeature.features?.forEach {
            if (it.type == "Live Class") {
                setFeatureCount(binding.liveClassTv, binding.liveClassCountTv, it)
            }
            if (it.type == "Notes") {
                setFeatureCount(binding.drariRoTv, binding.drariRoCountTv, it)
            }
            if (it.type == "Test") {
                setFeatureCount(binding.mockTestsTv, binding.mockTestsCountTv, it)
            }
            if (it.type == "Questions") {
                setFeatureCount(binding.questionsTv, binding.questionsCountTv, it)
            }
        }
    }
}
