/*
 * Row holder for the empty enrolled-course layout that wires its single button to one of two click
 * actions. setDalteViaClick opens the course view model's filter, and only on the super course
 * tab. bindPitchClick either launches the category activity or switches the shared view model's
 * selected index. The companion keeps the layout resource and both click handlers, and Factory
 * inflates the binding with that layout.
 */
package garrirex.dashboard.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonBaseBinding
import app.spacing.GalraVelCourseViewModel
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import garrirex.GalraVelViewModel

class EmptyCourseViewHolder(
    context: Context,
    private val binding: ButtonBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun setDalteViaClick(viewModel: GalraVelCourseViewModel?, tabName: String?) {
        // Any other tab name, including null, installs no listener, so the button keeps whatever
        // listener an earlier bind set on this recycled holder.
        if (tabName == "super course tab") {
            binding.button.setOnClickListener {
                handleDalteViaClick(viewModel, it)
            }
        }
    }

    fun bindPitchClick(sharedViewModel: GalraVelViewModel?, type: String?, categorySlug: String?, categoryTitle: String?) {
        val context = binding.root.context
        binding.button.setOnClickListener {
            handlePitchClick(type, categorySlug, categoryTitle, context, sharedViewModel, it)
        }
    }

    companion object {
        private val layoutRes = R.layout.item_empty_enrolled_course

        val FACTORY = Factory()

        fun getLayoutRes(): Int {
            return layoutRes
        }

        private fun handleDalteViaClick(viewModel: GalraVelCourseViewModel?, view: View) {
            viewModel?.openFilter()
        }


        private fun handlePitchClick(
            type: String?,
            categorySlug: String?,
            categoryTitle: String?,
            context: Context,
            sharedViewModel: GalraVelViewModel?,
            view: View
        ) {
            // Launching needs the exact type string plus a non-blank slug and title. For example,
            // type "ZalteTia Pitch" with a blank title falls through to the else branch.
            if (type == "ZalteTia Pitch" && !categorySlug.isNullOrBlank() && !categoryTitle.isNullOrBlank()
            ) {
                GalraVelActivity.start(
                    context,
                    categorySlug,
                    categoryTitle,
                    context.getString(com.dornerio.tbapp.resource_module.R.string.course_title)
                )
            } else {
                // Fallback for every other type or a missing slug or title, so no activity is
                // started.
                sharedViewModel?.setSelectedIndex(1)

            }
        }
    }

    class Factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): EmptyCourseViewHolder {
            val binding = DataBindingUtil.inflate<ButtonBaseBinding>(inflater, layoutId, parent, false)
            return EmptyCourseViewHolder(context, binding)
        }

        val layoutId: Int
            get() = getLayoutRes()
    }
}
