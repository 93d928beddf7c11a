/*
 * Shows a class leaderboard: a grid of the top three rankers, a list of further top rankers and,
 * when the user is outside them, a row with the user's own rank. Arguments carry the ids.
 * onViewCreated builds the two recycler views, wires observers on a fragment-scoped view model and
 * starts a user-time request. Each refreshTrigger emission requests the leaderboard, and
 * leaderboardResult is routed either to the content views or to an empty state. Dragging the lower
 * list marks an activity-shared view model as started.
 */
package app.leaderboard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.NumberFormatUtils
import app.goalstate.AppPreferences
import app.leaderboard.ClassLeaderboardViewModel
import app.valtara.AppContextProvider
import app.toast.ImageLoader
import app.viewmodel2.SimpleViewModelFactory
import com.bumptech.glide.request.RequestOptions
import com.jaltetia.liveclasspolling.R
import com.jaltetia.liveclasspolling.databinding.FragmentClassRankBinding
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardData
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.UserInfo
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ClassLeaderBoardRepo
import leaderboard.adapters.LeaderboardAdapter
import leaderboard.adapters.RankClassLevelAdapter
import solvavio.PrinoVexViewModel

class ClassLeaderboardFragment : BaseFragment() {

    lateinit var binding: FragmentClassRankBinding
    /**
     * Filled from the arguments bundle in onCreate; loadLeaderboard needs entityId, classId,
     * parentType and lessonId all non-null.
     */
    var entityId: String? = null
    var classId: String? = null
    var parentType: String? = null
    var lessonId: String? = null
    /**
     * Stays null when the fragment has no arguments, and setupRecyclerViews then throws on its
     * non-null assertion.
     */
    var landscape: Boolean? = null
    private lateinit var topThreeRankersLeaderBoardAdapte: LeaderboardAdapter
    private lateinit var classTopRankersAdapter: RankClassLevelAdapter
    var topThreeRankers: List<Ranker>? = null
    var topRankers: List<Ranker>? = null

    /**
     * ViewModel
     */
    private var sharedViewModel: PrinoVexViewModel? = null
    /**
     * Created lazily through a factory that gives the view model its own repository.
     */
    private val viewModel: ClassLeaderboardViewModel by viewModels { SimpleViewModelFactory(ClassLeaderboardViewModel::class) { ClassLeaderboardViewModel(ClassLeaderBoardRepo()) } }

