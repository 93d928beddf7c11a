/*
 * Shows one unique-features item in a full-screen dialog, with its title and a pager of detail
 * pages. The item arrives as a parcelable argument under UNIQUE_FEATURE, which create writes and
 * getUniqueFeatures reads back. The view setup first creates the bottom-sheet behavior and then
 * registers the hide-to-dismiss callback on it, so that order must be kept. Next it builds one
 * FeatureDetailFragment per detail and binds the title. A page transformer lets neighbouring pages
 * show partly beside the current one.
 */
package app.groups.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2

import app.select.adapter.FragmentListAdapter

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.select.R

import kotlinx.android.synthetic.main.tb_select_unique_features_dialogfragment.view.*

class TbSelectUniqueFeaturesDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(
            R.layout.tb_select_unique_features_dialogfragment,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before registerListeners, which uses the lateinit behavior.
        setupBehavior()
        registerListeners()
        setupPager()
        bindTitle()
    }


    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>

    private fun bindTitle() {
         getUniqueFeatures()?.let {
             // The item's title is a string resource id, resolved here.
             requireView().titleTv.text = getString(it.title)
         }

    }

    private fun getUniqueFeatures(): TBSelectUniqueFeatures? {
        // Read again on each call; returns null when no arguments or no value were set, and then
        // the title and pager stay empty.
        return arguments?.getParcelable<TBSelectUniqueFeatures>(UNIQUE_FEATURE)
    }

    private fun setupBehavior() {
        behavior = BottomSheetBehavior.from(
            requireView().findViewById<ConstraintLayout>(R.id.featuresDetailsCl)
        ).apply {
            setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun setupPager() {
        val adapter = FragmentListAdapter(requireActivity())
        getUniqueFeatures()?.let {
            val list = it.details
            // Only the final detail is created with the flag set to true, so a list of three gives
            // false, false, true.
            list.forEachIndexed { i, data ->
                adapter.addFragment(
                    FeatureDetailFragment.newInstance(data, i == list.size - 1)
                )
            }
        }
        // The adapter is attached even when no item was passed, leaving a pager with no pages.
        requireView().tbSelectVP.adapter = adapter


        requireView().tbSelectVP.apply {
            // Turning off clipping lets translated pages draw outside their own bounds, and
            // keeping one page off screen on each side keeps the neighbours laid out so they can
            // be seen.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 1
        }
        val pageMargin =
            requireView().tbSelectVP.resources.getDimensionPixelOffset(com.dornerio.tbapp.resource_module.R.dimen.pageMargin)
        val pageOffset =
            requireView().tbSelectVP.resources.getDimensionPixelOffset(com.dornerio.tbapp.resource_module.R.dimen.offset)

        // Shift each page by its position so neighbouring pages stay partly visible
        requireView().tbSelectVP.setPageTransformer { page: View, position: Float ->
            val pager = page.parent.parent as ViewPager2
            // The shift is proportional to position; with pageOffset 10 and pageMargin 20 the
            // factor is -60, so the next page (position 1) moves 60 pixels toward the centre and
            // the previous page (position -1) moves 60 pixels the other way.
            val offset = position * -(4 * pageOffset + pageMargin)
            if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                // A layout direction of 1 is right-to-left, where pages are ordered the other way,
                // so the shift is mirrored.
                if (ViewCompat.getLayoutDirection(pager) == 1) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            } else {
                // Vertical pagers shift along Y and get no direction mirroring.
                page.translationY = offset
            }
        }
    }

    private fun registerListeners() {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Closes the dialog once the sheet has been swiped to hidden.
                        dismiss()
                    }
                }
            }
        })
    }

    companion object {
        /**
         * The one argument key, shared by create and getUniqueFeatures.
         */
        const val UNIQUE_FEATURE = "UNIQUE_FEATURE"

        fun create(
            tbSelectUniqueFeatures: TBSelectUniqueFeatures
        ): TbSelectUniqueFeaturesDialog {
            val instance = TbSelectUniqueFeaturesDialog()
            val args = Bundle()
            args.putParcelable(UNIQUE_FEATURE, tbSelectUniqueFeatures)
            instance.arguments = args
            return instance
        }
    }
}
