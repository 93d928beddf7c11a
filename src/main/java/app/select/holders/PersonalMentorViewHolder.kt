/*
 * Binds a feature card, showing its description from a string resource and its icon through Glide.
 * A tap opens a bottom-sheet dialog for that feature. The holder needs the FragmentManager given
 * at construction to show the dialog. On every bind it also shows or hides a divider from a remote
 * config flag.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.select.R
import app.binding.AbstractPersonalMentorBinding
import app.groups.ui.TbSelectUniqueFeaturesDialog

class PersonalMentorViewHolder(
    private val binding: AbstractPersonalMentorBinding,
    private val fm: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(personalMentor: TBSelectUniqueFeatures) {
        // desc is a string resource id, not text, so it is resolved through the context.
        binding.titleTv.text = binding.root.context.getString(personalMentor.desc)
        Glide.with(binding.root.context).load(personalMentor.img).into(binding.iconIv)
        binding.root.setOnClickListener {
            // The fixed tag lets the fragment manager identify the dialog once it is shown.
            TbSelectUniqueFeaturesDialog.create(personalMentor).show(fm, "TBSelectUniqueFeatureDetailBottomSheetDialogFragment")
        }

        // The flag is read on every bind, and both branches set visibility, so a recycled card
        // never keeps the previous state.
        if(!RemoteConfigManager.getInstance().isTestbookPassIncluded)
            binding.dividerView.visibility=View.GONE
        else
            binding.dividerView.visibility=View.VISIBLE
    }

    companion object Factory {
        val layoutId: Int = R.layout.personal_mentor

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): PersonalMentorViewHolder {
            val binding =
                DataBindingUtil.inflate<AbstractPersonalMentorBinding>(
                    inflater,
                    layoutId,
                    viewGroup,
                    false
                )
            return PersonalMentorViewHolder(binding, fragmentManager)
        }
    }
}
