/*
 * Shows a full-screen dialog with a swipeable pager of onboarding pages, untitled tabs and a close
 * button. The view model loads its list once. After the view is created, the pager and adapter are
 * built and the items observer hands the list to the adapter. The close button or any value set on
 * the dismiss signal closes the dialog.
 */
package app.drariro.onboarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.base.SpacingItemDecoration
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.repo.repositories.OnBoardingItemsProvider
import unnamed.OnBoardingPagerBinding
import app.viewmodel2.SimpleViewModelFactory
import kotlin.math.abs

class NotesDialogHelper : DialogFragment() {

    lateinit var binding: OnBoardingPagerBinding
    /**
     * Scoped to this fragment, so the instance and its loaded list outlive a configuration change;
     * the factory runs only when no instance exists yet.
     */
    private val viewModel by viewModels<OnBoardingViewModel> {
        SimpleViewModelFactory(OnBoardingViewModel::class) { OnBoardingViewModel(OnBoardingItemsProvider()) }
    }

    lateinit var adapter: OnBoardingAdapter

    /**
     * setupViewPager must run before the observers are registered because it creates the adapter
     * that the items observer submits to.
     */
    private fun init() {
        registerListeners()
        setupViewPager()
        initViewModelObservers()
    }

    private fun initViewModelObservers() {
        // Tied to the view lifecycle, so the observers are dropped with the view and added again
        // when it is recreated.
        viewModel.items.observe(viewLifecycleOwner, {
            if (it == null) return@observe

            adapter.submitList(it)
        })

        viewModel.dismissSignal.observe(viewLifecycleOwner, {
            dismiss()
        })
    }

    private fun setupViewPager() {
        binding.onBoardingViewPager.setPageTransformer(createPageTransformer())

        binding.onBoardingViewPager.addItemDecoration(SpacingItemDecoration(
                requireContext(), R.dimen.viewpager_current_item_horizontal_margin))

        // Keeps one page laid out on each side of the current one, so the transformer has
        // neighbours to pull into view.
        binding.onBoardingViewPager.setOffscreenPageLimit(1)
        adapter = OnBoardingAdapter()
        binding.onBoardingViewPager.adapter = adapter
        binding.onBoardingViewPager.setClipToPadding(false)

        // Attached only after the adapter is set; the empty strategy gives one untitled tab per
        // page, so the tabs only mark the current position.
        TabLayoutMediator(binding.onBoardingTab, binding.onBoardingViewPager,
            TabLayoutMediator.TabConfigurationStrategy {_, _ -> }).attach()
    }

    // Shifts side pages towards the current one and shrinks them vertically the further they are.
    private fun createPageTransformer(): ViewPager2.PageTransformer {
        val nextItemVisibleOffset = resources.getDimension(R.dimen.viewpager_next_item_visible)
        val currentItemOffset = resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        val offset = nextItemVisibleOffset + currentItemOffset

        // position is 0 for the current page and ±1 for its neighbours; at 1 a page moves left by
        // the full offset and is scaled to 0.75 of its height, at 0.5 to 0.875.
        return ViewPager2.PageTransformer { page, position ->
            page.translationX = -offset * position
            page.scaleY = 1 - (0.25f * abs(position))
        }
    }

    private fun registerListeners() {
        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background means only the inflated layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        binding = DataBindingUtil.inflate<OnBoardingPagerBinding>(inflater,
            com.dornerio.study_module.R.layout.study_notes_on_boarding_dialog_fragment,
            container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Stretches the window over the whole screen instead of the default dialog size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun showDialog(fm: FragmentManager) {
            val fragment = NotesDialogHelper()
            fragment.show(fm, "DrariRoOnBoardingDialogFragment")
        }
    }
}
