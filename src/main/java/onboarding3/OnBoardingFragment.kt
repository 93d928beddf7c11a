/*
 * Shows onboarding pages in a full-screen dialog: a ViewPager2 whose side pages peek in and
 * shrink, a tab strip kept in step with it, and a close button. Items come from an
 * OnBoardingViewModel built with an OnBoardingItemsProvider and scoped to this fragment. Its item
 * list is pushed into the adapter, and its dismissed signal closes the dialog. onViewCreated calls
 * init, which wires the close click and builds the pager and adapter before observing the view
 * model.
 */
package onboarding3

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import app.select.adapter.OnBoardingAdapter
import app.viewmodel2.SimpleViewModelFactory

import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.base.SpacingItemDecoration
import com.dornerio.tbapp.repo.repositories.OnBoardingItemsProvider
import com.dornerio.tbapp.resource_module.R

import kotlinx.android.synthetic.main.activity_on_boarding.*

import select.viewmodels.OnBoardingViewModel

class OnBoardingFragment : DialogFragment() {

    companion object Launcher {
        /**
         * The tag "OnBoardingActivity" lets the fragment manager find this dialog again.
         */
        fun show5(fm: FragmentManager) {
            OnBoardingFragment().show(fm, "OnBoardingActivity")
        }
    }

    /**
     * The first lambda makes this fragment the owner, so the view model lives as long as the
     * fragment; the factory builds it with a new OnBoardingItemsProvider.
     */
    private val viewModel: OnBoardingViewModel by viewModels({ this },
            factoryProducer = {
                SimpleViewModelFactory(OnBoardingViewModel::class) {
                    OnBoardingViewModel(OnBoardingItemsProvider())
                }
            })


    lateinit var adapter: OnBoardingAdapter

    private fun createPageTransformer(): ViewPager2.PageTransformer {
        // The shift per page is the visible slice of the next item plus the current item's
        // horizontal margin.
        var transformation: Float = resources.getDimension(R.dimen.viewpager_next_item_visible) + resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        return ViewPager2.PageTransformer { page, fl ->
            transformPage(transformation, page, fl)
        }
    }

    private fun transformPage(transformation: Float, page: View, fl: Float) {
        // fl is the page's offset from the centre: 0 for the current page, ±1 for neighbours. With
        // a shift of 40px, a page at 1 moves 40px left and scales to 0.75 height; at 0.5 it moves
        // 20px and scales to 0.875.
        page.translationX = -transformation * fl
        page.scaleY = 1 - .25f * Math.abs(fl)
    }

    /**
     * setupViewPager must assign the lateinit adapter before the observers use it, or an early
     * emission would throw.
     */
    private fun init() {
        registerListeners()
        setupViewPager()
        initViewModelObservers()
    }

    private fun initViewModelObservers() {
        viewModel.onboardingItems.observe(
                viewLifecycleOwner,
                {
                    // A null list is skipped; otherwise the whole list goes to the adapter.
                    it?.let { items -> adapter.submitList(items) }
                }
        )

        viewModel.dismissed.observe(
                viewLifecycleOwner,
                {
                    this@OnBoardingFragment.dismiss()
                }
        )
    }

    private fun setupViewPager() {
        on_boarding_view_pager.setPageTransformer(createPageTransformer())
        on_boarding_view_pager.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.viewpager_current_item_horizontal_margin))
        // Keeps one page on each side built, so the peeking neighbours are already laid out.
        on_boarding_view_pager.setOffscreenPageLimit(1)
        adapter = OnBoardingAdapter(viewModel)
        on_boarding_view_pager.adapter = adapter

        // Lets pages draw into the pager's padding area instead of being cut off at it.
        on_boarding_view_pager.setClipToPadding(false)

        // The empty configurator leaves tabs without text; attach keeps the selected tab and the
        // current page in sync.
        TabLayoutMediator(on_boarding_tab, on_boarding_view_pager, { tab, position -> })
                .attach()
    }

    private fun registerListeners() {
        on_boarding_close.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background means only the inflated layout itself is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        return inflater.inflate(com.dornerio.tbapp.select.R.layout.activity_on_boarding, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

}
