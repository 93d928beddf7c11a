/*
 * Shows one tab page: a recycler filled with the list that an activity-scoped TestViewModel holds
 * under this page's pypOrTest key, and extended when a matching ViewAllModel event arrives through
 * EventBus. onViewCreated runs init, which reads the arguments, builds a new adapter, copies the
 * current list out of the view model's LiveData once and wires the retry buttons; retry simply
 * reruns init. The fragment registers on EventBus in onStart and unregisters in onDestroy, so it
 * still receives events while it is stopped.
 */
package app.testseries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShimmerRecyclerBaseBinding
import app.testseries.landing.SuperTestSeriesRepoImpl
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus
import app.testseries.model.RoundedTabModel
import usecase.GetAllListUseCaseImpl
import testseries.presentation.TestViewModel

class TestSeriesTabFragment : BaseFragment() {
    private var _binding: ShimmerRecyclerBaseBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; using it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    var pypOrTest: Int = 0
    var isSuper: Boolean = false
    var goalId: String? = null
    var goalTitle: String? = null
    var adapter: TestSeriesAdapter? = null

    /**
     * Scoped to the activity, so every tab in one activity shares a single TestViewModel, and the
     * factory runs only when that instance is first created.
     */
    val viewModel: TestViewModel by activityViewModels(
        factoryProducer = {
            SimpleViewModelFactory(TestViewModel::class){
                val repo = SuperTestSeriesRepoImpl(resources =requireContext().resources)
                val getAllListUseCase = GetAllListUseCaseImpl(repo)
                TestViewModel(getAllListUseCase)
            }
        }
    )

    companion object {
        // These keys are also used by TabsViewHolder.buildArgs, which fills the bundle handed to
        // newInstance.
        val pypOrTestKey = "pypOrTest"
        val isSuperKey = "isSuper"

        val goalIdKey = "goalId"

        val goalTitleKey = "goalTitle"
        fun newInstance(bundle: Bundle): TestSeriesTabFragment {
            val fragment = TestSeriesTabFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.test_series_tab_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment holds no view references once its view is destroyed.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this on the main thread for each posted ViewAllModel, and every registered
     * tab receives it, but only the tab whose pypOrTest equals event.type appends. Example: a tab
     * with pypOrTest = R.string.pyp ignores an event of type R.string.test_series. The pyp tab
     * appends 30 items from getArchivedList, and the test series tab appends 30 from
     * getCachedList.
     */
    fun onEventMainThread(event: ViewAllModel) {
        if (event.type == R.string.pyp && event.type == pypOrTest) {
            val list = viewModel.getArchivedList(30)
            adapter?.appendItems(list)
        }
        if (event.type == R.string.test_series && event.type == pypOrTest) {
            val list = viewModel.getCachedList(30)
            adapter?.appendItems(list)
        }
    }

    override fun onStart() {
        super.onStart()
        if (EventBus.getDefault().isRegistered(this).not())
            EventBus.getDefault().register(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The error and no-network containers are hidden in both states; only the recycler and the
     * progress container swap.
     */
    private fun setLoadingState(isLoading: Boolean) {
        binding.recycler.visibility = if (!isLoading) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    private fun init() {
        readArguments()
        setupRecycler()
        loadTabData()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        val container = view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        container?.findViewById<TextView>(R.id.retry)?.setOnClickListener { onNetworkRetryClick(it) }
        val container1 = view?.findViewById<View>(UiR.id.empty_state_error_container)
        container1?.findViewById<TextView>(R.id.retry)?.setOnClickListener { onErrorRetryClick(it) }
    }

    /**
     * When arguments exist, a missing key yields 0, false or null.
     */
    private fun readArguments() {
        arguments?.let {
            pypOrTest = it.getInt(pypOrTestKey)
        }
        arguments?.let {
            isSuper = it.getBoolean(isSuperKey)
        }
        arguments?.let {
            goalId = it.getString(goalIdKey)
        }
        arguments?.let {
            goalTitle = it.getString(goalTitleKey)
        }
    }

    private fun onNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    private fun setupRecycler() {
        val linearLayoutManager2 = LinearLayoutManager(requireContext())
        binding.recycler.layoutManager = linearLayoutManager2
        binding.recycler.itemAnimator = null
        // A new adapter is made on every call, so a retry drops any items appended earlier.
        adapter = TestSeriesAdapter(isSuper,goalId,goalTitle)
        binding.recycler.adapter = adapter


    }

    private fun loadTabData() {
        // Reads the LiveData's current value once instead of observing it; if that value is not a
        // Success, has no RoundedTabModel or has no list for pypOrTest, the recycler stays empty.
        val resource = viewModel.listLiveData?.value
        when(resource){
            is RequestResult.Success<List<Any>> -> {
                val data = resource.data.filterIsInstance<RoundedTabModel>().firstOrNull()
                if (data == null) return
                val dataList = data.dataList ?: return
                val tabData = dataList[pypOrTest] ?: return
                updateList(tabData)
            }
            else -> {}
        }

    }

    private fun retry() {
        init()
    }

    private fun updateList(list: List<Any>?) {
        if (adapter == null) setupRecycler()
        adapter?.submitList(list)
        // This range covers the items the adapter currently holds.
        adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter has
        // items.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // The recycler is shown whenever the adapter is not empty; the error and no-network
        // containers stay hidden.
        setLoadingState(adapter?.itemCount == 0)
    }
}
