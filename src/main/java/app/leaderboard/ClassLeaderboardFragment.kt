/*
 * Shows a class leaderboard fetched through ClassLeaderboardViewModel, using four ids that
 * onCreate reads from the arguments. Every value the activity-scoped pollingStarted emits requests
 * a fetch. A Success result fills the top-three grid and the ranked list, plus a user card when
 * the user is outside the top rankers. An Error result dismisses the leaderboard. Dismissing posts
 * false to the shared polling status, clears both ranker lists and hides the layout.
 */
package app.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.setOnDebouncedClickListener
import app.toast.loadImage
import app.viewmodel2.SimpleViewModelFactory
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.customviews.TopSheetBehavior
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardData
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.UserInfo
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ClassLeaderBoardRepo
import com.jaltetia.liveclasspolling.R
import leaderboard.adapters.ClassLeaderboardAdapter
import leaderboard.adapters.ClassLevelAdapter
import solvavio.PrinoVexViewModel

/**
 * A live-class leaderboard that loads when the activity-scoped PrinoVexViewModel reports polling,
 * and closes through a top sheet in portrait or a close icon in landscape.
 */
class ClassLeaderboardFragment : BaseFragment() {

    /**
     * Filled by readArguments; fetchLeaderboard requests nothing unless all four of these ids are
     * non-null.
     */
    var entityId: String? = null
    var classId: String? = null
    var parentType: String? = null
    var lessonId: String? = null
    /**
     * Stays null in landscape because setupBottomSheet creates no behavior there, so every state
     * change made through it is skipped by the safe call.
     */
    private var topSheetBehavior: TopSheetBehavior<View>? = null

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ClassLeaderboardFragmentBinding
    /**
     * Both adapters are assigned in setupRecyclerViews only if the matching RecyclerView is found;
     * if one is not assigned, its first use in showLeaderboard or resetLeaderboard throws.
     */
    private lateinit var topThreeRankersLeaderBoardAdapte: ClassLeaderboardAdapter
    private lateinit var classTopRankersAdapter: ClassLevelAdapter
    /**
     * Obtained from the activity's ViewModelProvider in initViewModels, so the instance outlives
     * this fragment's view.
     */
    private var leaderboardViewModel: PrinoVexViewModel? = null

    /**
     * Hold the last non-empty lists received; resetLeaderboard clears them in place only if they
     * are a MutableList at runtime.
     */
    var topThreeRankers: List<Ranker>? = null
    var topRankers: List<Ranker>? = null

    /**
     * Fragment-scoped; the factory builds it lazily on first access, with a new
     * ClassLeaderBoardRepo.
     */
    private val viewModel by viewModels<ClassLeaderboardViewModel> {
        SimpleViewModelFactory(ClassLeaderboardViewModel::class) { ClassLeaderboardViewModel(ClassLeaderBoardRepo()) }
    }

    companion object {
        /**
         * Puts the four ids into the arguments Bundle so they are kept when the fragment is
         * recreated; readArguments reads them back under the same keys.
         */
        fun newInstance(
            entityId: String,
            classId: String,
            parentType: String,
            lessonId: String
        ): ClassLeaderboardFragment {
            return ClassLeaderboardFragment().apply {
                arguments = Bundle().apply {
                    putString("ENTITY_ID", entityId)
                    putString("CLASS_ID", classId)
                    putString("PARENT_TYPE", parentType)
                    putString("LESSON_ID", lessonId)
                }
            }
        }
    }

