/*
 * Binds a card for one professional skill. The item goes to the layout's data binding variable,
 * and Glide loads the image through ImageUtils with a placeholder. A tap starts the course screen
 * as a skill course, tagged with fromScreen. It then posts a SelectExploreEvent on the default
 * EventBus so that subscribers can react to the selection.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfessionalSkillsBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import de.greenrobot.event.EventBus
import app.image.ImageUtils

class ProfessionalSkillsHorizontalViewHolder(
        private val binding: ProfessionalSkillsBinding,
        fragmentManager: FragmentManager,
        private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(data: TbSelectProfessionalSkills) {
        // Hands the item to the layout's data binding variable, so binding expressions in the
        // layout fill in its fields.
        binding.skills = data

        // The URL is resolved from data.img by ImageUtils. The placeholder stays visible until the
        // image arrives. Glide cancels any earlier load into the same ImageView when a recycled
        // card is bound again.
        Glide.with(binding.root.context)
                .load(ImageUtils.instance.getImageUrl(data.img))
                .placeholder(com.dornerio.tbapp.resource_module.R.drawable.black_rounded_rectangle)
                .into(binding.baseImage)

        binding.featureCard.setOnClickListener {
            // The third parameter keeps its default value
            VelviRaActivity.startCourse(
                    binding.root.context,
                    data._id,
                    isSkilledCourse = true,
                    fromScreen = fromScreen
            )
            // The event is posted after the course screen starts. It carries the section name
            // "ProfessionalSkills" and the skill title.
            EventBus.getDefault().post(
                    SelectExploreEvent(
                            "ProfessionalSkills",
                            data.title
                    )
            )

        }
    }

    companion object {

        @LayoutRes
        fun getLayoutId(): Int = R.layout.item_tbselect_professional_skills_horizontal

        /**
         * attachToRoot is false because the RecyclerView attaches the card.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager, fromScreen: String): ProfessionalSkillsHorizontalViewHolder {
            val itemBinding = DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    viewGroup,
                    false
            ) as ProfessionalSkillsBinding
            return ProfessionalSkillsHorizontalViewHolder(itemBinding, fragmentManager, fromScreen)
        }
    }
}
