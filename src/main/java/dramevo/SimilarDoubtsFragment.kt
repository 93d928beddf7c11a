/*
 * Lists similar doubts from the activity-scoped shared view model in a vertical RecyclerView.
 * onViewCreated fetches the view model first because observeData, initAdapter and updateList all
 * read it. It then sets the layout manager, animator, decoration and scroll listener, creates the
 * adapter and fills it once with the current similarDoubts value. The bottom button slides in when
 * the list reaches its end and slides out when scrolled back up. It is also hidden whenever
 * fragmentLiveData emits, and its click asks the view model to exit.
 */
package dramevo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding2.SimilarDoubtsQuestionFragmentBinding as VelviRaFragment
import app.valrozo.ValroZoAdapter
import app.valrozo.ValroZoItemDecoration
import app.valrozo.ValroZoSharedViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.ui.R

class SimilarDoubtsFragment : BaseFragment() {

    lateinit var binding: VelviRaFragment
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: ValroZoAdapter
    lateinit var similarDoubtsQuestionViewModel: ValroZoSharedViewModel

    private fun updateList() {
        hideLoading()
        // Takes the value held at this moment; this fragment does not observe similarDoubts, so
        // later changes are not picked up here.
        adapter.submitList(similarDoubtsQuestionViewModel.similarDoubts.value)
        adapter.notifyDataSetChanged()
    }

    private fun hideLoading() {
        // Containers are looked up by id in the inflated layout; one that is absent is skipped by
        // the safe calls instead of throwing.
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
    }


    private fun setClickListeners() {
        binding.bottomButton.setOnClickListener { view -> onRetryClicked(view) }
    }

    private fun onRetryClicked(view: View) {
        similarDoubtsQuestionViewModel.requestExit(true)
    }

    private fun initAdapter() {
        // The adapter gets the shared view model and the activity's fragment manager, not this
        // fragment's child fragment manager.
        adapter = ValroZoAdapter(similarDoubtsQuestionViewModel, requireActivity().supportFragmentManager, true)
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModel() {
        similarDoubtsQuestionViewModel = ViewModelProvider(requireActivity()).get(ValroZoSharedViewModel::class.java)
    }

    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        val itemAnimator = binding.recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Disabling change animations stops rows from cross-fading when notifyDataSetChanged
            // redraws them.
            itemAnimator.supportsChangeAnimations = false
        }
        // The count check keeps a second ValroZoItemDecoration from being added when this setup
        // runs again on the same RecyclerView.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(ValroZoItemDecoration())
        }
        // Slide the bottom button in at the end of the list and out again when scrolling back
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list can move no further down; checking
                // the button's visibility first keeps the animation from restarting on every
                // scroll event past that point.
                if (!recyclerView.canScrollVertically(1)) {
                    if (binding.bottomButton.visibility == View.GONE) {
                        val slideUp = AnimationUtils.loadAnimation(context, com.dornerio.tbapp.resource_module.R.anim.slide_up)
                        binding.bottomButton.visibility = View.VISIBLE
                        binding.bottomButton.startAnimation(slideUp)
                    }
                } else if (recyclerView.canScrollVertically(1)) {
                    if (binding.bottomButton.visibility == View.VISIBLE) {
                        val slideDown = AnimationUtils.loadAnimation(context, com.dornerio.tbapp.resource_module.R.anim.slide_down)
                        binding.bottomButton.startAnimation(slideDown)
                        binding.bottomButton.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun observeData() {
        // Any emission hides the bottom button whatever fragment it carries; tying it to
        // viewLifecycleOwner stops the observer when the view is destroyed.
        similarDoubtsQuestionViewModel.fragmentLiveData.observe(viewLifecycleOwner, { fragment -> hideLoadMoreButton(fragment) })
    }

    private fun hideLoadMoreButton(fragment: Fragment?) {
        binding.bottomButton.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.doubt.R.layout.similar_doubts_question_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        observeData()
        setupRecyclerView()
        initAdapter()
        updateList()
        setClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * One Bundle object is shared by every instance made through newInstance.
         */
        private val ARGS = Bundle()
        fun newInstance(): SimilarDoubtsFragment {
            val fragment = SimilarDoubtsFragment()
            fragment.arguments = getArgs()
            return fragment
        }

        fun getArgs(): Bundle {
            return ARGS
        }
    }
}