    /**
     * Renders a Success payload. Null returns early, and each list is replaced only when
     * non-empty, so an empty list in a response leaves the previous one on screen.
     */
    private fun showLeaderboard( leaderboardResponse: ClassLeaderBoardData?){
        leaderboardResponse?: return

        if (!leaderboardResponse.topThreeRankers.isNullOrEmpty()) {
            topThreeRankers = leaderboardResponse.topThreeRankers
            // After submitting, the grid's span count is set to the list size: for example, two
            // rankers give two columns instead of the initial three.
            topThreeRankersLeaderBoardAdapte.submitList(topThreeRankers)
            (binding.leaderboardLayout.findViewById<RecyclerView>(R.id.rvTopThreeRankers).layoutManager as GridLayoutManager).spanCount = topThreeRankers?.size ?: 3
        }

        if (!leaderboardResponse.topRankers.isNullOrEmpty()) {
            topRankers = leaderboardResponse.topRankers
            classTopRankersAdapter.submitList(topRankers)
        }

        // The card is shown even when userInfo is null or empty, and in that case it keeps its
        // earlier text; only the first entry is bound.
        if (!leaderboardResponse.iAmInTopRankers) {
            binding.leaderboardLayout.findViewById<MaterialCardView>(R.id.cardUserInfo).visibility = View.VISIBLE
            leaderboardResponse.userInfo?.let {
                if (leaderboardResponse.userInfo!!.isNotEmpty()) {
                    bindUserInfo(it[0])
                }
            }
        } else {
            binding.leaderboardLayout.findViewById<MaterialCardView>(R.id.cardUserInfo).visibility = View.GONE
        }

        // Re-expands the portrait sheet after a collapse; in landscape this does nothing.
        topSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Swaps the loading view for the leaderboard; resetLeaderboard hides the layout and
        // rvTopRankers again but never shows loadingView.
        binding.loadingView.visibility = View.GONE
        binding.leaderboardLayout.visibility = View.VISIBLE
        binding.leaderboardLayout.findViewById<RecyclerView>(R.id.rvTopRankers).visibility = View.VISIBLE

    }

    /**
     * A cc of 0 shows "--" placeholders instead of the time and rank; with cc = 4 and tt = 12 the
     * card reads "12 Sec/Q" and "4 Qs Correct". The image is loaded circle-cropped only when it is
     * non-null.
     */
    private fun bindUserInfo(userInfo: UserInfo) {
        binding.leaderboardLayout.apply {
            if (userInfo.cc == 0) {
                findViewById<TextView>(R.id.tvTimeTaken).text = "-- Sec/Q"
                findViewById<TextView>(R.id.tvRank).text = "--"
            } else {
                findViewById<TextView>(R.id.tvTimeTaken).text = "${userInfo.tt} Sec/Q"
                findViewById<TextView>(R.id.tvRank).text = (userInfo.rank).toString()
            }

            findViewById<TextView>(R.id.tvRanker).text = "${userInfo.name} (You)"
            findViewById<TextView>(R.id.tvCorrectQsnts).text = "${userInfo.cc} Qs Correct"
            userInfo.image?.let { findViewById<AppCompatImageView>(R.id.ivRanker).loadImage(it,null,null,RequestOptions().circleCrop()) }
        }

    }

    /**
     * Must run after initViewModels; otherwise leaderboardViewModel is still null and the polling
     * observer is never added.
     */
    private fun initViewModelObservers(){
        // Uses the view lifecycle, so each new view adds its own observer and onDestroyView
        // removes it.
        viewModel.leaderboardResult.observe(viewLifecycleOwner,::onResultChanged)

        // Observed with the view lifecycle as owner, so the observer is removed with this view;
        // fetchLeaderboard ignores the value, which postPollingStatus only ever sets to true.
        activity?.let { activity ->
            leaderboardViewModel?.pollingStarted?.observe(viewLifecycleOwner){
                fetchLeaderboard(it)
            }
        }
    }

    private fun initViewModels() {
        // Stays null when the fragment has no activity.
        leaderboardViewModel = activity?.let { ViewModelProvider(it)[PrinoVexViewModel::class.java] }
    }

    private fun initViews(){
        setupRecyclerViews()
    }

    /**
     * Clears the stored lists in place, asks both adapters to redraw, and hides the layout and the
     * rankers list.
     */
    private fun resetLeaderboard(){
        (topRankers as? MutableList<Ranker>)?.clear()
        (topThreeRankers as? MutableList<Ranker>)?.clear()
        classTopRankersAdapter.notifyDataSetChanged()
        topThreeRankersLeaderBoardAdapte.notifyDataSetChanged()
        binding.leaderboardLayout.visibility = View.GONE
        binding.leaderboardLayout.findViewById<RecyclerView>(R.id.rvTopRankers).visibility = View.GONE
    }

