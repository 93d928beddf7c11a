/*
 * Binds one faculty search card. bind reads the photo, name, bio, goals and up to two pitch
 * entries from the Faculty and fills the views. It then sets a click listener that captures the
 * chosen goal id and the faculty id. A tap goes through onStartEducatorsClick, which builds an
 * EducatorActivityBundle and passes it to LegacyModule.emitAction with the
 * START_EDUCATORS_ACTIVITY action. create inflates the layout and builds the holder.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.FacultyItemBinding
import kotlin.Triple as IntentEvent
import app.image.ImageUtils
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.common.Faculty
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle

class FacultyViewHolder(
        private val binding: FacultyItemBinding,
        private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(faculty: Faculty) {

        val photo = faculty.properties.photo
        val name = faculty.properties.name
        val shortBio = faculty.properties.shortBio
        val facultyId = faculty._id

        // goalId stays null when goals is null or empty. Otherwise the loop does not stop early,
        // so it takes the id of the last goal flagged primary, or falls back to the first goal's
        // id. Example: goals [A not primary, B primary, C primary] gives C, and [A, B] with no
        // primary gives A.
        var goalId: String? = null

        if (faculty.properties.goals.isNullOrEmpty().not()) {
            for (response in faculty.properties.goals) {
                if (response.isPrimary) {
                    goalId = response.id
                }
            }
            if (goalId == null) {
                goalId = faculty.properties.goals[0].id
            }
        }

        // Index 0 and 1 are read only if present; a missing entry or a null list just yields nulls.
        val firstPitchCount = faculty.marketingProperties.pitch?.getOrNull(0)?.count
        val firstPitchText = faculty.marketingProperties.pitch?.getOrNull(0)?.heading
        val secondPitchCount = faculty.marketingProperties.pitch?.getOrNull(1)?.count
        val secondPitchText = faculty.marketingProperties.pitch?.getOrNull(1)?.heading

        // With no photo the image view shows the placeholder instead of a previous item's image.
        if (photo != null) ImageUtils.loadUrlWithTransformations(context, binding.teacherIv, photo, com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        else binding.teacherIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        binding.teacherNameTv.text = name
        binding.teacherBioTv.text = shortBio
        binding.firstPitchCountTv.text = "$firstPitchCount "
        binding.firstPitchHeadingTv.text = firstPitchText
        binding.secondPitchCountTv.text = "$secondPitchCount "
        binding.secondPitchHeadingTv.text = secondPitchText

        // The listener is replaced on every bind, so a recycled holder opens the educators screen
        // for the faculty it now shows rather than an earlier one.
        binding.teacherContainer.setOnClickListener {
            onStartEducatorsClick(goalId, facultyId, this, it)
        }
    }

    companion object {

        val layoutId = R.layout.search_teacher_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): FacultyViewHolder {

            val binding = DataBindingUtil.inflate<FacultyItemBinding>(inflater, layoutId, parent, false)
            return FacultyViewHolder(binding, context)
        }
    }


    /**
     * holder supplies the context that goes into the emitted action.
     */
    private fun onStartEducatorsClick(goalId: String?, facultyId: String, holder: FacultyViewHolder, v: View) {
        // A faculty with no goals leaves goalId null, so tapping such a card is ignored instead of
        // opening the educators screen.
        if (goalId.isNullOrEmpty()) return

        val intentTo = EducatorActivityBundle(goalId, facultyId, "Global Search")
        // The Triple aliased as IntentEvent carries the holder's context, the bundle and the
        // action constant, in that order.
        LegacyModule.emitAction(IntentEvent(holder.context, intentTo, LegacyModule.ACTIONS.START_EDUCATORS_ACTIVITY))
    }


}
