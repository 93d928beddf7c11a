/*
 * Shows a course screen: it reads its arguments, asks the view model to build the course content
 * list and shows the result in a RecyclerView. On success it first shows only the name and content
 * rows. For a paid course, or a free course whose one-time animation is not granted, it fades in
 * the start button. Otherwise, after 4 s, it animates a tick view, swaps the list to the premium
 * and feature rows, and scales the list and button in. The delayed work runs on refreshHandler and
 * refreshTimer, which onDestroyView clears. The start button opens SelvoLiaActivity and finishes
 * the host activity.
 */
package app.sytero

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.sytero.CourseContent
import com.dornerio.tbapp.models.sytero.CourseFeature
import com.dornerio.tbapp.models.sytero.CourseName
import com.dornerio.tbapp.models.sytero.PremiumFeatureForFree
import com.dornerio.tbapp.network.RequestResult
import app.image.setThrottledClickListener

class CourseScreenFragment : BaseFragment() {

    private lateinit var mainLayoutManager: SmoothScrollLayoutManager
    private lateinit var adapter: CourseScreenAdapter
    private lateinit var viewModel: CourseScreenViewModel
    /**
     * Holds the delayed list refresh on the main thread so onDestroyView can remove it before it
     * touches a destroyed view.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so onDestroyView can cancel a running countdown.
     */
    private var refreshTimer: CountDownTimer? = null
    /**
     * Filled by readArguments; the three ids stay 0 when their argument is missing or "null".
     */
    var courseName: String = ""
    var productId: String = ""
    var productName: String = ""
    var isFree: Boolean = false
    var videoId: Int = 0
    var quizId: Int = 0
    var pdfId: Int = 0