    /**
     * Missing arguments or keys leave the ids null, which makes fetchLeaderboard a no-op.
     */
    private fun readArguments(){
        arguments?.let {
            entityId = it.getString("ENTITY_ID")
            classId = it.getString("CLASS_ID")
            parentType = it.getString("PARENT_TYPE")
            lessonId = it.getString("LESSON_ID")
        }
    }

    private fun registerListeners(){
        binding.apply {
            // Keep the parent from intercepting scroll gestures on the rankers list
            leaderboardLayout.findViewById<RecyclerView>(R.id.rvTopRankers).setOnTouchListener { view, event ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                // The list handles the event itself, and returning true reports the event as
                // consumed.
                view.onTouchEvent(event)
                true
            }

            // Collapsing reaches the callback set in setupBottomSheet, which calls
            // dismissLeaderboard.
            binding.closeButton?.setOnDebouncedClickListener {
                topSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            // Only posts false: unlike dismissLeaderboard, it does not call resetLeaderboard, so
            // the lists and the layout stay as they are.
            leaderboardLayout.findViewById<AppCompatImageView>(R.id.ivCloseLeaderBoardLandscape)?.setOnDebouncedClickListener{
                leaderboardViewModel?.postPollingStatus(false)
            }
        }
    }

    /**
     * Posting false goes to pollingNotStarted, so the pollingStarted observer does not fetch again.
     */
    private fun dismissLeaderboard(){
        leaderboardViewModel?.postPollingStatus(false)
        resetLeaderboard()
    }

    /**
     * The top three use a 3-column grid that showLeaderboard resizes to the ranker count; the
     * other rankers use a vertical list.
     */
    private fun setupRecyclerViews() {
        binding.leaderboardLayout.findViewById<RecyclerView>(R.id.rvTopThreeRankers)?.let {
            it.layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
            topThreeRankersLeaderBoardAdapte = ClassLeaderboardAdapter(ContextProvider.get(), true)
            it.adapter = topThreeRankersLeaderBoardAdapte
        }
        binding.leaderboardLayout.findViewById<RecyclerView>(R.id.rvTopRankers)?.let {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            classTopRankersAdapter = ClassLevelAdapter()
            it.adapter = classTopRankersAdapter
        }
    }

    private fun setupBottomSheet() {
        // Only portrait gets a top sheet, and it starts expanded and hideable.
        if (!isLandScape()) {
            topSheetBehavior = TopSheetBehavior.from(binding.leaderboardLayout)?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = true
                setCallback(object : TopSheetBehavior.TopSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Only a collapse dismisses; every other state, hidden included, does
                        // nothing here.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismissLeaderboard()
                        }
                    }
                })
            }
        }
    }

    /**
     * The cast throws if data has another type, while null reaches showLeaderboard's early return;
     * any other RequestResult subtype is ignored.
     */
    private fun onResultChanged(result: RequestResult<*>){
        when (result) {
            is RequestResult.Success -> showLeaderboard(result.data as ClassLeaderBoardData?)
            is RequestResult.Error -> onError(result.error)
            else -> {}
        }
    }

    /**
     * The nested lets call the view model only when all four ids are non-null; otherwise the
     * expression yields null and nothing is requested.
     */
    private fun fetchLeaderboard(shouldFetch : Boolean) = entityId?.let { entityId ->
        classId?.let { classId ->
            parentType?.let { parentType ->
                lessonId?.let { lessonId ->
                    viewModel.fetchLeaderboard(
                        entityId = entityId,
                        classId = classId,
                        parentType = parentType,
                        lessonId = lessonId
                    )
                }
            }
        }
    }

    /**
     * Every error dismisses the leaderboard in the same way; the throwable is not used.
     */
    private fun onError(throwable: Throwable){
        dismissLeaderboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the arguments before any view exists means the ids are ready when the first
        // polling value arrives.
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.class_leaderboard_fragment, container, false
        )
        return binding.root
    }

    /**
     * The order matters: adapters must exist before an observer can deliver a result, and the
     * activity view model must be set before the observers read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initViewModels()
        initViewModelObservers()
        setupBottomSheet()
        registerListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