    /**
     * The keys written here must match the ones readArguments reads back.
     */
    companion object FACTORY {
        fun newInstance(
            entityId: String,
            classId: String,
            parentType: String,
            lessonId: String,
            landscape: Boolean
        ): ClassLeaderboardFragment {
            val fragment = ClassLeaderboardFragment()
            val bundle = Bundle().apply {
                putString("ENTITY_ID", entityId)
                putString("CLASS_ID", classId)
                putString("PARENT_TYPE", parentType)
                putString("LESSON_ID", lessonId)
                putBoolean("LANDSCAPE", landscape)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_class_rank,
            container,
            false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before the view exists because setupRecyclerViews needs landscape.
        arguments.readArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters must exist before the observers run, since showLeaderboard submits into the
        // lateinit adapters.
        initViews()
        initViewModels()
        initViewModelObservers()
        // Only the user-time request starts here; the leaderboard loads when refreshTrigger emits.
        entityId?.let { viewModel.fetchUserTime(it) }
    }

    private fun initViews() {
        // Setup recycler views
        setupRecyclerViews()
    }

    private fun initViewModels() {
        // Scoped to the host activity, so fragments of that activity share one instance; it stays
        // null when the fragment is detached.
        sharedViewModel = activity?.let { ViewModelProvider(it)[PrinoVexViewModel::class.java] }
    }

    private fun initViewModelObservers() {
        // Observe leaderboard updates
        viewModel.leaderboardResult.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

        //Observe the refresh trigger to fetch updated leaderboard
        viewModel.refreshTrigger.observe(viewLifecycleOwner) {
            // Each emission sends a new leaderboard request with the stored ids.
            loadLeaderboard(it)
        }
    }

    private fun setupRecyclerViews() {
        binding.apply {
            rvTopThreeRankers?.apply {
                layoutManager =
                    GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
                // Starts with three columns; showLeaderboard later sets the span to the number of
                // top rankers.
                topThreeRankersLeaderBoardAdapte = landscape?.let {
                    LeaderboardAdapter(
                        AppContextProvider.getContext(),
                        true,
                        it
                    )
                }!!
                adapter = topThreeRankersLeaderBoardAdapte
            }

            rvClassTopRankers?.apply {
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    false
                )
                classTopRankersAdapter = RankClassLevelAdapter()
                adapter = classTopRankersAdapter
            }

            binding.rvClassTopRankers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the start of a user drag marks the shared state, not flings or
                    // settling.
                    if (
                        newState == RecyclerView.SCROLL_STATE_DRAGGING
                    ) {
                        sharedViewModel?.hasStarted?.value = true
                    }
                }
            })
        }
    }

    private fun loadLeaderboard(refresh: Boolean?) {
        // Local copies let the null checks smart-cast the mutable properties.
        val entityId = entityId
        val classId = classId
        val parentType = parentType
        val lessonId = lessonId

        // If any id is missing, the request is skipped and the screen keeps its current state.
        if (entityId != null && classId != null && parentType != null && lessonId != null) {
            viewModel.fetchLeaderboard(
                entityId = entityId,
                classId = classId,
                parentType = parentType,
                lessonId = lessonId
            )
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        // Results other than Success and Error leave the views unchanged.
        if (result is RequestResult.Success<*>) {
            showLeaderboard(result.data as ClassLeaderBoardData?)
        } else if (result is RequestResult.Error) {
            handleError(result.throwable)

        }
    }

    private fun handleError(throwable: Throwable) {
        showErrorState()
    }

    private fun showLeaderboard(data: ClassLeaderBoardData?) {
        when {
            // A missing payload or a missing top-three list shows the empty state instead of
            // partial content.
            data?.topThreeRankers == null -> showErrorState()
            else -> binding.apply {

                // An empty top-three list keeps the previous items and span, but the content below
                // is still made visible.
                if (data.topThreeRankers != null && !data.topThreeRankers.isNullOrEmpty()) {
                    topThreeRankers = data.topThreeRankers

                    rvTopThreeRankers.itemAnimator = null
                    // Submitting null first empties the list, and with the item animator removed
                    // the new rankers appear without change animations. The grid span then matches
                    // the ranker count, so two rankers fill two equal columns.
                    topThreeRankersLeaderBoardAdapte.submitList(null)
                    topThreeRankersLeaderBoardAdapte.submitList(topThreeRankers)

                    (rvTopThreeRankers.layoutManager as GridLayoutManager).setSpanCount(
                        topThreeRankers?.size ?: 3
                    )
                }
                if (data.topRankers != null) {
                    topRankers = data.topRankers

                    rvClassTopRankers.itemAnimator = null
                    classTopRankersAdapter.submitList(null)
                    classTopRankersAdapter.submitList(topRankers)
                }
                // The personal row appears only when the user is outside the top rankers and is
                // filled from the first userInfo entry; with no entries it keeps whatever it
                // showed before.
                if (data.iAmInTopRankers.not() ) {
                    myRankContainer.visibility = View.VISIBLE
                    val userInfo = data.userInfo
                    if (!userInfo.isNullOrEmpty()) {
                        bindUserInfo(userInfo[0])
                    }
                } else {
                    myRankContainer.visibility = View.GONE
                }
                // These visibilities are the reverse of the ones set in showErrorState.
                rvTopThreeRankers.visibility = View.VISIBLE
                rvClassTopRankers.visibility = View.VISIBLE
                topRankersHeader.visibility = View.VISIBLE
                tvEmptyTitle?.visibility = View.GONE
                ivEmpty?.visibility = View.GONE
                tvEmptySubtitle?.visibility = View.GONE
                leaderboardContent.visibility = View.VISIBLE

            }
        }
    }

    private fun showErrorState() {
        binding.apply {

            rvTopThreeRankers.visibility = View.GONE
            rvClassTopRankers.visibility = View.GONE
            topRankersHeader.visibility = View.GONE
            tvEmptyTitle?.visibility = View.VISIBLE
            ivEmpty?.visibility = View.VISIBLE
            tvEmptySubtitle?.visibility = View.VISIBLE
            leaderboardContent.visibility = View.GONE

        }
    }

    private fun bindUserInfo(info: UserInfo) {

        binding.apply {
            when {
                // A zero correct count shows placeholders for both time and rank.
                info.cc == 0 -> {
                    tvAvgTime.text = "-- Sec/Q"
                    tvRank.text = "--"
                }
                else -> {
                    // tt is converted to Int before rounding; when tt is null the time text is
                    // left as it was.
                    info.tt?.toInt()
                        ?.let {
                            val avg = NumberFormatUtils.roundToOneDecimal(it)
                            tvAvgTime.text = "$avg Sec/Q"
                        }
                    tvRank.text = info.rank.toString()
                }
            }

            // The name comes from stored preferences, not from the leaderboard payload.
            tvName.text = AppPreferences.getName() + " (You)"
            tvCorrectCount.text = "${info.cc} Qs Correct"


            // Without an image the previous picture stays in place.
            info.image?.let {
                ImageLoader.loadImage(ivRanker, it, requestOptions = RequestOptions().circleCrop())
            }
        }
    }


    /**
     * Does nothing on a null bundle; getBoolean gives false when the LANDSCAPE key is missing.
     */
    private fun Bundle?.readArguments() {
        this?.apply {
            entityId = getString("ENTITY_ID")
            classId = getString("CLASS_ID")
            parentType = getString("PARENT_TYPE")
            lessonId = getString("LESSON_ID")
            landscape = getBoolean("LANDSCAPE")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
