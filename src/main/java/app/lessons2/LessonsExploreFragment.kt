package app.lessons2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment

/**
 * The lesson screen's content, which the lessons explore screen hosts with the extras it was
 * started with as arguments. It keeps the lesson's selling data (the promotion details) and the
 * sheets it opens.
 */
class LessonsExploreFragment : BaseFragment() {

    private val viewModel: LessonsExploreViewModel by viewModels {
        SimpleViewModelFactory(LessonsExploreViewModel::class) {
            LessonsExploreViewModel(resources)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_lessons_explore, container, false)

    /** Closes the sheets this screen has open (after a completed payment, say). */
    fun dismissSheets() {
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    /** Loads the lesson's selling data again (a coupon taken off changes the price). */
    fun refreshVelviRa() {
        viewModel.loadPromotionDetails()
    }

    companion object {
        /** The screen's content, with the extras of the lessons explore screen as arguments */
        fun create(arguments: Bundle): LessonsExploreFragment = LessonsExploreFragment().apply {
            this.arguments = arguments
        }
    }
}
