/*
 * Holds a static heading row. The companion Factory inflates its layout through data binding
 * without attaching it to the parent, and the holder keeps no binding field and has no bind
 * method, so nothing in it changes per position.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonBinding
import com.dornerio.tbapp.select.R

class ProfessionalSkillsHeadingHolder(
    binding: ButtonBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes = R.layout.tb_select_professional_skills_heading

        val layoutId: Int
            get() = layoutRes

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ProfessionalSkillsHeadingHolder = ProfessionalSkillsHeadingHolder(
            DataBindingUtil.inflate(
                inflater, layoutId, viewGroup, false
            )
        )
    }
}
