/*
 * Shows a course's feature images full screen in a swipeable pager, with tab indicators and a page
 * counter, and reports how far the user browsed when they close it. The images and the starting
 * position come from a parcelable FeaturesClickModel in the arguments, which init reads before
 * setupViewPager uses it. A page-change callback keeps the counter, currentPage and maxPageViewed
 * up to date. Closing posts these two numbers as a FeaturesImageViewedModel on the default
 * EventBus and then dismisses.
 */
package app.aldero

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import selectbindings.FeaturesImagesViewpagerDialogBinding
import app.course.adapters.FeatureImageListAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.models.course.FeaturesImageViewedModel
import com.dornerio.tbapp.models.velviRa.FeaturesClickModel
import de.greenrobot.event.EventBus

class FeaturesImagesDialog : DialogFragment() {
    lateinit var binding: FeaturesImagesViewpagerDialogBinding
    private lateinit var adapter: FeatureImageListAdapter
    private var maxPageViewed = 0
    private var currentPage = 0
    var featuresClickModel: FeaturesClickModel? = null

    companion object FeaturesImagesFactory {
        /**
         * Callers use this getter to put the model into the bundle under the same key that init
         * reads.
         */
        fun getImagesKey() = IMAGES_ARG_KEY
        private val IMAGES_ARG_KEY = "feature_images"

        fun newInstance(bundle: Bundle): FeaturesImagesDialog =
            FeaturesImagesDialog().apply { arguments = bundle }
    }

    init {
        // The style is set in the constructor so that it is already in place when the dialog is
        // created.
        setStyle(
            STYLE_NO_TITLE,
            android.R.style.Theme_Black
        )
    }

    private fun init() {
        arguments?.let {
            val data = it.getParcelable<FeaturesClickModel?>(IMAGES_ARG_KEY)
            // A missing or null model leaves featuresClickModel null, and the pager then stays
            // empty.
            data?.run {
                featuresClickModel = this
            }
        }
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        // send the model on event bus
        EventBus.getDefault().post(FeaturesImageViewedModel(maxPageViewed, currentPage))
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.features_images_viewpager_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window background is painted with a resource color instead of the theme's default.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireActivity(),
                    com.dornerio.tbapp.resource_module.R.color.listprimary_black
                )
            )
        )
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setupViewPager()
        setupCloseButton()
    }

    private fun setupViewPager() {
        adapter = FeatureImageListAdapter()
        binding.viewPager.adapter = adapter
        featuresClickModel?.allFeatureImages?.let { allImages ->
            if (allImages.isNotEmpty()) {
                adapter.submitList(allImages.toList())
            }
        }
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, _: Int -> configureTab(tab) }
            .attach()
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        // A selectedPosition of -1 skips the jump and the initial counter text. The counter is
        // then set only once the page callback fires.
        if (featuresClickModel?.selectedPosition == -1) return
        binding.viewPager.setCurrentItem(featuresClickModel?.selectedPosition!!)
        // For example, selectedPosition 2 with 5 images shows "3/ 5".
        binding.pageCounter.text =
            "${(binding.viewPager.currentItem + 1)}/ ${featuresClickModel?.allFeatureImages?.size ?: 0}"
    }

    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.pageCounter.text = "${position + 1}/ ${featuresClickModel?.allFeatureImages?.size ?: 0}"
                currentPage = (position + 1)
                // maxPageViewed goes up by one on each page selection, not by distinct pages,
                // until it reaches the image count. With 5 images, seven swipes leave it at 5.
                if (maxPageViewed < (featuresClickModel?.allFeatureImages?.size ?: 0)) {
                    maxPageViewed++
                }
            }
        }

    private fun configureTab(tab: TabLayout.Tab) {
    }

    override fun onDestroy() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