    companion object {
        /**
         * The bundle should carry the keys readArguments looks up.
         */
        fun newInstance(bundle: Bundle): CourseScreenFragment {
            val syteRo = CourseScreenFragment()
            syteRo.arguments = bundle
            return syteRo
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.course_screen_animation_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a refresh posted within the last 4 s would run after the view is gone.
        refreshHandler.removeCallbacksAndMessages(null)
        refreshTimer?.cancel()
        refreshTimer = null

    }

    /**
     * Makes the start button visible, then fades the given view from 0 through 0.5 to 1 over 3000
     * ms. Every caller passes the start button itself.
     */
    private fun fadeInView(view: View) {
        val animatorSet = AnimatorSet()
        val animationDuration: Long = 3000

        val animAlphaStart = 0f
        val animAlphaMiddle = 0.5f
        val animAlphaEnd = 1.0f

        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            view,
            "alpha",
            animAlphaStart,
            animAlphaMiddle,
            animAlphaEnd
        )

        requireView().findViewById<Button>(R.id.start_preparing_cta_btn).visibility = View.VISIBLE

        // Zeroes alpha in the same main-thread pass as the visibility change, so the view is never
        // drawn opaque before the fade.
        val alphaHidden = ObjectAnimator.ofFloat(view, "alpha", animAlphaStart)
        alphaHidden.start()
        animator.duration = animationDuration
        animatorSet.play(animator)
        animator.start()

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

        })
    }

    /**
     *  initial method which initialises class and private properties
     *  which have to be populated before
     */
    private fun init() {
        // Arguments must be read before loading, because the fetch uses courseName and the ids.
        // The adapter must exist before loading, because a success result is submitted to it.
        readArguments()
        initViewModel()
        initViewModelObservers()
        initRV()
        loadFreeCourseData()
        initClickListeners()

    }

    private fun initClickListeners() {
        val startPreparingButton =
            requireView().findViewById<Button>(R.id.start_preparing_cta_btn)

        startPreparingButton.setThrottledClickListener {
            openSelvoLia()
        }

    }

    private fun initRV() {
        mainLayoutManager = SmoothScrollLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mainLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        requireView().findViewById<RecyclerView>(R.id.free_course_purchase_rv)
            .layoutManager = mainLayoutManager

        adapter = CourseScreenAdapter()
        requireView().findViewById<RecyclerView>(R.id.free_course_purchase_rv).adapter = adapter
    }


    private fun initViewModel() {
        // The factory always builds a CourseScreenViewModel; the provider keeps one instance per
        // fragment, so a recreated view reuses it but loads again.
        viewModel = ViewModelProvider(this, CourseScreenViewModelFactory())
            .get(CourseScreenViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Bound to the view lifecycle, so a recreated view receives the last stored result again
        // on top of the new fetch.
        viewModel.resultLiveData.observe(viewLifecycleOwner, { result ->
            handleResult(result)
        })


    }

    private fun scheduleAdapterRefresh(list: List<Any>) {

        // Starts empty and is filled with the premium and feature items when the timer finishes.
        val newList: ArrayList<Any> = arrayListOf()

        refreshHandler.postDelayed({
            refreshAdapterList(list, newList)
        }, 4000)
    }

    private fun refreshAdapterList(data: List<Any>, secondFinalList: MutableList<Any>) {
        // If the tick view is absent, animateCourseTick finishes the activity.
        animateCourseTick(view?.findViewById(R.id.course_tick_av))

        // onFinish runs after about 200 ms; onTick has nothing to do.
        refreshTimer = object : CountDownTimer(200, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                for (item in data) {
                    if (item is PremiumFeatureForFree || item is CourseFeature) {
                        secondFinalList.add(item)
                    }
                }

                // Clearing first makes ListAdapter insert the new list whole instead of diffing it
                // against the name and content rows, which the diff callback would report as
                // unchanged.
                adapter.submitList(null)
                adapter.submitList(secondFinalList)
                adapter.notifyDataSetChanged()
                // Grows each view's height from 0 to full size, anchored at its bottom edge.
                animateScale(view?.findViewById(R.id.free_course_purchase_rv),0f,1f)
                animateScale(view?.findViewById(R.id.start_preparing_cta_btn),0f,1f)
            }

        }.start()

    }

    private fun loadFreeCourseData() {
        viewModel.fetchFreeCourseResponse(courseName, videoId, quizId, pdfId)
    }

    /**
     * A missing string argument becomes the text "null" through the template. Ids are parsed only
     * when present and not "null", and a non-numeric value throws NumberFormatException.
     */
    private fun readArguments() {
        val bundle = this.arguments
        bundle?.apply {
            courseName = "${bundle.getString("course_name")}"
            isFree = bundle.getBoolean("is_free")
            productId = "${bundle.getString("product_id")}"
            productName = "${bundle.getString("product_name")}"

            if (bundle.getString("pdf") != "null" && bundle.getString("pdf") != null) {
                pdfId = Integer.parseInt(bundle.getString("pdf")!!)
            }

            if (bundle.getString("quiz") != "null" && bundle.getString("quiz") != null) {
                quizId = Integer.parseInt(bundle.getString("quiz")!!)
            }

            if (bundle.getString("videos") != "null" && bundle.getString("videos") != null) {
                videoId = Integer.parseInt(bundle.getString("videos")!!)
            }
        }
    }

    /**
     * Loading and Error results are ignored and leave the screen as it is.
     */
    private fun handleResult(result: RequestResult<Any>) {
        if (result is RequestResult.Success) {
            handleSuccess(result)
        }
    }

    private fun handleSuccess(success: RequestResult.Success<Any>) {
        // Assumes the success payload is a MutableList of items.
        val list = success.data as MutableList<Any>

        val secondFinalList: ArrayList<Any> = arrayListOf()
        // This is read on every success of a free course.
        val shouldAnimate = isFree && AppPreferences.consumeFreeCourseAnimation()
        for (data in list) {
            if (data is CourseName || data is CourseContent) {
                secondFinalList.add(data)
            }
        }

        // Premium and feature rows are left out here and reach the list only through
        // scheduleAdapterRefresh.
        adapter.submitList(secondFinalList)

        if (!isFree) {
            fadeInView(requireView().findViewById(R.id.start_preparing_cta_btn))
        } else {
            if (isFree && shouldAnimate) {
                scheduleAdapterRefresh(list)
            } else
                fadeInView(requireView().findViewById(R.id.start_preparing_cta_btn))
        }
    }

    /**
     * Finishing the host activity means Back does not return to this screen.
     */
    private fun openSelvoLia() {
        val selvoLiaBundle = SelvoLiaBundle(
            productId = productId,
            productName = productName
        )

        SelvoLiaActivity.launch(requireContext(), selvoLiaBundle)

        activity?.overridePendingTransition(
            com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
            com.dornerio.tbapp.resource_module.R.anim.slide_out_left
        )

        (activity)?.finish()
    }

    /**
     * Shrinks the view to half scale at full opacity over 750 ms, then cuts its layout height to
     * 90%, e.g. 200 px becomes 180. ViewPropertyAnimator starts on its own, so no start() call is
     * needed.
     */
    private fun animateCourseTick(view: View?) {
        if(view != null) {
            view.animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(1f)
                .setDuration(750)
                .withEndAction {
                    val params = view.layoutParams
                    params.height = (params.height * 0.9).toInt()
                    view.layoutParams = params


                }
        } else {
            activity?.finish()
        }

    }

    /**
     * ScaleAnimation takes the start Y scale before the end Y scale, so toYDelta is the start and
     * fromYDelta the end. The pivot is the left edge and the bottom.
     */
    fun animateScale(view: View?, toYDelta: Float, fromYDelta: Float){
        val animation = ScaleAnimation(1F, 1F, toYDelta,  fromYDelta,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,1.0f);

        // Keeps the final scale after the 2000 ms animation ends instead of snapping back.
        animation.fillAfter = true;
        animation.duration = 2000;
        if(view != null) {
            view.startAnimation(animation);
            requireView().findViewById<Button>(R.id.start_preparing_cta_btn).visibility = View.VISIBLE
        }
        else {
            activity?.finish()
        }

    }

}
